/*
 * Defines Taka Nami, a dual-sword technique that registers its core, tooltip and skill-tree node,
 * then launches one wide projectile on its strike. The inherited NitoryuTechniqueAbility flow
 * reads mode(), animation(), nigiri() and cooldown() and calls strike() at the inherited timing.
 * The projectile has passThrough() set before it is spawned. Unlike Samon, there is no mirrored
 * pair, and the side arguments to shoot are zero.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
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

public class TakaNamiAbility extends NitoryuTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/taka_nami.png");
    /**
     * Used by both the tooltip and cooldown(), so the displayed and actual cooldown cannot drift
     * apart.
     */
    public static final float COOLDOWN = 300F;
    public static final float DAMAGE = 25F;

    /**
     * The lambda registers the description text under the mod namespace and builds a STYLE core.
     * That core uses the constructor as its instance factory and createNode as its node factory.
     */
    public static final RegistryObject<AbilityCore<TakaNamiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("taka_nami", "Taka Nami",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user sweeps both swords sideways in a wide arc, sending out a tall wave of air that cuts through every enemy in its path.", (String) null),
                        ImmutablePair.of("Requires a sword in each hand.", (String) null));
                return new AbilityCore.Builder(id, name, AbilityCategory.STYLE, TakaNamiAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(TakaNamiAbility::createNode)
                        .build("blitzutility");
            });

    public TakaNamiAbility(AbilityCore<TakaNamiAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // This passes SaiKuruAbility.INSTANCE as the final argument, the same choice Toro makes,
        // with its own numbers and Points pairs.
        return NitoryuHelper.node(entity, INSTANCE, 4F, -21F, NitoryuHelper.Points.of(1F, 2F),
                NitoryuHelper.Points.of(2F, 3F), SaiKuruAbility.INSTANCE);
    }

    @Override
    protected NitoryuAnimation.Mode mode() {
        return NitoryuAnimation.Mode.TAKA_NAMI;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_TAKA_NAMI;
    }

    @Override
    protected boolean nigiri() {
        return false;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {
        // passThrough() is chained on the value returned by shoot before spawn runs, so the
        // setting is already in place when the projectile enters the world. The side and offset
        // arguments are all zero, while Samon uses ±2.0 and ±0.6, so this projectile leaves
        // centred on the user.
        spawn(entity, shoot(entity, BlitzUtilityProjectiles.TAKA_NAMI.get(), DAMAGE, 0F, 2.4F, 0F, 0D, 0D, 25).passThrough());

        // the wave: one wide sideways arc along the swing
        arcParticles(level, entity, 2.2D, 1.2D, 1.2D, +2.0D, -2.0D, 10);
        // The shared superclass slash sound is the only sound this technique plays.
        slashSound(entity);
    }

}
