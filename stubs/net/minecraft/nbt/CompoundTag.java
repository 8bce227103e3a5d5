// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds numbers and UUIDs as plain Java values rather than tags, and has no byte, int or long
 * array tags, unlike Minecraft, where every value is a Tag.
 */
public class CompoundTag implements Tag {
    // values are Tag (string, list, compound), Number (byte, short, int, long, float, double) or UUID
    final Map<String, Object> values = new LinkedHashMap<>();

    static byte typeOf(Object v) {
        if (v instanceof Tag t)
            return t.m_7060_();
        if (v instanceof Byte)
            return 1;
        if (v instanceof Short)
            return 2;
        if (v instanceof Integer)
            return 3;
        if (v instanceof Long)
            return 4;
        if (v instanceof Float)
            return 5;
        if (v instanceof Double)
            return 6;
        // Minecraft has no UUID tag: it stores a UUID as an int array of four ints, and type 11 is
        // that int array.
        if (v instanceof UUID)
            return 11;
        return 0;
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public Set<String> m_128431_() {
        return values.keySet();
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        byte t = typeOf(values.get(key));
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public Tag m_128365_(String key, Tag tag) {
        Object old = values.put(key, tag);
        return old instanceof Tag t ? t : null;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, StringTag.m_129297_(value));
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        if (values.get(key) instanceof UUID id)
            return id;
        throw new IllegalArgumentException("Expected UUID-Tag at " + key);
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof StringTag s ? s.m_7916_() : "";
    }

    public Tag m_128423_(String key) {
        // Numbers and UUIDs give null here, where Minecraft returns their tag.
        return values.get(key) instanceof Tag t ? t : null;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.m_128779_() == type))
            return list;
        return new ListTag();
    }


    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
