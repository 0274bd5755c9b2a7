/*
 * Registers one structure type, world_shard, under the consumecraft namespace. Its codec is
 * WorldShardRuin.CODEC, and the entries are created only once register(bus) passes the deferred
 * register to an event bus.
 */
package net.lanlevio.consumecraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.lanlevio.consumecraft.structures.WorldShardRuin;

public class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURES =
            DeferredRegister.create(Registries.f_256938_, "consumecraft");

    /**
     * The outer lambda is the registry supplier. The inner lambda is the StructureType itself, and
     * its single method returns the codec.
     */
    public static final RegistryObject<StructureType<WorldShardRuin>> WORLD_SHARD =
            STRUCTURES.register("world_shard", () -> () -> WorldShardRuin.CODEC);

    public static void register(IEventBus bus) {
        STRUCTURES.register(bus);
    }
}
