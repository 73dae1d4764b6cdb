// Stand-in for Forge 47.
package net.minecraftforge.fml.loading;

import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/** The host's resource lookup: every file on the class path under a folder, from folders and jars alike. */
public class ClassPathResources {
    public static Map<String, String> find(String prefix, String suffix) {
        Map<String, String> found = new TreeMap<>();
        String top = prefix.substring(0, prefix.indexOf('/') + 1);
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(top);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                Path base = url.getProtocol().equals("jar")
                        ? FileSystems.newFileSystem(Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI())).getPath("/")
                        : Path.of(url.toURI()).getParent();
                try (Stream<Path> files = Files.walk(base.resolve(top))) {
                    for (Path file : files.filter(Files::isRegularFile).toList()) {
                        String name = base.relativize(file).toString().replace('\\', '/');
                        if (name.startsWith(prefix) && name.endsWith(suffix)) found.putIfAbsent(name, Files.readString(file));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
