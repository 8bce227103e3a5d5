// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
    }

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == data.length)
            data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex)
            throw new IndexOutOfBoundsException("readerIndex " + readerIndex + " past writerIndex " + writerIndex);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8)
            writeByte(value >>> shift);
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++)
            value = (value << 8) | (readByte() & 0xFF);
        return value;
    }

    public FriendlyByteBuf writeLong(long value) {
        writeInt((int) (value >>> 32));
        return writeInt((int) value);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
        throw new RuntimeException("VarInt too big");
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        writeLong(id.getMostSignificantBits());
        return writeLong(id.getLeastSignificantBits());
    }

    public UUID m_130259_() {
        return new UUID(readLong(), readLong());
    }

    /**
     * No length limit here; Minecraft throws once a string passes 32767 chars or its bytes pass
     * three times that, and its reading checks the same.
     */
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        for (byte b : bytes)
            writeByte(b);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = readByte();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    /**
     * Adds a boolean and a VarInt length before the bytes; Minecraft writes a null tag as one zero
     * byte and otherwise the tag itself, with no flag or length, and caps reads at 2 MiB.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null)
            return writeBoolean(false);
        writeBoolean(true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            NbtIo.m_128941_(tag, new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        m_130130_(bytes.size());
        for (byte b : bytes.toByteArray())
            writeByte(b);
        return this;
    }

    public CompoundTag m_130260_() {
        if (!readBoolean())
            return null;
        byte[] bytes = new byte[m_130242_()];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = readByte();
        try {
            return NbtIo.m_128928_(new DataInputStream(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The item goes as its registry name and the count as a VarInt; Minecraft sends the item's
     * numeric id and the count as a byte.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_())
            return writeBoolean(false);
        writeBoolean(true);
        m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        m_130130_(stack.m_41613_());
        return m_130079_(stack.m_41783_());
    }

    public ItemStack m_130267_() {
        if (!readBoolean())
            return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(m_130281_());
        ItemStack stack = new ItemStack(item, m_130242_());
        stack.m_41751_(m_130260_());
        return stack;
    }
}
