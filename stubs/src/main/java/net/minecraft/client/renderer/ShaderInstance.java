// Stand-in for Minecraft 1.20.1: plain, written for fishing_plus to run against.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
