// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(this);
    public final List<ServerPlayer> players = new ArrayList<>();
    public final List<String> functionsRun = new ArrayList<>();
    private final Commands commands = new Commands();

    public Commands m_129892_() { return commands; }

    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(name));
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
}
