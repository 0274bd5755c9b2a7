/*
 * Jigsaw structure whose generation starts from the consumecraft:world_shard/start template pool.
 * The codec builds instances from structure settings, and m_213658_ reports the type held in
 * ModStructures. m_214086_ resolves the start pool through the context's registry access and
 * passes it to JigsawPlacement with the chunk-derived start position and a surface heightmap.
 */
package net.lanlevio.consumecraft.structures;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.lanlevio.consumecraft.ModStructures;

public class WorldShardRuin extends Structure {
    /**
     * The codec only needs the settings constructor below to build instances.
     */
    public static final Codec<WorldShardRuin> CODEC = Structure.m_226607_(WorldShardRuin::new);
    public WorldShardRuin(StructureSettings settings) {
        super(settings);
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.WORLD_SHARD.get();
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        // The y given here is 0; vertical placement is left to the heightmap option passed to
        // JigsawPlacement.
        BlockPos pos = context.f_226628_().m_151394_(0);

        ResourceLocation startPoolId = new ResourceLocation("consumecraft", "world_shard/start");
        ResourceKey<StructureTemplatePool> startPoolKey = ResourceKey.m_135785_(Registries.f_256948_, startPoolId);

        // The pool is looked up by key in the template pool registry, so a pool must exist under
        // that id.
        Holder<StructureTemplatePool> startPool =
                context.f_226621_()
                        .m_175515_(Registries.f_256948_)
                        .m_246971_(startPoolKey);

        // Depth 1 limits jigsaw expansion to one step from the start piece, and 80 bounds the
        // distance from the centre; the returned Optional is passed through as is.
        return JigsawPlacement.m_227238_(
                context,
                startPool,
                Optional.empty(),       // no start jigsaw name
                1,                      // depth
                pos,                    // where to start generation
                false,
                Optional.of(Heightmap.Types.WORLD_SURFACE_WG), // projectToHeightmap
                80                      // maxDistanceFromCenter
        );
    }
}
