// Stand-in for Forge 47: plain, written for fishing_plus to run against.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
