// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements.critereon;

/**
 * Holds no conditions, unlike Minecraft's.
 */
public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate();

    private ContextAwarePredicate() {
    }
}
