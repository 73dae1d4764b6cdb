// Stand-in for Minecraft 1.20.1.
package net.minecraft.data;

import com.mojang.logging.LogUtils;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public class DataGenerator {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path output) { this.packOutput = new PackOutput(output); }

    public PackOutput getPackOutput() { return packOutput; }

    /**
     * The run flag is ignored here, so every provider runs; the game runs only flagged ones.
     */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        providers.add(provider);
        return provider;
    }

    public void run() {
        for (DataProvider provider : providers) {
            CachedOutput output = new CachedOutput();
            provider.run(output).join();
            LOGGER.info("{}: {} files", provider.getName(), output.written);
        }
    }
}
