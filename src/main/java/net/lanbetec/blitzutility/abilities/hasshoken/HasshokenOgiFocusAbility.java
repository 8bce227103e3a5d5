/*
 * Toggles a timed focus state that adds fixed attribute modifiers, shows a skin overlay and spawns
 * flame particles beside the user's limbs. A use calls triggerContinuity with HOLD_TIME; the start
 * event applies the modifiers, shows one overlay and plays an impact. Every fourth tick on the
 * server, flames are spawned on both sides of the body. The end event removes the modifiers, hides
 * the overlays and starts the cooldown. Only Brawler or Black Leg users pass the can-use check.
 * Other code can read the running state through isFocused.
 */
package net.lanbetec.blitzutility.abilities.hasshoken;

import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityOverlay;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SkinOverlayComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Hasshoken Ogi Focus: a toggled state that raises punch damage, attack speed and movement speed, shows a
 * vibration overlay on the arms (or on the legs for Black Leg users) and surrounds those limbs with blue
 * flames. Whether it is active is exposed through {@link #isFocused()}.
 */
public class HasshokenOgiFocusAbility extends Ability
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/ogi_focus.png");
    private static final ResourceLocation OVERLAY_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/overlays/hasshoken_focus.png");
    private static final String OVERLAY_COLOR = "#6FF5D480";

    private static final float COOLDOWN = 500;
    private static final float HOLD_TIME = 400;

    /**
     * The three modifiers have fixed UUIDs, so removeModifiers in onEnd can find and remove the
     * same ones. PUNCH adds a flat 4 to punch damage.
     */
    private static final AttributeModifier PUNCH = new AttributeModifier(UUID.fromString("c1b4d2e7-3f58-4a96-8d0b-2e7f5a1c9b41"), "Hasshoken Focus Punch", 4D, AttributeModifier.Operation.ADDITION);
    /**
     * MULTIPLY_TOTAL scales the final value by 1 + amount, so an attack speed of 4.0 becomes 4.4
     * here. SPEED likewise raises movement speed by 5%.
     */
    private static final AttributeModifier ATTACK_SPEED = new AttributeModifier(UUID.fromString("c1b4d2e7-3f58-4a96-8d0b-2e7f5a1c9b42"), "Hasshoken Focus Attack Speed", 0.1D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private static final AttributeModifier SPEED = new AttributeModifier(UUID.fromString("c1b4d2e7-3f58-4a96-8d0b-2e7f5a1c9b43"), "Hasshoken Focus Speed", 0.05D, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * Both overlays share one texture and colour and differ only in body part. Both are handed to
     * the overlay component, and onStart shows just one of them.
     */
    private static final AbilityOverlay ARM_OVERLAY = new AbilityOverlay.Builder()
            .setOverlayPart(AbilityOverlay.OverlayPart.ARM).setTexture(OVERLAY_TEXTURE).setColor(OVERLAY_COLOR).build();
    private static final AbilityOverlay LEG_OVERLAY = new AbilityOverlay.Builder()
            .setOverlayPart(AbilityOverlay.OverlayPart.LEG).setTexture(OVERLAY_TEXTURE).setColor(OVERLAY_COLOR).build();

    public static final RegistryObject<AbilityCore<HasshokenOgiFocusAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("hasshoken_ogi_focus", "Hasshoken Ogi: Focus", (abilityId, abilityName) ->
            new AbilityCore.Builder<HasshokenOgiFocusAbility>(abilityId, abilityName, AbilityCategory.STYLE, HasshokenOgiFocusAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                            ImmutablePair.of("The user awakens their full potential in Hasshoken. Their dominant limbs hum with vibration: every normal hit releases a Hasshoken shockwave and passes through Logia intangibility without Haki.", null)))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            ContinuousComponent.getTooltip(HOLD_TIME),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .setNodeFactories(HasshokenOgiFocusAbility::createNode)
                    .build("blitzutility"));

    private static AbilityNode createNode(LivingEntity player)
    {
        // The node sits at (-3, 17) and costs 10 Martial Arts points. Because accuracy is 0,
        // HasshokenHelper.node adds no Accuracy cost. It also requires the Brawler-or-Black-Leg
        // style condition and MukiryuMukirikugiAbility.
        return HasshokenHelper.node(player, INSTANCE, -3, 17, 10, 0, HasshokenHelper.brawlerOrBlackLeg(),
                MukiryuMukirikugiAbility.INSTANCE);
    }

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);
    private final SkinOverlayComponent overlayComponent = new SkinOverlayComponent(this, ARM_OVERLAY, LEG_OVERLAY);

    public HasshokenOgiFocusAbility(AbilityCore<HasshokenOgiFocusAbility> core)
    {
        super(core);

        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, PUNCH);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED);
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED);

        this.addComponents(this.continuousComponent, this.statsComponent, this.overlayComponent);

        // This applies the same style rule as the unlock condition at use time. It fails with a
        // chat message when the user's stats are absent or show neither style.
        this.addCanUseCheck(HasshokenHelper::requiresBrawlerOrBlackLeg);
        this.addUseEvent(this::onUse);
    }

    /**
     * Reports whether the continuity is running, that is, between the start and end events.
     */
    public boolean isFocused()
    {
        return this.continuousComponent.isContinuous();
    }

    private void onUse(LivingEntity player, IAbility ability)
    {
        try
        {
            // HOLD_TIME (400) is the limit handed to the component. Any exception is logged rather
            // than thrown out of the use event.
            this.continuousComponent.triggerContinuity(player, HOLD_TIME);
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Hasshoken Focus failed", e);
        }
    }

    private void onStart(LivingEntity player, IAbility ability)
    {
        // Modifiers are applied outside the check below, so they are set on both sides.
        this.statsComponent.applyModifiers(player);

        if (!player.m_9236_().f_46443_)
        {
            // The overlay is picked once at start, while onTick checks the style again on every
            // spawn, so a style change mid-focus moves the flames but not the overlay.
            this.overlayComponent.show(player, HasshokenHelper.isBlackLeg(player) ? LEG_OVERLAY : ARM_OVERLAY);
            // Size 2 doubles the impact particle and makes the first impact sound's volume 0.6 × 2
            // = 1.2, one block above the user's position.
            HasshokenHelper.impact(player, player.m_20182_().m_82520_(0, 1, 0), 2);
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 1.0F, 1.4F);
        }
    }

    private void onTick(LivingEntity player, IAbility ability)
    {
        // Flames spawn only when the counter is a multiple of 4 (0, 4, 8…), so on one tick in
        // four, and only on the server.
        if (player.m_9236_() instanceof ServerLevel serverLevel && player.f_19797_ % 4 == 0)
        {
            boolean legs = HasshokenHelper.isBlackLeg(player);
            // sideSign takes only -1 and 1, so each spawn round puts one flame on each side.
            for (int sideSign = -1; sideSign <= 1; sideSign += 2)
            {
                // The f_20883_ angle plus or minus 90 degrees gives a direction pointing to each
                // side of the body.
                Vec3 side = Vec3.m_82498_(0, player.f_20883_ + sideSign * 90F);
                // Arms: flames at both sides at chest height; legs: close to the body, just above the feet.
                Vec3 pos = legs
                        ? player.m_20182_().m_82549_(side.m_82490_(0.12)).m_82520_(0, 0.15, 0)
                        : player.m_20182_().m_82549_(side.m_82490_(0.38)).m_82520_(0, player.m_20206_() * 0.42D, 0);
                SimpleParticleData flames = new SimpleParticleData(ModParticleTypes.BLUE_FLAME.get());
                flames.setLife(8);
                flames.setSize(1F);
                flames.setRotation(0F, 1F, 0F);
                flames.setColor(0.55F, 1.0F, 0.90F, 0.7F);
                flames.setMotion(0D, 0.03D, 0D);
                // Random offsets scaled by 0.08 sideways and 0.15 vertically keep successive
                // flames from stacking on one point.
                WyHelper.spawnParticles(flames, serverLevel,
                        pos.f_82479_ + WyHelper.randomDouble() * 0.08D,
                        pos.f_82480_ + WyHelper.randomDouble() * 0.15D,
                        pos.f_82481_ + WyHelper.randomDouble() * 0.08D);
            }
        }
    }

    private void onEnd(LivingEntity player, IAbility ability)
    {
        this.statsComponent.removeModifiers(player);

        // hideAll removes whichever overlay onStart showed, even if the user's style has changed
        // since.
        if (!player.m_9236_().f_46443_)
            this.overlayComponent.hideAll(player);

        // As with the modifiers, the 500 cooldown starts only when the focus ends.
        this.cooldownComponent.startCooldown(player, COOLDOWN);
    }
}
