/*
 * Passive stat bonus tied to the Battle Smasher equipment. It registers fixed attribute modifiers
 * for punch damage, reach and attack speed with the passive-stat base class, which applies and
 * removes them. The unlock check and getCheck share the same helper test for whether the wearer
 * qualifies.
 */
package net.lanbetec.blitzutility.abilities.battlesmasher;

import java.util.UUID;
import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveStatBonusAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.ChangeStatsComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Battle Smasher, Smasher Arm: passive stat bonus from the arm — more punch damage and
 * reach, slightly slower attacks.
 */
public class SmasherArmAbility extends PassiveStatBonusAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/items/battle_smasher.png");

    /**
     * The fixed UUIDs give each modifier a stable identity, so applying it again replaces the
     * earlier modifier instead of stacking, and removal finds the right one. The three differ only
     * in their last digit.
     */
    public static final UUID PUNCH_UUID = UUID.fromString("5b2f6a7e-1c3d-4e8f-9a0b-1c2d3e4f5a61");
    public static final UUID REACH_UUID = UUID.fromString("5b2f6a7e-1c3d-4e8f-9a0b-1c2d3e4f5a62");
    public static final UUID SPEED_UUID = UUID.fromString("5b2f6a7e-1c3d-4e8f-9a0b-1c2d3e4f5a63");

    /**
     * Flat +3 added to the punch damage attribute.
     */
    private static final AttributeModifier PUNCH = new AttributeModifier(PUNCH_UUID, "Smasher Arm Punch Bonus", 3, AttributeModifier.Operation.ADDITION);
    /**
     * Flat +1 block of entity reach.
     */
    private static final AttributeModifier REACH = new AttributeModifier(REACH_UUID, "Smasher Arm Reach Bonus", 1.00D, AttributeModifier.Operation.ADDITION);
    /**
     * MULTIPLY_TOTAL scales the final attack speed by 0.95. A base of 4.0 becomes 3.8, which means
     * slightly slower swings.
     */
    private static final AttributeModifier SPEED = new AttributeModifier(SPEED_UUID, "Smasher Arm Attack Speed Penalty", -0.05D, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * The core is registered as a PASSIVE equipment ability, so it has no use event and works only
     * through the pushed attribute modifiers.
     */
    public static final RegistryObject<AbilityCore<SmasherArmAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("smasher_arm",
            "Smasher Arm", (abilityId, registryName) ->
            {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The Battle Smasher's heavy Kairoseki arm makes every punch hit harder and reach "
                                        + "further, and its Kairoseki lets your bare hits strike Logia users through their "
                                        + "intangibility. The extra weight slows your swings a little.", null),
                        ImmutablePair.of("Active while wearing the Battle Smasher.", null));
                return new AbilityCore.Builder<SmasherArmAbility>(abilityId, registryName,
                    AbilityCategory.EQUIPMENT, AbilityType.PASSIVE, SmasherArmAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .setUnlockCheck(BattleSmasherHelper::canUnlock)
                .build("blitzutility");
            });

    public SmasherArmAbility(AbilityCore<SmasherArmAbility> core)
    {
        super(core);

        // Each pushed pair links an attribute to its modifier. The base class handles adding them
        // while active and removing them afterwards.
        this.pushStaticAttribute(ModAttributes.PUNCH_DAMAGE.get(), PUNCH);
        this.pushStaticAttribute(ForgeMod.ENTITY_REACH.get(), REACH);
        this.pushStaticAttribute(Attributes.f_22283_, SPEED);
    }

    /**
     * Exposes the same wearer test as the unlock check, so both decisions stay in step.
     */
    public Predicate<LivingEntity> getCheck()
    {
        return BattleSmasherHelper::canUnlock;
    }

    @Override
    public void appendDescription(Player player, AbilityTooltip desc)
    {
        // The base description comes first, and the stat-change tooltip block is generated after
        // it.
        super.appendDescription(player, desc);

        ChangeStatsComponentTooltip.generate(desc, helper ->
        {
        });
    }
}
