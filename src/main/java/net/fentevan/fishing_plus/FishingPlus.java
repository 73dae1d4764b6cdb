/*
 * Sets the mod up at load time. The constructor hands the item, creative tab, sound, recipe and
 * menu deferred registers to the mod event bus so they fill during registry events, registers the
 * common config spec, and puts one instance of each of the two event handler classes on the
 * game-wide Forge bus. ModMessages.register and ModAdvancements.register wait for common setup and
 * go through enqueueWork, which runs them on the main thread instead of during parallel mod
 * loading.
 */
package net.fentevan.fishing_plus;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.fentevan.fishing_plus.advancements.ModAdvancements;
import net.fentevan.fishing_plus.client.ModMenuTypes;
import net.fentevan.fishing_plus.event.FishingEventHandler;
import net.fentevan.fishing_plus.event.QualityFoodEventHandler;
import net.fentevan.fishing_plus.item.ModCreativeModeTabs;
import net.fentevan.fishing_plus.item.ModItems;
import net.fentevan.fishing_plus.network.ModMessages;
import net.fentevan.fishing_plus.recipe.ModRecipes;
import net.fentevan.fishing_plus.sound.ModSounds;

@Mod("fishing_plus")
public class FishingPlus {

    public FishingPlus() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModSounds.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModMenuTypes.register(modEventBus);

        // Two ModConfig classes meet here: Forge's gives the config type, and the mod's own,
        // written out in full, holds the spec.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, net.fentevan.fishing_plus.config.ModConfig.COMMON_SPEC);

        // Their @SubscribeEvent methods are instance methods, so they are registered as objects
        MinecraftForge.EVENT_BUS.register(new FishingEventHandler());
        MinecraftForge.EVENT_BUS.register(new QualityFoodEventHandler());

        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            ModMessages.register();
            ModAdvancements.register();
        });
    }
}
