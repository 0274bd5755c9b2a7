/*
 * Links each boss-tagged mob to a spawner near where it enters a server level, and on its death
 * destroys that spawner and replaces its normal drops with a fixed reward set. onBossJoinWorld
 * searches a cube around the mob and records the first spawner it finds in the entity's persistent
 * data. onBossDeath reads that record back, sets the block there and spawns the rewards, while
 * onBossDrops empties the default drop list. The stored position is what ties the join and death
 * events together.
 */
package net.lanlevio.consumecraft.events;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanlevio.consumecraft.item.ModItems;

@Mod.EventBusSubscriber(modid = "consumecraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BossEvents {

    private static final String BOSS_TAG = "consumecraft_boss";
    private static final String ORIGIN_KEY = "consumecraft_boss_spawner_pos";

    @SubscribeEvent
    public static void onBossJoinWorld(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof LivingEntity living)) return;
        // Only entities whose m_19880_() set contains BOSS_TAG go further; every other entity
        // returns here.
        if (!living.m_19880_().contains(BOSS_TAG)) return;

        CompoundTag data = living.getPersistentData();
        // A boss that already has a stored position keeps it, so a later join event for the same
        // mob cannot relink it to a different spawner.
        if (data.m_128441_(ORIGIN_KEY)) return;

        ServerLevel level = (ServerLevel) event.getLevel();
        BlockPos bossPos = living.m_20183_();

        // A radius of 3 scans a 7×7×7 cube, 343 positions, around the boss's block position.
        BlockPos found = findFirstSpawner(level, bossPos, 3);
        // If no spawner is in range, nothing is stored, and the boss's death then leaves every
        // block untouched.
        if (found != null) {
            CompoundTag posTag = new CompoundTag();
            posTag.m_128405_("x", found.m_123341_());
            posTag.m_128405_("y", found.m_123342_());
            posTag.m_128405_("z", found.m_123343_());
            data.m_128365_(ORIGIN_KEY, posTag);
        }
    }

    @SubscribeEvent
    public static void onBossDeath(LivingDeathEvent event) {
        LivingEntity boss = event.getEntity();
        if (boss.m_9236_().m_5776_()) return;
        if (!boss.m_19880_().contains(BOSS_TAG)) return;

        ServerLevel level = (ServerLevel) boss.m_9236_();
        BlockPos spawnerPos = getStoredSpawnerPos(boss);

        // destroy only the spawner recorded when the boss joined the world
        if (spawnerPos != null) {
            level.m_7731_(spawnerPos, Blocks.f_50016_.m_49966_(), 3);
        }

        // drop loot on death
        dropBossLoot(level, boss);
    }

    /**
     * Loops dx, then dy, then dz from -radius to +radius and returns on the first spawner block
     * entity. The result is therefore the one with the lowest dx, then dy, then dz, not the one
     * nearest the center. One mutable cursor is reused for every step.
     */
    private static BlockPos findFirstSpawner(ServerLevel level, BlockPos center, int radius) {
        BlockPos.MutableBlockPos cur = new BlockPos.MutableBlockPos();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    cur.m_122178_(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                    BlockEntity be = level.m_7702_(cur);
                    if (be instanceof SpawnerBlockEntity) {
                        return cur.m_7949_();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when nothing was recorded at join time. Otherwise it rebuilds the position from
     * the x, y and z ints written by onBossJoinWorld.
     */
    private static BlockPos getStoredSpawnerPos(LivingEntity boss) {
        CompoundTag data = boss.getPersistentData();
        if (!data.m_128441_(ORIGIN_KEY)) return null;

        CompoundTag posTag = data.m_128469_(ORIGIN_KEY);
        return new BlockPos(
                posTag.m_128451_("x"),
                posTag.m_128451_("y"),
                posTag.m_128451_("z")
        );
    }

    /**
     * Spawns three item entities at the boss's x and z, raised 0.5 above its y: two World Shards,
     * one Items.f_42419_, and a World Ruin Blade with an Unbreakable flag and a custom name. They
     * are spawned straight into the level rather than added to the drop list, so onBossDrops
     * clearing that list does not remove them.
     */
    private static void dropBossLoot(ServerLevel level, LivingEntity boss) {
        // Main reward: one always-dropped unbreakable World Ruin Blade
        ItemStack blade = new ItemStack(ModItems.WORLD_RUIN_BLADE.get(), 1);
        blade.m_41784_().m_128379_("Unbreakable", true);
        blade.m_41714_(Component.m_237113_("World Ruin Blade")
                .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));

        // Bonus loot: 2 World Shards + 1 scrap item
        ItemStack shards = new ItemStack(ModItems.WORLD_SHARD.get(), 2);
        ItemStack scrap = new ItemStack(Items.f_42419_, 1);

        // spawn drops
        level.m_7967_(new ItemEntity(level,
                boss.m_20185_(), boss.m_20186_() + 0.5, boss.m_20189_(),
                shards));

        level.m_7967_(new ItemEntity(level,
                boss.m_20185_(), boss.m_20186_() + 0.5, boss.m_20189_(),
                scrap));

        level.m_7967_(new ItemEntity(level,
                boss.m_20185_(), boss.m_20186_() + 0.5, boss.m_20189_(),
                blade));
    }

    // Prevent default loot from dropping for bosses
    @SubscribeEvent
    public static void onBossDrops(LivingDropsEvent event) {
        LivingEntity boss = event.getEntity();
        if (boss.m_9236_().m_5776_()) return;
        // Non-boss entities keep their normal drops.
        if (!boss.m_19880_().contains(BOSS_TAG)) return;

        // remove default drops so only our custom rewards exist
        event.getDrops().clear();
    }
}
