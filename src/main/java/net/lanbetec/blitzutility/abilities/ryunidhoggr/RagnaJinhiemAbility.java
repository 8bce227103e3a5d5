/*
 * Runs the Ragna Jinhiem ability as a charged strike: a use starts an 80-unit charge, and during
 * the charge the user's fall is slowed and aim markers are shown only to the user. When the charge
 * ends, two lightning bolt entities are spawned on either side of the aimed point, followed by the
 * cooldown. The ray traces in the tick event and the end event both feed the same
 * `getStrikePositions` helper, so the markers preview where the bolts will land. The start event
 * resets the particle interval, so each charge shows markers on the same schedule.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.LightningReignBoltEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Interval;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class RagnaJinhiemAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/ragna_jinhiem.png");
    /**
     * The same value sets both the real charge length in `onUseEvent` and the charge tooltip.
     */
    private static final float CHARGE_TIME = 80;
    private static final float COOLDOWN = 360;
    public static final float DAMAGE = 30.0F;
    public static final float BOLT_SIZE = 0.6F;
    public static final float BOLT_EXPLOSION = 10.0F;
    /**
     * Each bolt lands this far from the aim point, so the two strikes are 18 blocks apart, centred
     * on it.
     */
    public static final double SIDE_OFFSET = 9.0D;

    public static final RegistryObject<AbilityCore<RagnaJinhiemAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("ragna_jinhiem", "Ragna Jinhiem", (id, name) ->
            new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, RagnaJinhiemAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                            Pair.of("Focuses electricity above the target, then sends two lightning bolts crashing down side by side.", null)))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            CooldownComponent.getTooltip(COOLDOWN),
                            ChargeComponent.getTooltip(CHARGE_TIME))
                    .setSourceElement(SourceElement.LIGHTNING)
                    .setSourceHakiNature(SourceHakiNature.SPECIAL)
                    .build("blitzutility")
    );

    /**
     * The charge end is handled by `onChargeEnd`. The predicate passed here only looks at whether
     * the charge time has reached 10.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this, (charge) -> charge.getChargeTime() >= 10)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this, 8150);

    /**
     * This interval is reset at every charge start, so one ability instance can be charged again
     * and again without markers carrying timing over from an earlier charge.
     */
    private final Interval particleInterval = new Interval(2);

    public RagnaJinhiemAbility(AbilityCore<RagnaJinhiemAbility> core) {
        super(core);
        this.addComponents(this.chargeComponent, this.animationComponent, this.explosionComponent);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        this.chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        // The animation and interval reset are skipped when `m_5776_()` is true, matching the tick
        // and end events, which return early in that case.
        if (!entity.m_9236_().m_5776_()) {
            this.particleInterval.restartIntervalToZero();
            this.animationComponent.start(entity, ModAnimations.RAISE_RIGHT_ARM);
        }
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_())
            return;

        // Slowing the fall runs on every tick of the charge, before the particle checks, so it
        // applies even on ticks that show no markers.
        AbilityHelper.slowEntityFall(entity);

        // Markers appear only when the interval allows a tick, the user is a player and the
        // entity's tick counter is a multiple of 5. Users that are not players still charge and
        // strike, but see no preview.
        if (this.particleInterval.canTick() && entity instanceof Player player && entity.f_19797_ % 5 == 0) {
            // The preview traces up to 256 blocks, while the actual strike in `onChargeEnd` uses
            // the helper's default trace, so the two ranges are set separately.
            HitResult mop = WyHelper.rayTraceBlocksAndEntities(entity, 256.0D, 0.4F);
            for (Vec3 pos : getStrikePositions(entity, mop.m_82450_())) {
                // The aim particles are sent only to the owning player, one burst at each of the
                // two strike positions.
                WyHelper.spawnParticleEffectForOwner((ParticleEffect) BlitzUtilityParticles.BLUE_EL_THOR_AIM.get(), player,
                        pos.f_82479_, pos.f_82480_, pos.f_82481_, null);
            }
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_())
            return;

        // The aim is read again at the end of the charge, so turning during the charge moves the
        // strike to wherever the user looks when it finishes.
        HitResult mop = WyHelper.rayTraceBlocksAndEntities(entity);
        for (Vec3 pos : getStrikePositions(entity, mop.m_82450_())) {
            LightningReignBoltEntity bolt = NidhoggHelper.createElThorAt(entity, this, pos,
                    BOLT_SIZE, DAMAGE, BOLT_EXPLOSION);
            // Both bolts are set to destroy projectiles, unlike the single bolt made by the Izuchi
            // punch.
            bolt.setDestroysProjectiles(true);
            entity.m_9236_().m_7967_(bolt);
            entity.m_9236_().m_5594_(null, bolt.m_20183_(), ModSounds.EL_THOR_SFX.get(), SoundSource.PLAYERS, 20.0F, 1.0F);
        }

        // The animation stop and cooldown run after both bolts are spawned.
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    // two strike points, one on each side of the aim point along the user's sideways axis
    private Vec3[] getStrikePositions(LivingEntity entity, Vec3 aim) {
        // For example, with yaw 0 the offset is (9, 0, 0), and an aim of (100, 64, 200) gives
        // strikes at (109, 64, 200) and (91, 64, 200). With yaw 90 the offset is close to (0, 0,
        // 9). The height is never changed, so both bolts share the aim point's y.
        double yaw = Math.toRadians(entity.m_146908_());
        Vec3 side = new Vec3(Math.cos(yaw), 0.0D, Math.sin(yaw)).m_82490_(SIDE_OFFSET);
        return new Vec3[] { aim.m_82549_(side), aim.m_82546_(side) };
    }

}
