/*
 * Declares the mod's blocks, block items, block entity types, one menu type, three world-gen
 * features and a biome modifier codec as static RegistryObject handles. Each handle comes from a
 * BlitzUtilityModRegistry helper that is given an id and a supplier. The suppliers are lambdas or
 * constructor references, so each object is built when its supplier is invoked rather than when
 * the field is set. Items, block entity types and the menu fetch their block through the block's
 * RegistryObject inside their supplier, so that block must be resolvable by the time the supplier
 * runs.
 */
package net.lanbetec.blitzutility.init;

import com.mojang.serialization.Codec;

import net.lanbetec.blitzutility.blocks.AntennaProcessorBlock;
import net.lanbetec.blitzutility.blocks.AutoCookingMachineBlock;
import net.lanbetec.blitzutility.blocks.DnaSplicingMachineBlock;
import net.lanbetec.blitzutility.blocks.IcedDynaStoneBlock;
import net.lanbetec.blitzutility.blocks.IqPlantBlock;
import net.lanbetec.blitzutility.blocks.NeonGreenBlock;
import net.lanbetec.blitzutility.blocks.NomiHeadBlock;
import net.lanbetec.blitzutility.blocks.entity.AutoCookingMachineBlockEntity;
import net.lanbetec.blitzutility.blocks.entity.DnaSplicingMachineBlockEntity;
import net.lanbetec.blitzutility.blocks.entity.NomiHeadBlockEntity;
import net.lanbetec.blitzutility.menus.DnaSplicingMachineMenu;
import net.lanbetec.blitzutility.worldgen.IcedDynaStoneFeature;
import net.lanbetec.blitzutility.worldgen.IqPlantFeature;
import net.lanbetec.blitzutility.worldgen.IqPlantGrassFeature;
import net.lanbetec.blitzutility.worldgen.ModLoadedFeaturesBiomeModifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static handles; other code reads the registered objects through these fields with
 * get().
 */
public class BlitzUtilityBlocks {

    /**
     * The two strings are an id and a display name, and a block and its item share both, e.g.
     * "iq_plant" and "IQ Plant" here and on the next line.
     */
    public static final RegistryObject<Block> IQ_PLANT = BlitzUtilityModRegistry.registerBlock("iq_plant", "IQ Plant", IqPlantBlock::new);
    /**
     * IQ_PLANT.get() sits inside the lambda so the block is fetched only when the item supplier
     * runs. The properties get Rarity.UNCOMMON, the three machine items below get Rarity.EPIC, and
     * the other two items set none.
     */
    public static final RegistryObject<Item> IQ_PLANT_ITEM = BlitzUtilityModRegistry.registerItem("iq_plant", "IQ Plant", () -> new BlockItem(IQ_PLANT.get(), new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Block> NEON_GREEN = BlitzUtilityModRegistry.registerBlock("neon_green", "Neon Green", NeonGreenBlock::new);
    public static final RegistryObject<Item> NEON_GREEN_ITEM = BlitzUtilityModRegistry.registerItem("neon_green", "Neon Green", () -> new BlockItem(NEON_GREEN.get(), new Item.Properties()));

    public static final RegistryObject<Block> ICED_DYNA_STONE_BLOCK = BlitzUtilityModRegistry.registerBlock("iced_dynastone_block", "Iced Dyna Stone Block", IcedDynaStoneBlock::new);
    public static final RegistryObject<Item> ICED_DYNA_STONE_BLOCK_ITEM = BlitzUtilityModRegistry.registerItem("iced_dynastone_block", "Iced Dyna Stone Block", () -> new BlockItem(ICED_DYNA_STONE_BLOCK.get(), new Item.Properties()));

    /**
     * Feature registration takes only an id, with no display name; "iq_plant" repeats the block's
     * id but goes through a different helper.
     */
    public static final RegistryObject<IqPlantFeature> IQ_PLANT_FEATURE = BlitzUtilityModRegistry.registerFeature("iq_plant", IqPlantFeature::new);
    public static final RegistryObject<IcedDynaStoneFeature> ICED_DYNA_STONE_FEATURE = BlitzUtilityModRegistry.registerFeature("iced_dynastone", IcedDynaStoneFeature::new);
    public static final RegistryObject<IqPlantGrassFeature> IQ_PLANT_GRASS_FEATURE = BlitzUtilityModRegistry.registerFeature("iq_plant_grass", IqPlantGrassFeature::new);

    /**
     * The supplier returns the existing static CODEC instead of building a new object, so every
     * get() on this handle yields that same codec.
     */
    public static final RegistryObject<Codec<ModLoadedFeaturesBiomeModifier>> MOD_LOADED_FEATURES =
            BlitzUtilityModRegistry.registerBiomeModifier("mod_loaded_features", () -> ModLoadedFeaturesBiomeModifier.CODEC);

    public static final RegistryObject<Block> ANTENNA_PROCESSOR = BlitzUtilityModRegistry.registerBlock("antenna_processor", "Antenna Processor", AntennaProcessorBlock::new);
    public static final RegistryObject<Item> ANTENNA_PROCESSOR_ITEM = BlitzUtilityModRegistry.registerItem("antenna_processor", "Antenna Processor", () -> new BlockItem(ANTENNA_PROCESSOR.get(), new Item.Properties().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Block> NOMI_HEAD = BlitzUtilityModRegistry.registerBlock("nomi_head", "Nomi Head", NomiHeadBlock::new);
    /**
     * Nomi head has a block and a block entity type but no BlockItem in this class. The builder
     * takes the entity constructor and the one block it belongs to, fetched lazily as the items
     * are; the two machines below repeat this pattern, including the null final argument.
     */
    public static final RegistryObject<BlockEntityType<NomiHeadBlockEntity>> NOMI_HEAD_ENTITY = BlitzUtilityModRegistry.registerBlockEntity("nomi_head", () -> BlockEntityType.Builder.m_155273_(NomiHeadBlockEntity::new, NOMI_HEAD.get()).m_58966_(null));

    public static final RegistryObject<Block> DNA_SPLICING_MACHINE = BlitzUtilityModRegistry.registerBlock("dna_splicing_machine", "DNA Splicing Machine", DnaSplicingMachineBlock::new);
    public static final RegistryObject<Item> DNA_SPLICING_MACHINE_ITEM = BlitzUtilityModRegistry.registerItem("dna_splicing_machine", "DNA Splicing Machine", () -> new BlockItem(DNA_SPLICING_MACHINE.get(), new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<BlockEntityType<DnaSplicingMachineBlockEntity>> DNA_SPLICING_MACHINE_ENTITY = BlitzUtilityModRegistry.registerBlockEntity("dna_splicing_machine", () -> BlockEntityType.Builder.m_155273_(DnaSplicingMachineBlockEntity::new, DNA_SPLICING_MACHINE.get()).m_58966_(null));
    /**
     * Built from the DnaSplicingMachineMenu constructor plus a FeatureFlags set; it shares the
     * "dna_splicing_machine" id with the block, item and block entity type.
     */
    public static final RegistryObject<MenuType<DnaSplicingMachineMenu>> DNA_SPLICING_MACHINE_MENU = BlitzUtilityModRegistry.registerMenu("dna_splicing_machine", () -> new MenuType<>(DnaSplicingMachineMenu::new, FeatureFlags.f_244332_));

    public static final RegistryObject<Block> AUTO_COOKING_MACHINE = BlitzUtilityModRegistry.registerBlock("auto_cooking_machine", "Auto Cooking Machine", AutoCookingMachineBlock::new);
    public static final RegistryObject<Item> AUTO_COOKING_MACHINE_ITEM = BlitzUtilityModRegistry.registerItem("auto_cooking_machine", "Auto Cooking Machine", () -> new BlockItem(AUTO_COOKING_MACHINE.get(), new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<BlockEntityType<AutoCookingMachineBlockEntity>> AUTO_COOKING_MACHINE_ENTITY = 
            BlitzUtilityModRegistry.registerBlockEntity("auto_cooking_machine", () -> BlockEntityType.Builder.m_155273_(AutoCookingMachineBlockEntity::new, AUTO_COOKING_MACHINE.get()).m_58966_(null));

    /**
     * Has an empty body; calling it forces the JVM to initialise this class, which runs every
     * static field initialiser above, and so every registration call, in declaration order.
     */
    public static void init() {

    }

}
