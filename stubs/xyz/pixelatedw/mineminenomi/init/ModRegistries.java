// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.entities.PartEntityType;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ModRegistries {
    public static class Keys {
        public static final ResourceKey<Registry<AbilityCore<?>>> ABILITIES = key("abilities");
        public static final ResourceKey<Registry<FightingStyle>> FIGHTING_STYLES = key("fighting_styles");
        public static final ResourceKey<Registry<MorphInfo>> MORPHS = key("morphs");
        public static final ResourceKey<Registry<PartEntityType<?, ?>>> PART_ENTITY_TYPES = key("part_entity_types");
        public static final ResourceKey<Registry<ParticleEffect<?>>> PARTICLE_EFFECTS = key("particle_effects");
        public static final ResourceKey<Registry<Faction>> FACTIONS = key("factions");
        public static final ResourceKey<Registry<Race>> RACES = key("races");
        public static final ResourceKey<Registry<AbilityComponentKey<?>>> ABILITY_COMPONENTS = key("ability_components");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("mineminenomi", name));
        }
    }
}
