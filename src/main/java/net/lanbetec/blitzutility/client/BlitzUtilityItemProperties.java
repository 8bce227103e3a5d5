/*
 * Registers two client item properties, haki and sheathed, that return 0 or 1 from a stack and its
 * holding entity. HAKI_WEAPON reads the stack's tag, and SHEATHED_WEAPON reads the entity's hands
 * and equipped abilities. register attaches them to weapons from BlitzUtilityWeapons and
 * ModWeapons, so it must run after those items are registered.
 */
package net.lanbetec.blitzutility.client;

import java.util.List;

import net.lanbetec.blitzutility.abilities.hummingsword.HanautaSanchoYahazuGiriAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.QuinteTierceFantasiaAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityWeapons;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModWeapons;

public class BlitzUtilityItemProperties {

    private static final ResourceLocation HAKI_PROPERTY = ResourceLocation.parse("haki");
    private static final ResourceLocation SHEATHED_PROPERTY = ResourceLocation.parse("sheathed");

    /**
     * Returns 1 only when the tag check passes and it holds the imbuingHakiActive key. Only the
     * key's presence is tested, never its value. With no entity it reports 0 even if the key is
     * set.
     */
    private static final ClampedItemPropertyFunction HAKI_WEAPON = (stack, level, entity, seed) -> {
        if (entity == null) return 0.0F;
        return (stack.m_41782_() && stack.m_41783_().m_128441_("imbuingHakiActive")) ? 1.0F : 0.0F;
    };

    /**
     * Defaults to sheathed (1). It reports drawn (0) only when the stack is in a hand and no
     * checked ability forces the sheathed look. For example, a held sword while ShiShishiSonson
     * charges gives 1, the same sword with none of the three abilities active gives 0, and an
     * unheld sword gives 1.
     */
    private static final ClampedItemPropertyFunction SHEATHED_WEAPON = (stack, level, entity, seed) -> {
        if (entity == null) return 1.0F;
        // True when m_41656_ matches the stack against the item from either m_21205_ or m_21206_.
        boolean inHand = ItemStack.m_41656_(entity.m_21205_(), stack) || ItemStack.m_41656_(entity.m_21206_(), stack);
        // An entity without the ability capability gives null here, which skips the ability checks
        // and leaves inHand alone to decide.
        IAbilityData props = AbilityCapability.get(entity).orElse(null);
        if (inHand && props != null) {
            // The three abilities are checked in order and the first one that applies returns 1. A
            // null result from getEquippedAbility just skips that check.
            ShiShishiSonsonAbility abl = (ShiShishiSonsonAbility) props.getEquippedAbility(ShiShishiSonsonAbility.INSTANCE.get());
            if (abl != null && abl.isCharging()) return 1.0F;
            HanautaSanchoYahazuGiriAbility yahazu = (HanautaSanchoYahazuGiriAbility) props.getEquippedAbility(HanautaSanchoYahazuGiriAbility.INSTANCE.get());
            if (yahazu != null && yahazu.isSheathed()) return 1.0F;
            QuinteTierceFantasiaAbility quinte = (QuinteTierceFantasiaAbility) props.getEquippedAbility(QuinteTierceFantasiaAbility.INSTANCE.get());
            if (quinte != null && quinte.isSheathed()) return 1.0F;
        }
        return inHand ? 0.0F : 1.0F;
    };

    /**
     * Sixteen BlitzUtilityWeapons items get haki, and only the first five also get sheathed. Every
     * get() needs its registry entry to exist already.
     */
    public static void register() {
        registerSword(BlitzUtilityWeapons.SUKESAN.get(), true);
        registerSword(BlitzUtilityWeapons.KAKUSAN.get(), true);
        registerSword(BlitzUtilityWeapons.SOTO_MUSO.get(), true);
        registerSword(BlitzUtilityWeapons.YUBASHIRI.get(), true);
        registerSword(BlitzUtilityWeapons.RAIU.get(), true);

        registerSword(BlitzUtilityWeapons.ECLIPSE.get(), false);
        registerSword(BlitzUtilityWeapons.RAGNIR.get(), false);
        registerSword(BlitzUtilityWeapons.PRETZEL.get(), false);
        registerSword(BlitzUtilityWeapons.SENTOMARU_AXE.get(), false);
        registerSword(BlitzUtilityWeapons.GABAN_AXE.get(), false);
        registerSword(BlitzUtilityWeapons.BROGGY_AXE.get(), false);
        registerSword(BlitzUtilityWeapons.WARASHI_AXE.get(), false);
        registerSword(BlitzUtilityWeapons.WETTON_AXE.get(), false);
        registerSword(BlitzUtilityWeapons.X_DRAKE_AXE.get(), false);
        registerSword(BlitzUtilityWeapons.NAGINATA.get(), false);
        registerSword(BlitzUtilityWeapons.FALSE_YORU.get(), false);

        // These thirteen ModWeapons items receive only the sheathed property, never haki.
        List<RegistryObject<? extends Item>> itemsWithSheathed = List.of(
                ModWeapons.KIKOKU,
                ModWeapons.HOOK,
                ModWeapons.MIHAWKS_KNIFE,
                ModWeapons.SANDAI_KITETSU,
                ModWeapons.WADO_ICHIMONJI,
                ModWeapons.NIDAI_KITETSU,
                ModWeapons.SHUSUI,
                ModWeapons.ENMA,
                ModWeapons.AME_NO_HABAKIRI,
                ModWeapons.SOUL_SOLID,
                ModWeapons.DURANDAL,
                ModWeapons.ACE,
                ModWeapons.GRYPHON
        );
        for (RegistryObject<? extends Item> item : itemsWithSheathed) {
            ItemProperties.register(item.get(), SHEATHED_PROPERTY, SHEATHED_WEAPON);
        }
    }

    /**
     * Haki is always attached, and the sheathable flag only decides the second property.
     */
    private static void registerSword(Item item, boolean sheathable) {
        ItemProperties.register(item, HAKI_PROPERTY, HAKI_WEAPON);
        if (sheathable) {
            ItemProperties.register(item, SHEATHED_PROPERTY, SHEATHED_WEAPON);
        }
    }
}
