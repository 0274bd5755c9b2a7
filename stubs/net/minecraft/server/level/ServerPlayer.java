// Stand-in for Minecraft's ServerPlayer: its messages, and its permission level (0 unless op).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final List<Component> messages = new ArrayList<>();
    /**
     * Set by hand here, where Minecraft works out a player's permission level from the server's
     * operator list.
     */
    public int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        f_8924_ = server;
    }

    public void m_213846_(Component message) { messages.add(message); }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(f_8924_, this, permissionLevel, this::m_213846_);
    }
}
