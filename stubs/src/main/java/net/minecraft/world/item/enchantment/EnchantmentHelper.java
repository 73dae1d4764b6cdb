// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (!stack.m_41782_()) return 0;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            if (enchantment.id().toString().equals(list.m_128728_(i).m_128461_("id"))) return list.m_128728_(i).m_128451_("lvl");
        }
        return 0;
    }

    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        // Checks only both hands, unlike Minecraft, which checks the enchantment's own slots.
        return Math.max(m_44843_(enchantment, entity.m_21205_()), m_44843_(enchantment, entity.m_21206_()));
    }
}
