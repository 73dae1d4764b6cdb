// Stand-in for Minecraft 1.20.1.
package net.minecraft.data.recipes;

import java.util.Locale;

public enum RecipeCategory {
    DECORATIONS, MISC;

    public String m_247710_() { return name().toLowerCase(Locale.ROOT); }
}
