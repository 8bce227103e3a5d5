/*
 * Defines Samon, a dual-sword technique that registers its core, tooltip and skill-tree node, then
 * fires a mirrored pair of flying slash projectiles on its strike. No strikeTicks() override
 * appears here, so the timing comes from the inherited NitoryuTechniqueAbility flow, which calls
 * strike(). DAMAGE is applied per projectile, so a target caught by both slashes can take 45 in
 * total while the tooltip shows 22.5. Unlike Sai Kuru, it overrides blocksMovement() to return
 * false.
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

public class SamonAbility extends NitoryuTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/samon.png");
    /**
     * Fed to both the tooltip and cooldown(), so the two always agree.
     */
    public static final float COOLDOWN = 300F;
    /** per bolt */
    public static final float DAMAGE = 22.5F;

    /**
     * The registration lambda receives the id and name, registers the description text, and builds
     * a STYLE core. The core creates instances through the constructor and asks createNode for the
     * skill-tree node.
     */
    public static final RegistryObject<AbilityCore<SamonAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("samon", "Samon",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user swings both swords down from overhead in a crossing motion, firing two diagonal flying slashes.", (String) null),
                        ImmutablePair.of("Requires a sword in each hand.", (String) null));
                return new AbilityCore.Builder(id, name, AbilityCategory.STYLE, SamonAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(SamonAbility::createNode)
                        .build("blitzutility");
            });

    public SamonAbility(AbilityCore<SamonAbility> core) {
        super(core);
    }

    /**
     * The final argument, HiramekiAbility.INSTANCE, fills the slot where Sai Kuru passes Maguma
     * and where Taka Nami and Toro pass Sai Kuru. The numbers are handed to NitoryuHelper.node
     * unchanged.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        return NitoryuHelper.node(entity, INSTANCE, 8F, -27F, NitoryuHelper.Points.of(3F, 2F),
                NitoryuHelper.Points.of(5F, 3F), HiramekiAbility.INSTANCE);
    }

    @Override
    protected NitoryuAnimation.Mode mode() {
        return NitoryuAnimation.Mode.SAMON;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_SAMON;
    }

    @Override
    protected boolean nigiri() {
        return false;
    }

    @Override
    protected boolean blocksMovement() {
        // Overriding this to false differs from Sai Kuru and Taka Nami, which keep whatever the
        // superclass returns.
        return false;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {
        // a scissor pair loosed left and right
        spawn(entity, shoot(entity, BlitzUtilityProjectiles.NITORYU_SLASH_LEFT.get(), DAMAGE, 0F, 2.3F, -2.0F, -0.6D, 0.4D, 31));
        // This call is identical to the left one except that the sign of the 2.0F and 0.6D
        // arguments is flipped and the right-hand projectile type is used. Change the two together
        // to keep the pair symmetric.
        spawn(entity, shoot(entity, BlitzUtilityProjectiles.NITORYU_SLASH_RIGHT.get(), DAMAGE, 0F, 2.3F, 2.0F, 0.6D, 0.4D, 31));

        // the overhead double-slash: two crossing cleave arcs
        arcParticles(level, entity, 1.6D, 3.0D, 0.6D, -1.0D, +0.8D, 6);
        // This arc mirrors the previous one by swapping the signs of its two direction-like
        // arguments (−1.0/+0.8 becomes +1.0/−0.8), so the two arcs cross.
        arcParticles(level, entity, 1.6D, 3.0D, 0.6D, +1.0D, -0.8D, 6);
        slashSound(entity);
    }

}
