// Stand-in for Forge 47: plain, written for fishing_plus to run against.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
