/*
 * Defines a Hasshoken high kick on top of HasshokenStrikeAbility. The static INSTANCE registration
 * builds the ability core with its description, damage and cooldown tooltips, hardening, physical
 * and shockwave source traits, and a node factory. The overrides give the parent class fixed
 * animation, timing, range, damage and cooldown values. onStrike adds what happens on a hit: the
 * target's guard is broken, it gets a short dizzy effect, it is pushed away from the user with a
 * fixed upward speed, and an impact is spawned at a point taken from the target.
 */
package net.lanbetec.blitzutility.abilities.hasshoken;

import net.lanbetec.blitzutility.abilities.ryusoken.RyusokenHelper;
import net.lanbetec.blitzutility.animations.HasshokenAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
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
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class BujaogenAbility extends HasshokenStrikeAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/bujaogen.png");
    /**
     * DAMAGE and COOLDOWN feed both the tooltip lines built at registration and the
     * getDamage/getCooldown overrides, so changing a constant here keeps what is shown and what is
     * used in step.
     */
    private static final float DAMAGE = 25.0F;
    private static final float COOLDOWN = 200.0F;
    public static final RegistryObject<AbilityCore<BujaogenAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("bujaogen", "Bujaogen", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("A Hasshoken high kick aimed at the head that bursts into a shockwave and breaks the target's guard.", null));
        return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, BujaogenAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        DealDamageComponent.getTooltip(DAMAGE),
                        CooldownComponent.getTooltip(COOLDOWN))
                .setSourceHakiNature(SourceHakiNature.HARDENING)
                .setSourceType(SourceType.PHYSICAL)
                .setSourceElement(SourceElement.SHOCKWAVE)
                .setNodeFactories(BujaogenAbility::createNode)
                .build("blitzutility");
    });

    public BujaogenAbility(AbilityCore<BujaogenAbility> core) {
        super(core);
    }

    /**
     * The numeric arguments go to HasshokenHelper.node unchanged. The trailing
     * ButoAbility.INSTANCE argument is something ButoAbility's own node does not pass.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        return HasshokenHelper.node(entity, INSTANCE, -4.0F, 13.0F, 7.0F, 0.0F, null,
                ButoAbility.INSTANCE);
    }

    @Override
    protected AnimationId<HasshokenAnimation> getAnimation() {
        return BlitzUtilityAnimations.HASSHOKEN_KICK;
    }

    @Override
    protected int getDuration() {
        return 14;
    }

    @Override
    protected int getStrikeTick() {
        // The strike lands on tick 6 of the 14-tick duration, one tick earlier than Buto's
        // headbutt at 7.
        return 6;
    }

    @Override
    protected float getRange() {
        return 3.0F;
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
        RyusokenHelper.breakGuard(target);
        // Applies the DIZZY effect for 20 ticks at amplifier 0, after the guard has already been
        // broken by the line above.
        target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), 20, 0));
        // Takes the offset between the two positions, removes its vertical part with the (1.0,
        // 0.0, 1.0) factor, then normalizes it and scales it by 1.2. This makes the knockback the
        // same strength at any distance inside the 3.0 range.
        Vec3 push = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(1.2);
        // Only the horizontal parts of push are used. The vertical speed is always replaced by
        // 0.45, so every target gets the same lift.
        AbilityHelper.setDeltaMovement(target, push.f_82479_, 0.45, push.f_82481_);
        HasshokenHelper.impact(entity, target.m_146892_(), 1.6F);
    }
}
