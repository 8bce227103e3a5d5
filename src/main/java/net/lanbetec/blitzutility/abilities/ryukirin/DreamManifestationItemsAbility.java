/*
 * Defines a punch ability, gated on KirinHelper.requiresAnyPoint, whose hit hook checks
 * KirinHelper.isAsleep on the target and, if it passes, rolls a weighted random item from the
 * static ITEM_POOL, hands it to an attacking player and plays the ROKUOGAN sound. getRandomItem
 * turns each pool value into a weight of one over that value, walks the entries in insertion order
 * and sizes the stack by its key. Punch damage is fixed at 1.0, with a use limit of 1 and a 700
 * cooldown.
 */
package net.lanbetec.blitzutility.abilities.ryukirin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class DreamManifestationItemsAbility extends PunchAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/dream_manifestation_items.png");
    private static final float COOLDOWN = 700.0F;

    public static final RegistryObject<AbilityCore<DreamManifestationItemsAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("dream_manifestation_items", "Dream Manifestation: Items",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("On hit, if the target is asleep, the user manifests a random dream item.", null));

                return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, DreamManifestationItemsAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(
                                BlitzUtilityMorphs.KIRIN_HEAVY, BlitzUtilityMorphs.KIRIN_FLY, BlitzUtilityMorphs.KIRIN_HEAVY_ALT))
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceType(SourceType.FIST)
                        .build("blitzutility");
            });

    /**
     * Maps registry id strings to a value whose inverse is the entry's weight; the LinkedHashMap
     * keeps insertion order, which fixes the order of the cumulative walk in getRandomItem.
     */
    private static final Map<String, Integer> ITEM_POOL = new LinkedHashMap<>();
    static
    {
        // A repeated put replaces the value but keeps the first position, so the three log keys
        // listed again at the end hold value 3 in their earlier slots, leaving 36 entries: 13 at
        // value 2 (about a 3.5% chance each) and 23 at value 3 (about 2.4% each).
        ITEM_POOL.put("minecraft:dirt", 3);
        ITEM_POOL.put("minecraft:stone", 3);
        ITEM_POOL.put("minecraft:oak_sapling", 3);
        ITEM_POOL.put("minecraft:gravel", 3);
        ITEM_POOL.put("minecraft:flint", 3);
        ITEM_POOL.put("minecraft:oak_planks", 3);
        ITEM_POOL.put("minecraft:spruce_planks", 3);
        ITEM_POOL.put("minecraft:birch_planks", 3);
        ITEM_POOL.put("minecraft:chicken", 3);
        ITEM_POOL.put("minecraft:egg", 2);
        ITEM_POOL.put("minecraft:porkchop", 2);
        ITEM_POOL.put("minecraft:glass_bottle", 2);
        ITEM_POOL.put("minecraft:iron_nugget", 2);
        ITEM_POOL.put("minecraft:apple", 2);
        ITEM_POOL.put("minecraft:stick", 2);
        ITEM_POOL.put("minecraft:oak_log", 2);
        ITEM_POOL.put("minecraft:spruce_log", 2);
        ITEM_POOL.put("minecraft:birch_log", 2);
        ITEM_POOL.put("minecraft:sugar", 2);
        ITEM_POOL.put("minecraft:wheat", 2);
        ITEM_POOL.put("minecraft:wheat_seeds", 2);
        ITEM_POOL.put("minecraft:poppy", 2);
        ITEM_POOL.put("minecraft:beef", 2);
        ITEM_POOL.put("minecraft:salmon", 2);
        ITEM_POOL.put("minecraft:cod", 2);
        ITEM_POOL.put("minecraft:iron_ingot", 3);
        ITEM_POOL.put("minecraft:lapis_lazuli", 3);
        ITEM_POOL.put("minecraft:gold_ingot", 3);
        ITEM_POOL.put("mineminenomi:key", 3);
        ITEM_POOL.put("mineminenomi:cooked_sea_king_meat", 3);
        ITEM_POOL.put("minecraft:diamond", 3);
        ITEM_POOL.put("minecraft:cooked_beef", 3);
        ITEM_POOL.put("minecraft:cooked_salmon", 3);
        ITEM_POOL.put("minecraft:cake", 3);
        ITEM_POOL.put("minecraft:water_bucket", 3);
        ITEM_POOL.put("minecraft:milk_bucket", 3);
        ITEM_POOL.put("minecraft:oak_log", 3);
        ITEM_POOL.put("minecraft:birch_log", 3);
        ITEM_POOL.put("minecraft:spruce_log", 3);
    }

    public DreamManifestationItemsAbility(AbilityCore<DreamManifestationItemsAbility> core)
    {
        super(core);
        // The ability cannot be used unless KirinHelper.requiresAnyPoint passes.
        this.addCanUseCheck(KirinHelper::requiresAnyPoint);
    }

    @Override
    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source)
    {
        // Only a sleeping target produces an item and sound; the method returns true either way.
        if (KirinHelper.isAsleep(target))
        {
            // The roll happens for any attacker, but the stack is given only when the attacker is
            // a Player, m_9236_().f_46443_ is false and result.m_41619_() is false.
            ItemStack result = getRandomItem(entity.m_217043_());
            if (entity instanceof Player player && !entity.m_9236_().f_46443_ && !result.m_41619_())
                player.m_36356_(result);

            // The sound plays whenever the target is asleep, even when no item was handed out.
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.ROKUOGAN.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        return true;
    }

    private static ItemStack getRandomItem(RandomSource rand)
    {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(ITEM_POOL.entrySet());

        // Each entry is weighted by the inverse of its value, so lower values are more likely
        double totalWeight = entries.stream().mapToDouble(e -> 1.0 / e.getValue()).sum();
        // With 13 entries at value 2 and 23 at value 3 the total is 6.5 + 7.67 ≈ 14.17; r is the
        // m_188500_ draw scaled by that total.
        double r = rand.m_188500_() * totalWeight;

        double cumulative = 0.0;
        // Picks the first entry whose running sum reaches r; e.g. for r = 0.7, dirt (running sum
        // 0.333) and stone (0.667) are passed and oak_sapling (1.0) is chosen.
        for (Map.Entry<String, Integer> entry : entries)
        {
            cumulative += 1.0 / entry.getValue();
            if (r <= cumulative)
            {
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(entry.getKey()));
                // If the lookup yields null, the loop moves on, and the next entry, whose running
                // sum is also at least r, is chosen instead.
                if (item != null)
                {
                    String key = entry.getKey();
                    // Stack sizes come from the first key test that matches, in this order;
                    // wheat_seeds does not end with wheat, so it falls through to the seeds test
                    // and gets 3, while raw beef matches none and gets 1.
                    if (key.contains("sugar"))
                        return new ItemStack(item, 6);
                    if (key.endsWith("wheat"))
                        return new ItemStack(item, 6);
                    if (key.contains("seeds"))
                        return new ItemStack(item, 3);
                    if (key.contains("cooked_beef"))
                        return new ItemStack(item, 4);
                    if (key.contains("cooked_salmon"))
                        return new ItemStack(item, 6);
                    // Covers the oak, spruce and birch logs, each giving 16.
                    if (key.contains("_log"))
                        return new ItemStack(item, 16);
                    return new ItemStack(item);
                }
            }
        }
        // Reached only when the walk produced no stack.
        return ItemStack.f_41583_;
    }

    @Override
    public int getUseLimit()
    {
        return 1;
    }

    @Override
    public float getPunchDamage()
    {
        return 1.0F;
    }

    @Override
    public float getPunchCooldown()
    {
        // The 700 COOLDOWN constant declared above.
        return COOLDOWN;
    }
}
