/*
 * Defines the Hasshoken headbutt as the simplest HasshokenStrikeAbility subclass. Its registration
 * builds the core with tooltips, source traits and a node, the overrides supply the fixed strike
 * values the parent reads, and onStrike adds only a horizontal knockback with a small lift. Both
 * Bujaogen and Buto Kaiten pass this ability's INSTANCE to their node factories.
 */
package net.lanbetec.blitzutility.abilities.hasshoken;

import net.lanbetec.blitzutility.animations.HasshokenAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class ButoAbility extends HasshokenStrikeAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/buto.png");
    /**
     * These constants are shared by the registration tooltips and the matching getters, so the
     * displayed damage of 20 and cooldown of 160 always match what the parent class receives.
     */
    private static final float DAMAGE = 20.0F;
    private static final float COOLDOWN = 160.0F;
    public static final RegistryObject<AbilityCore<ButoAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("buto", "Buto", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("A Hasshoken headbutt that sends a vibrating shockwave through whatever it hits.", null));
        return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, ButoAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        DealDamageComponent.getTooltip(DAMAGE),
                        CooldownComponent.getTooltip(COOLDOWN))
                .setSourceHakiNature(SourceHakiNature.HARDENING)
                .setSourceType(SourceType.PHYSICAL)
                .setSourceElement(SourceElement.SHOCKWAVE)
                .setNodeFactories(ButoAbility::createNode)
                .build("blitzutility");
    });

    public ButoAbility(AbilityCore<ButoAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Unlike the other two Hasshoken nodes, this call passes no trailing ability after the
        // null argument.
        return HasshokenHelper.node(entity, INSTANCE, -4.0F, 11.0F, 5.0F, 0.0F, null);
    }

    @Override
    protected AnimationId<HasshokenAnimation> getAnimation() {
        return BlitzUtilityAnimations.HASSHOKEN_HEADBUTT;
    }

    @Override
    protected int getDuration() {
        return 14;
    }

    @Override
    protected int getStrikeTick() {
        // Strikes on tick 7 of a 14-tick duration, exactly halfway through the animation.
        return 7;
    }

    @Override
    protected float getRange() {
        // A 2.5 reach, shorter than Bujaogen's 3.0.
        return 2.5F;
    }

    @Override
    protected float getDamage() {
        return DAMAGE;
    }

    @Override
    protected float getCooldown() {
        return COOLDOWN;
    }

    @Override
    protected void onStrike(LivingEntity entity, LivingEntity target) {
        // Builds a flat push the same way Bujaogen does but scales it to 0.9 instead of 1.2, so
        // the headbutt knocks targets back less.
        Vec3 push = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(0.9);
        // The vertical speed is fixed at 0.2 regardless of the push, a much smaller lift than the
        // 0.45 used by the kick and the spin.
        AbilityHelper.setDeltaMovement(target, push.f_82479_, 0.2, push.f_82481_);
    }
}
