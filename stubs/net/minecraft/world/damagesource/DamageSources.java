// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final DamageSource generic;
    private final DamageSource magic;
    private final DamageSource onFire;
    private final DamageSource fall;

    /**
     * The registry argument is ignored and each type is built with a fixed message id and
     * exhaustion, unlike Minecraft, which takes damage types from the damage_type registry, so
     * data-pack changes have no effect here.
     */
    public DamageSources(RegistryAccess registries) {
        this.generic = new DamageSource(holder(DamageTypes.f_268724_, "generic", 0.0F));
        this.magic = new DamageSource(holder(DamageTypes.f_268515_, "magic", 0.0F));
        this.onFire = new DamageSource(holder(DamageTypes.f_268468_, "onFire", 0.0F));
        this.fall = new DamageSource(holder(DamageTypes.f_268671_, "fall", 0.0F));
    }

    private static Holder<DamageType> holder(ResourceKey<DamageType> key, String msgId, float exhaustion) {
        return new Holder.Reference<>(key, new DamageType(msgId, exhaustion));
    }

    public DamageSource m_269264_() {
        return this.generic;
    }

    public DamageSource m_269425_() {
        return this.magic;
    }

    public DamageSource m_269549_() {
        return this.onFire;
    }

    public DamageSource m_268989_() {
        return this.fall;
    }

    public DamageSource m_269104_(Entity direct, Entity causing) {
        return new DamageSource(holder(DamageTypes.f_268530_, "indirectMagic", 0.0F), direct, causing);
    }

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(holder(DamageTypes.f_268464_, "mob", 0.1F), attacker);
    }

    public DamageSource m_269075_(Player attacker) {
        return new DamageSource(holder(DamageTypes.f_268566_, "player", 0.1F), attacker);
    }
}
