// Stand-in for Forge 47: plain, written for fishing_plus to run against.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
