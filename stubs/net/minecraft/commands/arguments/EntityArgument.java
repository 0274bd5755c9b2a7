// Stand-in for Minecraft's EntityArgument.player(): a name, @s, @p or @a, matching one player.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override
    public String parse(String word) { return word; }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> players = source.server.players.stream().filter(player -> switch (selector) {
            case "@s" -> player == source.player;
            // @p is the source's own player, or else the first logged-in player, not the nearest
            // player as in the game.
            case "@p" -> player == (source.player != null ? source.player : source.server.players.get(0));
            case "@a" -> true;
            default -> player.m_36316_().getName().equals(selector);
        }).toList();
        if (players.size() != 1) throw new CommandSyntaxException(players.isEmpty() ? "No player was found"
                : "Only one player is allowed");
        return players.get(0);
    }
}
