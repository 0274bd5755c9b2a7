// Stand-in for Minecraft's CompoundTag: a map; a missing key reads as 0, false or an empty tag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void m_128473_(String key) { values.remove(key); }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public void m_128356_(String key, long value) { values.put(key, value); }

    /**
     * Reads the whole int where Minecraft reads a byte, so 256 is true here but false in
     * Minecraft.
     */
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Tag m_128365_(String key, Tag value) { return (Tag) values.put(key, value); }
}
