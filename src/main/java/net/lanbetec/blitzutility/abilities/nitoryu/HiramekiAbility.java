/*
 * Implements a single close-range X slash on NitoryuTechniqueAbility. Registration and node setup
 * sit at the top, the overrides tell the parent which animation, mode and cooldown to use, and
 * strike does the hit. strike damages whatever hitCone returns in front of the user and pushes
 * each target along the user's facing. It then draws two mirrored particle arcs and plays the
 * slash sound.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Hirameki: two point-blank diagonal cuts crossed into an X that blast whoever stands in
 * front of the user away.
 */
public class HiramekiAbility extends NitoryuTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/hirameki.png");

    public static final float COOLDOWN = 300.0F;
    public static final float DAMAGE = 37.5F;

    /**
     * Registers hirameki with a damage tooltip and a cooldown tooltip; DAMAGE and COOLDOWN are the
     * same constants that strike and cooldown() use.
     */
    public static final RegistryObject<AbilityCore<HiramekiAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("hirameki", "Hirameki",
                    (id, name) -> {
                        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id,
                                // -- main description line
                                ImmutablePair.of("The user crosses both swords in two point-blank diagonal cuts,"
                                        + " carving an X into anyone in front of them and blasting them away.", null),
                                // -- requirements line
                                ImmutablePair.of("Requires a sword in each hand.", null));

                        return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, HiramekiAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(description)
                                .addAdvancedDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                        CooldownComponent.getTooltip(COOLDOWN))
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(HiramekiAbility::createNode)
                                .build("blitzutility");
                    });

    public HiramekiAbility(AbilityCore<HiramekiAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Builds the node through NitoryuHelper.node with INSTANCE, the numbers 8 and -25,
        // Points.of(2, 1) and Points.of(4, 2), linked to OtoroAbility.
        return NitoryuHelper.node(entity, INSTANCE, 8, -25,
                NitoryuHelper.Points.of(2, 1), NitoryuHelper.Points.of(4, 2),
                OtoroAbility.INSTANCE);
    }

    // -- =====================================================================
    //    Technique configuration
    // -- =====================================================================

    @Override
    protected NitoryuAnimation.Mode mode() {
        return NitoryuAnimation.Mode.HIRAMEKI;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_HIRAMEKI;
    }

    @Override
    protected boolean nigiri() {
        // Like Maguma and Nanahyakuniju Pound Ho, this returns false for nigiri; Hirameki alone
        // also turns off blocksMovement just below.
        return false;
    }

    @Override
    protected boolean blocksMovement() {
        return false;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int phase) {
        // forward is read once before the loop, so every target in this strike shares one push
        // direction.
        Vec3 forward = forward(entity);
        // -- two point-blank diagonals crossed into an X.
        for (LivingEntity target : hitCone(entity, 4.0, 0.55, DAMAGE, 0F)) {
            // Sets the target's movement to the forward vector scaled by 1.8, with a fixed 0.45 in
            // the middle slot. A user facing straight along one axis therefore pushes 1.8 on that
            // axis and 0 on the other.
            AbilityHelper.setDeltaMovement(target, forward.f_82479_ * 1.8D, 0.45D, forward.f_82481_ * 1.8D);
        }
        // The two calls differ only in the swapped signs of the 1.10 pair, which mirrors one
        // diagonal into the other to form the X.
        arcParticles(level, entity, 1.4, 2.6, 0.30D, -1.10D, 1.10D, 8);
        arcParticles(level, entity, 1.4, 2.6, 0.30D, 1.10D, -1.10D, 8);
        slashSound(entity);
    }
}
