// Stand-in for Forge 47.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        // Here the side is always CLIENT.
        if (dist == StandInLoader.DIST) toRun.get().run();
    }
}
