/*
 * Defines Toro, a dual-sword technique that registers its core, tooltip and skill-tree node. On
 * its strike it damages entities in a short cone and launches both them and the user straight up.
 * The targets come from the inherited hitCone. Each one's vertical velocity is overwritten while
 * its horizontal velocity is kept, and the user gets the same treatment so they rise together.
 * Like Samon, it overrides blocksMovement() to return false.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class ToroAbility extends NitoryuTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/toro.png");
    /**
     * Feeds both the cooldown tooltip and cooldown().
     */
    public static final float COOLDOWN = 300F;
    /**
     * Passed to hitCone as the per-target damage and shown in the tooltip, so the two match.
     */
    public static final float DAMAGE = 37.5F;

    /**
     * The lambda builds a STYLE core that creates instances through the constructor and nodes
     * through createNode, after registering the description text.
     */
    public static final RegistryObject<AbilityCore<ToroAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("toro", "Toro",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user rips both swords upward in twin rising slashes, leaping into the air together with the enemies they launch.", (String) null),
                        ImmutablePair.of("Requires a sword in each hand.", (String) null));
                return new AbilityCore.Builder(id, name, AbilityCategory.STYLE, ToroAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(ToroAbility::createNode)
                        .build("blitzutility");
            });

    public ToroAbility(AbilityCore<ToroAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Like Taka Nami, this names SaiKuruAbility.INSTANCE as the final argument, with different
        // numbers and Points pairs.
        return NitoryuHelper.node(entity, INSTANCE, 8F, -21F, NitoryuHelper.Points.of(2F, 1F),
                NitoryuHelper.Points.of(4F, 2F), SaiKuruAbility.INSTANCE);
    }

    @Override
    protected NitoryuAnimation.Mode mode() {
        return NitoryuAnimation.Mode.TORO;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_TORO;
    }

    @Override
    protected boolean nigiri() {
        return false;
    }

    @Override
    protected boolean blocksMovement() {
        // Returning false here matches Samon; Sai Kuru and Taka Nami keep the inherited value.
        return false;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {
        // each victim in the cone is launched up and the user pops with them
        for (LivingEntity target : hitCone(entity, 5D, 0.4D, DAMAGE, 0F)) {
            // The first and third velocity components are copied from the target's current motion
            // and only the middle one is replaced with 1.1, so an entity already sliding keeps
            // sliding while it rises.
            AbilityHelper.setDeltaMovement(target, target.m_20184_().f_82479_, 1.1D, target.m_20184_().f_82481_);
        }
        // The user receives the same 1.1 vertical value as the victims, so both leave the ground
        // at the same speed and stay level with each other.
        AbilityHelper.setDeltaMovement(entity, entity.m_20184_().f_82479_, 1.1D, entity.m_20184_().f_82481_);
        // Called right after the user's own launch, passing 100 unchanged to
        // NitoryuHelper.safeFall.
        NitoryuHelper.safeFall(entity, 100);

        // the rising twin cleave: two upward arcs
        arcParticles(level, entity, 2.2D, 0.1D, 3.0D, -0.6D, -0.6D, 8);
        arcParticles(level, entity, 2.2D, 0.1D, 3.0D, +0.6D, +0.6D, 8);
        slashSound(entity);
    }

}
