/*
 * Defines Sai Kuru, a dual-sword style technique that registers its core, tooltip and skill-tree
 * node, then hits every living entity within RADIUS of the user on a single strike tick. The
 * inherited NitoryuTechniqueAbility flow is steered through mode(), animation(), cooldown() and
 * strikeTicks(), and it calls strike() at the scheduled tick. strike() reads the RangeComponent
 * built in the constructor and the inherited dealDamageComponent. Entities that actually take
 * damage are flung outward and upward. A spiral of particles and sounds then plays whether or not
 * anything was hit.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class SaiKuruAbility extends NitoryuTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/sai_kuru.png");
    /**
     * Each of these constants feeds both the tooltip built at registration and the live behaviour,
     * so the number shown to players always matches the one applied.
     */
    public static final float COOLDOWN = 340F;
    public static final float DAMAGE = 90F;
    /**
     * Used both as the target search radius and as the upper bound of the particle ring loop; with
     * 11 the rings stop at 8, because the next step, 12, exceeds it.
     */
    public static final float RADIUS = 11F;

    /**
     * The lambda receives the registry id and display name, registers the two description lines
     * under the "blitzutility" namespace, and builds a STYLE-category core whose factory is this
     * class's constructor and whose node factory is createNode.
     */
    public static final RegistryObject<AbilityCore<SaiKuruAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("sai_kuru", "Sai Kuru",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user whirls both swords in a single violent spin, unleashing a massive tornado of blades that tears through everything around them in an instant.", (String) null),
                        ImmutablePair.of("Requires a sword in each hand.", (String) null));
                return new AbilityCore.Builder(id, name, AbilityCategory.STYLE, SaiKuruAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(SaiKuruAbility::createNode)
                        .build("blitzutility");
            });

    private final RangeComponent rangeComponent;

    public SaiKuruAbility(AbilityCore<SaiKuruAbility> core) {
        super(core);
        // Created before addComponents so the same instance is both registered with the ability
        // and kept in the field that strike() queries.
        this.rangeComponent = new RangeComponent(this);
        this.addComponents(this.rangeComponent);
    }

    /**
     * Delegates node construction to NitoryuHelper.node with fixed numbers, two Points pairs and
     * MagumaAbility.INSTANCE. Taka Nami and Toro pass this class's INSTANCE in that same final
     * slot.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        return NitoryuHelper.node(entity, INSTANCE, 6F, -19F, NitoryuHelper.Points.of(8F, 0F),
                NitoryuHelper.Points.of(10F, 0F), MagumaAbility.INSTANCE);
    }

    @Override
    protected NitoryuAnimation.Mode mode() {
        return NitoryuAnimation.Mode.SAI_KURU;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_SAI_KURU;
    }

    @Override
    protected boolean nigiri() {
        return false;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected int[] strikeTicks() {
        // A single entry, so strike() runs once per use. It is placed two ticks after the SAI_KURU
        // windup, so changing that mode's windup moves the hit with it.
        return new int[]{NitoryuAnimation.Mode.SAI_KURU.windup() + 2};
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {
        // Everything within range is shredded as the tornado passes.
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RADIUS)) {
            // The area search is centred on the user, so the user is skipped to avoid self-damage
            // and self-knockback.
            if (target == entity) {
                continue;
            }
            // Knockback and hit particles are applied only when NitoryuHelper.hurt reports
            // success, so entities that avoid the damage are left in place.
            if (NitoryuHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE, 0F)) {
                Vec3 away = target.m_20182_().m_82546_(entity.m_20182_());
                // The vertical part of the offset is dropped before m_82541_, so the push is set
                // by compass direction alone and does not depend on height difference or distance.
                Vec3 horizontal = new Vec3(away.f_82479_, 0D, away.f_82481_).m_82541_();
                // The horizontal scale of 0.8 and the fixed upward 0.7 replace the target's motion
                // rather than adding to it.
                AbilityHelper.setDeltaMovement(target, horizontal.f_82479_ * 0.8D, 0.7D, horizontal.f_82481_ * 0.8D);
                level.m_8767_(ParticleTypes.f_123766_, target.m_20185_(),
                        target.m_20186_() + target.m_20192_(), target.m_20189_(), 2, 0.3D, 0.3D, 0.3D, 0.0D);
            }
        }
        WyHelper.spawnParticleEffect(ModParticleEffects.TATSU_MAKI.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // Draws 8 spokes at 45° steps. Each spoke gets points at ring distances 4 and 8, giving 16
        // points in total. Adding ring to the angle twists outer points, producing a spiral. For
        // spoke 0 at ring 4, cos(4)·4 ≈ −2.61 and sin(4)·4 ≈ −3.03, so the point sits about 2.6
        // blocks back on X and 3.0 back on Z.
        for (int spoke = 0; spoke < 8; spoke++) {
            double angle = (Math.PI * 2D) * spoke / 8D;
            for (double ring = 4D; ring <= RADIUS; ring += 4D) {
                double px = entity.m_20185_() + Math.cos(angle + ring) * ring;
                double pz = entity.m_20189_() + Math.sin(angle + ring) * ring;
                WyHelper.spawnParticleEffect(ModParticleEffects.TATSU_MAKI.get(), entity, px, entity.m_20186_(), pz);
                level.m_8767_(ParticleTypes.f_123766_, px, entity.m_20186_() + 1D, pz, 1, 0.3D, 0.6D, 0.3D, 0.0D);
            }
        }
        // A single burst of 60 particles spread 5.5 on X and Z, about half of RADIUS, fills the
        // area between the spiral points.
        level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.5D, entity.m_20189_(), 60, 5.5D, 0.6D, 5.5D, 0.1D);
        // Both sounds pass null as the first argument and play at the user's block position on the
        // PLAYERS channel. They are followed by the shared slash sound from the superclass.
        level.m_5594_(null, entity.m_20183_(), ModSounds.SPIN.get(), SoundSource.PLAYERS, 2.5F, 0.7F);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11886_, SoundSource.PLAYERS, 0.6F, 1.6F);
        slashSound(entity);
    }

}
