// Stand-in for the command library (Brigadier), a small working replacement written from the mod's callers.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Brigadier follows redirects and forks when it executes; this stub has neither, so it only
     * runs the command of the last node reached.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandSyntaxException[] error = new CommandSyntaxException[1];
        CommandNode<S> node = parse(root, reader, source, arguments, error);
        if (node == null) {
            if (error[0] != null)
                throw error[0];
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", reader);
        }
        if (node.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", reader);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments,
            CommandSyntaxException[] error) {
        if (!reader.canRead())
            return node == root ? null : node;
        int start = reader.getCursor();
        if (node != root) {
            if (reader.peek() != ' ') {
                error[0] = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
                return null;
            }
            reader.skip();
        }
        int begin = reader.getCursor();
        // Brigadier parses every relevant child and keeps the best result. This stub takes the
        // first child whose subtree parses to the end of input.
        for (CommandNode<S> child : relevantNodes(node, reader)) {
            if (!child.canUse(source))
                continue;
            reader.setCursor(begin);
            Object value;
            try {
                value = child.parse(reader);
            } catch (CommandSyntaxException e) {
                error[0] = e;
                continue;
            }
            if (reader.canRead() && reader.peek() != ' ') {
                error[0] = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
                continue;
            }
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            if (child instanceof ArgumentCommandNode)
                childArguments.put(child.getName(), value);
            CommandNode<S> result = parse(child, reader, source, childArguments, error);
            if (result != null) {
                arguments.putAll(childArguments);
                return result;
            }
        }
        reader.setCursor(start);
        return null;
    }

    private List<CommandNode<S>> relevantNodes(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.getName().equals(word))
                return List.of(child);
            if (child instanceof ArgumentCommandNode)
                arguments.add(child);
        }
        return arguments;
    }
}
