// Stand-in for Minecraft 1.20.1.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.ClassPathResources;

public class Language {
    private static Map<String, String> lines;

    /**
     * Exists only in this stub: it loads en_us.json files once and formats with String.format.
     */
    public static String format(String key, Object[] args) {
        if (lines == null) {
            lines = new HashMap<>();
            ClassPathResources.find("assets/", "/lang/en_us.json").values()
                    .forEach(text -> JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> lines.put(e.getKey(), e.getValue().getAsString())));
        }
        return String.format(lines.getOrDefault(key, key), args);
    }
}
