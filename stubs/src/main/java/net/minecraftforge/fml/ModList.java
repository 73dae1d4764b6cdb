// Stand-in for Forge 47.
package net.minecraftforge.fml;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Mods that are loaded: those the loader found, plus the ones a run names in -Dstandin.mods=a,b (their jars can't be had). */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Set<String> loaded = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId) || Arrays.asList(System.getProperty("standin.mods", "").split(",")).contains(modId);
    }
}
