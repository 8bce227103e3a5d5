// Stand-in for the game engine (Minecraft): reads NBT written as text, as commands take it.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Compounds, lists of compounds or strings, quoted or plain strings, and numbers with their b, s, L, f or d suffix. */
public class TagParser {
    private final StringReader reader;

    public TagParser(StringReader reader) {
        this.reader = reader;
    }

    public CompoundTag m_129373_() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        skipSpaces();
        while (reader.canRead() && reader.peek() != '}') {
            String key = reader.readString();
            if (key.isEmpty())
                throw new CommandSyntaxException("Expected key", reader);
            expect(':');
            tag.values.put(key, readValue());
            if (!next())
                break;
        }
        expect('}');
        return tag;
    }

    private Object readValue() throws CommandSyntaxException {
        skipSpaces();
        if (!reader.canRead())
            throw new CommandSyntaxException("Expected value", reader);
        char c = reader.peek();
        if (c == '{')
            return m_129373_();
        if (c == '[') {
            reader.skip();
            ListTag list = new ListTag();
            skipSpaces();
            while (reader.canRead() && reader.peek() != ']') {
                // Only compounds and strings are listed, with no check that they share a type;
                // Minecraft also parses lists of numbers and typed arrays, and rejects mixed
                // element types.
                if (!(readValue() instanceof Tag element))
                    throw new CommandSyntaxException("Only compounds and strings can be listed here", reader);
                list.add(element);
                if (!next())
                    break;
            }
            expect(']');
            return list;
        }
        if (c == '"' || c == '\'')
            return StringTag.m_129297_(reader.readQuotedString());
        String text = reader.readUnquotedString();
        if (text.isEmpty())
            throw new CommandSyntaxException("Expected value", reader);
        if (text.equals("true") || text.equals("false"))
            return (byte) (text.equals("true") ? 1 : 0);
        try {
            String number = text.substring(0, text.length() - 1);
            return switch (Character.toLowerCase(text.charAt(text.length() - 1))) {
                case 'b' -> Byte.parseByte(number);
                case 's' -> Short.parseShort(number);
                case 'l' -> Long.parseLong(number);
                case 'f' -> Float.parseFloat(number);
                case 'd' -> Double.parseDouble(number);
                default -> text.contains(".") ? (Object) Double.parseDouble(text) : (Object) Integer.parseInt(text);
            };
        } catch (NumberFormatException e) {
            return StringTag.m_129297_(text);
        }
    }

    private boolean next() {
        skipSpaces();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            skipSpaces();
            return true;
        }
        return false;
    }

    private void expect(char c) throws CommandSyntaxException {
        skipSpaces();
        if (!reader.canRead() || reader.peek() != c)
            throw new CommandSyntaxException("Expected '" + c + "'", reader);
        reader.skip();
    }

    private void skipSpaces() {
        while (reader.canRead() && Character.isWhitespace(reader.peek()))
            reader.skip();
    }
}
