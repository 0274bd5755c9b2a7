// Stand-in for Minecraft's MutableComponent: keys resolve through assets/<ns>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();
    private final String text;
    private final boolean translatable;
    public final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        style.addAll(List.of(formats));
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) { return m_130944_(format); }

    @Override
    public String getString() {
        if (!translatable) return text;
        String[] parts = text.split("\\.");
        // Only the en_us file of the key's second dot-separated part is searched, not the game's
        // merged language table.
        JsonObject lang = parts.length < 2 ? null : LANGUAGES.computeIfAbsent(parts[1], namespace -> {
            var in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        });
        return lang != null && lang.has(text) ? lang.get(text).getAsString() : text;
    }
}
