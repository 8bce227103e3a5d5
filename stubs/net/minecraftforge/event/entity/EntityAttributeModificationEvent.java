// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers;
    private final Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> added = new LinkedHashMap<>();

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers) {
        this.suppliers = suppliers;
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        return List.copyOf(suppliers.keySet());
    }

    public boolean has(EntityType<? extends LivingEntity> type, Attribute attribute) {
        Map<Attribute, Double> extra = added.get(type);
        if (extra != null && extra.containsKey(attribute)) {
            return true;
        }
        AttributeSupplier supplier = suppliers.get(type);
        return supplier != null && supplier.m_22250_(attribute) != null;
    }

    /**
     * Forge also has add(type, attribute), which takes the attribute's default value; this stub
     * offers only the form with an explicit value.
     */
    public void add(EntityType<? extends LivingEntity> type, Attribute attribute, double value) {
        added.computeIfAbsent(type, t -> new HashMap<>()).put(attribute, value);
    }

    // The base values added per type, for the host to merge into its default attributes.
    public Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> getAdded() {
        return added;
    }
}
