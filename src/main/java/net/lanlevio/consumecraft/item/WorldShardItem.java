/*
 * Edible item that permanently raises a player's max health. Each time it is finished on the
 * server, a per-player total in persistent data grows by the constructor's amount.
 * applyBonusHealth then rebuilds a single attribute modifier from that total, the player is healed
 * slightly, and a datapack function runs. clearBonusHealth resets the total and removes that same
 * modifier; the fixed UUID is what lets both methods find it.
 */
package net.lanlevio.consumecraft.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class WorldShardItem extends Item {

    // Stable UUID for our modifier
    private static final UUID BONUS_HEALTH_UUID =
            UUID.fromString("8b2ad6a0-9d4a-4c3b-aec9-0f7c3b9c7e21");

    // Persistent player NBT key for the accumulated bonus
    public static final String NBT_BONUS_HP = "consumecraft_bonus_hp";

    /**
     * Amount added to the stored total on each eat; with ModItems passing 10, three eats give a
     * total of 30.
     */
    private final int bonusHalfHeartsPerEat;

    public WorldShardItem(Item.Properties props, int bonusHalfHeartsPerEat) {
        super(props);
        this.bonusHalfHeartsPerEat = bonusHalfHeartsPerEat;
    }

    /**
     * The stored total is reset to 0 before the attribute is touched, so the counter is cleared
     * even when the attribute instance is missing and the method returns early.
     */
    public static void clearBonusHealth(ServerPlayer player) {
        player.getPersistentData().m_128405_(NBT_BONUS_HP, 0);

        AttributeInstance inst = player.m_21051_(Attributes.f_22276_);
        if (inst == null) return;

        AttributeModifier existing = inst.m_22111_(BONUS_HEALTH_UUID);
        if (existing != null) {
            inst.m_22130_(existing);
        }

        // Clamp health to the new max after the modifier was removed
        float max = player.m_21233_();
        // Removing the modifier lowers the maximum, so current health is clamped; for example, 30
        // health over a new max of 20 becomes 20.
        player.m_21153_(Math.min(player.m_21223_(), max));
    }


    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Parent consumption runs first and its stack is returned unchanged at the end.
        ItemStack result = super.m_5922_(stack, level, entity);

        if (!level.f_46443_ && entity instanceof ServerPlayer player) {

            // read persistent counter from player NBT
            int current = player.getPersistentData().m_128451_(NBT_BONUS_HP);
            // Example: a stored total of 20 plus 10 becomes 30, which is written back before the
            // modifier is rebuilt.
            int updated = current + bonusHalfHeartsPerEat;
            player.getPersistentData().m_128405_(NBT_BONUS_HP, updated);

            // apply attribute + heal
            applyBonusHealth(player, updated);

            // applyBonusHealth has already run, so this max includes the new modifier. The heal is
            // bonusHalfHeartsPerEat / 10.0f, so 10 heals 1.0, capped at the max.
            float max = player.m_21233_();
            player.m_21153_(Math.min(player.m_21223_() + (bonusHalfHeartsPerEat / 10.0f), max));

            // run the datapack function for the eat effects
            player.f_8924_.m_129892_().m_230957_(
                    player.m_20203_().m_81324_(),
                    "function consumecraft:on_eat_world_shard"
            );
        }

        return result;
    }

    /**
     * Takes the running total, not the increment, so calling it twice with the same value leaves
     * one modifier of that size rather than doubling it.
     */
    public static void applyBonusHealth(ServerPlayer player, int totalBonusHalfHearts) {
        AttributeInstance inst = player.m_21051_(Attributes.f_22276_);
        if (inst == null) return;

        // 1) REMOVE existing modifier with the same UUID
        AttributeModifier existing = inst.m_22111_(BONUS_HEALTH_UUID);
        // Removing any existing modifier first keeps a single one under BONUS_HEALTH_UUID, so the
        // new total replaces the old one rather than stacking.
        if (existing != null) {
            inst.m_22130_(existing);
        }

        // 2) ADD new modifier
        // Half-hearts map 1:1 to attribute points (2 points = 1 heart)
        double bonusHealthPoints = totalBonusHalfHearts;

        // With ADDITION, a total of 30 adds 30 points to the attribute.
        AttributeModifier mod = new AttributeModifier(
                BONUS_HEALTH_UUID,
                "Consume Craft Bonus Health",
                bonusHealthPoints,
                AttributeModifier.Operation.ADDITION
        );

        inst.m_22125_(mod);
    }


    /**
     * Adds two fixed lines, then either the lore line or a literal hold-shift hint, depending on
     * Screen.m_96638_.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {

        // --- Lore / Subtitle ---
        tooltip.add(
                Component.m_237115_("tooltip.consumecraft.world_shard.desc")
                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC)
        );

        // --- Main Effects ---
        tooltip.add(
                Component.m_237115_("tooltip.consumecraft.world_shard.effect")
                        .m_130944_(ChatFormatting.GRAY, ChatFormatting.BOLD)
        );

        // --- Extra info on SHIFT ---
        if (Screen.m_96638_()) {

            tooltip.add(
                    Component.m_237115_("tooltip.consumecraft.world_shard.lore")
                            .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC)
            );

        } else {

            tooltip.add(
                    Component.m_237113_("Hold §eSHIFT§r for more info")
                            .m_130940_(ChatFormatting.DARK_GRAY)
            );
        }
    }
    /**
     * The name uses the key from m_5671_, restyled in dark purple, bold and italic.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(this.m_5671_(stack))
                .m_130944_(
                        ChatFormatting.DARK_PURPLE,
                        ChatFormatting.BOLD,
                        ChatFormatting.ITALIC
                );
    }
}
