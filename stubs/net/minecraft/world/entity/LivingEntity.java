// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private float health = 20;
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(Level level) { super(level); }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attribute == Attributes.f_22276_ ? maxHealth : null;
    }

    public float m_21233_() { return (float) maxHealth.getValue(); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    /**
     * Appends on every call, so one effect can appear twice, whereas Minecraft keeps one instance
     * per effect.
     */
    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }
}
