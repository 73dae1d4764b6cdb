/*
 * Declares the mod's two menu types in a deferred register under the fishing_plus namespace, and
 * register must be given the mod event bus so Forge fills them during registry events.
 * IForgeMenuType.create makes types whose client-side constructor also receives the extra buffer
 * the server sends when it opens the menu, so both constructors must take that form.
 */
package net.fentevan.fishing_plus.client;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.fentevan.fishing_plus.client.gui.FishBagContainer;
import net.fentevan.fishing_plus.client.gui.FishBookMenu;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "fishing_plus");

    public static final RegistryObject<MenuType<FishBagContainer>> FISH_BAG_MENU = MENUS.register("fish_bag_menu",
            () -> IForgeMenuType.create(FishBagContainer::new));
    public static final RegistryObject<MenuType<FishBookMenu>> FISH_BOOK_MENU = MENUS.register("fish_book_menu",
            () -> IForgeMenuType.create(FishBookMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
