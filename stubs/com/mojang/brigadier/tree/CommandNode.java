// Stand-in for Brigadier's CommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    public Predicate<S> requirement = source -> true;
    public Command<S> command;
    public final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    /** The first child that the source may use and that takes the word; an argument keeps its value. */
    public CommandNode<S> child(String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        for (CommandNode<S> child : children) {
            // Brigadier prefers a matching literal; here list order decides.
            if (child.requirement.test(source) && (child.type != null || child.name.equals(word))) {
                if (child.type != null) arguments.put(child.name, child.type.parse(word));
                return child;
            }
        }
        return null;
    }
}
