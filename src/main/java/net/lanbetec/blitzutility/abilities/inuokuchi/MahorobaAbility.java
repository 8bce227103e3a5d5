/*
 * Performs a short forward dash that damages what it touches and drags those targets along until
 * it ends. Each continuity tick pushes the user along their look vector on every side. On the
 * server it then damages new targets within RANGE, adds frostbite and records them in a carried
 * list. Finally it snaps every living carried target in front of the user. The start and end
 * events reset the hit tracker and the carried list, so that state lives for one dash only.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;

/**
 * Mahoroba.
 *
 * The user dashes forward for a short fixed time. Enemies hit during the dash are damaged,
 * given frostbite and carried along in front of the user until the dash ends.
 *
 * Hit detection is done manually in onDashTick; hit entities are kept in a list and
 * repositioned each tick to the user's position plus the look vector.
 */
public class MahorobaAbility extends Ability {

    private static final float COOLDOWN = 300f;   // 15s
    /**
     * Continuity is counted in ticks, so the dash lasts 12.5 ticks; the fractional value is passed
     * straight to startContinuity.
     */
    private static final float HOLD_TIME = 12.5f; // 0.625s
    private static final float DAMAGE = 40f;
    private static final float RANGE = 2.0f;
    private static final double DASH_SPEED = 1.6;
    /**
     * Stacks added per successful hit, on top of DAMAGE.
     */
    private static final int FROSTBITE_STACKS = 4;

    public static final RegistryObject<AbilityCore<MahorobaAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("mahoroba",
            "Mahoroba", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user dashes towards their opponent, slamming into them, carrying them along and inflicting frostbite.", null));
                return new AbilityCore.Builder<MahorobaAbility>(id, name, AbilityCategory.DEVIL_FRUITS, MahorobaAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.OKUCHI_HEAVY, BlitzUtilityMorphs.OKUCHI_WALK))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.BLUNT)
                        .setSourceElement(SourceElement.ICE)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent;
    private final RangeComponent rangeComponent;
    private final DealDamageComponent dealDamageComponent;
    private final AnimationComponent animationComponent;
    private final HitTrackerComponent hitTrackerComponent;
    // not an AbilityComponent — plain Java list
    private final List<LivingEntity> carried = new ArrayList<>();

    public MahorobaAbility(AbilityCore<MahorobaAbility> core) {
        super(core);

        this.continuousComponent = new ContinuousComponent(this)
                .addStartEvent(this::onDashStart)
                .addTickEvent(this::onDashTick)
                .addEndEvent(this::onDashEnd);

        this.rangeComponent = new RangeComponent(this);
        this.dealDamageComponent = new DealDamageComponent(this);
        this.animationComponent = new AnimationComponent(this);
        this.hitTrackerComponent = new HitTrackerComponent(this);

        this.addComponents(this.continuousComponent, this.rangeComponent, this.dealDamageComponent,
                this.animationComponent, this.hitTrackerComponent);
        this.addCanUseCheck(OkuchiHelper::requiresEitherPoint);
        // Both checks must pass; canUseMomentumAbilities is added alongside the Okuchi check, not
        // instead of it.
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUseEvent);
    }

    /**
     * Only starts a dash when none is running, so pressing again mid-dash neither restarts the
     * timer nor resets hits.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (!this.continuousComponent.isContinuous()) {
            this.continuousComponent.startContinuity(entity, HOLD_TIME);
        }
    }

    private void onDashStart(LivingEntity entity, IAbility ability) {
        // Clearing the tracker per dash lets a target struck in an earlier dash be hit again in a
        // new one.
        this.hitTrackerComponent.clearHits();
        this.carried.clear();
        this.animationComponent.start(entity, ModAnimations.CHARGE_PUNCH);
    }

    private void onDashTick(LivingEntity entity, IAbility ability) {
        // Bails out before the push when m_6084_ is false; the same test is what drops targets
        // from the carried list below.
        if (!entity.m_6084_()) return;

        // Propel user forward
        Vec3 look = entity.m_20154_();
        // The push runs before the client-side return, so the movement is applied on both sides
        // and not only where hits are resolved.
        entity.m_6478_(MoverType.SELF, look.m_82542_(DASH_SPEED, 0, DASH_SPEED));

        // Server-only: hit detection
        if (entity.m_9236_().f_46443_) return;

        // Check for new entities hit this tick
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
            // The area query can return the user; skipping it keeps the dasher from damaging and
            // carrying itself.
            if (target == entity) continue;
            if (!this.hitTrackerComponent.canHit(target)) continue;

            // A target is frostbitten and carried only if hurtTarget reports success; a blocked or
            // cancelled hit leaves it in place.
            if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                FrostbiteEffect.addFrostbiteStacks(target, FROSTBITE_STACKS);
                this.carried.add(target); // carry them along
            }
        }

        // Reposition all carried entities (travel with user)
        this.carried.removeIf(e -> !e.m_6084_());
        for (LivingEntity c : this.carried) {
            // Uses the look vector captured at the top of this tick, so push and carry share one
            // direction. Only the f_82479_ and f_82481_ components are added; the middle
            // coordinate is the user's own. For example, a user at (10, 64, 5) with look (1, 0, 0)
            // places the target at (11, 64, 5).
            c.m_6021_(entity.m_20185_() + look.f_82479_, entity.m_20186_(), entity.m_20189_() + look.f_82481_);
        }
    }

    private void onDashEnd(LivingEntity entity, IAbility ability) {
        // Releasing the list here stops the repositioning, so carried targets are let go where the
        // dash ended.
        this.carried.clear();
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
