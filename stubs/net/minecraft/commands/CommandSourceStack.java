// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    public final MinecraftServer server;
    public final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> feedback;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel,
            Consumer<Component> feedback) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * allowLogging is ignored, so nothing is broadcast to operators, which the game can do when it
     * is true.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        feedback.accept(message.get());
    }

    public void sendFailure(Component message) { feedback.accept(message); }

    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(server, player, permissionLevel, message -> {});
    }
}
