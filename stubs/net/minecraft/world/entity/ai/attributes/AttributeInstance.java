// Stand-in for Minecraft's AttributeInstance: the base value plus ADDITION modifiers, one per UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) { this.base = base; }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public void m_22130_(AttributeModifier modifier) { modifiers.remove(modifier.id()); }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /**
     * Sums the base and the amounts without clamping, whereas Minecraft clamps the result to the
     * attribute's allowed range.
     */
    public double getValue() {
        return base + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
