// Stand-in for Forge 47.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/** The host's resource lookup: every file on the class path under a folder, from folders and jars alike. */
public class ClassPathResources {
    /** Text of every class-path file whose path starts with prefix and ends with suffix, keyed by path (later roots add files, same paths keep the first). */
    public static Map<String, String> find(String prefix, String suffix) {
        Map<String, String> found = new TreeMap<>();
        String top = prefix.substring(0, prefix.indexOf('/') + 1);
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(top);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (JarEntry entry : jar.stream().toList()) {
                        if (entry.getName().startsWith(prefix) && entry.getName().endsWith(suffix)) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                found.putIfAbsent(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                } else {
                    Path base = Path.of(url.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(base.resolve(top))) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String name = base.relativize(file).toString().replace('\\', '/');
                            if (name.startsWith(prefix) && name.endsWith(suffix)) found.putIfAbsent(name, Files.readString(file));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
