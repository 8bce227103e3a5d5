/*
 * Implements a projectile technique on NitoryuTechniqueAbility. Instead of hitting nearby targets,
 * strike fires two large Pound Ho projectiles side by side and plays two sounds. The registration,
 * node and overrides around it supply the tooltip, the node setup, the POUND_HO mode and
 * animation, and the cooldown the parent reads.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Nanahyakuniju Pound Ho: a stronger Pound Ho that fires two large blades side by side.
 */
public class NanahyakunijuPoundHoAbility extends NitoryuTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/nanahyakuniju_pound_ho.png");

    public static final float COOLDOWN = 520.0F;
    public static final float DAMAGE = 30.0F;
    /**
     * PIERCING 0.5 is passed to every blade but is not shown in the tooltip, which lists only
     * DAMAGE and COOLDOWN.
     */
    public static final float PIERCING = 0.5F;

    public static final RegistryObject<AbilityCore<NanahyakunijuPoundHoAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("nanahyakuniju_pound_ho", "Nanahyakuniju Pound Ho",
                    (id, name) -> {
                        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id,
                                // -- main description line
                                ImmutablePair.of("A far stronger Pound Ho: the user launches two enormous parallel"
                                        + " blades of compressed air that cut through enemies and their armor.", null),
                                // -- requirements line
                                ImmutablePair.of("Requires a sword in each hand.", null));

                        return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, NanahyakunijuPoundHoAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(description)
                                .addAdvancedDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                        CooldownComponent.getTooltip(COOLDOWN))
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(NanahyakunijuPoundHoAbility::createNode)
                                .build("blitzutility");
                    });

    public NanahyakunijuPoundHoAbility(AbilityCore<NanahyakunijuPoundHoAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Builds the node through NitoryuHelper.node with INSTANCE, the numbers 3 and -25,
        // Points.of(4, 6) and Points.of(4, 8), linked to NanajuniPoundHoAbility.
        // GokurakuAnyoRashomonAbility in turn names this ability in its own node.
        return NitoryuHelper.node(entity, INSTANCE, 3, -25,
                NitoryuHelper.Points.of(4, 6), NitoryuHelper.Points.of(4, 8),
                NanajuniPoundHoAbility.INSTANCE);
    }

    // -- =====================================================================
    //    Technique configuration
    // -- =====================================================================

    @Override
    protected NitoryuAnimation.Mode mode() {
        // Uses the POUND_HO mode and the NITORYU_POUND_HO animation, not entries named after this
        // technique.
        return NitoryuAnimation.Mode.POUND_HO;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_POUND_HO;
    }

    @Override
    protected boolean nigiri() {
        return false;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int phase) {
        // -- two large blades, side by side — a wide Pound Ho across the aim line.
        for (int offset = -1; offset <= 1; offset += 2) {
            // Each blade comes from shoot with DAMAGE, PIERCING, 2.6F, 0.0F, the side offset, 0.0
            // and 34, is marked passThrough, then spawned. The raw EntityType cast lets the
            // registered POUND_HO_LARGE type fit shoot's parameter.
            spawn(entity, shoot(entity, (EntityType)
                    BlitzUtilityProjectiles.POUND_HO_LARGE.get(),
                    DAMAGE, PIERCING, 2.6F, 0.0F, offset * 1.2D, 0.0D, 34).passThrough());
        }
        // The sounds play once after both blades rather than once per blade: slashSound first,
        // then a swoosh at volume 1.6 and pitch 1.0.
        slashSound(entity);
        level.m_5594_(null, entity.m_20183_(), (SoundEvent) ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 1.6F, 1.0F);
    }
}
