// Stand-in for Minecraft's Structure; the context carries the surface height.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.core.*;
import net.minecraft.world.level.ChunkPos;

public abstract class Structure {
    public final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    /** A codec that reads the common settings of data/<ns>/worldgen/structure/<path>.json. */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> {
            JsonObject o = json.getAsJsonObject();
            return factory.apply(new StructureSettings(o.get("biomes").getAsString(), o.get("step").getAsString()));
        };
    }

    public abstract StructureType<?> m_213658_();

    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public record StructureSettings(String biomes, String step) {
    }

    public record GenerationContext(RegistryAccess f_226621_, ChunkPos f_226628_, int surfaceHeight) {
    }

    /** The start piece, by its template's id, and where it stands. */
    public record GenerationStub(BlockPos position, String startPiece) {
    }
}
