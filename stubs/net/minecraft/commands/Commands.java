// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register(m_82127_("function").then(m_82129_("name", (ArgumentType<String>) word -> word)
                .executes(context -> {
                    String name = context.getArgument("name", String.class);
                    String[] id = name.split(":", 2);
                    if (id.length < 2 || Commands.class.getResource("/data/" + id[0] + "/functions/" + id[1] + ".mcfunction") == null)
                        throw new CommandSyntaxException("Unknown function " + name);
                    // The name is only recorded here; the game would run the function's commands.
                    context.getSource().server.functionsRun.add(name);
                    return 1;
                })));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** Runs a command, a leading "/" stripped; an error goes to the source as a failure. */
    public int m_230957_(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (Exception e) {
            source.sendFailure(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
