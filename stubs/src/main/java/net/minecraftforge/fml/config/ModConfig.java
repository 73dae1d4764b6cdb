// Stand-in for Forge 47.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
