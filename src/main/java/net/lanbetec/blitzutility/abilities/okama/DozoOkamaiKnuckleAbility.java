/*
 * Defines a punch ability whose empowered blow, once it lands, plays the OKAMA_DOZO animation and
 * puts Dizzy and Fragile on the target for EFFECT_TICKS. Unlike the other techniques here it
 * extends PunchAbility rather than OkamaTechniqueAbility. The getters below supply its damage,
 * cooldown, use limit and parallel flag, and onHitEffect carries all of the hit behaviour. It
 * still reuses OkamaTechniqueAbility.impact for the shared hit feedback and OkamaHelper.node for
 * its skill-tree entry, with OkamaChopAbility.INSTANCE passed there.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Dozo Okamai Knuckle — the next punch is a flamboyant straight jab to the face that leaves the
 * target Dizzy and Fragile. Usable once per activation.
 */
public class DozoOkamaiKnuckleAbility extends PunchAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/dozo_okamai_knuckle.png");

    public static final float COOLDOWN = 300;
    /**
     * getPunchDamage returns this value through AbilityDamage.of, not as the raw number.
     */
    public static final float DAMAGE = 25;
    /**
     * Both effects share this duration and amplifier 0, so they expire on the same tick.
     */
    public static final int EFFECT_TICKS = 40;

    public static final RegistryObject<AbilityCore<DozoOkamaiKnuckleAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("dozo_okamai_knuckle", "Dozo Okamai Knuckle", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user's next blow is a flamboyant straight punch to the face that leaves the target dizzy and fragile.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, DozoOkamaiKnuckleAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .setNodeFactories(DozoOkamaiKnuckleAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * Added in the constructor. onHitEffect starts the animation through it.
     */
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    public DozoOkamaiKnuckleAbility(AbilityCore<DozoOkamaiKnuckleAbility> core) {
        super(core);
        this.addComponents(this.animationComponent);
    }

    private static AbilityNode createNode(LivingEntity player) {
        return OkamaHelper.node(player, INSTANCE, 2, 19,
                OkamaHelper.Points.of(3, 0),
                OkamaHelper.Points.of(5, 0),
                OkamaChopAbility.INSTANCE);
    }

    public float getPunchDamage() {
        return AbilityDamage.of(DAMAGE);
    }

    public float getPunchCooldown() {
        return COOLDOWN;
    }

    public int getUseLimit() {
        // Returns 1, so each activation empowers a single punch.
        return 1;
    }

    public boolean isParallel() {
        return true;
    }

    public boolean onHitEffect(LivingEntity player, LivingEntity target, DamageSource source) {
        // All the hit work sits inside the try, so an exception is logged instead of propagating,
        // and the method still returns true.
        try {
            // The animation length comes from OkamaAnimation.Mode.DOZO, so playback length follows
            // that mode.
            this.animationComponent.start(player, BlitzUtilityAnimations.OKAMA_DOZO,
                    OkamaAnimation.Mode.DOZO.length());
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), EFFECT_TICKS, 0));
            target.m_7292_(new MobEffectInstance(ModEffects.FRAGILE.get(), EFFECT_TICKS, 0));

            // Particles are sent only when the user's level is a ServerLevel. The effects above
            // are applied either way.
            if (player.m_9236_() instanceof ServerLevel level) {
                // Three particles spread around a point 0.4 above the target's eye height.
                level.m_8767_(ParticleTypes.f_123750_, target.m_20185_(), target.m_20188_() + 0.4,
                        target.m_20189_(), 3, 0.3, 0.2, 0.3, 0);
            }
            OkamaTechniqueAbility.impact(player, target);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Dozo Okamai Knuckle hit failed", e);
        }
        // Returns true on every path, including after a caught exception.
        return true;
    }
}
