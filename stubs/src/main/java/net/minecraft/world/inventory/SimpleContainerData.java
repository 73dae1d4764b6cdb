// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] ints;

    public SimpleContainerData(int count) { this.ints = new int[count]; }

    public int m_6413_(int index) { return ints[index]; }

    public void m_8050_(int index, int value) { ints[index] = value; }

    public int m_6499_() { return ints.length; }
}
