/*
 * Defines the mod's sound events through one helper that queues each name in a deferred register,
 * so the sounds exist once register has attached that register to the mod event bus.
 */
package net.fentevan.fishing_plus.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Declared before the sound fields because static fields initialise in order, and
     * registerSoundEvent needs this register to be non-null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "fishing_plus");

    public static final RegistryObject<SoundEvent> FISH_BITE = registerSoundEvent("fish_bite");
    public static final RegistryObject<SoundEvent> TARGET_HIT = registerSoundEvent("target_hit");
    public static final RegistryObject<SoundEvent> PERFECT_HIT = registerSoundEvent("perfect_hit");
    public static final RegistryObject<SoundEvent> FISH_CAUGHT = registerSoundEvent("fish_caught");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The name is used both as the registry key and as the sound id, so "fish_bite" becomes
        // fishing_plus:fish_bite in both places.
        ResourceLocation id = new ResourceLocation("fishing_plus", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
