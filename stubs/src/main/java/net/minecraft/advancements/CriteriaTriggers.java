// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new LinkedHashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        // A repeated id silently replaces the trigger here; the game throws
        // IllegalArgumentException.
        CRITERIA.put(trigger.m_7295_(), trigger);
        return trigger;
    }

    public static Set<ResourceLocation> getIds() { return CRITERIA.keySet(); }
}
