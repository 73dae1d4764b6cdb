// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

/**
 * Has only the id getter; Minecraft's also tracks listeners and parses instances.
 */
public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();
}
