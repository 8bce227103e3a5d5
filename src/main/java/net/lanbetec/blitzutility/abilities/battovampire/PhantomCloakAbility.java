/*
 * Lets a user in the required morph turn invisible for a fixed span. Using the ability starts a
 * continuous phase of HOLD_TIME ticks, and each tick of that phase renews the vanish effect. A
 * darkness puff and a sound mark both the start and the end of the phase. The cooldown starts only
 * when the phase ends, so a full use takes 100 + 500 = 600 ticks before the ability can be used
 * again.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.batto.BattoDarknessParticleEffect;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/*
 * Phantom Cloak — the user dissolves into darkness and stays vanished for
 * HOLD_TIME ticks, using ModEffects.VANISH. Requires the VAMPIRE_ASSAULT morph.
 */
public class PhantomCloakAbility extends Ability {
    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/phantom_cloak.png");

    /**
     * Both triggerContinuity and the tooltip read this value, so the shown duration always matches
     * the real one.
     */
    public static final float HOLD_TIME = 100.0F; // 5s
    public static final float COOLDOWN = 500.0F;  // 25s

    /**
     * Registers the core. The lambda builds the description, the required-morph line and the
     * advanced duration and cooldown lines from the same constants the behaviour uses.
     */
    public static final RegistryObject<AbilityCore<PhantomCloakAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("phantom_cloak", "Phantom Cloak", (id, name) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of(
                        "The user dissolves into darkness and vanishes for a short time.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, PhantomCloakAbility::new).setIcon(ICON)
                        .addDescriptionLine(description)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.VAMPIRE_ASSAULT))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .build("blitzutility");
            });

    /**
     * The start, tick and end callbacks carry all of the ability's effects. The end callback is
     * also where the cooldown begins.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart).addTickEvent(this::onTick).addEndEvent(this::onEnd);

    /**
     * Use is refused unless BattoHelper.requiresVampireAssault passes. The use event itself only
     * opens the continuous phase.
     */
    public PhantomCloakAbility(AbilityCore<PhantomCloakAbility> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.addCanUseCheck(BattoHelper::requiresVampireAssault);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    /**
     * Start and end both call this, so vanishing and reappearing look and sound the same. It runs
     * only when the level is not client side, so the particles and the sound are issued once, from
     * the server.
     */
    private void puff(LivingEntity entity) {
        if (!entity.m_9236_().f_46443_) {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BATTO_DARKNESS_EFFECT.get(), entity, entity.m_20185_(),
                    entity.m_20186_(), entity.m_20189_(), new BattoDarknessParticleEffect.Details(0, 1.2F));
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12230_, SoundSource.PLAYERS, 1.2F, 0.6F);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        puff(entity);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Reapplied every tick with a short duration so the vanish ends together with the ability.
        entity.m_7292_(new MobEffectInstance(ModEffects.VANISH.get(), 2, 0, false, false));
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        puff(entity);
        // Starting the cooldown here rather than in onUse makes it wait until the vanish is over,
        // however the phase ended.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
