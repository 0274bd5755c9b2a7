/*
 * Adds an operator-gated consumecraft resethearts command, attached each time the command
 * dispatcher is built. It calls WorldShardItem.clearBonusHealth on either the source's own player
 * or a named target, then broadcasts a feedback message to the source.
 */
package net.lanlevio.consumecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanlevio.consumecraft.item.WorldShardItem;

@Mod.EventBusSubscriber(modid = "consumecraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClearHearts {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        // The tree runs consumecraft, then resethearts, then an optional target argument. The
        // requires predicate sits on the root node, so it gates both execution branches, since the
        // children are reachable only through it.
        dispatcher.register(
                Commands.m_82127_("consumecraft")
                        .requires(src -> src.m_6761_(2)) // OP only
                        .then(Commands.m_82127_("resethearts")
                                .executes(ctx -> {
                                    // With no target argument, the reset applies to the player
                                    // taken from the command source itself.
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    WorldShardItem.clearBonusHealth(player);
                                    ctx.getSource().m_288197_(() ->
                                            Component.m_237113_("Hearts reset."), true);
                                    // Returning 1 reports one successful execution back to
                                    // Brigadier.
                                    return 1;
                                })
                                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                        .executes(ctx -> {
                                            // The name "target" must match the argument node
                                            // declared just above, or the lookup fails at run
                                            // time.
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                            WorldShardItem.clearBonusHealth(target);
                                            ctx.getSource().m_288197_(() ->
                                                    Component.m_237113_("Hearts reset for " + target.m_36316_().getName()),
                                                    true);
                                            return 1;
                                        })
                                )
                        )
        );
    }
}
