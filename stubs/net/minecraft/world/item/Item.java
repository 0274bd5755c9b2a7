// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    private final FoodProperties food;
    /** item.<ns>.<path>, set when a DeferredRegister fills the item. */
    public String descriptionId;

    public Item(Properties properties) { this.food = properties.food; }

    /** A food item is eaten: one leaves the stack. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (food != null) stack.count--;
        return stack;
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public String m_5671_(ItemStack stack) { return descriptionId; }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    /** Only the food matters to this stand-in; the other settings are taken and left. */
    public static class Properties {
        FoodProperties food;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties m_41487_(int maxStackSize) { return this; }

        public Properties m_41497_(Rarity rarity) { return this; }

        public Properties m_41486_() { return this; }
    }
}
