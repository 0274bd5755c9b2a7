/*
 * When a server player is hurt by a living entity whose m_19880_() set contains the
 * consumecraft_wrg tag, the player gets a MobEffects.f_19612_ effect lasting 120 ticks at
 * amplifier 0. All three boolean flags are false.
 */
package net.lanlevio.consumecraft.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "consumecraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CombatEffects {

    private static final String WRG_TAG = "consumecraft_wrg";

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The entity checked is the one returned by m_7639_ on the damage source; if that is not a
        // LivingEntity, no effect is given.
        Entity src = event.getSource().m_7639_();
        if (!(src instanceof LivingEntity attacker)) return;
        if (!attacker.m_19880_().contains(WRG_TAG)) return;

        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 120, 0, false, false, false));
    }
}
