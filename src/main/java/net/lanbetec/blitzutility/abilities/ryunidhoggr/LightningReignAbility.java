/*
 * Runs a toggled, timed lightning barrage for a user in the Nidhogg fly-point form. A use starts a
 * continuous phase lasting HOLD_TIME, and reuse ends it early. On each tick the tick handler reads
 * the current weather and picks one of two Interval gates. When that gate fires, it picks up to a
 * weather-dependent number of nearby living targets, drops a pair of bolt entities on each, and
 * schedules one repeat strike through HummingSwordHandler. The struck-UUID set is shared by the
 * use, tick and end handlers, and the end handler starts the cooldown. Use and continuation both
 * require NidhoggHelper.requiresFlyPoint.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.LightningReignBoltEntity;
import net.lanbetec.blitzutility.handlers.HummingSwordHandler;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.goro.ElThorAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.util.Interval;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class LightningReignAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/lightning_reign.png");

    /**
     * COOLDOWN and HOLD_TIME feed both the advanced tooltip and the real startCooldown and
     * triggerContinuity calls, so changing them keeps the text and the behaviour in step.
     */
    private static final int COOLDOWN = 1400;
    private static final int HOLD_TIME = 800;

    /**
     * Lengths of the two Interval gates: the storm one (10) is used while the world reports a
     * storm, the clear one (28) otherwise.
     */
    private static final int LIGHTNING_INTERVAL_STORM = 10;
    private static final int LIGHTNING_INTERVAL_CLEAR = 28;

    /**
     * The range is used twice, for the box inflation and for the per-entity distance filter. The
     * pillar caps bound how many new targets one firing of the interval can strike.
     */
    private static final int TARGET_SEARCH_RANGE  = 60;
    private static final int MAX_PILLARS_CLEAR    = 4;
    private static final int MAX_PILLARS_STORM    = 6;

    private static final float DAMAGE_CLEAR = 50f;
    private static final float DAMAGE_STORM = 60f;

    /**
     * BONUS_DAMAGE is added on top of the weather-scaled damage of the outer bolt, and is also
     * passed, multiplied by multi, as that bolt's last float argument. SECOND_STRIKE_DELAY is
     * handed to HummingSwordHandler.schedule for the repeat strike.
     */
    public static final float BONUS_DAMAGE = 10f;
    public static final int SECOND_STRIKE_DELAY = 300;
    /**
     * Bolts start DROP_HEIGHT above the target's m_20186_(), capped in strike, and receive
     * TRAVEL_LENGTH as their travel argument.
     */
    private static final double DROP_HEIGHT = 80;
    private static final float TRAVEL_LENGTH = 100;

    private static final Color INNER_COLOR = new Color(156, 217, 255);

    public static final RegistryObject<AbilityCore<LightningReignAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("lightning_reign", "Lightning Reign",
                    (id, name) -> {
                        var desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                ImmutablePair.of("The user calls down massive lightning pillars onto nearby entities. During thunderstorms the barrage is amplified. Reuse to cancel early.", null));
                        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, LightningReignAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.NIDHOGG_FLY))
                                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN), ContinuousComponent.getTooltip(HOLD_TIME))
                                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                                .setSourceElement(SourceElement.LIGHTNING)
                                .build("blitzutility");
                    });

    private final ContinuousComponent continuousComponent =
            new ContinuousComponent(this, true)
                    .addTickEvent(this::onContinuityTick)
                    .addEndEvent(this::onContinuityEnd);

    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    private final Interval stormLightningInterval   = new Interval(LIGHTNING_INTERVAL_STORM);
    private final Interval clearLightningInterval   = new Interval(LIGHTNING_INTERVAL_CLEAR);

    /**
     * UUIDs of entities already hit in the current activation, so each target is picked at most
     * once per activation. The set is cleared at use and at end so nobody is skipped in the next
     * one.
     */
    private final Set<UUID> struckEntities = new HashSet<>();

    /**
     * Weather seen on the previous tick, compared each tick to detect a change and reset both
     * intervals.
     */
    private boolean lastStormState = false;

    public LightningReignAbility(AbilityCore<LightningReignAbility> core)
    {
        super(core);
        this.addComponents(continuousComponent, explosionComponent);
        this.addCanUseCheck(NidhoggHelper::requiresFlyPoint);
        this.addContinueUseCheck(NidhoggHelper::requiresFlyPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability)
    {
        // A use while the barrage is running stops continuity and returns, instead of restarting
        // the barrage.
        if (continuousComponent.isContinuous())
        {
            continuousComponent.stopContinuity(entity);
            return;
        }

        // Both intervals are reset and the weather is sampled here, so the first tick does not see
        // a false weather change.
        stormLightningInterval.restartIntervalToZero();
        clearLightningInterval.restartIntervalToZero();
        lastStormState = entity.m_9236_().m_46470_();
        struckEntities.clear();

        continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability)
    {
        // Nothing runs when f_46443_ is set, so targeting, entity spawning and scheduling happen
        // only when it is unset.
        if (entity.m_9236_().f_46443_)
            return;

        boolean storm = entity.m_9236_().m_46470_();

        // If the weather flips mid-barrage, both intervals restart from zero, so the newly chosen
        // one counts from the change.
        if (storm != lastStormState)
        {
            stormLightningInterval.restartIntervalToZero();
            clearLightningInterval.restartIntervalToZero();
            lastStormState = storm;
        }

        Interval interval = storm
                ? stormLightningInterval
                : clearLightningInterval;

        if (!interval.canTick()) return;

        // Clear weather gives 4 pillars, a base of 50 and multi 0.3. A storm gives 6 pillars, a
        // base of 60 and multi 0.46.
        int maxPillars = storm ? MAX_PILLARS_STORM : MAX_PILLARS_CLEAR;
        float damage = storm ? DAMAGE_STORM : DAMAGE_CLEAR;
        float multi = storm ? 0.46f : 0.3f;

        // The box query returns candidates in a cube. The distance check trims them to
        // TARGET_SEARCH_RANGE, and the UUID check skips anyone already hit this activation.
        List<LivingEntity> targets = entity.m_9236_().m_6443_(LivingEntity.class,
                entity.m_20191_().m_82400_(TARGET_SEARCH_RANGE),
                e -> e != entity && e.m_6084_() && !struckEntities.contains(e.m_20148_()) && e.m_20270_(entity) <= TARGET_SEARCH_RANGE);

        // For example, 7 eligible targets in clear weather give min(4, 7) = 4 pillars now, taken
        // in list order. The other 3 stay eligible for a later firing.
        int pillarsToSpawn = Math.min(maxPillars, targets.size());

        for (int i = 0; i < pillarsToSpawn; i++)
        {
            LivingEntity target = targets.get(i);
            // Marking the target before striking keeps it out of later queries in this activation.
            struckEntities.add(target.m_20148_());
            strike(entity, target, storm, multi, damage);
            // The lambda captures storm, multi and damage from this tick, so the repeat strike
            // uses the weather of the first strike. It only checks that both entities pass
            // m_6084_() and share one m_9236_(), so it can land after the barrage has ended.
            HummingSwordHandler.schedule(entity.m_9236_(), SECOND_STRIKE_DELAY, () ->
            {
                if (target.m_6084_() && entity.m_6084_() && target.m_9236_() == entity.m_9236_())
                    strike(entity, target, storm, multi, damage);
            });
        }
    }

    private void strike(LivingEntity entity, LivingEntity target, boolean storm, float multi, float damage)
    {
        // The drop point is DROP_HEIGHT above the target, capped at m_151558_(). A target at y 40
        // gets bolts at 120 unless the cap is lower.
        double y = Math.min(target.m_20186_() + DROP_HEIGHT, entity.m_9236_().m_151558_());

        // Each pillar is two bolts at the same spot. The inner bolt passes 0 for the
        // damage-carrying argument and uses INNER_COLOR. The outer bolt uses 2.5 * multi and
        // carries damage * multi + BONUS_DAMAGE: 50 * 0.3 + 10 = 25 in clear weather, 60 * 0.46 +
        // 10 = 37.6 in a storm.
        var inner = new LightningReignBoltEntity(entity,
                target.m_20185_(), y, target.m_20189_(), TRAVEL_LENGTH, this,
                2f * multi, 0f, 90, 40, 0f, INNER_COLOR);
        var outer = new LightningReignBoltEntity(entity,
                target.m_20185_(), y, target.m_20189_(), TRAVEL_LENGTH, this,
                2.5f * multi, damage * multi + BONUS_DAMAGE, 100, 9999, BONUS_DAMAGE * multi, ElThorAbility.BLUE_THUNDER);

        // Copying the seed gives both bolts of one pillar the same seed value.
        outer.seed = inner.seed;

        entity.m_9236_().m_7967_(inner);
        entity.m_9236_().m_7967_(outer);
        // The strike sound plays at the inner bolt's position, with volume 30 in a storm and 18
        // otherwise.
        entity.m_9236_().m_5594_(null, inner.m_20183_(), ModSounds.EL_THOR_SFX.get(),
                SoundSource.WEATHER, storm ? 30f : 18f, 1f);
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability)
    {
        if (entity.m_9236_().f_46443_) return;
        // The cooldown is started from the end event, not from the use event.
        cooldownComponent.startCooldown(entity, COOLDOWN);
        struckEntities.clear();
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 5f, 1f);
    }
}
