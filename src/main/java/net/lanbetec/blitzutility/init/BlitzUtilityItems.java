/*
 * Registers a set of items, each held as a static RegistryObject returned by
 * BlitzUtilityModRegistry.registerItem from an id, a display string and a supplier that builds the
 * item. Blueprint entries wrap other entries from this class, BlitzUtilityBlocks or
 * BlitzUtilityFruits, so each one reads its target's RegistryObject. CURIO_BACK_ITEMS groups some
 * of the entries into one list. The nested Client class adds the Battle Smasher model layer and a
 * dye tint for the dyeable pieces through client events. The registrations run as a side effect of
 * loading the class, which init() triggers.
 */
package net.lanbetec.blitzutility.init;

import java.util.List;

import net.lanbetec.blitzutility.client.models.armor.BattleSmasherArmorModel;
import net.lanbetec.blitzutility.client.models.armor.BlitzArmorModels;
import net.lanbetec.blitzutility.items.BlueprintItem;
import net.lanbetec.blitzutility.items.EnergySteroidItem;
import net.lanbetec.blitzutility.items.RumbleBallItem;
import net.lanbetec.blitzutility.items.SiqItem;
import net.lanbetec.blitzutility.items.armor.BattleSmasherItem;
import net.lanbetec.blitzutility.items.armor.BlitzArmorItem;
import net.lanbetec.blitzutility.items.armor.BlitzDyeableArmorItem;
import net.lanbetec.blitzutility.items.armor.KageroArmorItem;
import net.lanbetec.blitzutility.items.cola.SuperUltraColaBackpackItem;
import net.lanbetec.blitzutility.items.cola.SuperUltraColaItem;
import net.lanbetec.blitzutility.items.dna.SyringeItem;
import net.lanbetec.blitzutility.items.dynastone.DynaStoneItem;
import net.lanbetec.blitzutility.items.dynastone.DynaStoneMaterialItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.init.ModMaterials;

/**
 * All state is static and final; field initializers run top to bottom once, when the class is
 * first loaded, so each registerItem call happens exactly once and in this order.
 */
public class BlitzUtilityItems {
	/**
	 * A method reference is passed as the supplier, so BattleSmasherItem's no-argument constructor
	 * runs only when registerItem's supplier is invoked, not here.
	 */
	public static final RegistryObject<Item> BATTLE_SMASHER = BlitzUtilityModRegistry.registerItem("battle_smasher",
			"Battle Smasher", BattleSmasherItem::new);
	/**
	 * Declared after BATTLE_SMASHER and reads that field inside the lambda, so the target's
	 * RegistryObject exists when the blueprint is built; nomi takes only the target and a rarity.
	 */
	public static final RegistryObject<Item> BATTLE_SMASHER_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_battle_smasher", "Battle Smasher Blueprint",
					() -> BlueprintItem.nomi(BATTLE_SMASHER, Rarity.EPIC));

	/**
	 * Dyeable capes take the cape material from the imported ModMaterials and the chestplate slot;
	 * the two strings passed to the constructor can differ, as with drippy_cape and
	 * drippy_cape_layer_1.
	 */
	public static final RegistryObject<Item> DRIPPY_CAPE = BlitzUtilityModRegistry.registerItem("drippy_cape",
			"Drippy Cape", () -> new BlitzDyeableArmorItem(ModMaterials.CAPTAIN_CAPE_MATERIAL,
					ArmorItem.Type.CHESTPLATE, "drippy_cape", "drippy_cape_layer_1"));
	public static final RegistryObject<Item> ROYALTY_CAPE = BlitzUtilityModRegistry.registerItem("royalty_cape",
			"Royalty Cape", () -> new BlitzDyeableArmorItem(ModMaterials.CAPTAIN_CAPE_MATERIAL, ArmorItem.Type.CHESTPLATE,
					"royalty_cape", "royalty_cape_layer_1"));

	public static final RegistryObject<Item> SEA_KING_CAPE = BlitzUtilityModRegistry.registerItem("sea_king_cape",
			"Sea King Cape", () -> new BlitzDyeableArmorItem(ModMaterials.CAPTAIN_CAPE_MATERIAL, ArmorItem.Type.CHESTPLATE,
					"sea_king_cape", "sea_king_cape_layer_1"));

	/**
	 * BlitzArmorItem takes the same four kinds of arguments as the dyeable variant but is not in
	 * the tint list, so it is drawn without a color handler from this class.
	 */
	public static final RegistryObject<Item> ELIZABELLOS_CROWN = BlitzUtilityModRegistry.registerItem("elizabellos_crown",
			"Elizabello's Crown", () -> new BlitzArmorItem(ModMaterials.BASIC_ARMOR_MATERIAL, ArmorItem.Type.HELMET,
					"elizabellos_crown", "elizabellos_crown"));

	/**
	 * Not a dyeable item, yet it appears in CURIO_BACK_ITEMS along with the capes.
	 */
	public static final RegistryObject<Item> ODENS_DAISUKIROPE = BlitzUtilityModRegistry.registerItem("odens_daisukirope",
			"Oden's Daisukirope", () -> new BlitzArmorItem(ModMaterials.BASIC_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE,
					"odens_daisukirope", "odens_dasukirope"));

	/**
	 * Pieces of one set share a material and pass the same pair of strings; only the
	 * ArmorItem.Type slot changes between them.
	 */
	public static final RegistryObject<Item> KATAKURI_CHESTPLATE = BlitzUtilityModRegistry.registerItem("katakuri_chestplate",
			"Katakuri Chestplate", () -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, "katakuri_armor",
					"katakuri_armor"));
	public static final RegistryObject<Item> KATAKURI_LEGGINGS = BlitzUtilityModRegistry.registerItem("katakuri_leggings",
			"Katakuri Leggings", () -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, "katakuri_armor",
					"katakuri_armor"));
	public static final RegistryObject<Item> KATAKURI_BOOTS = BlitzUtilityModRegistry.registerItem("katakuri_boots",
			"Katakuri Boots", () -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, "katakuri_armor",
					"katakuri_armor"));
	/**
	 * Uses ArmorMaterials.IRON rather than the cape material used by the other dyeable capes, and
	 * is both in the tint handler and in CURIO_BACK_ITEMS.
	 */
	public static final RegistryObject<Item> KATAKURI_CAPE = BlitzUtilityModRegistry.registerItem("katakuri_cape",
			"Katakuri Cape", () -> new BlitzDyeableArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, "katakuri_cape",
					"katakuri_cape_layer_1"));
	/**
	 * The two strings differ here (lucy_armor and lucy) and are the same for every Lucy piece.
	 */
	public static final RegistryObject<Item> LUCY_HELMET = BlitzUtilityModRegistry.registerItem("lucy_helmet", "Lucy Helmet",
			() -> new BlitzArmorItem(ArmorMaterials.CHAIN, ArmorItem.Type.HELMET, "lucy_armor", "lucy"));
	public static final RegistryObject<Item> LUCY_CHESTPLATE = BlitzUtilityModRegistry.registerItem("lucy_chestplate",
			"Lucy Chestplate", () -> new BlitzArmorItem(ArmorMaterials.CHAIN, ArmorItem.Type.CHESTPLATE, "lucy_armor", "lucy"));
	public static final RegistryObject<Item> LUCY_PANTS = BlitzUtilityModRegistry.registerItem("lucy_pants", "Lucy Pants",
			() -> new BlitzArmorItem(ArmorMaterials.CHAIN, ArmorItem.Type.LEGGINGS, "lucy_armor", "lucy"));
	public static final RegistryObject<Item> ROGER_HAT = BlitzUtilityModRegistry.registerItem("roger_hat", "Roger Hat",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, "roger_armor", "roger_armor"));
	public static final RegistryObject<Item> ROGER_CHESTPLATE = BlitzUtilityModRegistry.registerItem("roger_chestplate",
			"Roger Chestplate",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, "roger_armor", "roger_armor"));
	public static final RegistryObject<Item> ROGER_LEGGINGS = BlitzUtilityModRegistry.registerItem("roger_leggings",
			"Roger Leggings",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, "roger_armor", "roger_armor"));
	public static final RegistryObject<Item> ROGER_BOOTS = BlitzUtilityModRegistry.registerItem("roger_boots", "Roger Boots",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, "roger_armor", "roger_armor"));
	/**
	 * Passes a single string twice and is a plain BlitzArmorItem, so it is not tinted even though
	 * it is listed in CURIO_BACK_ITEMS.
	 */
	public static final RegistryObject<Item> ROGER_CAPE = BlitzUtilityModRegistry.registerItem("roger_cape", "Roger Cape",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, "roger_cape", "roger_cape"));
	public static final RegistryObject<Item> RAYLEIGH_GLASSES = BlitzUtilityModRegistry.registerItem("rayleigh_glasses",
			"Rayleigh Glasses",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, "rayleigh_armor", "rayleigh_armor"));
	public static final RegistryObject<Item> RAYLEIGH_CHESTPLATE = BlitzUtilityModRegistry.registerItem("rayleigh_chestplate",
			"Rayleigh Chestplate",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, "rayleigh_armor", "rayleigh_armor"));
	public static final RegistryObject<Item> RAYLEIGH_LEGGINGS = BlitzUtilityModRegistry.registerItem("rayleigh_leggings",
			"Rayleigh Leggings",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, "rayleigh_armor", "rayleigh_armor"));
	public static final RegistryObject<Item> RAYLEIGH_BOOTS = BlitzUtilityModRegistry.registerItem("rayleigh_boots",
			"Rayleigh Boots",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, "rayleigh_armor", "rayleigh_armor"));
	/**
	 * The Enel set is the only set here built on ArmorMaterials.GOLD.
	 */
	public static final RegistryObject<Item> ENEL_HELMET = BlitzUtilityModRegistry.registerItem("enel_helmet", "Enel Helmet",
			() -> new BlitzArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.HELMET, "enel_armor", "enel_armor"));
	public static final RegistryObject<Item> ENEL_CHESTPLATE = BlitzUtilityModRegistry.registerItem("enel_chestplate",
			"Enel Chestplate",
			() -> new BlitzArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.CHESTPLATE, "enel_armor", "enel_armor"));
	public static final RegistryObject<Item> ENEL_LEGGINGS = BlitzUtilityModRegistry.registerItem("enel_leggings",
			"Enel Leggings",
			() -> new BlitzArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.LEGGINGS, "enel_armor", "enel_armor"));
	public static final RegistryObject<Item> ENEL_BOOTS = BlitzUtilityModRegistry.registerItem("enel_boots", "Enel Boots",
			() -> new BlitzArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.BOOTS, "enel_armor", "enel_armor"));
	/**
	 * The Oden pieces pass oden_armor with odenoutfit; the set has no helmet entry.
	 */
	public static final RegistryObject<Item> ODEN_CHESTPLATE = BlitzUtilityModRegistry.registerItem("oden_chestplate",
			"Oden's Chestplate", () -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, "oden_armor",
					"odenoutfit"));
	public static final RegistryObject<Item> ODEN_LEGGINGS = BlitzUtilityModRegistry.registerItem("oden_leggings",
			"Oden's Leggings",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, "oden_armor", "odenoutfit"));
	public static final RegistryObject<Item> ODEN_BOOTS = BlitzUtilityModRegistry.registerItem("oden_boots", "Oden's Boots",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, "oden_armor", "odenoutfit"));

	public static final RegistryObject<Item> RYUMA_HELMET = BlitzUtilityModRegistry.registerItem("ryuma_helmet",
			"Ryuma Helmet",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, "ryuma_armor", "ryuma_armor"));
	public static final RegistryObject<Item> RYUMA_CHESTPLATE = BlitzUtilityModRegistry.registerItem("ryuma_chestplate",
			"Ryuma Chestplate",
			() -> new BlitzArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, "ryuma_armor", "ryuma_armor"));

	/**
	 * Registered before its blueprint so the lambda in ENERGY_STEROID_BLUEPRINT reads an already
	 * initialized field.
	 */
	public static final RegistryObject<Item> ENERGY_STEROID = BlitzUtilityModRegistry
			.registerItem("energy_steroid", "Energy Steroid", EnergySteroidItem::new);

	public static final RegistryObject<Item> RUMBLE_BALL = BlitzUtilityModRegistry
			.registerItem("rumble_ball", "Rumble Ball", RumbleBallItem::new);

	/**
	 * The registry id blueprint_fishman_steroid differs from both the field name and the display
	 * string; code that looks the item up by id must use the id, not the field name.
	 */
	public static final RegistryObject<Item> ENERGY_STEROID_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_fishman_steroid", "Energy Steroid Blueprint",
					() -> new BlueprintItem(ENERGY_STEROID, Rarity.RARE, BlueprintItem.DOCTOR,
							"Only doctors can make sense of this blueprint."));

	/**
	 * The full constructor adds BlueprintItem.DOCTOR and a message string that nomi does not take;
	 * this pattern is used only for the three doctor blueprints.
	 */
	public static final RegistryObject<Item> RUMBLE_BALL_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_rumble_balls", "Rumble Ball Blueprint",
					() -> new BlueprintItem(RUMBLE_BALL, Rarity.RARE, BlueprintItem.DOCTOR,
							"Only doctors can make sense of this blueprint."));

	/**
	 * SIQ and its blueprint are EPIC, while the two other doctor blueprints above are RARE.
	 */
	public static final RegistryObject<Item> SIQ = BlitzUtilityModRegistry
			.registerItem("siq", "SIQ", SiqItem::new);

	public static final RegistryObject<Item> SIQ_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_siq", "SIQ Blueprint",
					() -> new BlueprintItem(SIQ, Rarity.EPIC, BlueprintItem.DOCTOR,
							"Only doctors can make sense of this blueprint."));

	/**
	 * Netherite boots that are dyeable; the strings passed are dom_boots and
	 * vegapunkboots_layer_1, and the item is registered with the tint handler but not in
	 * CURIO_BACK_ITEMS.
	 */
	public static final RegistryObject<Item> DOM_BOOTS = BlitzUtilityModRegistry.registerItem("dom_boots", "Dom Boots",
			() -> new BlitzDyeableArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.BOOTS, "dom_boots",
					"vegapunkboots_layer_1"));
	public static final RegistryObject<Item> DOM_BOOTS_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_dom_boots", "Dom Boots Blueprint",
					() -> BlueprintItem.nomi(DOM_BOOTS, Rarity.EPIC));
	/**
	 * The target comes from BlitzUtilityBlocks and is read only inside the lambda, so it is
	 * resolved when the supplier runs rather than when this field is set.
	 */
	public static final RegistryObject<Item> NEON_GREEN_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_neon_green", "Neon Green Blueprint",
					() -> BlueprintItem.nomi(BlitzUtilityBlocks.NEON_GREEN_ITEM, Rarity.EPIC));

	/**
	 * KageroArmorItem receives only a slot; the gauntlets occupy the chestplate slot.
	 */
	public static final RegistryObject<Item> KAGERO_GAUNTLETS = BlitzUtilityModRegistry.registerItem("kagero_gauntlets",
			"Kagero Gauntlets", () -> new KageroArmorItem(ArmorItem.Type.CHESTPLATE));

	public static final RegistryObject<Item> KAGERO_BOOTS = BlitzUtilityModRegistry.registerItem("kagero_boots",
			"Kagero Boots", () -> new KageroArmorItem(ArmorItem.Type.BOOTS));

	/**
	 * A plain Item with no behavior beyond the base class, configured by the m_41487_ and m_41497_
	 * calls on its Properties; it exists as the target of KAGERO_ARM_BLUEPRINT.
	 */
	public static final RegistryObject<Item> KAGERO_ARM = BlitzUtilityModRegistry.registerItem("kagero_arm", "Kagero Arm",
			() -> new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
	public static final RegistryObject<Item> KAGERO_BOOT = BlitzUtilityModRegistry.registerItem("kagero_boot", "Kagero Boot",
			() -> new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

	public static final RegistryObject<Item> KAGERO_ARM_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_kagero_arm", "Kagero Arm Blueprint",
					() -> BlueprintItem.nomi(KAGERO_ARM, Rarity.EPIC));
	public static final RegistryObject<Item> KAGERO_BOOT_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_kagero_boot", "Kagero Boot Blueprint",
					() -> BlueprintItem.nomi(KAGERO_BOOT, Rarity.EPIC));

	/**
	 * Iced and cased variants below share DynaStoneMaterialItem and are two separate registry
	 * entries built by the same constructor.
	 */
	public static final RegistryObject<Item> DYNA_STONE = BlitzUtilityModRegistry.registerItem("dynastone", "Dyna Stone",
			DynaStoneItem::new);
	public static final RegistryObject<Item> ICED_DYNA_STONE = BlitzUtilityModRegistry.registerItem("iced_dynastone",
			"Iced Dyna Stone", DynaStoneMaterialItem::new);
	public static final RegistryObject<Item> CASED_DYNA_STONE = BlitzUtilityModRegistry.registerItem("cased_dynastone",
			"Cased Dyna Stone", DynaStoneMaterialItem::new);
	/**
	 * Plain Item with default properties; it is not wrapped by any blueprint entry in this class.
	 */
	public static final RegistryObject<Item> BLANK_BLUEPRINT = BlitzUtilityModRegistry.registerItem("blueprint_blank",
			"Blank Blueprint", () -> new Item(new Item.Properties()));

	// antenna
	public static final RegistryObject<Item> ANTENNA = BlitzUtilityModRegistry.registerItem("antenna", "Antenna",
			() -> new BlitzArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET, "antenna_armor",
					"antenna", new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));
	/**
	 * Points at a block item owned by BlitzUtilityBlocks, like the other machine blueprints
	 * further down.
	 */
	public static final RegistryObject<Item> ANTENNA_PROCESSOR_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_antenna_processor", "Antenna Processor Blueprint",
					() -> BlueprintItem.nomi(BlitzUtilityBlocks.ANTENNA_PROCESSOR_ITEM, Rarity.EPIC));

	// syringe
	public static final RegistryObject<Item> SYRINGE = BlitzUtilityModRegistry.registerItem("syringe", "Syringe",
			SyringeItem::new);
	/**
	 * SyringeItem.Full is a nested type of SyringeItem; its id syringe_blood and display string
	 * differ from the field name.
	 */
	public static final RegistryObject<Item> FULL_SYRINGE = BlitzUtilityModRegistry.registerItem("syringe_blood",
			"Seiryu Blood Sample", SyringeItem.Full::new);

	/**
	 * Same property chain as the Kagero parts, but m_41487_ receives 16 instead of 1.
	 */
	public static final RegistryObject<Item> SEIRYU_LINEAGE_FACTOR = BlitzUtilityModRegistry
			.registerItem("seiryu_lineage_factor", "Seiryu Lineage Factor",
					() -> new Item(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC)));

	// SUPER_ULTRA_COLA
	public static final RegistryObject<Item> SUPER_ULTRA_COLA = BlitzUtilityModRegistry.registerItem("super_ultra_cola",
			"Super Ultra Cola", SuperUltraColaItem::new);
	/**
	 * Declared after SUPER_ULTRA_COLA and before its blueprint entry, which reads this field.
	 */
	public static final RegistryObject<Item> SUPER_ULTRA_COLA_BACKPACK = BlitzUtilityModRegistry
			.registerItem("super_ultra_cola_backpack", "Super Ultra Cola Backpack", SuperUltraColaBackpackItem::new);
	
	// blueprints & blueprintable items
	public static final RegistryObject<Item> AUTO_COOKING_MACHINE_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_automatic_cooking_machine", "Auto Cooking Machine Blueprint",
					() -> BlueprintItem.nomi(BlitzUtilityBlocks.AUTO_COOKING_MACHINE_ITEM, Rarity.EPIC));
	/**
	 * Each blueprint from here down uses nomi; the target of this one is a block item defined in
	 * BlitzUtilityBlocks.
	 */
	public static final RegistryObject<Item> DNA_SPLICING_MACHINE_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_dna_splicing_machine", "DNA Splicing Machine Blueprint",
					() -> BlueprintItem.nomi(BlitzUtilityBlocks.DNA_SPLICING_MACHINE_ITEM, Rarity.EPIC));
	public static final RegistryObject<Item> SUPER_ULTRA_COLA_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_ultra_cola", "Super Ultra Cola Blueprint",
					() -> BlueprintItem.nomi(SUPER_ULTRA_COLA, Rarity.EPIC));
	public static final RegistryObject<Item> SUPER_ULTRA_COLA_BACKPACK_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_ultra_cola_backpack", "Super Ultra Cola Backpack Blueprint",
					() -> BlueprintItem.nomi(SUPER_ULTRA_COLA_BACKPACK, Rarity.EPIC));
	/**
	 * The only entry whose rarity comes from BlitzUtilityRarities instead of the Rarity enum, and
	 * whose target lives in BlitzUtilityFruits.
	 */
	public static final RegistryObject<Item> ARTIFICIAL_SEIRYU_BLUEPRINT = BlitzUtilityModRegistry
			.registerItem("blueprint_artificial_seiryu", "Artificial Seiryu Blueprint",
					() -> BlueprintItem.nomi(BlitzUtilityFruits.UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU, BlitzUtilityRarities.LEGENDARY));

	/**
	 * List.of gives an unmodifiable list of the RegistryObjects themselves, so entries are
	 * resolved with get() by whoever uses it, after registration; adding or removing an item from
	 * this group means editing this list.
	 */
	public static final List<RegistryObject<Item>> CURIO_BACK_ITEMS = List.of(
			DRIPPY_CAPE,
			ROYALTY_CAPE,
			SEA_KING_CAPE,
			KATAKURI_CAPE,
			ROGER_CAPE,
			ODENS_DAISUKIROPE
	);

	/**
	 * Empty on purpose in effect: calling it forces this class to load, which runs every field
	 * initializer above and thus every registerItem call.
	 */
	public static void init() {
	}

	/**
	 * Only touches client event types, so its methods are called from client-side event wiring.
	 */
	public static class Client {

		/**
		 * Adds the Battle Smasher layer directly and hands the same event to BlitzArmorModels for
		 * the remaining armor layers.
		 */
		public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
			event.registerLayerDefinition(BattleSmasherArmorModel.LAYER_LOCATION, BattleSmasherArmorModel::createBodyLayer);
			BlitzArmorModels.registerLayers(event);
		}

		/**
		 * Calls get() on each listed RegistryObject, so the items must already be registered when
		 * this event fires.
		 */
		public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
			// For tint index 0 the color comes from m_41121_ on the stack, after casting the
			// result of m_41720_ to DyeableLeatherItem; any other index returns 0xFFFFFFFF, all
			// channels full, which leaves that layer untinted. Every item in the array must
			// implement DyeableLeatherItem, or the cast throws ClassCastException when the item is
			// drawn.
			event.register(
					(stack, tintIndex) -> tintIndex == 0 ? ((DyeableLeatherItem) stack.m_41720_()).m_41121_(stack) : 0xFFFFFFFF,
					new ItemLike[] {
							DRIPPY_CAPE.get(),
							ROYALTY_CAPE.get(),
							SEA_KING_CAPE.get(),
							KATAKURI_CAPE.get(),
							DOM_BOOTS.get()
					}
			);
		}
	}

}
