/*
 * Builds an empowered, haki-coated Rashomon on top of RashomonTechniqueAbility, which handles the
 * dash and the slashes; this class adds the haki checks, lightning arcs, sounds and its own
 * numbers. canBegin refuses to start while the user is overusing haki. On the server it also
 * spawns one discharge on the user and keeps it in the discharge field. strike later moves that
 * arc onto the user's body, shortens its life and clears the field. onDashHit and onSlashFired
 * each add a short-lived arc from the user to whatever was hit or fired, and the overrides at the
 * end give the parent its damage, piercing, cooldown, animation and projectile type.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import java.util.List;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.entities.projectiles.nitoryu.NitoryuSlashProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class GokurakuAnyoRashomonAbility extends RashomonTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/gokuraku_anyo_rashomon.png");

    /**
     * COOLDOWN feeds both the tooltip and cooldown(), so the shown value and the used value stay
     * equal. DASH_DAMAGE is shared the same way, but SLASH_DAMAGE only feeds slashDamage() and
     * never appears in the tooltip.
     */
    public static final float COOLDOWN = 700.0F;
    public static final float DASH_DAMAGE = 50.0F;
    public static final float DASH_PIERCING = 1.0F;
    public static final float SLASH_DAMAGE = 35.0F;
    public static final float SLASH_PIERCING = 0.75F;
    /**
     * OVERUSE 750 is both the limit checked in canBegin and the haki cost shown in the tooltip.
     */
    public static final int OVERUSE = 750;

    /**
     * Registers gokuraku_anyo_rashomon. The lambda gets the id and name, builds the two translated
     * description lines, then builds the core with the tooltip, IMBUING haki nature, SLASH source
     * type and the node factory.
     */
    public static final RegistryObject<AbilityCore<GokurakuAnyoRashomonAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("gokuraku_anyo_rashomon", "Gokuraku Anyo Rashoman",
                    (id, name) -> {
                        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id,
                                // -- main description line
                                ImmutablePair.of("Coating both swords in Conqueror's Haki, the user performs an ultimate Rashoman,"
                                        + " tearing through guards and armor alike as black-red lightning crackles from the dash"
                                        + " and the colossal slashes it releases.", null),
                                // -- requirements line
                                ImmutablePair.of("Requires a sword in each hand and Haoshoku Infusion, and drains the user's haki.", null));

                        return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, GokurakuAnyoRashomonAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(description)
                                .addAdvancedDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(AbilityDamage.of(DASH_DAMAGE)),
                                        CooldownComponent.getTooltip(COOLDOWN),
                                        AdvancedAbilityHelper.hakiCostTooltip(OVERUSE))
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(GokurakuAnyoRashomonAbility::createNode)
                                .build("blitzutility");
                    });

    /**
     * Holds the arc started in canBegin on the user. It is null after a start that did not run on
     * a ServerLevel, before the first server start, and after strike has handed it off.
     */
    private LightningDischargeEntity discharge;

    public GokurakuAnyoRashomonAbility(AbilityCore<GokurakuAnyoRashomonAbility> core) {
        super(core);
        // Adds infusion as a can-use requirement, on top of the overuse test that canBegin does
        // itself.
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInfusion);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Builds the node through NitoryuHelper.node with INSTANCE, the numbers 2 and -15, two
        // Points.of(10, 0) values, the AdvancedNodes.hasInfusion() condition, ToroSamonAbility in
        // a list, and NanahyakunijuPoundHoAbility.
        return NitoryuHelper.node(entity, INSTANCE, 2, -15,
                NitoryuHelper.Points.of(10, 0), NitoryuHelper.Points.of(10, 0),
                AdvancedNodes.hasInfusion(), List.of(ToroSamonAbility.INSTANCE), NanahyakunijuPoundHoAbility.INSTANCE);
    }

    @Override
    protected boolean canBegin(LivingEntity entity) {
        // This check runs before any effect, so an overusing user gets neither the sound nor an
        // arc.
        if (AdvancedAbilityHelper.isOverusingHaki(entity, OVERUSE)) return false;
        // -- haki release sound plus a discharge arc on the user that lasts through the hold.
        if (entity.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, entity.m_20183_(),
                    (SoundEvent) ModSounds.HAKI_RELEASE_SFX.get(),
                    SoundSource.PLAYERS, 2.5F, 0.6F);
            this.discharge = AdvancedAbilityHelper.createHakiDischarge(entity, entity);
            // The lifetime is holdTime() plus 10, so the arc outlasts the hold by a margin; for
            // example, a hold of 40 gives 50.
            this.discharge.setAliveTicks(this.holdTime() + 10);
            level.m_7967_(this.discharge);
        }
        return true;
    }

    /** Haki arc on each target hit by the dash. */
    @Override
    protected void onDashHit(LivingEntity entity, ServerLevel level, LivingEntity target) {
        // Each dash target gets its own arc running from the user to it, lasting 20 and separate
        // from the held discharge.
        LightningDischargeEntity arc = AdvancedAbilityHelper.createHakiDischarge(entity, target);
        arc.setAliveTicks(20);
        level.m_7967_(arc);
    }

    @Override
    protected void onSlashFired(LivingEntity entity, ServerLevel level, NitoryuSlashProjectile projectile) {
        // Links the user to the newly fired projectile for 15, which is five less than a dash-hit
        // arc.
        LightningDischargeEntity arc = AdvancedAbilityHelper.createHakiDischarge(entity, projectile);
        arc.setAliveTicks(15);
        level.m_7967_(arc);
    }

    /** The Gokuraku impact: moves the held haki arc onto the body and plays the heavy release. */
    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int phase) {
        // The parent strike runs first, so the dash or slashes happen before the arc is moved and
        // the release sounds play.
        super.strike(entity, level, phase);
        // Skips the hand-off when no server-side start stored an arc, and on any strike after the
        // first, because the field is cleared below.
        if (this.discharge != null) {
            // Moves the arc to the user's position raised by 1.0 and replaces its hold-long
            // remaining life with 20, so it fades soon after the impact.
            this.discharge.m_6034_(entity.m_20185_(), entity.m_20186_() + 1.0D, entity.m_20189_());
            this.discharge.setAliveTicks(20);
            // Only this ability's reference is dropped here; the spawned arc itself is not
            // removed.
            this.discharge = null;
        }
        // Two sounds layer the impact: the haki release at volume 2.0 and pitch 1.0 (higher than
        // the 0.6 pitch used at the start), followed by a vanilla sound at 1.5 and 0.8.
        level.m_5594_(null, entity.m_20183_(),
                (SoundEvent) ModSounds.HAKI_RELEASE_SFX.get(),
                SoundSource.PLAYERS, 2.0F, 1.0F);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12089_,
                SoundSource.PLAYERS, 1.5F, 0.8F);
    }

    // -- =====================================================================
    //    Technique configuration
    // -- =====================================================================

    @Override
    protected boolean empowered() {
        // Always true, which reports the technique to the parent as empowered.
        return true;
    }

    @Override
    protected NitoryuAnimation.Mode mode() {
        return NitoryuAnimation.Mode.GOKURAKU;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_GOKURAKU;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected float dashDamage() {
        return DASH_DAMAGE;
    }

    @Override
    protected float dashPiercing() {
        return DASH_PIERCING;
    }

    @Override
    protected float slashDamage() {
        return SLASH_DAMAGE;
    }

    @Override
    protected float slashPiercing() {
        return SLASH_PIERCING;
    }

    @Override
    protected EntityType<NitoryuSlashProjectile> slashType() {
        // The raw EntityType cast lets the registered GOKURAKU type be returned as
        // EntityType<NitoryuSlashProjectile>.
        return (EntityType) BlitzUtilityProjectiles.GOKURAKU.get();
    }

    @Override
    protected float cutSize() {
        // A cut size of 2.4 is handed to the parent for its slashes.
        return 2.4F;
    }
}
