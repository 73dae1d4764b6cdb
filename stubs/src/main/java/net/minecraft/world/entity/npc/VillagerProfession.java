// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    public static final VillagerProfession f_35591_ = new VillagerProfession();
}
