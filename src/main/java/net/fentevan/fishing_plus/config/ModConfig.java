/*
 * Declares a Forge config spec of four boolean switches, all defined under one Common section, and
 * exposes both the value holders and the built spec as static fields. The static block runs the
 * Common constructor through the builder once at class load, so COMMON and COMMON_SPEC always come
 * from the same build.
 */
package net.fentevan.fishing_plus.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {
    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // configure hands a fresh builder to the Common constructor and then builds the spec, so
        // every value defined there belongs to COMMON_SPEC.
        Pair<Common, ForgeConfigSpec> commonSpecPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = commonSpecPair.getLeft();
        COMMON_SPEC = commonSpecPair.getRight();
    }

    public static class Common {
        public final ForgeConfigSpec.BooleanValue ENABLE_MINIGAME;
        public final ForgeConfigSpec.BooleanValue ENABLE_SOUND_EFFECTS;
        public final ForgeConfigSpec.BooleanValue DISABLE_QUALITY_FOOD_FOR_NON_FISH;
        public final ForgeConfigSpec.BooleanValue ENABLE_CUSTOM_TRADE;

        public Common(ForgeConfigSpec.Builder builder) {
            // Every key defined before the matching pop is nested under the Common section.
            builder.push("Common");

            ENABLE_MINIGAME = builder
                    .comment("Enables the fishing minigame")
                    .define("enableMinigame", true);
            ENABLE_SOUND_EFFECTS = builder
                    .comment("Enables sound effects in the fishing minigame")
                    .define("enableSoundEffects", true);
            DISABLE_QUALITY_FOOD_FOR_NON_FISH = builder
                    .comment("Disables the Quality Food features for everything else then our fish. (Only if Quality Food is installed)")
                    .define("disableQualityFoodForNonFish", false);
            ENABLE_CUSTOM_TRADE = builder
                    .comment("Enables the custom trade with the fisherman villager for the fish crate.")
                    .define("enableCustomTrade", true);

            builder.pop();
        }
    }
}
