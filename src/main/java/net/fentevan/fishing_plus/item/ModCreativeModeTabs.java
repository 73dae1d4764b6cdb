/*
 * Registers one creative-mode tab under the fishing_plus namespace, built from a fish book stack,
 * a translatable label and a generator that adds every item in ModItems.ITEMS.
 */
package net.fentevan.fishing_plus.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "fishing_plus");

    public static final RegistryObject<CreativeModeTab> FISHING_PLUS = CREATIVE_MODE_TABS.register("fishing_plus", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItems.FISH_BOOK.get()))
            .m_257941_(Component.m_237115_("creativetab.fishing_plus_tab"))
            .m_257501_((displayParameters, output) -> {
                // Each RegistryObject is resolved only inside the generator, so item registration
                // must be complete before it runs; items appear in register entry order.
                ModItems.ITEMS.getEntries().stream()
                        .map(RegistryObject::get)
                        .forEach(output::m_246326_);
            }).m_257652_());



    /**
     * Attaches the deferred register to the given bus; until that bus fires registration,
     * FISHING_PLUS holds no tab.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
