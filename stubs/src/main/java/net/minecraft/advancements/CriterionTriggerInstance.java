// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    ResourceLocation getCriterion();

    /**
     * Takes no serialization context, unlike Minecraft's.
     */
    JsonObject serializeToJson();
}
