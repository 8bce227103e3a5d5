/*
 * Configures a guarding barrage on HummingBarrageAbility. Its jabs deal no damage but disarm for
 * 20 ticks, and the user is protected for as long as the continuous phase runs. Start, tick and
 * end events on the continuous component apply and remove a knockback modifier through a stats
 * component. A damage-taken hook halves incoming damage whenever the phase is active. isActive
 * exposes the same continuous state that these protections test.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import java.util.UUID;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Prelude: Au Fer: rapid sword jabs that Disarm everyone the jabs hit; while the
 * barrage lasts the user guards against incoming attacks.
 */
public class PreludeAuFerAbility extends HummingBarrageAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/prelude_au_fer.png");

    private static final float HOLD_TIME = 100;
    private static final float COOLDOWN = 400;
    /**
     * Length of the Disarm handed to the barrage base for each jab.
     */
    private static final int DISARM_TICKS = 20;

    /**
     * Public multiplier for incoming damage while guarding. For example, 10 damage becomes 5.
     */
    public static final float DAMAGE_TAKEN = 0.5F;
    /**
     * A fixed UUID gives the modifier a stable identity, so it is recognised as present on later
     * ticks and found again at removal.
     */
    private static final UUID KNOCKBACK_UUID = UUID.fromString("7c2d9e4f-1a3b-4c5d-8e6f-7a8b9c0d1e21");
    /**
     * Applied as a flat addition of 1 to the attribute.
     */
    private static final AttributeModifier KNOCKBACK = new AttributeModifier(KNOCKBACK_UUID, "Prelude Au Fer Guard", 1,
            AttributeModifier.Operation.ADDITION);

    public static final RegistryObject<AbilityCore<PreludeAuFerAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "prelude_au_fer", "Prelude: Au Fer",
            (abilityId, registryName) -> {
                var desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user rapidly jabs at their opponent's weapon, Disarming everyone the jabs hit without hurting them: they can't attack and are locked in place while the barrage keeps landing.", null),
                        ImmutablePair.of("While the barrage lasts the user guards, taking half damage and no knockback, and cannot use any other technique.", null));
                return new AbilityCore.Builder<PreludeAuFerAbility>(abilityId, registryName, AbilityCategory.STYLE, PreludeAuFerAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, ContinuousComponent.getTooltip(HOLD_TIME), CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(PreludeAuFerAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * Places the ability in the guard ability pool.
     */
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GUARD_ABILITY);

    /**
     * Hurt hook at priority 200. It returns the damage amount the user actually takes.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this)
            .addOnHurtEvent(200, this::onGuardHurt);

    private final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);

    public PreludeAuFerAbility(AbilityCore<PreludeAuFerAbility> core) {
        super(core);

        // Full knockback resistance while the guard holds
        this.statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK, user -> this.continuousComponent.isContinuous());

        // The continuous component is not listed here because it comes from the base class and is
        // used directly below.
        this.addComponents(this.poolComponent, this.damageTakenComponent, this.statsComponent);

        // These handlers are chained without priorities onto the continuous component owned by the
        // base.
        this.continuousComponent.addStartEvent(this::onGuardStart)
                .addTickEvent(this::onGuardTick)
                .addEndEvent(this::onGuardEnd);
    }

    // Whether the guard is currently held
    public boolean isActive() {
        return this.continuousComponent.isContinuous();
    }

    private void onGuardStart(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_)
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GUARD.get(), SoundSource.PLAYERS, 1F, 1.2F);

        // Calling the tick handler at once applies the modifier on the first tick instead of
        // waiting for the next one.
        this.onGuardTick(entity, ability);
    }

    private void onGuardTick(LivingEntity entity, IAbility ability) {
        // Skips when the level flag is set or the modifier is already present, so repeated ticks
        // never apply a second copy.
        if (entity.m_9236_().f_46443_ || this.statsComponent.hasModifier(entity, Attributes.f_22278_))
            return;

        this.statsComponent.applyModifiers(entity);
    }

    private float onGuardHurt(LivingEntity entity, IAbility ability, DamageSource source, float amount) {
        // Halves the amount while active and returns it unchanged otherwise. For example, 12
        // becomes 6 during the guard.
        return this.continuousComponent.isContinuous() ? amount * DAMAGE_TAKEN : amount;
    }

    private void onGuardEnd(LivingEntity entity, IAbility ability) {
        // Removal runs without the level flag check that guards the apply path.
        this.statsComponent.removeModifiers(entity);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Links to Aubade Coup Droit with offsets -2 and -15 and the integer parameters 3 and 7.
        return HummingSwordHelper.node(entity, INSTANCE, -2F, -15F, 3, 7, AubadeCoupDroitAbility.INSTANCE);
    }

    @Override
    protected float getHoldTime() {
        return HOLD_TIME;
    }

    @Override
    protected float getCooldown() {
        return COOLDOWN;
    }

    // Jabs deal no damage; they only Disarm
    @Override
    protected float getJabDamage(LivingEntity entity) {
        return 0;
    }

    @Override
    protected int getDisarmTicks() {
        return DISARM_TICKS;
    }

    @Override
    protected int getJabsPerTick() {
        return 1;
    }

    @Override
    protected double getSpread() {
        // Narrower than the 1.6 spread of Polka Remise, with the same one jab per tick.
        return 0.8D;
    }

}
