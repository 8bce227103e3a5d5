/*
 * Runs a short timed dash that moves the user at a fixed speed each tick and ends early on the
 * first living, non-allied entity its hit box reaches. Using the ability starts an 8-tick
 * continuity. The start event fixes the dash direction once, the tick event drives movement and
 * hit detection, and the end event brakes the user and starts the cooldown. The direction and
 * connected fields carry state from start to tick to end, so a hit in the tick event both stops
 * the continuity and tells the end event to skip its braking.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Gavotte Bond en Avant: a short continuous dash as fast as Soru that
 * skewers the first enemy touched and ends the dash on contact.
 */
public class GavotteBondEnAvantAbility extends Ability
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/gavotte_bond_en_avant.png");

    private static final float COOLDOWN = 160;
    private static final float DAMAGE = 25;
    /**
     * Length of the continuity in ticks; at SPEED 2.2 blocks per tick an unbroken dash covers up
     * to 8 × 2.2 = 17.6 blocks.
     */
    private static final float LUNGE_TIME = 8;
    /** Blocks per tick. */
    private static final double SPEED = 2.2D;

    /**
     * Registers the core with a one-line description and tooltips built from DAMAGE and COOLDOWN,
     * so changing those constants also changes the advanced description.
     */
    public static final RegistryObject<AbilityCore<GavotteBondEnAvantAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("gavotte_bond_en_avant", "Gavotte Bond en Avant", (abilityId, name) ->
    {
        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                Pair.of("The user lunges forward at blinding speed, as fast as Soru, and skewers the first enemy they reach.", null));
        return new AbilityCore.Builder(abilityId, name, AbilityCategory.STYLE, GavotteBondEnAvantAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(description)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        DealDamageComponent.getTooltip(DAMAGE),
                        CooldownComponent.getTooltip(COOLDOWN))
                .setSourceHakiNature(SourceHakiNature.IMBUING)
                .setSourceType(SourceType.SLASH)
                .setNodeFactories(GavotteBondEnAvantAbility::createNode)
                .build("blitzutility");
    });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Unit dash direction, fixed in onStart and reused on every tick so turning mid-dash does not
     * steer the dash; it holds the zero vector until the first start.
     */
    private Vec3 direction = Vec3.f_82478_;
    /**
     * Set when the dash hits and kept true until the next start, so later ticks do nothing and
     * onEnd skips its slowdown.
     */
    private boolean connected;

    public GavotteBondEnAvantAbility(AbilityCore<GavotteBondEnAvantAbility> core)
    {
        super(core);
        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
        // Both checks must pass before onUse runs: the user must hold a sword and must be allowed
        // momentum abilities.
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity)
    {
        // Builds the node through HummingSwordHelper, passing AubadeCoupDroitAbility's core as the
        // final argument; the helper interprets the numeric arguments.
        return HummingSwordHelper.node(entity, INSTANCE, 0, -15, 5, 0, AubadeCoupDroitAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability)
    {
        try
        {
            // Using the ability again mid-dash is ignored rather than restarting the timer.
            if (!this.continuousComponent.isContinuous())
                this.continuousComponent.startContinuity(entity, LUNGE_TIME);
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Gavotte Bond en Avant failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability)
    {
        // Cleared first so a hit from the previous use cannot suppress this dash's movement.
        this.connected = false;

        // looking down halves the drop, looking up keeps the dash level
        Vec3 look = entity.m_20154_();
        // Worked example: a look of (0.6, -0.8, 0) becomes (0.6, -0.4, 0) and normalizes to about
        // (0.83, -0.55, 0), a shallower dive; any upward component is replaced by 0 before
        // normalizing.
        this.direction = new Vec3(look.f_82479_, look.f_82480_ < 0 ? look.f_82480_ * 0.5D : 0, look.f_82481_).m_82541_();

        // The animation, the 4-tick effect, the sound and the hum run only on the server side.
        if (!entity.m_9236_().f_46443_)
        {
            this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_LUNGE);
            entity.m_7292_(new MobEffectInstance(ModEffects.VANISH.get(), 4, 0, false, false));
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.TELEPORT_SFX.get(), SoundSource.PLAYERS, 1.5F, 1.2F);
            HummingSwordHelper.hum(entity, 1.3F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability)
    {
        if (this.connected)
            return;

        // Velocity is overwritten each tick on both sides, not added to, so the dash keeps a
        // constant 2.2 blocks per tick whatever gravity or friction would do.
        AbilityHelper.setDeltaMovement(entity, this.direction.m_82490_(SPEED));
        // Fall distance is reset every tick so a downward dash does not build up fall damage.
        entity.f_19789_ = 0;

        // Particles and hit detection are server-only; the client only applies the movement above.
        if (!(entity.m_9236_() instanceof ServerLevel world))
            return;

        world.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.8D, entity.m_20189_(), 3, 0.2D, 0.3D, 0.2D, 0.01D);

        // the hit box reaches ahead along the dash direction
        LivingEntity target = world.m_6443_(LivingEntity.class,
                        entity.m_20191_().m_82400_(1.0D).m_82369_(this.direction.m_82490_(1.5D)),
                        e -> e != entity && e.m_6084_() && !entity.m_20365_(e))
                .stream().findFirst().orElse(null);
        // With no living, non-allied entity other than the user in the box, the dash keeps going;
        // otherwise only the first entity in the search result is struck.
        if (target == null)
            return;

        // Set before stopping because stopContinuity fires the end event, which must see the hit
        // and keep the small follow-through velocity set below.
        this.connected = true;
        entity.m_21011_(InteractionHand.MAIN_HAND, true);
        HummingSwordHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE);
        HummingSwordHelper.slashSound(entity);
        // Cuts speed to 0.2 blocks per tick so the user halts at the target instead of flying past
        // it.
        AbilityHelper.setDeltaMovement(entity, this.direction.m_82490_(0.2D));
        this.continuousComponent.stopContinuity(entity);
    }

    private void onEnd(LivingEntity entity, IAbility ability)
    {
        this.animationComponent.stop(entity);
        // A dash that hit nothing keeps 30% of its horizontal velocity and all of its vertical
        // velocity, e.g. 2.2 becomes 0.66 blocks per tick.
        if (!this.connected)
            AbilityHelper.setDeltaMovement(entity, entity.m_20184_().m_82542_(0.3D, 1.0D, 0.3D));
        // The cooldown starts however the dash ended, whether by a hit or by the 8 ticks running
        // out.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
