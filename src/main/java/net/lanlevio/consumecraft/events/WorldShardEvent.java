/*
 * Keeps a player's bonus health, an int stored under WorldShardItem.NBT_BONUS_HP in persistent
 * data, in force across death respawns and logins. The clone handler copies the value from the old
 * player entity to the new one and applies it. The tick handler reapplies it and clamps current
 * health while the NBT_APPLY_PENDING flag is set, then clears that flag.
 */
package net.lanlevio.consumecraft.events;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanlevio.consumecraft.item.WorldShardItem;

@Mod.EventBusSubscriber(modid = "consumecraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WorldShardEvent {

    private static final String NBT_APPLY_PENDING = "consumecraft_apply_hp_pending";

    // Apply hearts after respawn clone
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (!event.isWasDeath()) return; // only apply on death-respawn clone
        if (!(event.getEntity() instanceof ServerPlayer newPlayer)) return;
        if (!(event.getOriginal() instanceof ServerPlayer oldPlayer)) return;

        // The bonus is read from the original entity, and it is written onto the new player before
        // being applied. That way the later login and tick handlers read the same value.
        int bonus = oldPlayer.getPersistentData().m_128451_(WorldShardItem.NBT_BONUS_HP);

        // Carry the bonus over to the new player
        newPlayer.getPersistentData().m_128405_(WorldShardItem.NBT_BONUS_HP, bonus);

        // Apply immediately after clone
        WorldShardItem.applyBonusHealth(newPlayer, bonus);
        newPlayer.m_213846_(Component.m_237113_("Reapplied hearts: " + bonus));
    }

    // Reapply on the next tick while the pending flag is set
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the reapply runs once per tick rather than once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        CompoundTag data = player.getPersistentData();
        if (!data.m_128471_(NBT_APPLY_PENDING)) return;

        int bonus = data.m_128451_(WorldShardItem.NBT_BONUS_HP);
        WorldShardItem.applyBonusHealth(player, bonus);

        // Clamp health to the new max
        player.m_21153_(Math.min(player.m_21223_(), player.m_21233_()));

        // Removing the flag last limits the reapply to a single tick. If it were left set, health
        // would be reapplied and clamped on every tick.
        data.m_128473_(NBT_APPLY_PENDING);
    }

    // Apply on login too
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Unlike the tick handler, login applies the bonus without clamping current health and
        // without any message.
        int bonus = player.getPersistentData().m_128451_(WorldShardItem.NBT_BONUS_HP);
        WorldShardItem.applyBonusHealth(player, bonus);
    }
}
