// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these ten damage type keys exist here; the game's class declares many more.
 */
public class DamageTypes {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type"));

    public static final ResourceKey<DamageType> f_268450_ = key("lightning_bolt");
    public static final ResourceKey<DamageType> f_268468_ = key("on_fire");
    public static final ResourceKey<DamageType> f_268546_ = key("lava");
    public static final ResourceKey<DamageType> f_268724_ = key("generic");
    public static final ResourceKey<DamageType> f_268671_ = key("fall");
    public static final ResourceKey<DamageType> f_268515_ = key("magic");
    public static final ResourceKey<DamageType> f_268530_ = key("indirect_magic");
    public static final ResourceKey<DamageType> f_268464_ = key("mob_attack");
    public static final ResourceKey<DamageType> f_268511_ = key("mob_attack_no_aggro");
    public static final ResourceKey<DamageType> f_268566_ = key("player_attack");

    private static ResourceKey<DamageType> key(String id) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", id));
    }
}
