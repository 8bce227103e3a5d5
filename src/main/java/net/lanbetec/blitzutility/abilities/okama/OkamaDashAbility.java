/*
 * Runs a held movement technique. begin switches on two attribute modifiers and plays a swoosh.
 * during re-applies them every tick, draws a trail, and adds a sound and particles on every sixth
 * tick while entity.m_20096_() holds. finish removes the modifiers. The static apply method does
 * all the modifier work, keyed by two fixed UUIDs, so the same entries are added and later found
 * for removal on any entity. No target is ever struck, HOLD sets the length through holdTime, and
 * createNode places Mascara Boomerang after this technique.
 */
package net.lanbetec.blitzutility.abilities.okama;

import java.util.UUID;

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
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Okama Dash — leaping ballet hops that cover ground at speed while held. While
 * active it raises the user's movement speed and step height through fixed-id
 * attribute modifiers, which are removed again when the dash finishes. Steps
 * onto the Mascara Boomerang chain.
 */
public class OkamaDashAbility extends OkamaTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/okama_dash.png");

    /**
     * 20 * 20f evaluates to 400. It is used both in the registered tooltip and as the value
     * returned from cooldown().
     */
    public static final float COOLDOWN = 20 * 20f;
    /**
     * Zero and never read in this class; no damage tooltip is registered for the dash.
     */
    public static final float DAMAGE = 0f;
    /** How many ticks the dash can run for (3s). */
    public static final int HOLD = 60;
    /** Extra movement speed while dashing, added to the base value. */
    public static final double SPEED_BOOST = 0.12;
    /** Extra step height while dashing, so the hops carry over low ledges. */
    public static final double STEP_BOOST = 1.0;

    /** Modifier ids — fixed so the dash can find and clear its own boost. */
    private static final UUID SPEED_ID = UUID.fromString("6b1e0c55-2f4a-4d1e-9c77-0d6a8f3e5b21");

    /**
     * Differs from SPEED_ID, so each attribute holds its own entry. The ids are shared by every
     * entity, but each entity has its own attribute instances, so removal on one entity leaves
     * others untouched.
     */
    private static final UUID STEP_ID = UUID.fromString("c3a9e5d1-7b42-4f08-8e19-4d2b6f0a9c37");

    public static final RegistryObject<AbilityCore<OkamaDashAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("okama_dash", "Okama Dash",
            (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        Pair.of("The user bounds forward in huge ballet leaps, covering ground at incredible speed for a short time.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, OkamaDashAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .setNodeFactories(OkamaDashAbility::createNode)
                        .build("blitzutility");
            });

    public OkamaDashAbility(AbilityCore<OkamaDashAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // MascaraBoomerangAbility.INSTANCE as the last argument links this node to the Mascara
        // Boomerang chain; the numeric values go to OkamaHelper.node as given.
        return OkamaHelper.node(entity, INSTANCE, 3f, 15, OkamaHelper.Points.of(5, 0), OkamaHelper.Points.of(6, 0), MascaraBoomerangAbility.INSTANCE);
    }

    @Override
    protected AnimationId<OkamaAnimation> animation() {
        return BlitzUtilityAnimations.OKAMA_DASH;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    /** A single strike tick that does nothing — the whole dash is held. */
    @Override
    protected int[] strikeTicks() {
        // Tick 54 falls inside the 60-tick hold, and strike is empty, so reaching this entry has
        // no effect.
        return new int[]{54};
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {}

    @Override
    public int holdTime() {
        return HOLD;
    }

    @Override
    protected void begin(LivingEntity entity, ServerLevel level) {
        // Turned on here so the boost is already present before during first runs.
        apply(entity, true);
        level.m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 1.2f, 1.4f);
    }

    @Override
    protected void during(LivingEntity entity, ServerLevel level, int time) {
        // Re-apply each tick in case the modifiers were removed,
        // then trail and punctuate the hops.
        apply(entity, true);
        trail(level, entity);
        // Both tests must pass. Times 0, 6 and 12 pass the modulo test, while time 7 plays
        // nothing. A tick where m_20096_() is false is skipped even on a multiple of 6.
        if (time % 6 == 0 && entity.m_20096_()) {
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12276_, SoundSource.PLAYERS, 0.8f, 1.4f);
            level.m_8767_(ParticleTypes.f_123759_, entity.m_20185_(), entity.m_20186_() + 0.1, entity.m_20189_(),
                    4, 0.2, 0.0, 0.2, 0.02);
        }
    }

    @Override
    protected void finish(LivingEntity entity) {
        // Passing false removes both ids; without this call the speed and step boosts would stay
        // on the entity after the dash ends.
        apply(entity, false);
    }

    /**
     * Toggles the speed + step-height boost by inserting or removing the
     * fixed-id modifiers. Either attribute may be missing, so both are
     * null-checked.
     */
    public static void apply(LivingEntity entity, boolean active) {
        // Either lookup may return null. That attribute is then skipped while the other is still
        // handled.
        AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
        AttributeInstance step = entity.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());

        if (speed != null) {
            // Adds only when no modifier with SPEED_ID is present, so repeated true calls change
            // nothing. ADDITION adds 0.12 to the attribute; a base of 0.1 would become 0.22.
            if (active && speed.m_22111_(SPEED_ID) == null) {
                speed.m_22118_(new AttributeModifier(SPEED_ID, "Okama Dash", SPEED_BOOST, AttributeModifier.Operation.ADDITION));
            } else if (!active) {
                speed.m_22120_(SPEED_ID);
            }
        }
        if (step != null) {
            // Mirrors the speed block using STEP_ID, adding STEP_BOOST of 1.0 to the Forge
            // step-height addition attribute.
            if (active && step.m_22111_(STEP_ID) == null) {
                step.m_22118_(new AttributeModifier(STEP_ID, "Okama Dash Step", STEP_BOOST, AttributeModifier.Operation.ADDITION));
            } else if (!active) {
                step.m_22120_(STEP_ID);
            }
        }
    }
}
