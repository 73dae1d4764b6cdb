/*
 * Runs during client setup on the mod bus and links the mod's fish bag and fish book menu types to
 * the screen classes that display them.
 */
package net.fentevan.fishing_plus.event;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.fentevan.fishing_plus.client.ModMenuTypes;
import net.fentevan.fishing_plus.client.gui.FishBagContainer;
import net.fentevan.fishing_plus.client.gui.FishBagScreen;
import net.fentevan.fishing_plus.client.gui.FishBookMenu;
import net.fentevan.fishing_plus.client.gui.FishBookScreen;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "fishing_plus", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers both registrations to the main thread, because setup events may run
        // in parallel with other mods' setup.
        event.enqueueWork(() -> {
            try {
                // Each call pairs a menu type with a lambda that builds its screen from the menu,
                // the player inventory and the title.
                MenuScreens.<FishBagContainer, FishBagScreen>m_96206_(
                        ModMenuTypes.FISH_BAG_MENU.get(),
                        (menu, inventory, title) -> new FishBagScreen(menu, inventory, title));
                
                MenuScreens.<FishBookMenu, FishBookScreen>m_96206_(
                        ModMenuTypes.FISH_BOOK_MENU.get(),
                        (menu, inventory, title) -> new FishBookScreen(menu, inventory, title));
            } catch (Exception e) {
                // One try block covers both calls, so if the first throws, the second is never
                // made; the error goes to stderr, the logger and a stack trace, and setup carries
                // on.
                System.err.println("[FishBag DEBUG] Fehler bei der Registrierung von FishBagScreen: " + e.getMessage());
                LOGGER.error("[FishBag DEBUG] Fehler bei der Registrierung von FishBagScreen: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }
}
