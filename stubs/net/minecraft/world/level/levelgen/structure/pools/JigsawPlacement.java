// Stand-in for Minecraft's JigsawPlacement: the start pool's first element at the start.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;

public class JigsawPlacement {
    /**
     * Builds no pieces and ignores depth, jigsaw name, expansion and distance; Minecraft assembles
     * the whole jigsaw structure instead.
     */
    public static Optional<Structure.GenerationStub> m_227238_(Structure.GenerationContext context,
            Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int maxDepth,
            BlockPos startPos, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap,
            int maxDistanceFromCenter) {
        StructureTemplatePool pool = startPool.m_203334_();
        if (pool.elements.isEmpty()) return Optional.empty();
        int y = startPos.m_123342_() + (projectStartToHeightmap.isPresent() ? context.surfaceHeight() : 0);
        BlockPos position = new BlockPos(startPos.m_123341_(), y, startPos.m_123343_());
        return Optional.of(new Structure.GenerationStub(position, pool.elements.get(0)));
    }
}
