/*
 * Registers four creative tabs through BlitzUtilityModRegistry.registerCreativeTab, each built
 * lazily by a supplier around CreativeModeTab.builder(). Every supplier passes an icon supplier to
 * m_257737_, a title Component to m_257941_ and a callback to m_257501_, then ends with m_257652_.
 * The callback hands fixed entries from BlitzUtilityFruits, BlitzUtilityWeapons,
 * BlitzUtilityItems, BlitzUtilityVehicles and BlitzUtilityBlocks to output.m_246326_ one by one.
 * Each tab after the first calls withTabsBefore with the id of the tab declared just above it, so
 * the four form a chain in declaration order.
 */
package net.lanbetec.blitzutility.init;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.RegistryObject;

public class BlitzUtilityCreativeTabs {
	/**
	 * Has no body, but a call still makes the JVM initialize this class, which runs every static
	 * initializer below and so every registerCreativeTab call; if nothing touches the class, no
	 * tab is registered.
	 */
	public static void init() {
		
	}

	/**
	 * The titles are built once, during class initialization, and are shared with the suppliers
	 * below; being declared first, they are assigned before any tab field's initializer runs.
	 */
	private static final Component BLITZ_UTILITY_FRUITS_TAB_TITLE = Component.m_237115_("itemGroup.blitzutility.blitzutilities_fruits");
	private static final Component BLITZ_UTILITY_WEAPONS_TAB_TITLE = Component.m_237115_("itemGroup.blitzutility.blitzutility_weapons");
	private static final Component BLITZ_UTILITY_ARMOR_TAB_TITLE = Component.m_237115_("itemGroup.blitzutility.blitz_utility_armor");
	private static final Component BLITZ_UTILITY_ITEMS_TAB_TITLE = Component.m_237115_("itemGroup.blitzutility.blitz_utility_items");
	
	/**
	 * First tab in the chain, so it has no withTabsBefore call. The icon supplier builds a new
	 * one-item stack of TORI_TORI_NO_MI_MODEL_NUE each time it runs, and that fruit is also the
	 * first entry added to the tab.
	 */
	public static final RegistryObject<CreativeModeTab> BLITZ_UTILITY_FRUITS_TAB = BlitzUtilityModRegistry.registerCreativeTab("BlitzUtilities Fruits", () -> CreativeModeTab.builder()
			.m_257737_(() -> new ItemStack((ItemLike) BlitzUtilityFruits.TORI_TORI_NO_MI_MODEL_NUE.get()))
			.m_257941_(BLITZ_UTILITY_FRUITS_TAB_TITLE)
			.m_257501_((itemdds, output)-> {
				// The callback never reads its first argument, itemdds. Each entry is unwrapped
				// with get() only when the callback runs, not at class initialization, and is then
				// cast to ItemLike for m_246326_.
				output.m_246326_((ItemLike) BlitzUtilityFruits.TORI_TORI_NO_MI_MODEL_NUE.get());
				output.m_246326_((ItemLike) BlitzUtilityFruits.INU_INU_NO_MI_MODEL_CERBERUS.get());
				output.m_246326_((ItemLike) BlitzUtilityFruits.RISU_RISU_NO_MI_MODEL_RATATOSKR.get());
				output.m_246326_((ItemLike) BlitzUtilityFruits.RYU_RYU_NO_MI_MODEL_NIDHOGGR.get());
				output.m_246326_((ItemLike) BlitzUtilityFruits.RYU_RYU_NO_MI_MODEL_KIRIN.get());

			
			// Together with the five calls above, the callback adds nine entries to this tab, in
			// the order written; the blank lines only group the source.
			output.m_246326_((ItemLike) BlitzUtilityFruits.INU_INU_NO_MI_MODEL_OKUCHI_NO_MAKAMI.get());
			output.m_246326_((ItemLike) BlitzUtilityFruits.UO_UO_NO_MI_MODEL_SEIRYU.get());
			output.m_246326_((ItemLike) BlitzUtilityFruits.NOMI_NOMI_NO_MI.get());
			output.m_246326_((ItemLike) BlitzUtilityFruits.UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU.get());
			}).m_257652_());
	/**
	 * getId() on BLITZ_UTILITY_FRUITS_TAB is read inside the supplier, so that field must be
	 * assigned before this supplier runs. Java assigns static fields in textual order, so
	 * declaring the fruits tab earlier guarantees this. Moving this field above it would break
	 * that order.
	 */
	public static final RegistryObject<CreativeModeTab> BLITZ_UTILITY_WEAPONS_TAB = BlitzUtilityModRegistry.registerCreativeTab("BlitzUtility Weapons", () -> CreativeModeTab.builder()
			.m_257737_(() -> new ItemStack((ItemLike) BlitzUtilityWeapons.ECLIPSE.get()))
			.withTabsBefore(BLITZ_UTILITY_FRUITS_TAB.getId())
			.m_257941_(BLITZ_UTILITY_WEAPONS_TAB_TITLE)
			.m_257501_((itemdds, output)-> {
				// Twenty entries in all. ECLIPSE, the icon item, is also added here as the sixth
				// entry.
				output.m_246326_((ItemLike) BlitzUtilityWeapons.SUKESAN.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.KAKUSAN.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.SOTO_MUSO.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.YUBASHIRI.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.RAIU.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.ECLIPSE.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.RAGNIR.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.PRETZEL.get());

				output.m_246326_((ItemLike) BlitzUtilityWeapons.MORNING_STAR.get());

				output.m_246326_((ItemLike) BlitzUtilityWeapons.NAGINATA.get());
				
				output.m_246326_((ItemLike) BlitzUtilityWeapons.FALSE_YORU.get());

				// The six *_AXE entries form one consecutive run, followed by the last three
				// entries of the tab.
				output.m_246326_((ItemLike) BlitzUtilityWeapons.SENTOMARU_AXE.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.GABAN_AXE.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.BROGGY_AXE.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.WARASHI_AXE.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.WETTON_AXE.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.X_DRAKE_AXE.get());

				output.m_246326_((ItemLike) BlitzUtilityWeapons.REINFORCED_FLINTLOCK.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.REINFORCED_SENRIKU.get());
				output.m_246326_((ItemLike) BlitzUtilityWeapons.RIFLE.get());

				
				}).m_257652_());
	/**
	 * Chained after the weapons tab through its id, and so it depends on BLITZ_UTILITY_WEAPONS_TAB
	 * being assigned earlier, as above. Here m_257941_ is called before withTabsBefore, the
	 * reverse of the weapons tab's order.
	 */
	public static final RegistryObject<CreativeModeTab> BLITZ_UTILITY_ARMOR_TAB = BlitzUtilityModRegistry.registerCreativeTab("Blitz Utility Armor", ()-> CreativeModeTab.builder().
			m_257737_(() -> new ItemStack((ItemLike) BlitzUtilityItems.BATTLE_SMASHER.get()))
			.m_257941_(BLITZ_UTILITY_ARMOR_TAB_TITLE)
			.withTabsBefore(BLITZ_UTILITY_WEAPONS_TAB.getId())
			.m_257501_((itemdds, output)-> {
				// All thirty-six entries of this tab come from BlitzUtilityItems, starting with
				// the icon item BATTLE_SMASHER.
				output.m_246326_((ItemLike) BlitzUtilityItems.BATTLE_SMASHER.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.DRIPPY_CAPE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ROYALTY_CAPE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.SEA_KING_CAPE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ELIZABELLOS_CROWN.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ODENS_DAISUKIROPE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.DOM_BOOTS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.KAGERO_GAUNTLETS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.KAGERO_BOOTS.get());
				
				output.m_246326_((ItemLike) BlitzUtilityItems.ANTENNA.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.SUPER_ULTRA_COLA_BACKPACK.get());


				
				// From here on, entries come in consecutive runs that share a name prefix
				// (KATAKURI_, LUCY_, ROGER_, RAYLEIGH_, ENEL_, ODEN_, RYUMA_). The runs hold
				// between two and five entries.
				output.m_246326_((ItemLike) BlitzUtilityItems.KATAKURI_CHESTPLATE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.KATAKURI_LEGGINGS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.KATAKURI_BOOTS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.KATAKURI_CAPE.get());
				
				output.m_246326_((ItemLike) BlitzUtilityItems.LUCY_HELMET.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.LUCY_CHESTPLATE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.LUCY_PANTS.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.ROGER_HAT.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ROGER_CHESTPLATE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ROGER_LEGGINGS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ROGER_BOOTS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ROGER_CAPE.get());


				output.m_246326_((ItemLike) BlitzUtilityItems.RAYLEIGH_GLASSES.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.RAYLEIGH_CHESTPLATE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.RAYLEIGH_LEGGINGS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.RAYLEIGH_BOOTS.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.ENEL_HELMET.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ENEL_CHESTPLATE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ENEL_LEGGINGS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ENEL_BOOTS.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.ODEN_CHESTPLATE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ODEN_LEGGINGS.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ODEN_BOOTS.get());

				// The RYUMA_ run, with two entries, closes the callback for this tab.
				output.m_246326_((ItemLike) BlitzUtilityItems.RYUMA_HELMET.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.RYUMA_CHESTPLATE.get());

				}).m_257652_());
	/**
	 * Last tab in the chain, placed after the armor tab by id. Its entries are drawn from
	 * BlitzUtilityVehicles, BlitzUtilityItems and BlitzUtilityBlocks, and block entries are
	 * reached through their *_ITEM fields.
	 */
	public static final RegistryObject<CreativeModeTab> BLITZ_UTILITY_ITEMS_TAB = BlitzUtilityModRegistry.registerCreativeTab("Blitz Utility Items", ()-> CreativeModeTab.builder().
			m_257737_(() -> new ItemStack((ItemLike) BlitzUtilityVehicles.MINI_MERRY_BLUEPRINT.get()))
			.m_257941_(BLITZ_UTILITY_ITEMS_TAB_TITLE)
			.withTabsBefore(BLITZ_UTILITY_ARMOR_TAB.getId())
			.m_257501_((itemdds, output)-> {
				// The four vehicle *_ITEM entries come first, then six blueprints.
				// STRIKER_BLUEPRINT and UNICYCLE_BLUEPRINT have no matching *_ITEM entry in this
				// tab, and MINI_MERRY_BLUEPRINT is also the tab's icon.
				output.m_246326_((ItemLike) BlitzUtilityVehicles.MINI_MERRY_ITEM.get());
				output.m_246326_((ItemLike) BlitzUtilityVehicles.HITSUGIBUNE_ITEM.get());
				output.m_246326_((ItemLike) BlitzUtilityVehicles.BILLOW_BIKE_ITEM.get());
				output.m_246326_((ItemLike) BlitzUtilityVehicles.BICYCLE_ITEM.get());
				

				output.m_246326_((ItemLike) BlitzUtilityVehicles.MINI_MERRY_BLUEPRINT.get());
				output.m_246326_((ItemLike) BlitzUtilityVehicles.HITSUGIBUNE_BLUEPRINT.get());
				output.m_246326_((ItemLike) BlitzUtilityVehicles.BILLOW_BIKE_BLUEPRINT.get());
				output.m_246326_((ItemLike) BlitzUtilityVehicles.STRIKER_BLUEPRINT.get());
				output.m_246326_((ItemLike) BlitzUtilityVehicles.UNICYCLE_BLUEPRINT.get());
				output.m_246326_((ItemLike) BlitzUtilityVehicles.BICYCLE_BLUEPRINT.get());



				output.m_246326_((ItemLike) BlitzUtilityItems.BATTLE_SMASHER_BLUEPRINT.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ENERGY_STEROID.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.RUMBLE_BALL.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ENERGY_STEROID_BLUEPRINT.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.RUMBLE_BALL_BLUEPRINT.get());

				// Entries backed by blocks, such as IQ_PLANT_ITEM, sit beside the
				// BlitzUtilityItems entries they are grouped with, such as SIQ and SIQ_BLUEPRINT,
				// rather than in a block-only run.
				output.m_246326_((ItemLike) BlitzUtilityBlocks.IQ_PLANT_ITEM.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.SIQ.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.SIQ_BLUEPRINT.get());

				output.m_246326_((ItemLike) BlitzUtilityBlocks.NEON_GREEN_ITEM.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.NEON_GREEN_BLUEPRINT.get());
				
				output.m_246326_((ItemLike) BlitzUtilityItems.DOM_BOOTS_BLUEPRINT.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.KAGERO_ARM.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.KAGERO_BOOT.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.KAGERO_ARM_BLUEPRINT.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.KAGERO_BOOT_BLUEPRINT.get());

				// The block-backed ICED_DYNA_STONE_BLOCK_ITEM comes before the three *DYNA_STONE
				// items from BlitzUtilityItems.
				output.m_246326_((ItemLike) BlitzUtilityBlocks.ICED_DYNA_STONE_BLOCK_ITEM.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.ICED_DYNA_STONE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.CASED_DYNA_STONE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.DYNA_STONE.get());
				
				output.m_246326_((ItemLike) BlitzUtilityItems.BLANK_BLUEPRINT.get());
				output.m_246326_((ItemLike) BlitzUtilityBlocks.ANTENNA_PROCESSOR_ITEM.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.ANTENNA_PROCESSOR_BLUEPRINT.get());

				
				output.m_246326_((ItemLike) BlitzUtilityBlocks.DNA_SPLICING_MACHINE_ITEM.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.DNA_SPLICING_MACHINE_BLUEPRINT.get());

				output.m_246326_((ItemLike) BlitzUtilityBlocks.AUTO_COOKING_MACHINE_ITEM.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.AUTO_COOKING_MACHINE_BLUEPRINT.get());


				output.m_246326_((ItemLike) BlitzUtilityItems.SYRINGE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.FULL_SYRINGE.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.SEIRYU_LINEAGE_FACTOR.get());

				output.m_246326_((ItemLike) BlitzUtilityItems.ARTIFICIAL_SEIRYU_BLUEPRINT.get());
				
				output.m_246326_((ItemLike) BlitzUtilityItems.SUPER_ULTRA_COLA.get());
				output.m_246326_((ItemLike) BlitzUtilityItems.SUPER_ULTRA_COLA_BLUEPRINT.get());

				// This is the last entry. m_257652_ is then called on the builder, and its result
				// is what the supplier returns to registerCreativeTab.
				output.m_246326_((ItemLike) BlitzUtilityItems.SUPER_ULTRA_COLA_BACKPACK_BLUEPRINT.get());



				}).m_257652_());
}
