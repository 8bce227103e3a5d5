// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

public class AbilityCapability {
    private static final Map<LivingEntity, IAbilityData> DATA = new WeakHashMap<>();

    public static Optional<IAbilityData> get(LivingEntity entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(DATA.computeIfAbsent(entity, AbilityData::new));
    }

    public static boolean hasUnlockedAbility(LivingEntity entity, AbilityCore<?> core) {
        return get(entity).map(data -> data.hasUnlockedAbility(core)).orElse(false);
    }

    public static <T extends IAbility> T getEquippedAbility(LivingEntity entity, AbilityCore<T> core) {
        return get(entity).map(data -> data.getEquippedAbility(core)).orElse(null);
    }

    /** What a player saves of his abilities: each unlocked one, with a passive's state, and his bar, with each ability's state. */
    public static CompoundTag save(LivingEntity entity) {
        AbilityData data = (AbilityData) get(entity).get();
        ListTag unlocked = new ListTag();
        for (AbilityCore<?> core : data.unlocked) {
            unlocked.add(state(core, find(data.passives, core)));
        }
        ListTag bar = new ListTag();
        data.equipped.forEach((slot, ability) -> {
            CompoundTag entry = state(ability.getCore(), ability);
            entry.m_128405_("slot", slot);
            bar.add(entry);
        });
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("unlocked", unlocked);
        tag.m_128365_("equipped", bar);
        return tag;
    }

    private static CompoundTag state(AbilityCore<?> core, IAbility ability) {
        CompoundTag entry = new CompoundTag();
        if (ability instanceof Ability saved) {
            saved.saveAdditional(entry);
        }
        entry.m_128359_("id", core.getRegistryKey().toString());
        return entry;
    }

    public static void load(LivingEntity entity, CompoundTag tag) {
        AbilityData data = (AbilityData) get(entity).get();
        ListTag unlocked = tag.m_128437_("unlocked", 10);
        for (int i = 0; i < unlocked.size(); i++) {
            CompoundTag entry = unlocked.m_128728_(i);
            AbilityCore<?> core = core(entry);
            data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
            if (find(data.passives, core) instanceof Ability passive) {
                passive.loadAdditional(entry);
            }
        }
        ListTag bar = tag.m_128437_("equipped", 10);
        for (int i = 0; i < bar.size(); i++) {
            CompoundTag entry = bar.m_128728_(i);
            AbilityCore<?> core = core(entry);
            if (core != null && core.createAbility() instanceof Ability ability) {
                ability.loadAdditional(entry);
                data.equipped.put(entry.m_128451_("slot"), ability);
            }
        }
    }

    private static AbilityCore<?> core(CompoundTag entry) {
        return ForgeRegistry.get(ModRegistries.Keys.ABILITIES).getValue(new ResourceLocation(entry.m_128461_("id")));
    }

    private static IAbility find(Collection<IAbility> abilities, AbilityCore<?> core) {
        for (IAbility ability : abilities) {
            if (ability.getCore() == core) {
                return ability;
            }
        }
        return null;
    }

    private static class AbilityData implements IAbilityData {
        private final LivingEntity owner;
        private final Set<AbilityCore<?>> unlocked = new LinkedHashSet<>();
        /** The ability bar: slot to equipped ability. */
        private final Map<Integer, IAbility> equipped = new TreeMap<>();
        private final List<IAbility> passives = new ArrayList<>();

        private AbilityData(LivingEntity owner) {
            this.owner = owner;
        }

        @Override
        public boolean addUnlockedAbility(AbilityCore<?> core, AbilityUnlock unlock) {
            if (core == null || !this.unlocked.add(core)) {
                return false;
            }
            if (core.getType() == AbilityType.PASSIVE && find(this.passives, core) == null) {
                this.passives.add(core.createAbility());
            }
            return true;
        }

        @Override
        public boolean removeUnlockedAbility(AbilityCore<?> core) {
            IAbility passive = find(this.passives, core);
            if (passive != null) {
                this.passives.remove(passive);
                if (passive instanceof PassiveAbility removed) {
                    removed.onRemove(this.owner);
                }
            }
            return this.unlocked.remove(core);
        }

        @Override
        public boolean hasUnlockedAbility(AbilityCore<?> core) {
            return this.unlocked.contains(core);
        }

        @Override
        public List<UnlockedAbility> getUnlockedAbilities(Predicate<AbilityCore<?>> filter) {
            List<UnlockedAbility> list = new ArrayList<>();
            for (AbilityCore<?> core : this.unlocked) {
                if (filter.test(core)) {
                    list.add(new UnlockedAbility(core));
                }
            }
            return list;
        }

        @Override
        public void addEquippedAbility(IAbility ability) {
            if (ability != null && this.getEquippedAbility(ability.getCore()) == null) {
                int slot = 0;
                while (this.equipped.containsKey(slot)) {
                    slot++;
                }
                this.equipped.put(slot, ability);
            }
        }

        @Override
        public void setEquippedAbility(int slot, IAbility ability) {
            if (ability == null) {
                this.equipped.remove(slot);
                return;
            }
            this.removeEquippedAbility(ability.getCore());
            this.equipped.put(slot, ability);
        }

        @Override
        public IAbility getEquippedAbility(int slot) {
            return this.equipped.get(slot);
        }

        @Override
        public boolean removeEquippedAbility(AbilityCore<?> core) {
            return this.equipped.values().removeIf(ability -> ability.getCore() == core);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends IAbility> T getEquippedAbility(AbilityCore<T> core) {
            return (T) find(this.equipped.values(), core);
        }

        @Override
        public List<IAbility> getEquippedAbilities() {
            return new ArrayList<>(this.equipped.values());
        }

        @Override
        public List<IAbility> getEquippedAbilities(Predicate<IAbility> filter) {
            List<IAbility> list = new ArrayList<>();
            for (IAbility ability : this.equipped.values()) {
                if (filter.test(ability)) {
                    list.add(ability);
                }
            }
            return list;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends IAbility> T getPassiveAbility(AbilityCore<T> core) {
            return (T) find(this.passives, core);
        }

        @Override
        public boolean hasPassiveAbility(AbilityCore<?> core) {
            return find(this.passives, core) != null;
        }

        @Override
        public List<IAbility> getPassiveAbilities() {
            return new ArrayList<>(this.passives);
        }
    }
}
