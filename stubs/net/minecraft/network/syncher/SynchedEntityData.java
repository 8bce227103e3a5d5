// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> ID_POOL = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Integer used = ID_POOL.get(c);
            if (used != null) {
                id = used + 1;
                break;
            }
        }
        // No cap here; Minecraft throws once an id passes 254.
        ID_POOL.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.m_135015_()))
            throw new IllegalArgumentException("Duplicate id value for " + accessor.m_135015_() + "!");
        values.put(accessor.m_135015_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.m_135015_()))
            throw new IllegalArgumentException("Data value id not found: " + accessor.m_135015_());
        return (T) values.get(accessor.m_135015_());
    }

    /**
     * Minecraft also marks the value dirty for clients and, on change, calls the entity's
     * onSyncedDataUpdated.
     */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        m_135370_(accessor);
        values.put(accessor.m_135015_(), value);
    }
}
