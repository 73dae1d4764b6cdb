// Stand-in for Forge 47: plain, written for fishing_plus to run against.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
