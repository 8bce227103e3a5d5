// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

public class NbtIo {
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        writeValue(tag, out);
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        // A root that is not a compound throws ClassCastException here; Minecraft throws
        // IOException.
        return (CompoundTag) readValue(in.readByte(), in);
    }

    /** The compound a file of the world folder holds, or null when there is no such file. */
    public static CompoundTag read(Path file) {
        if (!Files.exists(file)) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return m_128928_(in);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not load " + file, e);
        }
    }

    /** Saves the compound into a file of the world folder, making its folder first. */
    public static void write(CompoundTag tag, Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
                m_128941_(tag, out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save " + file, e);
        }
    }

    /**
     * The bytes differ from Minecraft's NBT layout: the root has no name, a compound gives an int
     * entry count instead of ending with an end tag, each entry writes its key before its type
     * byte, and each list element carries its own type byte.
     */
    private static void writeValue(Object v, DataOutput out) throws IOException {
        out.writeByte(CompoundTag.typeOf(v));
        if (v instanceof Byte b) {
            out.writeByte(b);
        } else if (v instanceof Short s) {
            out.writeShort(s);
        } else if (v instanceof Integer i) {
            out.writeInt(i);
        } else if (v instanceof Long l) {
            out.writeLong(l);
        } else if (v instanceof Float f) {
            out.writeFloat(f);
        } else if (v instanceof Double d) {
            out.writeDouble(d);
        } else if (v instanceof UUID id) {
            out.writeLong(id.getMostSignificantBits());
            out.writeLong(id.getLeastSignificantBits());
        } else if (v instanceof StringTag s) {
            out.writeUTF(s.m_7916_());
        } else if (v instanceof ListTag list) {
            out.writeInt(list.size());
            for (Tag t : list)
                writeValue(t, out);
        } else if (v instanceof CompoundTag c) {
            out.writeInt(c.values.size());
            for (Map.Entry<String, Object> e : c.values.entrySet()) {
                out.writeUTF(e.getKey());
                writeValue(e.getValue(), out);
            }
        } else {
            throw new IOException("Unwritable tag value " + v);
        }
    }

    private static Object readValue(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 11: return new UUID(in.readLong(), in.readLong());
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                ListTag list = new ListTag();
                int size = in.readInt();
                for (int i = 0; i < size; i++)
                    list.add((Tag) readValue(in.readByte(), in));
                return list;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                int size = in.readInt();
                for (int i = 0; i < size; i++) {
                    String key = in.readUTF();
                    c.values.put(key, readValue(in.readByte(), in));
                }
                return c;
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
