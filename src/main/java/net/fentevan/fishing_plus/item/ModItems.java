/*
 * Declares the mod's five items in a deferred item register under the fishing_plus namespace, each
 * created by a supplier that runs only once registration fires after register(eventBus). Four use
 * custom item classes, and the empty crate is a plain Item. Other code reaches the items through
 * these RegistryObject fields; for example, the creative tab walks every ITEMS entry.
 */
package net.fentevan.fishing_plus.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.fentevan.fishing_plus.item.custom.FishBagItem;
import net.fentevan.fishing_plus.item.custom.FishBagUpgradeItem;
import net.fentevan.fishing_plus.item.custom.FishBook;
import net.fentevan.fishing_plus.item.custom.FishCrateItem;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "fishing_plus");

    /**
     * FishBagItem's constructor applies m_41487_(1) again itself, so the call here is repeated
     * rather than the only source of that setting.
     */
    public static final RegistryObject<Item> FISH_BAG = ITEMS.register("fish_bag",
            () -> new FishBagItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> FISH_BAG_UPGRADE = ITEMS.register("fish_bag_upgrade",
            () -> new FishBagUpgradeItem(new Item.Properties()));
    public static final RegistryObject<Item> FISH_BOOK = ITEMS.register("fish_book",
            () -> new FishBook(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> FISH_CRATE = ITEMS.register("fish_crate",
            () -> new FishCrateItem(new Item.Properties().m_41487_(1)));
    /**
     * The empty crate has no custom class; FishCrateItem returns a new one as its crafting
     * remainder.
     */
    public static final RegistryObject<Item> FISH_CRATE_EMPTY = ITEMS.register("fish_crate_empty",
            () -> new Item(new Item.Properties().m_41487_(16)));





    /**
     * Must be given the mod event bus during setup; calling get() on the fields above before
     * registration fires throws.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
