// Stand-in for the game's server main, loading the mod as Forge does; then one console command
// a line of standard input.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    private static boolean loaded;

    /** A new server with its commands registered and the players logged in; the mod is loaded once a game:
     * its @Mod class built, the registries filled and its FORGE-bus subscribers registered. */
    public static synchronized MinecraftServer start(String... players) throws Exception {
        if (!loaded) {
            Path toml = Path.of(Main.class.getResource("/META-INF/mods.toml").toURI());
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            // Only the first modId in mods.toml is loaded, while Forge loads every listed mod.
            modId.find();
            Path root = toml.getParent().getParent();
            List<Class<?>> subscribers = new ArrayList<>();
            for (Path file : (Iterable<Path>) Files.walk(root).filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId.group(1))) type.getDeclaredConstructor().newInstance();
                // Only FORGE-bus subscribers are kept and their dist is not checked; Forge also
                // registers MOD-bus ones, on the matching sides.
                if (subscriber != null && subscriber.modid().equals(modId.group(1))
                        && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE) subscribers.add(type);
            }
            // Forge also posts setup events, such as common setup, which are never sent here.
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
            subscribers.forEach(MinecraftForge.EVENT_BUS::register);
            loaded = true;
        }
        MinecraftServer server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
        for (String player : players) server.login(player);
        return server;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(args);
        CommandSourceStack console = new CommandSourceStack(server, null, 4, text -> System.out.println(text.getString()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) server.m_129892_().m_230957_(console, line);
    }
}
