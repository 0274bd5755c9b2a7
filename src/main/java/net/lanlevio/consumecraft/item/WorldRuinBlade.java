/*
 * Extends the sword item with server-side hit effects, a rate-limited swing sound and a custom
 * tooltip. A hit applies Wither to the target, may stamp the current tick in the attacker's
 * persistent data, plays a sound and spawns two particle bursts, then returns the parent's result.
 * Swings use a separate tick key, so the two cooldowns are tracked independently. Both keys live
 * on the entity rather than the item stack, so timing follows the wielder.
 */
package net.lanlevio.consumecraft.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * This class provides its base stats via the constructor tier — we just add our own effects.
 */
public class WorldRuinBlade extends SwordItem {

    // ---- TUNING ----
    private static final int WITHER_DURATION_TICKS = 20 * 3; // 3 seconds
    private static final int WITHER_AMPLIFIER = 1;          // Wither II

    // hit effect cooldown tick
    private static final int HIT_EFFECT_COOLDOWN = 20; // 1 second
    /**
     * Key in the attacker's persistent data, rewritten only when a hit lands at least
     * HIT_EFFECT_COOLDOWN ticks after the stored value.
     */
    private static final String NBT_LAST_HIT_FX_TICK = "consumecraft_wrb_last_hit_fx";

    // cosmetic whoosh cooldown
    private static final int SWING_WHOOSH_COOLDOWN = 8; // ~2.5 times/sec
    private static final String NBT_LAST_WHOOSH_TICK = "consumecraft_wrb_last_whoosh";

    public WorldRuinBlade(Tier tier, int attackDamageBonus, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamageBonus, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {

        // The level is taken from the attacker, so the sound and particles appear in the
        // attacker's level.
        Level level = attacker.m_9236_();

        // When the level's f_46443_ flag is true, all effects are skipped and only the parent
        // result is returned.
        if (!level.f_46443_) {
            // 1) Apply Wither
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19615_,
                    WITHER_DURATION_TICKS,
                    WITHER_AMPLIFIER
            ));

            // 2) Record the last hit effect tick once the cooldown has passed
            long now = level.m_46467_();
            long last = attacker.getPersistentData().m_128454_(NBT_LAST_HIT_FX_TICK);

            // Example: with a stored stamp of 100 and now at 115, the gap of 15 is under 20, so
            // the stamp stays; at 120 the gap reaches 20 and 120 is stored.
            if (now - last >= HIT_EFFECT_COOLDOWN) {
                attacker.getPersistentData().m_128356_(NBT_LAST_HIT_FX_TICK, now);
            }

            // 3) Hit sound at target (positional)
            level.m_6263_(
                    null,
                    target.m_20185_(),
                    target.m_20186_(),
                    target.m_20189_(),
                    SoundEvents.f_215778_,
                    SoundSource.PLAYERS,
                    0.8F,
                    0.9F + level.f_46441_.m_188501_() * 0.2F
            );

            // 4) Particles
            if (level instanceof ServerLevel server) {
                // First burst: 18 particles centred 1.0 above the target position, spread 0.35,
                // 0.45 and 0.35 per axis, with speed 0.02.
                server.m_8767_(
                        ParticleTypes.f_123746_,
                        target.m_20185_(),
                        target.m_20186_() + 1.0,
                        target.m_20189_(),
                        18,
                        0.35, 0.45, 0.35,
                        0.02
                );
                // Second, smaller burst: 10 particles slightly lower, at +0.9, with tighter spread
                // and half the speed.
                server.m_8767_(
                        ParticleTypes.f_123762_,
                        target.m_20185_(),
                        target.m_20186_() + 0.9,
                        target.m_20189_(),
                        10,
                        0.30, 0.35, 0.30,
                        0.01
                );
            }
        }

        // The parent's return value is passed through, so these effects add to the base sword
        // behaviour.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // entity is the attacker
        if (entity instanceof Player player) {
            // Only players reach the sound logic; other entities go straight to the parent call.
            Level level = player.m_9236_();
            if (!level.f_46443_) {
                long now = level.m_46467_();
                long last = player.getPersistentData().m_128454_(NBT_LAST_WHOOSH_TICK);

                // Example with a cooldown of 8: swings at ticks 100, 104 and 108 play at 100 and
                // 108 only, because 104 minus 100 is 4.
                if (now - last >= SWING_WHOOSH_COOLDOWN) {
                    // The stamp is written before the sound plays, so a second swing in the same
                    // tick sees a gap of 0 and stays silent.
                    player.getPersistentData().m_128356_(NBT_LAST_WHOOSH_TICK, now);

                    // Background swing sound
                    level.m_6263_(
                            null,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            SoundEvents.f_12317_,
                            SoundSource.PLAYERS,
                            0.65F,
                            0.8F + level.f_46441_.m_188501_() * 0.2F
                    );
                }
            }
        }

        return super.onEntitySwing(stack, entity);
    }

    /**
     * Adds a styled title line and an effect line. It then adds either the lore line or the
     * hold-shift hint key, depending on Screen.m_96638_.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {

        tooltip.add(
                Component.m_237115_("tooltip.consumecraft.world_ruin_blade.title")
                        .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD)
        );

        tooltip.add(
                Component.m_237115_("tooltip.consumecraft.world_ruin_blade.effect")
                        .m_130940_(ChatFormatting.GRAY)
        );

        if (Screen.m_96638_()) {
            tooltip.add(
                    Component.m_237115_("tooltip.consumecraft.world_ruin_blade.lore")
                            .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC)
            );
        } else {
            tooltip.add(
                    Component.m_237115_("tooltip.consumecraft.hold_shift")
                            .m_130940_(ChatFormatting.DARK_GRAY)
            );
        }
    }
}
