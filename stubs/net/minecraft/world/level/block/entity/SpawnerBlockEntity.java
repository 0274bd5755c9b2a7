// Stand-in for Minecraft's SpawnerBlockEntity.
package net.minecraft.world.level.block.entity;

public class SpawnerBlockEntity extends BlockEntity {
}
