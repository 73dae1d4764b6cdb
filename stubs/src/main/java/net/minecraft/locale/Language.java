// Stand-in for Minecraft 1.20.1.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.loading.ClassPathResources;

public class Language {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Map<String, String> lines;

    private static synchronized Map<String, String> lines() {
        if (lines == null) {
            lines = new HashMap<>();
            ClassPathResources.find("assets/", "/lang/en_us.json").values().forEach(text -> {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                json.entrySet().forEach(e -> lines.put(e.getKey(), e.getValue().getAsString()));
            });
        }
        return lines;
    }

    public static String format(String key, Object[] args) {
        String pattern = lines().getOrDefault(key, key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        m.appendTail(out);
        return out.toString();
    }
}
