// Stand-in for Minecraft 1.20.1.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) { this.outputFolder = outputFolder; }

    /**
     * Exists only in this stub, while Minecraft builds such paths through a path provider.
     */
    public Path json(String target, String kind, ResourceLocation id) {
        return outputFolder.resolve(target).resolve(id.m_135827_()).resolve(kind).resolve(id.m_135815_() + ".json");
    }
}
