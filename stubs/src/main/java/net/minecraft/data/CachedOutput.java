// Stand-in for Minecraft 1.20.1.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class CachedOutput {
    private final Set<Path> written = new LinkedHashSet<>();

    public void writeIfNeeded(Path path, byte[] data) throws IOException {
        if (!Files.exists(path) || !Arrays.equals(Files.readAllBytes(path), data)) {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
        }
        written.add(path);
    }

    public Set<Path> getWritten() { return Collections.unmodifiableSet(written); }
}
