// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Only five damage type tags are defined here, where the game's class holds many more.
 */
public class DamageTypeTags {
    private static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type"));

    public static final TagKey<DamageType> f_268413_ = create("bypasses_effects");
    public static final TagKey<DamageType> f_268524_ = create("is_projectile");
    public static final TagKey<DamageType> f_268549_ = create("is_fall");
    public static final TagKey<DamageType> IS_FALL = f_268549_;
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    public static final TagKey<DamageType> f_268745_ = create("is_fire");

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(DAMAGE_TYPE, new ResourceLocation("minecraft", name));
    }
}
