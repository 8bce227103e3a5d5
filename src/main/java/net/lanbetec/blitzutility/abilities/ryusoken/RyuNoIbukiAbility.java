/*
 * Defines a charged ground-rend style ability. Using it once starts a charge and using it again
 * stops it. While charging, each tick anchors the user. On the server it spawns crack particles
 * sized by the current range every 20 ticks, and every 5 ticks makes grounded targets in range
 * dizzy and slow. When the charge ends, damage and range are interpolated from charge progress,
 * and each grounded target in range is hit by an unavoidable, logia-bypassing source, made dizzy
 * and pulled toward the user. The cooldown then starts, and the Mera bonus, checked per tick and
 * at release, adds flames, burning and 5 extra damage.
 */
package net.lanbetec.blitzutility.abilities.ryusoken;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.ryusoken.RyuNoIbukiCrackParticleEffect;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Ryu no Ibuki (Dragon's Breath / 竜の息吹) - an AoE style technique.
 * The user drives their hand into the ground, tearing it apart and leaving nearby people dizzy.
 * With the Mera Mera no Mi it also burns.
 * <p>
 * Mechanic: it's a charge. While held, the rend spreads outward (range grows with charge time)
 * and cracks fan out around the user; the release is an eruption in that radius that hits whoever
 * is grounded, deals damage scaled to charge, pulls them towards the user and inflicts prolonged
 * dizziness.
 */
public class RyuNoIbukiAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/ryu_no_ibuki.png");
    private static final float COOLDOWN = 240F;
    /**
     * Charge length in ticks. It is both the limit handed to startCharging and the divisor in
     * getProgress, so changing it rescales the progress curve too.
     */
    private static final float CHARGE_TIME = 60F;
    private static final float MIN_DAMAGE = 20F;
    private static final float MAX_DAMAGE = 60F;
    private static final float MIN_RANGE = 3F;
    private static final float MAX_RANGE = 9F;
    /**
     * Speed of the velocity set on each hit target along the unit vector toward the user.
     */
    private static final double PULL = 1.5D;
    /**
     * Crack particle size is CRACK_BASE plus CRACK_PER_BLOCK times the current range, e.g. range 3
     * gives 25 + 54 = 79 and range 9 gives 25 + 162 = 187.
     */
    private static final float CRACK_BASE = 25F;
    private static final float CRACK_PER_BLOCK = 18F;

    public static final RegistryObject<AbilityCore<RyuNoIbukiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "ryu_no_ibuki", "Ryu no Ibuki",
            (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, RyuNoIbukiAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                            Pair.of("The user drives their hand into the ground and tears it apart, leaving everyone around them dizzy. "
                                    + "The longer it charges, the wider it spreads and the harder the final eruption hits.", null)))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(MIN_DAMAGE, MAX_DAMAGE),
                            ChargeComponent.getTooltip(CHARGE_TIME),
                            RangeComponent.getTooltip(MIN_RANGE, MAX_RANGE, RangeComponent.RangeType.AOE),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .setSourceType(SourceType.FIST, SourceType.INDIRECT)
                    .setSourceElement(SourceElement.SHOCKWAVE)
                    .setNodeFactories(RyuNoIbukiAbility::createNode)
                    .build("blitzutility"));

    /**
     * The charge component drives the whole ability: start plays the animation, tick spreads the
     * rend and end performs the eruption and starts the cooldown.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    public RyuNoIbukiAbility(AbilityCore<RyuNoIbukiAbility> core) {
        super(core);

        this.addComponents(
                this.chargeComponent,
                this.dealDamageComponent,
                this.rangeComponent,
                this.animationComponent
        );

        // the rend needs to touch the ground - you can't tear the air apart
        this.addCanUseCheck(AbilityUseConditions::requiresOnGround);
        this.addUseEvent(this::onUse);
    }

    /**
     * Places the skill-tree node at (2, 6) after the Ryu no Kagizume node. Unlocking needs 12
     * martial arts points, the Kagizume ability and the brawler style; it then subtracts those 12
     * points before unlocking this ability.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(2F, 6F));
        node.addPrerequisites(RyuNoKagizumeAbility.INSTANCE.get().getNode(entity));

        node.setUnlockRule(
                TrainingPointsUnlockCondition.martialArts(12F)
                        .and(AdvancedNodes.hasAbility(RyuNoKagizumeAbility.INSTANCE))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.BRAWLER.get())),
                SubtractPointsAction.martialArts(12F).andThen(UnlockAbilityAction.unlock(INSTANCE)));

        return node;
    }

    /**
     * Toggle: a second use while charging ends the charge early, which still runs onChargeEnd with
     * the partial progress.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        if (this.chargeComponent.isCharging()) {
            this.chargeComponent.stopCharging(entity);
        } else {
            this.chargeComponent.startCharging(entity, CHARGE_TIME);
        }
    }

    /**
     * Charge fraction capped at 1, e.g. 30 ticks gives 0.5 and anything from 60 ticks up gives 1.
     */
    private float getProgress() {
        return Math.min(1F, this.chargeComponent.getChargeTime() / CHARGE_TIME);
    }

    /**
     * Linear from 3 to 9 blocks, e.g. progress 0.5 gives 3 + 6 * 0.5 = 6. Both the per-tick rattle
     * and the final eruption read it, so the eruption uses the range reached at release.
     */
    private float getRange() {
        return MIN_RANGE + (MAX_RANGE - MIN_RANGE) * getProgress();
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        this.animationComponent.start(entity, ModAnimations.RYU_NO_IBUKI);
    }

    /**
     * Both effects are applied on client and server before the side check. Their 5-tick duration
     * is refreshed every tick, so they lapse shortly after the charge stops.
     */
    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // anchor the user while the ground tears apart
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 0, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 1, false, false));

        if (entity.m_9236_().f_46443_)
            return;

        // Charge time is truncated to whole ticks so the modulo schedules below land on exact
        // ticks.
        int time = (int) this.chargeComponent.getChargeTime();
        boolean mera = RyusokenHelper.hasMeraBonus(entity);

        // cracks fan out around the user, growing as the rend spreads
        if (time % 20 == 1) {
            // Fires at ticks 1, 21 and 41 of a full charge. Each burst is sized from the range at
            // that moment, so later bursts are larger.
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.RYU_NO_IBUKI_CRACK.get(), entity,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new RyuNoIbukiCrackParticleEffect.Details(CRACK_BASE + CRACK_PER_BLOCK * this.getRange()));
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 1.5F, 1.4F);
        }
        // Flames are spawned on the user themself every 4 ticks, only with the Mera bonus.
        if (mera && time % 4 == 0)
            RyusokenHelper.spawnMeraFlames(entity, entity);

        // The area scan runs only every 5th tick. The 10-tick effects it applies outlast the gap,
        // so targets staying in range remain affected without a break.
        if (time % 5 != 0)
            return;

        // the spreading rend rattles the grounded around you
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, this.getRange())) {
            // The user and anyone not on the ground are skipped, matching the on-ground use check.
            if (target == entity || !target.m_20096_())
                continue;

            // Short dizziness plus a level-3 second effect, renewed by each scan.
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), 10, 0, false, false));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 2, false, false));
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        // The animation stops on both sides before the client returns; damage and effects below
        // are server only.
        this.animationComponent.stop(entity);

        if (entity.m_9236_().f_46443_)
            return;

        boolean mera = RyusokenHelper.hasMeraBonus(entity);
        // E.g. progress 0.5 gives 20 + 40 * 0.5 = 40, or 45 with Mera; a full charge gives 60 or
        // 65.
        float damage = MIN_DAMAGE + (MAX_DAMAGE - MIN_DAMAGE) * this.getProgress() + (mera ? 5F : 0F);

        // the final eruption hits everyone grounded in range
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, this.getRange())) {
            if (target == entity || !target.m_20096_())
                continue;

            // A fresh source is built for each target, so the handler flags set below apply to
            // that hit's source alone.
            AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
            IDamageSourceHandler handler = IDamageSourceHandler.getHandler(source);
            handler.setUnavoidable();
            handler.bypassLogia();
            // Adds 0.25 ability piercing tied to this ability's core, on top of the unavoidable
            // and logia-bypass flags.
            handler.addAbilityPiercing(0.25F, this.getCore());
            if (this.dealDamageComponent.hurtTarget(entity, target, damage, source)) {
                // Dizziness lasts 20 ticks plus the charge time, e.g. 80 ticks after a full
                // 60-tick charge. It is applied only when the hit landed.
                target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), 20 + (int) this.chargeComponent.getChargeTime(), 0, false, false));

                // pull the target towards the user
                Vec3 pull = entity.m_20182_().m_82546_(target.m_20182_());
                // Skips the pull when the target stands almost exactly at the user's position,
                // where normalizing a near-zero vector has no usable direction.
                if (pull.m_82556_() > 1.0E-4D)
                    AbilityHelper.setDeltaMovement(target, pull.m_82541_().m_82490_(PULL));

                if (mera) {
                    // Burning for 5 seconds is applied only with the Mera bonus and only to
                    // targets the hit actually hurt.
                    target.m_20254_(5);
                    RyusokenHelper.spawnMeraFlames(entity, target);
                }
            }
        }

        // The eruption particles and sound play even when no target was hit.
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.RYU_NO_IBUKI_ERUPTION.get(), entity,
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 5F, 0.6F);

        // The cooldown starts on every server-side charge end, whether the charge was full or cut
        // short.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

}
