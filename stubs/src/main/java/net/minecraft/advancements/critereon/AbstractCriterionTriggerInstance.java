// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation criterion;

    /**
     * The player predicate is ignored here; the game keeps it for matching.
     */
    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) { this.criterion = criterion; }

    @Override
    public ResourceLocation getCriterion() { return criterion; }

    @Override
    public JsonObject serializeToJson() { return new JsonObject(); }
}
