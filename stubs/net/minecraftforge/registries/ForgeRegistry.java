// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.eventbus.api.IEventBus;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    private ForgeRegistry(ResourceKey<? extends Registry<V>> key) {
        this.key = (ResourceKey<Registry<V>>) key;
    }

    // The registry for this key, made on first use: the stand-in for the loader's registry manager.
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<V>(key));
    }

    public static synchronized List<ForgeRegistry<?>> all() {
        return new ArrayList<>(REGISTRIES.values());
    }

    // The engine's own registries fire in its bootstrap order (attributes first: effects take them when built); all others follow, sorted by name.
    private static final List<String> VANILLA_ORDER = List.of("attribute", "sound_event", "fluid", "mob_effect", "block", "enchantment",
            "entity_type", "item", "potion", "particle_type", "block_entity_type", "menu", "recipe_type", "recipe_serializer",
            "worldgen/feature", "creative_mode_tab");

    // Fires one RegisterEvent per registry on each bus, once the engine's own entries are in.
    public static void postRegisterEvents(Collection<IEventBus> buses) {
        Bootstrap.bootStrap();
        List<ForgeRegistry<?>> order = all();
        order.sort(Comparator.<ForgeRegistry<?>>comparingInt(ForgeRegistry::rank).thenComparing(r -> r.key.m_135782_().toString()));
        for (ForgeRegistry<?> registry : order) {
            RegisterEvent event = new RegisterEvent(registry);
            for (IEventBus bus : buses) {
                bus.post(event);
            }
        }
    }

    private static int rank(ForgeRegistry<?> registry) {
        ResourceLocation name = registry.key.m_135782_();
        int index = VANILLA_ORDER.indexOf(name.m_135815_());
        return name.m_135827_().equals("minecraft") && index >= 0 ? index : VANILLA_ORDER.size();
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        // An id that isn't registered gives null here, where Forge's registry gives its default
        // value when it has one, such as air for blocks and items.
        return byId.get(id);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableCollection(new ArrayList<>(byId.values()));
    }

    @Override
    public Codec<V> getCodec() {
        return ResourceLocation.f_135803_.comapFlatMap(id -> containsKey(id) ? DataResult.success(getValue(id))
                : DataResult.error(() -> "Unknown registry key in " + key + ": " + id), this::getKey);
    }
}
