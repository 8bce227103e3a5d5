/*
 * Fires a timed barrage of air blades from the dragon's mouth. A use starts continuity, and its
 * start event begins an animation and a repeater of six volleys ten ticks apart, each volley
 * spawning eight KaifuProjectile blades. Using the ability again while it is active stops the
 * repeater early. The repeater's stop event ends the animation and continuity and starts the
 * 400-tick cooldown.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import net.lanbetec.blitzutility.entities.projectiles.uoseiryu.KaifuProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RepeaterComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class KaifuAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/kaifu.png");
    private static final float COOLDOWN = 400.0f;
    /**
     * An uninterrupted run fires 6 volleys × 8 blades = 48 blades, one volley every 10 ticks.
     */
    private static final int VOLLEYS = 6;
    private static final int VOLLEY_INTERVAL = 10;
    private static final int BLADES_PER_VOLLEY = 8;
    private static final float SPEED = 1.75f;
    /**
     * Offset range passed to randomWithRange around the mouth on each axis.
     */
    private static final int SPREAD = 5;
    /**
     * Default blade life; onVolley uses 80 instead while the user is in the fly point.
     */
    private static final int LIFE = 40;

    public static final RegistryObject<AbilityCore<KaifuAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("kaifu", "Kaifu",
            (abilityName, properties) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityName,
                        new Pair[]{ImmutablePair.of("The user fires multiple cutting air blades.", null)});
                return new AbilityCore.Builder<>(abilityName, properties, AbilityCategory.DEVIL_FRUITS, KaifuAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.SEIRYU_FLY, BlitzUtilityMorphs.SEIRYU_HEAVY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(18.0f), CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceType(SourceType.SLASH)
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true).addStartEvent(this::onStart);
    private final RepeaterComponent repeaterComponent = new RepeaterComponent(this)
            .addTriggerEvent(this::onVolley).addStopEvent(this::onStop);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    public KaifuAbility(AbilityCore<KaifuAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.repeaterComponent, this.animationComponent);
        this.addCanUseCheck(SeiryuHelper::requiresEitherPoint);
        // The same requirement applies to starting and to staying in continuity.
        this.addContinueUseCheck(SeiryuHelper::requiresEitherPoint);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // A second use goes to the repeater; its stop event, onStop, then ends continuity and
        // starts cooldown, so a partial barrage also costs the full cooldown.
        if (this.continuousComponent.isContinuous()) {
            this.repeaterComponent.stop(entity);
        } else {
            this.continuousComponent.triggerContinuity(entity);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_) {
            // Animation length is 6 * 10 + 10 = 70 ticks, covering the six volleys plus 10 extra
            // ticks.
            this.animationComponent.start(entity, BlitzUtilityAnimations.SEIRYU_KAIFU, VOLLEYS * VOLLEY_INTERVAL + 10);
            this.repeaterComponent.start(entity, VOLLEYS, VOLLEY_INTERVAL);
        }
    }

    private void onVolley(LivingEntity entity, IAbility ability) {
        Vec3 mouth = SeiryuHelper.getMouth(entity);
        int life = SeiryuHelper.isInFlyPoint(entity) ? 80 : LIFE;

        for (int i = 0; i < BLADES_PER_VOLLEY; i++) {
            KaifuProjectile blade = new KaifuProjectile(entity.m_9236_(), entity, this, life);
            // Each blade's x and z are the mouth's value plus randomWithRange(-5, 5) plus
            // randomDouble. Its y is lowered by half the blade's m_20206_ value, then raised by
            // randomWithRange(0, 5) and randomDouble.
            double x = mouth.f_82479_ + WyHelper.randomWithRange(-SPREAD, SPREAD) + WyHelper.randomDouble();
            double y = mouth.f_82480_ - blade.m_20206_() / 2.0 + WyHelper.randomWithRange(0, SPREAD) + WyHelper.randomDouble();
            double z = mouth.f_82481_ + WyHelper.randomWithRange(-SPREAD, SPREAD) + WyHelper.randomDouble();
            blade.m_7678_(x, y, z, entity.m_146908_(), entity.m_146909_());
            // Aimed from the user's m_146909_ and m_146908_ values, with SPEED and 1.0f as the
            // last arguments.
            blade.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0f, SPEED, 1.0f);
            entity.m_9236_().m_7967_(blade);
        }
        // The sound plays once per volley, not once per blade.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 4.0f, 0.5f);
    }

    private void onStop(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.continuousComponent.stopContinuity(entity);
        // cooldownComponent comes from Ability; this is the only place the cooldown starts.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
