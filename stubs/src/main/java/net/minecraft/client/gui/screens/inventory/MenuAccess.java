// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Has no menu getter, unlike Minecraft's.
 */
public interface MenuAccess<T extends AbstractContainerMenu> {
}
