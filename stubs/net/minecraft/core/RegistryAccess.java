// Stand-in for Minecraft's RegistryAccess: template pools from data/<ns>/worldgen/template_pool/.
package net.minecraft.core;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public interface RegistryAccess {
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> registry);

    static RegistryAccess of(ClassLoader data) {
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> registry) {
                return key -> {
                    var in = data.getResourceAsStream("data/" + key.location().namespace() + "/"
                            + registry.location().path() + "/" + key.location().path() + ".json");
                    if (in == null) throw new IllegalStateException("Missing key in " + registry.location() + ": " + key.location());
                    // Every registry's entry is parsed as a template pool, whatever registry was
                    // asked for.
                    return new Holder.Reference<>((E) StructureTemplatePool.CODEC.parse(JsonParser.parseReader(new InputStreamReader(in))));
                };
            }
        };
    }
}
