/*
 * Implements a held ice armor that scales down incoming damage and slows the user. Using the
 * ability triggers continuity capped at HOLD_TIME. Its start event applies the movement modifier
 * and shows the body overlay, and its end event reverses both and starts a cooldown. That cooldown
 * is scaled by how long the armor was held. While continuity lasts, DamageTakenComponent routes
 * each hit through onDamageTaken. The stats modifier's own predicate also reads continuity, so
 * both the damage cut and the slowdown hinge on the same isContinuous() state.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import java.util.UUID;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityOverlay;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SkinOverlayComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.CombatHelper;

/**
 * Kagamiyama.
 *
 * Continuous ice armor: the user takes 65% of incoming damage and moves slower while it is active.
 * The cooldown after release grows with the time the armor was held.
 */
public class KagamiyamaAbility extends Ability {

    private static final ResourceLocation OVERLAY_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/kagamiyama.png");
    /**
     * Also the top of the cooldown range in the tooltip: MIN_COOLDOWN to HOLD_TIME + MIN_COOLDOWN,
     * that is 100 to 500.
     */
    private static final float HOLD_TIME = 400f;     // 20s
    private static final float MIN_COOLDOWN = 100f;
    /**
     * A multiplier, not a reduction: a 20-damage hit becomes 20 × 0.65 = 13.
     */
    private static final float DAMAGE_TAKEN = 0.65f; // share of damage still taken

    public static final RegistryObject<AbilityCore<KagamiyamaAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("kagamiyama",
            "Kagamiyama", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user coats themselves in a heavy armor of ice, reducing damage for a short while.", null));
                return new AbilityCore.Builder<KagamiyamaAbility>(id, name, AbilityCategory.DEVIL_FRUITS, KagamiyamaAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.OKUCHI_HEAVY, BlitzUtilityMorphs.OKUCHI_WALK))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                CooldownComponent.getTooltip(MIN_COOLDOWN, HOLD_TIME + MIN_COOLDOWN),
                                ChangeStatsComponent.getTooltip())
                        .setSourceElement(SourceElement.ICE)
                        .build("blitzutility");
            });

    /**
     * Declared after INSTANCE on purpose. Static fields initialise in source order, so moving this
     * above INSTANCE would hand the modifier a null registry object. It adds -0.1 to the attribute
     * while applied.
     */
    private static final AbilityAttributeModifier MOVEMENT_MODIFIER = new AbilityAttributeModifier(
            UUID.fromString("a1a477c3-b9b3-4ce1-926d-bfb9e6ce0685"), INSTANCE, "Kagamiyama Movement Modifier", -0.1, AttributeModifier.Operation.ADDITION);

    /**
     * A single shared overlay instance that every KagamiyamaAbility reuses; it is only read here,
     * never changed.
     */
    private static final AbilityOverlay OVERLAY = new AbilityOverlay.Builder()
            .setOverlayPart(AbilityOverlay.OverlayPart.BODY)
            .setTexture(OVERLAY_TEXTURE)
            .build();

    private final ContinuousComponent continuousComponent;
    private final SkinOverlayComponent skinOverlayComponent;
    private final ChangeStatsComponent statsComponent;
    private final DamageTakenComponent damageTakenComponent;

    public KagamiyamaAbility(AbilityCore<KagamiyamaAbility> core) {
        super(core);

        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(this::onArmorStart)
                .addEndEvent(this::onArmorEnd);

        this.skinOverlayComponent = new SkinOverlayComponent(this, OVERLAY);
        this.statsComponent = new ChangeStatsComponent(this);
        // The predicate ties the modifier to isContinuous(), so it holds only while the armor is
        // active, even between applyModifiers and removeModifiers.
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, MOVEMENT_MODIFIER, x -> this.continuousComponent.isContinuous());
        this.damageTakenComponent = new DamageTakenComponent(this)
                .addOnHurtEvent(this::onDamageTaken);

        this.addComponents(this.continuousComponent, this.skinOverlayComponent,
                this.statsComponent, this.damageTakenComponent);
        this.addCanUseCheck(OkuchiHelper::requiresEitherPoint);
        // Unlike the can-use check, this one is re-tested while the armor is held, so losing the
        // required state ends the armor early through the normal end event.
        this.addContinueUseCheck(OkuchiHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Passes HOLD_TIME as the limit; a second use goes through triggerContinuity too, so what
        // it does while active is decided by ContinuousComponent.
        this.continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    private void onArmorStart(LivingEntity entity, IAbility ability) {
        this.statsComponent.applyModifiers(entity);
        this.skinOverlayComponent.showAll(entity);
    }

    /**
     * Returns the damage that should actually land. Active and not dodging: sources tagged
     * DamageTypeTags.f_268549_ drop to 0, and any other source is scaled by DAMAGE_TAKEN. Inactive
     * or dodging: the damage passes through unchanged.
     */
    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        if (this.continuousComponent.isContinuous() && !CombatHelper.isDodging(entity)) {
            if (source.m_269533_(DamageTypeTags.f_268549_)) {
                return 0.0f;
            }
            return damage * DAMAGE_TAKEN;
        }
        return damage;
    }

    private void onArmorEnd(LivingEntity entity, IAbility ability) {
        this.statsComponent.removeModifiers(entity);
        this.skinOverlayComponent.hideAll(entity);
        // getContinueTime() is read before continuity resets, so the cooldown grows with the hold.
        // A 200-tick hold gives 100 + 200 = 300, and a full hold gives 500.
        this.cooldownComponent.startCooldown(entity, MIN_COOLDOWN + this.continuousComponent.getContinueTime());
    }
}
