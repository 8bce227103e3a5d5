/*
 * Hops the user upward when the ability begins, then on its one strike tick moves them close to
 * the nearest target in a forward cone, hurts that target and drives both of them downward.
 * strikeTicks returns only tick 8, so strike runs after the hop from begin has had time to lift
 * the user. The static INSTANCE registers the ability with its description, damage and cooldown
 * tooltips. createNode hands its skill-tree values and KeriPointeAbility.INSTANCE to
 * OkamaHelper.node.
 */
package net.lanbetec.blitzutility.abilities.okama;

import java.util.Comparator;
import java.util.List;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuHelper;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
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

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Bombardier — hops into the air and shoots forward like a missile, spearing the closest target
 * in front with a pointed kick.
 */
public class BombardierAbility extends OkamaTechniqueAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/bombardier.png");

    /**
     * The same constant feeds the tooltip and cooldown(), so changing it here changes both.
     */
    public static final float COOLDOWN = 300;
    public static final float DAMAGE = 25;
    /**
     * Distance given to OkamaHelper.targetsInCone when strike looks for a target.
     */
    public static final double REACH = 8;
    /**
     * Vertical value passed to leap in begin, paired there with 0.1.
     */
    public static final double HOP = 0.55;

    public static final RegistryObject<AbilityCore<BombardierAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("bombardier", "Bombardier", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user hops into the air and shoots forward like a missile, spearing the target with a pointed kick from up to 5 extra blocks away.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, BombardierAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .setNodeFactories(BombardierAbility::createNode)
                        .build("blitzutility");
            });

    public BombardierAbility(AbilityCore<BombardierAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity player) {
        return OkamaHelper.node(player, INSTANCE, 3.0F, 11.0F,
                OkamaHelper.Points.of(5, 1),
                OkamaHelper.Points.of(6, 2),
                KeriPointeAbility.INSTANCE);
    }

    @Override
    protected AnimationId<OkamaAnimation> animation() {
        return BlitzUtilityAnimations.OKAMA_BOMBARDIER;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected int[] strikeTicks() {
        return new int[] { 8 };
    }

    @Override
    protected void begin(LivingEntity player, ServerLevel level) {
        leap(player, 0.1, HOP);
        // Strike calls safeFall again with 60, so the hop and the downward drive each set their
        // own value.
        NitoryuHelper.safeFall(player, 80);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS,
                0.8F, 0.6F);
    }

    @Override
    protected void strike(LivingEntity player, ServerLevel level, int tick) {
        Vec3 forward = OkamaHelper.forward(player);

        // Pick the nearest target in the cone ahead and vault through it.
        List<LivingEntity> targets = OkamaHelper.targetsInCone(player, player.m_20182_(), REACH, 0.75, 4);
        // Sorting by squared distance to the user makes index 0 the closest candidate, whatever
        // order the cone search returns.
        targets.sort(Comparator.comparingDouble(target -> target.m_20280_(player)));

        if (!targets.isEmpty()) {
            LivingEntity target = targets.get(0);
            // Vault to a point just behind the target.
            Vec3 behind = target.m_20182_().m_82546_(forward.m_82490_(target.m_20205_() * 0.5
                    + player.m_20205_() + 0.2));
            // The start position is saved before the move so the particle line can span the whole
            // jump.
            Vec3 from = player.m_20182_();
            // Y takes the higher of the target's feet and the computed point, so the user is never
            // placed below the target's base.
            player.m_6021_(behind.f_82479_, Math.max(target.m_20186_(), behind.f_82480_), behind.f_82481_);

            // Nine samples at fractions 0, 1/8 … 1 along the path, each drawn as one particle 0.6
            // above foot level.
            for (int i = 0; i <= 8; i++) {
                Vec3 point = from.m_165921_(player.m_20182_(), i / 8.0);
                level.m_8767_(ParticleTypes.f_123796_, point.f_82479_, point.f_82480_ + 0.6, point.f_82481_, 1, 0.05,
                        0.05, 0.05, 0);
            }

            // Knockback and impact effects follow only when OkamaHelper.hurt returns true. The
            // final 0 is the slot where BombardierArabesqueAbility passes PIERCING.
            if (OkamaHelper.hurt(this, this.dealDamageComponent, player, target, DAMAGE, 0)) {
                impact(player, target);
                // The target is pushed 1.2 times the horizontal forward direction and downward at
                // -0.6.
                AbilityHelper.setDeltaMovement(target, forward.f_82479_ * 1.2, -0.6, forward.f_82481_ * 1.2);
            }
        }

        // This runs whether or not a target was found, so a missed strike still sends the user
        // forward and down.
        AbilityHelper.setDeltaMovement(player, forward.f_82479_ * 0.6, -1.2, forward.f_82481_ * 0.6);
        NitoryuHelper.safeFall(player, 60);
        level.m_5594_(null, player.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 1.6F, 1.2F);
    }
}
