/*
 * Defines an advancement criterion with no conditions of its own beyond the player predicate.
 * Reading from JSON keeps only that predicate. trigger(player) uses a test that accepts every
 * instance, so meeting the criterion rests only on when the trigger is fired and on that
 * predicate.
 */
package net.fentevan.fishing_plus.advancements.triggers;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.fentevan.fishing_plus.advancements.ModAdvancements;

import org.jetbrains.annotations.NotNull;

public class CatchAllFishTrigger extends SimpleCriterionTrigger<CatchAllFishTrigger.TriggerInstance> {

    @Override
    @NotNull
    public ResourceLocation m_7295_() {
        return ModAdvancements.CATCH_ALL_FISH_ID;
    }

    @Override
    @NotNull
    protected TriggerInstance m_7214_(@NotNull JsonObject json, @NotNull ContextAwarePredicate predicate, @NotNull DeserializationContext context) {
        return new TriggerInstance(predicate);
    }

    public void trigger(ServerPlayer player) {
        // The test returns true for every instance, so nothing about the catch is checked here.
        this.m_66234_(player, triggerInstance -> true);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {

        public TriggerInstance(ContextAwarePredicate predicate) {
            super(ModAdvancements.CATCH_ALL_FISH_ID, predicate);
        }

        /**
         * Builds an instance whose player predicate is the constant
         * ContextAwarePredicate.f_285567_, with no JSON involved.
         */
        public static TriggerInstance caughtAllFish() {
            return new TriggerInstance(ContextAwarePredicate.f_285567_);
        }
    }
}
