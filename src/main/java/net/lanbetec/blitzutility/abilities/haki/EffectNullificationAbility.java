/*
 * Keeps a haki ability running as a toggle that, while active, removes every harmful effect from
 * the user except for a fixed protected list. Use only forwards to the continuous component, and
 * its start, tick and end events do the work. Start plays a sound and purges once. Each tick
 * purges again, and every 20 ticks it adds 200 haki overuse, stopping the ability once haki can no
 * longer be enabled. End sets a cooldown equal to how long it ran, and canUnlock gates the ability
 * on being a player, haki percent and doriki.
 */
package net.lanbetec.blitzutility.abilities.haki;

import java.util.List;
import java.util.Set;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.IHakiData;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Continuous haki ability that purges harmful effects while it is active,
 * sparing a fixed set of protected effects. Adds haki overuse every second.
 */
public class EffectNullificationAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/effect_nullification.png");

    /**
     * Overuse added per drain step; with DRAIN_INTERVAL at 20, a run that reaches 100 ticks of
     * continue time passes the drain points 20, 40, 60, 80 and 100, adding 1000 in total.
     */
    private static final int HAKI_DRAIN = 200;
    private static final int DRAIN_INTERVAL = 20; // every second

    // 60% of maximum haki, plus 6000 doriki
    public static final double UNLOCK_PERCENT = 60;
    /**
     * Both thresholds are checked together in canUnlock; the description text repeats these
     * numbers by hand, so the two must be changed together.
     */
    public static final double UNLOCK_DORIKI = 6000;

    public static final RegistryObject<AbilityCore<EffectNullificationAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "effect_nullification", "Effect Nullification", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user circulates their haki through their entire body, continuously purging harmful effects for as long as it is active. A Devil Fruit user's weakness to Kairoseki and water can't be purged. Drains the user's haki.", null),
                        ImmutablePair.of("Unlocked once the user reaches 60% of their maximum haki and 6000 doriki.", null));
                return new AbilityCore.Builder<EffectNullificationAbility>(id, name, AbilityCategory.HAKI, EffectNullificationAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, ContinuousComponent.getTooltip())
                        .setUnlockCheck(EffectNullificationAbility::canUnlock)
                        .build("blitzutility");
            });

    /**
     * Holds the active state and continue time that onTick, onEnd and isNullifying all read, and
     * runs the three registered events around each activation.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);

    public EffectNullificationAbility(AbilityCore<EffectNullificationAbility> core) {
        super(core);
        this.setOGCD();

        this.addComponents(this.continuousComponent);
        // Activation is refused whenever AbilityUseConditions.canEnableHaki rejects the user;
        // onTick repeats a similar check through HakiHelper, so a running ability stops once the
        // drain makes haki unavailable.
        this.addCanUseCheck(AbilityUseConditions::canEnableHaki);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // The use event only forwards to triggerContinuity; all purging and draining happens in
        // the component events.
        this.continuousComponent.triggerContinuity(entity);
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS,
                2.0F, 1.4F);

        // First pass so the user does not hold every debuff for a full tick.
        this.clearHarmfulEffects(entity);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Neither the purge nor the drain runs when entity.m_9236_().f_46443_ is set.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        this.clearHarmfulEffects(entity);

        // Haki drain — push the entity into overuse after prolonged use.
        if ((int) this.continuousComponent.getContinueTime() % DRAIN_INTERVAL == 0) {
            // The continue time is cast to int before the modulo, so a time of 40 drains and 41
            // does not. Without the haki capability no overuse is added, but the enable check
            // below still runs and can end the ability.
            IHakiData haki = HakiCapability.get(entity).orElse(null);
            if (haki != null) {
                haki.alterHakiOveruse(HAKI_DRAIN);
            }

            // This is checked right after overuse is added, so the drain step that pushes the user
            // past what canEnableHaki allows is the one that stops continuity.
            if (!HakiHelper.canEnableHaki(entity)) {
                this.continuousComponent.stopContinuity(entity);
            }
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // Cooldown length equals the time the ability stayed active; for example, 300 ticks active
        // gives a 300-tick cooldown.
        this.cooldownComponent.startCooldown(entity, this.continuousComponent.getContinueTime());
    }

    /**
     * Strips every remaining harmful effect, sparing only the protected ones.
     */
    private void clearHarmfulEffects(LivingEntity entity) {
        // Does nothing when entity.m_9236_().f_46443_ is set, which is why onStart can call this
        // without its own guard.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        // Effects are gathered into a list first and removed afterwards, so nothing is removed
        // while the stream over the entity's current effects is still being read. An entity with
        // no harmful effects yields an empty list, and nothing is removed.
        List<MobEffect> harmful = entity.m_21220_().stream()
                .map(MobEffectInstance::m_19544_)
                .filter(EffectNullificationAbility::canNullify)
                .toList();

        harmful.forEach(entity::m_21195_);
    }

    /** Effects that Haki nullification cannot purge, regardless of duration. */
    public static Set<MobEffect> protectedEffects() {
        // A new set is built on every call, and canNullify calls this once per effect it tests.
        // Set.of throws if two entries resolve to the same effect or any entry is null, so every
        // listed effect must be distinct.
        return Set.of(
                ModEffects.KAIROSEKI_WEAKNESS.get(),
                ModEffects.WATER_WEAKNESS.get(),
                ModEffects.WET.get(),
                ModEffects.SWIM_SLOWDOWN.get(),
                ModEffects.HAKI_OVERUSE.get(),
                ModEffects.FATIGUE_EFFECT.get(),
                ModEffects.HANDCUFFED.get(),
                ModEffects.HANDCUFFED_KAIROSEKI.get(),
                ModEffects.HANDCUFFED_EXPLOSIVE.get(),
                ModEffects.GRABBED.get(),
                ModEffects.CARRYING.get(),
                ModEffects.IN_EVENT.get(),
                ModEffects.CHALLENGE_FAILED.get(),
                ModEffects.IMPACT_FRAME.get());
    }

    public static boolean canNullify(MobEffect effect) {
        // Beneficial and neutral effects are never removed; a harmful effect is removed only if it
        // is absent from protectedEffects, so WATER_WEAKNESS stays while other harmful effects go.
        return effect.m_19483_() == MobEffectCategory.HARMFUL && !protectedEffects().contains(effect);
    }

    public boolean isNullifying() {
        // True while the continuous component reports the ability as running.
        return this.continuousComponent.isContinuous();
    }

    /** Requires 60% of maximum haki as well as 6000 doriki. */
    public static boolean canUnlock(LivingEntity entity) {
        // Non-players can never unlock this ability; both the haki percent check and the doriki
        // check must pass, and HakiUnlocks does the actual measuring.
        return entity instanceof Player
                && HakiUnlocks.hasHakiPercent(entity, UNLOCK_PERCENT)
                && HakiUnlocks.hasDoriki(entity, UNLOCK_DORIKI);
    }
}
