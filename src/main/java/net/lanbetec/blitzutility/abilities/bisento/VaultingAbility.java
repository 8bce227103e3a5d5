/*
 * A pole vault ability. Use stores any imbue and starts a continuous phase capped at MAX_AIR_TIME.
 * Its start event launches the user up and forward and sets off a quake, and its tick event waits
 * for ground contact to fire a second quake and stop the phase. The landed and imbued fields carry
 * state from use through start, tick and end, so one instance tracks one vault at a time. The end
 * event is reached by landing or by timeout, and it starts the cooldown either way.
 */
package net.lanbetec.blitzutility.abilities.bisento;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;

// A spring launch. Park the pole, get yeeted in the air, and then chuck a stick in the ground when you land for a bit of shock wave action.
public class VaultingAbility extends Ability
{

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/vaulting.png");

    public static final float COOLDOWN = 240.F;
    /**
     * Used as the damage of the non-imbued quake at take-off and landing and in the tooltip; the
     * imbued quake passes 35 in its place.
     */
    public static final float DAMAGE = 20.F;
    public static final float RANGE = 3.5F;

    /**
     * Vertical velocity set at take-off, used as-is with no scaling.
     */
    public static final double LAUNCH_SPEED = 1.25D;

    /**
     * Scale on the x and z of the heading at take-off, so the horizontal push is 0.6 per unit of
     * heading against a fixed 1.25 upward.
     */
    private static final double LAUNCH_FORWARD = 0.6D;

    // Window after the launch during which the landing ground-pound fires.
    private static final float MAX_AIR_TIME = 80.F;
    /**
     * Continuity time the tick handler waits before checking for ground, so no landing can
     * register in the first five ticks after launch.
     */
    private static final float MIN_LAND_TIME = 5.F;

    /**
     * The first pair goes into the node's first Points set and the NON_STYLE pair into its second,
     * each with 0 as the third value.
     */
    public static final float WEAPON_POINTS = 3.F;
    public static final float MARTIAL_POINTS = 6.F;
    public static final float NON_STYLE_WEAPON_POINTS = 5.F;
    public static final float NON_STYLE_MARTIAL_POINTS = 8.F;

    /**
     * The tooltip is built from the same DAMAGE, COOLDOWN and RANGE constants the code uses, so
     * changing one changes both.
     */
    public static final RegistryObject<AbilityCore<VaultingAbility>> INSTANCE =
        BlitzUtilityModRegistry.registerAbility("vaulting", "Vaulting", (id, name) -> {
            Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("The user plants their pole-arm and vaults high into the air, shaking the ground around them as they take off and again when they land.", null),
                ImmutablePair.of("Requires a spear or pole-arm.", null));
            return new AbilityCore.Builder<VaultingAbility>(id, name, AbilityCategory.STYLE, VaultingAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(
                    AbilityDescriptionLine.NEW_LINE,
                    DealDamageComponent.getTooltip(DAMAGE),
                    CooldownComponent.getTooltip(COOLDOWN),
                    RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                .setSourceHakiNature(SourceHakiNature.HARDENING)
                .setSourceType(SourceType.BLUNT, SourceType.INDIRECT)
                .setSourceElement(SourceElement.SHOCKWAVE)
                .setNodeFactories(VaultingAbility::createNode)
                .build("blitzutility");
        });

    /**
     * onStart runs when continuity begins, onTick every tick of it, and onEnd when it stops by
     * landing or by the MAX_AIR_TIME cap.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
        .addStartEvent(this::onStart)
        .addTickEvent(this::onTick)
        .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this)
        .addOnHurtEvent(this::onDamageTaken);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Set once the landing quake has fired, reset at each start, and read by hasLanded.
     */
    private boolean landed;
    /**
     * Result of takeImbue at use, kept for the whole vault so both quakes use the same strength.
     */
    private boolean imbued;

    public VaultingAbility(AbilityCore<VaultingAbility> core)
    {
        super(core);
        this.addComponents(continuousComponent, dealDamageComponent, damageTakenComponent, animationComponent);
        this.addCanUseCheck(BisentoStyleHelper::requiresSpear);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity)
    {
        return BisentoStyleHelper.node(entity, INSTANCE, -10.F, -19.F,
            BisentoStyleHelper.Points.of(WEAPON_POINTS, MARTIAL_POINTS, 0.F),
            BisentoStyleHelper.Points.of(NON_STYLE_WEAPON_POINTS, NON_STYLE_MARTIAL_POINTS, 0.F),
            NaginataJihibikiAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability)
    {
        try {
            // A second use mid-vault is ignored, so no imbue is consumed and the timer is not
            // restarted in the air.
            if (continuousComponent.isContinuous()) {
                return;
            }
            // Consumes any stored imbue; it strengthens both the take-off and the landing quake.
            imbued = BisentoStyleHelper.takeImbue(entity);
            // Starting continuity fires onStart; the 80 cap ends the vault even if the ground is
            // never reached.
            continuousComponent.startContinuity(entity, MAX_AIR_TIME);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Vaulting failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability)
    {
        // Cleared before the server check, so a flag left from the previous vault can't block this
        // one's landing.
        landed = false;
        entity.f_19789_ = 0.F;
        // Launch, quake, sound and spear wear happen only on a ServerLevel.
        if (!(entity.m_9236_() instanceof ServerLevel level))
            return;
        try {
            animationComponent.start(entity, BlitzUtilityAnimations.BISENTO_VAULT, 14);
            // For a heading with x 0 and z 1, the velocity set below is (0, 1.25, 0.6).
            Vec3 forward = Vec3.m_82498_(0.F, entity.m_146908_());
            AbilityHelper.setDeltaMovement(entity, forward.f_82479_ * LAUNCH_FORWARD, LAUNCH_SPEED, forward.f_82481_ * LAUNCH_FORWARD);
            vaultQuake(entity, level);
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12518_, SoundSource.PLAYERS, 1.F, 1.3F);
            BisentoStyleHelper.wearSpear(entity);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Vaulting take off failed", e);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability)
    {
        // Keep fall distance at zero so the vault causes no fall damage.
        entity.f_19789_ = 0.F;
        if (!(entity.m_9236_() instanceof ServerLevel level))
            return;
        // Once landed is set no further landing is handled, so the landing quake fires at most
        // once per vault.
        if (landed) {
            return;
        }
        if (continuousComponent.getContinueTime() < MIN_LAND_TIME) {
            return;
        }
        // Landing is the first tick, from tick 5 on, where m_20096_ returns true.
        if (entity.m_20096_()) {
            land(entity, level);
        }
    }

    private void land(LivingEntity entity, ServerLevel level)
    {
        // Set before the quake, so even if the quake throws, the vault counts as landed and is
        // still stopped below.
        landed = true;
        try {
            vaultQuake(entity, level);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Vaulting landing failed", e);
        }
        // Outside the try, so the vault ends and onEnd starts the cooldown whether or not the
        // quake succeeded.
        continuousComponent.stopContinuity(entity);
    }

    /** The quake shared by take-off and landing, using Naginata Jihibiki's quake. */
    private void vaultQuake(LivingEntity entity, ServerLevel level)
    {
        // Imbued passes 7 and 35 where the plain quake passes RANGE (3.5) and DAMAGE (20), and 1
        // instead of 0 as the last argument.
        if (imbued) {
            NaginataJihibikiAbility.quake(this, dealDamageComponent, entity, level, 7.F, 35.F, 0.D, 1.F);
        } else {
            NaginataJihibikiAbility.quake(this, dealDamageComponent, entity, level, RANGE, DAMAGE, 0.D, 0.F);
        }
    }

    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float amount)
    {
        // While the vault runs, damage from sources tagged DamageTypeTags.f_268549_ drops to 0;
        // other sources, and all damage outside the vault, pass through unchanged.
        if (continuousComponent.isContinuous() && source.m_269533_(DamageTypeTags.f_268549_))
            return 0;
        return amount;
    }

    /**
     * Reached by landing or by the cap, so the cooldown starts either way, and the animation is
     * stopped even if its 14 ticks have not run out.
     */
    private void onEnd(LivingEntity entity, IAbility ability)
    {
        entity.f_19789_ = 0.F;
        animationComponent.stop(entity);
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * False from each vault's start until its landing quake fires.
     */
    public boolean hasLanded()
    {
        return landed;
    }

}
