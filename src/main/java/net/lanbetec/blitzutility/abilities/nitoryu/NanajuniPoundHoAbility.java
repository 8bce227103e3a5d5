/*
 * Defines a two-sword move that fires two mirrored projectiles which keep flying through what they
 * hit, and plays two sounds. The cooldown, animation, mode and nigiri flag are handed to
 * NitoryuTechniqueAbility through small overrides. The static INSTANCE registers the ability core,
 * and its node factory places the move in the skill tree through NitoryuHelper.node, behind Taka
 * Nami. DAMAGE and COOLDOWN feed both the tooltip and the runtime values, so editing them changes
 * both together.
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
import net.minecraft.sounds.SoundSource;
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
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Nanajuni Pound Ho: one swing of both swords that launches two parallel blades
 * of compressed air which pass through what they hit. 300 cooldown, 15 damage
 * per blade. Unlocked after Taka Nami.
 */
public class NanajuniPoundHoAbility extends NitoryuTechniqueAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/nanajuni_pound_ho.png");

    public static final float COOLDOWN = 300;

    /** Per-blade damage (two blades fly in parallel). */
    public static final float DAMAGE = 15;

    /**
     * Registered under the id nanajuni_pound_ho; the lambda gets the id and display name back and
     * builds the core from them. The advanced tooltip shows DAMAGE, which is the per-blade figure,
     * so a target struck by both blades can take twice the listed amount.
     */
    public static final RegistryObject<AbilityCore<NanajuniPoundHoAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("nanajuni_pound_ho", "Nanajuni Pound Ho",
                    (abilityId, abilityName) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                                ImmutablePair.of("Holding both swords above the shoulder, the user swings them in unison"
                                        + " and launches two parallel blades of compressed air that cut through everything"
                                        + " they hit.", null),
                                ImmutablePair.of("Requires a sword in each hand.", null));

                        return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE,
                                NanajuniPoundHoAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                        CooldownComponent.getTooltip(COOLDOWN))
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(NanajuniPoundHoAbility::createNode)
                                .build("blitzutility");
                    });

    /**
     * Only forwards the core; all the behaviour comes from the overridden hooks below.
     */
    public NanajuniPoundHoAbility(AbilityCore<NanajuniPoundHoAbility> core)
    {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity)
    {
        // Places the node at (4, -23) in the tree. Through NitoryuHelper.node, Nitoryu users need
        // 2 weapon mastery and 4 accuracy, and Swordsman users need 4 and 5. Both routes also
        // require Taka Nami to be owned already, and only the pair of costs that matches the
        // user's style is subtracted on unlock.
        return NitoryuHelper.node(entity, INSTANCE, 4.0f, -23.0f,
                NitoryuHelper.Points.of(2, 4), NitoryuHelper.Points.of(4, 5),
                TakaNamiAbility.INSTANCE);
    }

    @Override
    protected NitoryuAnimation.Mode mode()
    {
        return NitoryuAnimation.Mode.POUND_HO;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation()
    {
        return BlitzUtilityAnimations.NITORYU_POUND_HO;
    }

    @Override
    protected boolean nigiri()
    {
        return false;
    }

    @Override
    protected float cooldown()
    {
        return COOLDOWN;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index)
    {
        // Two parallel blades, one each side of the sweep.
        for (int side = -1; side <= 1; side += 2)
        {
            // side takes -1 and then 1, so the same shot is built twice with its sideways argument
            // at -1.0 and then 1.0, which mirrors the blades about the user. passThrough() is
            // applied to each projectile before it is spawned.
            spawn(entity, shoot(entity,
                    BlitzUtilityProjectiles.POUND_HO.get(), DAMAGE, 0.0f, 2.6f, 0, 1.0 * side, 0.0, 30).passThrough());
        }
        slashSound(entity);
        // Played after the shared slash sound, at the user's block position with a null player
        // argument so that no listener is excluded, at volume 1.2 and pitch 1.4.
        level.m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 1.2f, 1.4f);
    }
}
