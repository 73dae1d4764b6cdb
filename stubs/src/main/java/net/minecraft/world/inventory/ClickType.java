// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

public enum ClickType { QUICK_MOVE }
