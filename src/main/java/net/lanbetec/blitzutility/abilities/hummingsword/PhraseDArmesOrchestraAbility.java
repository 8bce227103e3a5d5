/*
 * Defines a sword punch that, once primed, turns the next qualifying hit into a freezing combo.
 * Starting the continuous phase runs the poise animation and hum through the start and end events,
 * and hits during that phase gain piercing. The hit effect freezes and frostbites the target, then
 * queues four slices, a projectile and an animation stop on the handler's scheduler. The hit
 * effect, the end event and the scheduled stop share the clefPlaying flag, which lets the clef
 * animation outlive the poise.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import net.lanbetec.blitzutility.entities.projectiles.hummingsword.OrchestraClefProjectile;
import net.lanbetec.blitzutility.handlers.HummingSwordHandler;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Phrase d'armes: Orchestra.
 * Punch ability that requires the Yomi Yomi no Mi. The next sword hit freezes the
 * target, slices it four times and summons a frost G-clef projectile above it.
 */
public class PhraseDArmesOrchestraAbility extends PunchAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/phrase_darmes_orchestra.png");

    /**
     * Cooldown and damage reach the punch base through getPunchCooldown and getPunchDamage.
     * FROZEN_TICKS is the length of the frozen effect applied on hit.
     */
    private static final float COOLDOWN = 400;
    private static final float DAMAGE = 45F;
    private static final int FROZEN_TICKS = 60;

    /**
     * Registered as a devil fruit ability with imbuing, slash and ice sources. The factory builds
     * the description text, and the core creates instances through the constructor reference.
     */
    public static final RegistryObject<AbilityCore<PhraseDArmesOrchestraAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "phrase_darmes_orchestra", "Phrase d'armes: Orchestra",
            (abilityId, registryName) -> {
                var desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user's next sword strike traces a G-clef through their opponent with the chill of the underworld, freezing them solid where the cut lands.", null),
                        ImmutablePair.of("Unlocked by mastering the Humming Sword Style with the Yomi Yomi no Mi.", null));
                return new AbilityCore.Builder<PhraseDArmesOrchestraAbility>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, PhraseDArmesOrchestraAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setSourceElement(SourceElement.ICE)
                        .build("blitzutility");
            });

    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Set when the hit lands and cleared by the task scheduled twelve ticks later. While it is
     * set, the poise end event leaves the animation running.
     */
    private boolean clefPlaying;

    public PhraseDArmesOrchestraAbility(AbilityCore<PhraseDArmesOrchestraAbility> core) {
        super(core);

        this.addComponents(this.animationComponent);

        // Both checks must pass to use the ability. requiresSword alone is checked again at hit
        // time through canTriggerHit.
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addCanUseCheck(PhraseDArmesOrchestraAbility::requiresYomi);

        // Runs on the try-hit event at priority 300. It only adds piercing and always passes, so
        // the hit goes ahead either way.
        this.hitTriggerComponent.addTryHitEvent(300, this::addPiercing);

        this.continuousComponent.addStartEvent(100, this::onPoise);
        this.continuousComponent.addEndEvent(100, this::onPoiseEnd);
    }

    private static Result requiresYomi(LivingEntity entity, IAbility ability) {
        // Fails with a message when either the fruit check or the style mastery check in canUnlock
        // is false.
        return canUnlock(entity) ? Result.success() : Result.fail(Component.m_237113_("Requires the Yomi Yomi no Mi and every Humming Sword Style technique."));
    }

    public static boolean canUnlock(LivingEntity entity) {
        return HummingSwordHelper.isYomi(entity) && HummingSwordHelper.hasMasteredStyle(entity);
    }

    // While poised, the user's hits gain ability piercing
    private HitTriggerComponent.HitResult addPiercing(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        // A piercing of 0.75 is added only while the continuous phase runs, so hits outside the
        // poise are untouched.
        if (this.continuousComponent.isContinuous())
            IDamageSourceHandler.getHandler(source).addAbilityPiercing(0.75F, this.getCore());

        return HitTriggerComponent.HitResult.PASS;
    }

    private void onPoise(LivingEntity entity, IAbility ability) {
        // The flag is reset before the early return, so a stale value from an earlier hit is
        // cleared whatever the level flag says.
        this.clefPlaying = false;

        // The animation and hum start only when the level flag is unset, matching the early return
        // in onPoiseEnd.
        if (entity.m_9236_().f_46443_)
            return;

        this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_POISE);
        HummingSwordHelper.hum(entity, 0.7F);
    }

    private void onPoiseEnd(LivingEntity entity, IAbility ability) {
        // Keep the clef animation running while it is still playing
        if (entity.m_9236_().f_46443_ || this.clefPlaying)
            return;

        this.animationComponent.stop(entity);
    }

    @Override
    public Result canTriggerHit(LivingEntity entity) {
        return AbilityUseConditions.requiresSword(entity, this);
    }

    @Override
    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
        target.m_7292_(new MobEffectInstance(ModEffects.FROZEN.get(), FROZEN_TICKS, 0));
        FrostbiteEffect.addFrostbiteStacks(target, 1);

        // The flag is set before the animation swap, so if the poise end event runs while the clef
        // plays, it leaves the animation alone.
        this.clefPlaying = true;

        // Restart the clef animation so it always plays from the beginning
        this.animationComponent.stop(entity);
        this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_CLEF);

        entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.5F, 0.6F);
        HummingSwordHelper.slashSound(entity);
        HummingSwordHelper.hum(entity, 0.6F);

        // Four slices alternating sides, three ticks apart
        boolean left = HummingSwordHelper.isLeftHanded(entity);

        for (int i = 0; i < 4; i++) {
            // Side alternates with i and starts from handedness. For a left-handed user, i = 0..3
            // gives true, false, true, false. Otherwise it gives false, true, false, true.
            final boolean side = (i % 2 == 0) == left;

            // The delays are 0, 3, 6 and 9 ticks. Each task re-checks the target when it runs,
            // because the target may have changed state during the delay.
            HummingSwordHandler.schedule(entity.m_9236_(), i * 3, () -> {
                if (target.m_6084_()) {
                    // Each slice deals 24 plus four times the handler's random value for the user.
                    HummingSwordHelper.slice(entity, target, side, 24F + 4F * HummingSwordHandler.random(entity));
                    entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1F, 1.4F);
                }
            });
        }

        // Summon the clef projectile above the target
        HummingSwordHandler.schedule(entity.m_9236_(), 13, () -> {
            // Runs at tick 13, one tick after the animation stop at tick 12 and four ticks after
            // the last slice at tick 9.
            OrchestraClefProjectile clef = new OrchestraClefProjectile(entity.m_9236_(), entity, this);
            // Placed at the target's horizontal position and raised by 0.6 times a target measure
            // plus 0.4. With a measure of 1.8, that gives 1.08 + 0.4 = 1.48 above the target's y.
            clef.m_6034_(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6 + 0.4, target.m_20189_());
            entity.m_9236_().m_7967_(clef);
            entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12211_.m_203334_(), SoundSource.PLAYERS, 1.5F, 0.7F);
        });

        // Stop the clef animation
        HummingSwordHandler.schedule(entity.m_9236_(), 12, () -> {
            // Clearing the flag here lets later poise end events stop the animation normally.
            this.clefPlaying = false;
            this.animationComponent.stop(entity);
        });

        return true;
    }

    @Override
    public float getPunchDamage() {
        return DAMAGE;
    }

    @Override
    public float getPunchCooldown() {
        return COOLDOWN;
    }

    @Override
    public int getUseLimit() {
        // The limit of 1 goes to the punch base along with the damage and cooldown above.
        return 1;
    }

}
