/*
 * Declares a deferred item register for the consumecraft namespace with two entries, the edible
 * WorldShardItem and the WorldRuinBlade sword. Each entry is built by a supplier rather than at
 * class load, and register must be given the event bus for the entries to be attached.
 */
package net.lanlevio.consumecraft.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "consumecraft");

    /**
     * The final argument 10 becomes WorldShardItem's per-eat bonus, which that class adds to the
     * player's stored total and applies as max-health attribute points.
     */
    public static final RegistryObject<Item> WORLD_SHARD = ITEMS.register(
            "world_shard",
            () -> new WorldShardItem(
                    new Item.Properties()
                            .m_41489_(new FoodProperties.Builder()
                                    .m_38760_(20)
                                    .m_38758_(0.5f)
                                    .m_38765_()
                                    .m_38767_()),
                    10 // +5 hearts
            )
    );

    /**
     * The tier, damage bonus 6 and speed -2.2 go straight to the SwordItem constructor; only the
     * properties below are configured here.
     */
    public static final RegistryObject<Item> WORLD_RUIN_BLADE = ITEMS.register(
            "world_ruin_blade",
            () -> new WorldRuinBlade(
                    Tiers.NETHERITE,
                    6,
                    -2.2f,
                    new Item.Properties()
                            .m_41487_(1)
                            .m_41497_(Rarity.EPIC)
                            .m_41486_()
            )
    );

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
