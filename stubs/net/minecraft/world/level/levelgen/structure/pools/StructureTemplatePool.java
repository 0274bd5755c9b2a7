// Stand-in for Minecraft's StructureTemplatePool.
package net.minecraft.world.level.levelgen.structure.pools;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.*;

public class StructureTemplatePool {
    public static final Codec<StructureTemplatePool> CODEC = json -> {
        StructureTemplatePool pool = new StructureTemplatePool();
        // Reads only each element's location; weights and other fields are skipped.
        for (JsonElement entry : json.getAsJsonObject().getAsJsonArray("elements"))
            pool.elements.add(entry.getAsJsonObject().getAsJsonObject("element").get("location").getAsString());
        return pool;
    };
    public final List<String> elements = new ArrayList<>();
}
