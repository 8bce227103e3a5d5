/*
 * Turns the user's next punch into a launching kick. It is built on the library's PunchAbility
 * rather than the okama technique base. The constructor wires in an AnimationComponent, the punch
 * getters supply damage, cooldown and a single use, and onHitEffect does all the work on contact.
 * On a hit, it starts the kick animation, replaces the target's motion with a strong upward
 * launch, spawns particles on the server, and hands off to OkamaTechniqueAbility.impact for the
 * shared hit effects. Failures inside the hit are logged, and the hit is still reported as
 * handled.
 */
package net.lanbetec.blitzutility.abilities.okama;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class HakuchoArabesqueAbility extends PunchAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/hakucho_arabesque.png");
    public static final float COOLDOWN = 360.0F;
    public static final float DAMAGE = 35.0F;
    /**
     * Upward speed for the launch. onHitEffect writes the same 1.3 as a literal, so a change here
     * alone has no effect on the launch.
     */
    public static final double LAUNCH = 1.3D;

    public static final RegistryObject<AbilityCore<HakuchoArabesqueAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("hakucho_arabesque", "Hakucho Arabesque", (id, name) -> {
        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id, new Pair[]{ImmutablePair.of("The user's next blow is a soaring swan's high kick that launches the target straight up.", null)});

        return (new AbilityCore.Builder(id, name, AbilityCategory.STYLE, HakuchoArabesqueAbility::new)).setIcon(ICON).addDescriptionLine(description).setSourceHakiNature(SourceHakiNature.HARDENING).setSourceType(new SourceType[]{SourceType.FIST}).setNodeFactories(new AbilityCore.INodeFactory[]{HakuchoArabesqueAbility::createNode}).build("blitzutility");
    });
    /**
     * Created once per ability instance and registered in the constructor, so onHitEffect can
     * start the kick animation on it.
     */
    private final AnimationComponent animationComponent;

    public HakuchoArabesqueAbility(AbilityCore<HakuchoArabesqueAbility> core) {
        super(core);
        this.animationComponent = new AnimationComponent(this);
        // Registering the component with the ability is what ties it to this ability. Creating it
        // without this call would leave it unattached.
        this.addComponents(new AbilityComponent[]{this.animationComponent});
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Builds this ability's node through OkamaHelper and passes UrabureSwanButokaiAbility's
        // core as the linked ability.
        return OkamaHelper.node(entity, INSTANCE, 1.0F, 13.0F, OkamaHelper.Points.of(6.0F, 0.0F), OkamaHelper.Points.of(7.0F, 0.0F), UrabureSwanButokaiAbility.INSTANCE);
    }

    public float getPunchDamage() {
        // Goes through AbilityDamage.of, like the other okama abilities, rather than returning
        // DAMAGE directly.
        return AbilityDamage.of(35.0F);
    }

    public float getPunchCooldown() {
        return COOLDOWN;
    }

    public int getUseLimit() {
        // Limits the punch to a single use.
        return 1;
    }

    public boolean isParallel() {
        return true;
    }

    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
        try {
            // Runs the animation for the full length of the HAKUCHO mode, so the animation and the
            // mode's own timing stay in step.
            this.animationComponent.start(entity, BlitzUtilityAnimations.OKAMA_HAKUCHO, OkamaAnimation.Mode.HAKUCHO.length());
            // Keep a fraction of horizontal motion and launch the target straight up
            AbilityHelper.setDeltaMovement(target, target.m_20184_().f_82479_ * 0.2D, 1.3D, target.m_20184_().f_82481_ * 0.2D);
            // Particles are spawned only when the user's level is the server level, because this
            // spawn call lives on ServerLevel.
            if (entity.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123796_, target.m_20185_(), target.m_20186_(), target.m_20189_(), 12, 0.3D, 0.1D, 0.3D, 0.05D);
            }
            // Runs after the velocity has been set, so any motion that impact applies comes after
            // the launch.
            OkamaTechniqueAbility.impact(entity, target);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Hakucho Arabesque hit failed", e);
        }
        // Returns true on every path, including after a logged failure.
        return true;
    }
}
