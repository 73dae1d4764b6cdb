// Stand-in for Forge 47: plain, written for fishing_plus to run against.
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {
}
