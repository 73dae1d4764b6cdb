// Stand-in for Minecraft 1.20.1.
package net.minecraft;

/**
 * Seven colours only; the game's enum also has format codes.
 */
public enum ChatFormatting {
    BLACK(0x000000), DARK_GRAY(0x555555), GRAY(0xAAAAAA), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555),
    GOLD(0xFFAA00);

    private final Integer color;

    ChatFormatting(Integer color) { this.color = color; }

    public Integer m_126665_() { return color; }
}
