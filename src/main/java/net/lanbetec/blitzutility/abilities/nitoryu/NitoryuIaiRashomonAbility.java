/*
 * Defines the dual-sword Rashomon move by filling in the hooks of RashomonTechniqueAbility. These
 * hooks supply the animation, the mode, the cooldown, the damage and piercing for the dash and for
 * the slashes, the slash projectile type and a cut size. The static INSTANCE registers the core,
 * and its node factory calls NitoryuHelper.node with a zero Nitoryu cost and a weapon-mastery cost
 * for Swordsman users, and with no prerequisites. The constants feed both the tooltip and the
 * runtime values.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.entities.projectiles.nitoryu.NitoryuSlashProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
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

/**
 * Nitoryu Iai: Rashomon — an iai dash with both swords that cuts through its path
 * and releases two {@link NitoryuSlashProjectile} slashes. Free for Nitoryu users;
 * Swordsman users pay 4 weapon mastery. The dash and slash logic lives in
 * {@link RashomonTechniqueAbility}.
 */
public class NitoryuIaiRashomonAbility extends RashomonTechniqueAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/nitoryu_iai_rashomon.png");

    public static final float COOLDOWN = 380;
    public static final float DASH_DAMAGE = 35;
    public static final float SLASH_DAMAGE = 15;

    /**
     * Registered under the id nitoryu_iai_rashomon; the lambda receives the id and display name
     * and builds the core. The advanced tooltip lists only DASH_DAMAGE, so SLASH_DAMAGE never
     * appears there.
     */
    public static final RegistryObject<AbilityCore<NitoryuIaiRashomonAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("nitoryu_iai_rashomon", "Nitoryu Iai: Rashoman",
                    (abilityId, abilityName) ->
                    {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                                ImmutablePair.of("The user draws both swords in a lightning-fast iai dash, cutting through"
                                        + " everything in their path and releasing two great slashes that carve through"
                                        + " the terrain ahead.", null),
                                ImmutablePair.of("Free for Nitoryu users. Requires a sword in each hand.", null));

                        return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE,
                                NitoryuIaiRashomonAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(AbilityDamage.of(DASH_DAMAGE)),
                                        CooldownComponent.getTooltip(COOLDOWN))
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(NitoryuIaiRashomonAbility::createNode)
                                .build("blitzutility");
                    });

    /**
     * Only forwards the core; the behaviour lives in the parent class, driven by the hooks below.
     */
    public NitoryuIaiRashomonAbility(AbilityCore<NitoryuIaiRashomonAbility> core)
    {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity)
    {
        // Points.of(0, 0) yields no points condition, so the Nitoryu route needs only Nitoryu
        // style, and subtracting its zero costs changes nothing. The Swordsman route adds a
        // 4-point weapon-mastery requirement, which is taken on unlock. There are no
        // prerequisites, so the node can be the first one bought.
        return NitoryuHelper.node(entity, INSTANCE, 6.0f, -15.0f,
                NitoryuHelper.Points.of(0, 0), NitoryuHelper.Points.of(4, 0));
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation()
    {
        return BlitzUtilityAnimations.NITORYU_RASHOMON;
    }

    @Override
    protected NitoryuAnimation.Mode mode()
    {
        return NitoryuAnimation.Mode.RASHOMON;
    }

    @Override
    protected float cooldown()
    {
        return COOLDOWN;
    }

    @Override
    protected float dashDamage()
    {
        return DASH_DAMAGE;
    }

    @Override
    protected float dashPiercing()
    {
        // Both piercing hooks return 0. If the values reach NitoryuHelper.hurt, that method
        // records piercing only when it is positive.
        return 0.0f;
    }

    @Override
    protected float slashDamage()
    {
        return SLASH_DAMAGE;
    }

    @Override
    protected float slashPiercing()
    {
        return 0.0f;
    }

    @Override
    protected EntityType<NitoryuSlashProjectile> slashType()
    {
        // The returned type must match the NitoryuSlashProjectile type parameter, which the parent
        // uses for the slashes.
        return BlitzUtilityProjectiles.RASHOMON.get();
    }

    @Override
    protected float cutSize()
    {
        // Returns a fixed size for the parent class to use; unlike the damage values, it has no
        // named constant.
        return 1.6f;
    }
}
