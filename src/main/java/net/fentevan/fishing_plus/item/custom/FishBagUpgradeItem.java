/*
 * A plain Item subclass with no behavior of its own.
 */
package net.fentevan.fishing_plus.item.custom;

import net.minecraft.world.item.Item;

public class FishBagUpgradeItem extends Item {
    public FishBagUpgradeItem(Properties properties) {
        super(properties);
    }
}
