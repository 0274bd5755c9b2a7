// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class Registries {
    public static final ResourceKey<Registry<StructureTemplatePool>> f_256948_ =
            ResourceKey.createRegistryKey("worldgen/template_pool");
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ =
            ResourceKey.createRegistryKey("worldgen/structure_type");
}
