/*
 * Registers four rideable vehicles as entity types, the items that spawn them, six blueprint
 * items, two recipe serializers and four loot modifier codecs, all as static RegistryObject fields
 * created through BlitzUtilityModRegistry. The suppliers link these together: a vehicle item
 * builds its entity from the level it is placed in, and a blueprint holds the handle of the item
 * it stands for. None of it is submitted until the class is initialized, which init() triggers.
 * The nested Client class ties the same entity types to models and textures, and relies on each
 * model's layer being registered under the LAYER_LOCATION its renderer later reads from the
 * context.
 */
package net.lanbetec.blitzutility.init;

import com.mojang.serialization.Codec;

import net.lanbetec.blitzutility.client.models.vehicles.BicycleModel;
import net.lanbetec.blitzutility.client.models.vehicles.BillowBikeModel;
import net.lanbetec.blitzutility.client.models.vehicles.HitsugibuneModel;
import net.lanbetec.blitzutility.client.models.vehicles.MiniMerryModel;
import net.lanbetec.blitzutility.client.renderers.VehicleRenderer;
import net.lanbetec.blitzutility.entities.vehicles.BicycleEntity;
import net.lanbetec.blitzutility.entities.vehicles.BillowBikeEntity;
import net.lanbetec.blitzutility.entities.vehicles.HitsugibuneEntity;
import net.lanbetec.blitzutility.entities.vehicles.MiniMerryEntity;
import net.lanbetec.blitzutility.items.BlueprintItem;
import net.lanbetec.blitzutility.items.VehicleItem;
import net.lanbetec.blitzutility.items.crafting.AddItemLootModifier;
import net.lanbetec.blitzutility.items.crafting.AddItemToTablesLootModifier;
import net.lanbetec.blitzutility.items.crafting.BlueprintRecipe;
import net.lanbetec.blitzutility.items.crafting.BlueprintShapelessRecipe;
import net.lanbetec.blitzutility.items.crafting.RemoveItemsLootModifier;
import net.lanbetec.blitzutility.items.crafting.ReplaceFruitLootModifier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.init.ModItems;

public class BlitzUtilityVehicles {
    /**
     * Entity types are registered under a display-style name, while the builder's final string
     * carries the namespaced lowercase id. Every vehicle uses MobCategory.MISC and the same value
     * 10 in the call after the two floats, so only those floats differ between them.
     */
    public static final RegistryObject<EntityType<MiniMerryEntity>> MINI_MERRY = BlitzUtilityModRegistry.registerEntityType("Mini Merry",
            () -> EntityType.Builder.m_20704_(MiniMerryEntity::new, MobCategory.MISC).m_20699_(3.25f, 0.5f).m_20702_(10)
                    .m_20712_("blitzutility:mini_merry"));
    public static final RegistryObject<EntityType<HitsugibuneEntity>> HITSUGIBUNE = BlitzUtilityModRegistry.registerEntityType("Hitsugibune",
            () -> EntityType.Builder.m_20704_(HitsugibuneEntity::new, MobCategory.MISC).m_20699_(3f, 0.7f).m_20702_(10)
                    .m_20712_("blitzutility:hitsugibune"));
    public static final RegistryObject<EntityType<BillowBikeEntity>> BILLOW_BIKE = BlitzUtilityModRegistry.registerEntityType("Billow Bike",
            () -> EntityType.Builder.m_20704_(BillowBikeEntity::new, MobCategory.MISC).m_20699_(1.9f, 1.0f).m_20702_(10)
                    .m_20712_("blitzutility:billow_bike"));
    public static final RegistryObject<EntityType<BicycleEntity>> BICYCLE = BlitzUtilityModRegistry.registerEntityType("Bicycle",
            () -> EntityType.Builder.m_20704_(BicycleEntity::new, MobCategory.MISC).m_20699_(0.9f, 1.2f).m_20702_(10)
                    .m_20712_("blitzutility:bicycle"));
    /**
     * The factory lambda takes the level and the stack but ignores the stack. Every vehicle placed
     * from this item is therefore a fresh entity built from the level alone, with nothing carried
     * over from the item.
     */
    public static final RegistryObject<Item> MINI_MERRY_ITEM = BlitzUtilityModRegistry.registerItem("mini_merry", "Mini Merry",
            () -> new VehicleItem((level,
                                   stack) -> new MiniMerryEntity(level)));
    public static final RegistryObject<Item> HITSUGIBUNE_ITEM = BlitzUtilityModRegistry.registerItem("hitsugibune", "Hitsugibune",
            () -> new VehicleItem((level,
                                   stack) -> new HitsugibuneEntity(level)));
    public static final RegistryObject<Item> BILLOW_BIKE_ITEM = BlitzUtilityModRegistry.registerItem("billow_bike", "Billow Bike",
            () -> new VehicleItem((level,
                                   stack) -> new BillowBikeEntity(level)));
    public static final RegistryObject<Item> BICYCLE_ITEM = BlitzUtilityModRegistry.registerItem("bicycle", "Bicycle", () -> new VehicleItem(
            (level, stack) -> new BicycleEntity(level)));
    /**
     * A blueprint receives the item's RegistryObject handle, not a resolved Item, so nothing is
     * fetched from the registry while this supplier runs.
     */
    public static final RegistryObject<Item> MINI_MERRY_BLUEPRINT = BlitzUtilityModRegistry.registerItem("blueprint_mini_merry", "Mini Merry Blueprint",
            () -> new BlueprintItem(MINI_MERRY_ITEM, Rarity.EPIC));
    public static final RegistryObject<Item> HITSUGIBUNE_BLUEPRINT = BlitzUtilityModRegistry.registerItem("blueprint_hitsugibune", "Hitsugibune Blueprint",
            () -> new BlueprintItem(HITSUGIBUNE_ITEM, Rarity.EPIC));
    public static final RegistryObject<Item> BILLOW_BIKE_BLUEPRINT = BlitzUtilityModRegistry.registerItem("blueprint_billow_bike",
            "Billow Bike Blueprint", () -> new BlueprintItem(BILLOW_BIKE_ITEM, Rarity.RARE));
    /**
     * The Striker and Unicycle blueprints point at vehicles held by the imported ModItems rather
     * than at vehicles defined in this class. Their rarities follow the same split as the local
     * ones: Mini Merry, Hitsugibune and Striker get EPIC, while Billow Bike, Unicycle and Bicycle
     * get RARE.
     */
    public static final RegistryObject<Item> STRIKER_BLUEPRINT = BlitzUtilityModRegistry.registerItem("blueprint_striker", "Striker Blueprint",
            () -> new BlueprintItem(ModItems.STRIKER, Rarity.EPIC));
    public static final RegistryObject<Item> UNICYCLE_BLUEPRINT = BlitzUtilityModRegistry.registerItem("blueprint_unicycle", "Unicycle Blueprint",
            () -> new BlueprintItem(ModItems.UNICYCLE, Rarity.RARE));
    public static final RegistryObject<Item> BICYCLE_BLUEPRINT = BlitzUtilityModRegistry.registerItem("blueprint_bicycle", "Bicycle Blueprint",
            () -> new BlueprintItem(BICYCLE_ITEM, Rarity.RARE));
    /**
     * These names become the serializer ids that recipe files must reference, so renaming either
     * changes which recipes resolve to it.
     */
    public static final RegistryObject<BlueprintRecipe.Serializer> BLUEPRINT_RECIPE = BlitzUtilityModRegistry.registerRecipeSerializer("blueprint_shaped",
            BlueprintRecipe.Serializer::new);
    public static final RegistryObject<BlueprintShapelessRecipe.Serializer> BLUEPRINT_SHAPELESS_RECIPE = BlitzUtilityModRegistry.registerRecipeSerializer(
            "blueprint_shapeless", BlueprintShapelessRecipe.Serializer::new);
    /**
     * Only codecs are registered here. A loot modifier file names one of these four ids, and the
     * matching codec decodes it into that modifier.
     */
    public static final RegistryObject<Codec<AddItemLootModifier>> ADD_ITEM_LOOT = BlitzUtilityModRegistry.registerLootModifier("add_item",
            AddItemLootModifier.CODEC);
    public static final RegistryObject<Codec<AddItemToTablesLootModifier>> ADD_ITEM_TABLES_LOOT = BlitzUtilityModRegistry.registerLootModifier(
            "add_item_tables", AddItemToTablesLootModifier.CODEC);
    public static final RegistryObject<Codec<ReplaceFruitLootModifier>> REPLACE_FRUIT_LOOT = BlitzUtilityModRegistry.registerLootModifier("replace_fruit",
            ReplaceFruitLootModifier.CODEC);
    public static final RegistryObject<Codec<RemoveItemsLootModifier>> REMOVE_ITEMS_LOOT = BlitzUtilityModRegistry.registerLootModifier("remove_items",
            RemoveItemsLootModifier.CODEC);

    /**
     * Calling this loads and initializes the class, which runs every static field initializer
     * above and so submits each registration. The body needs nothing else.
     */
    public static void init() {

    }

    public static class Client {
        /**
         * Each texture is looked up under the blitzutility namespace at
         * textures/models/vehicles/<vehicle>.png, one per model below.
         */
        private static final ResourceLocation MINI_MERRY_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
                "textures/models/vehicles/mini_merry.png");
        private static final ResourceLocation HITSUGIBUNE_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
                "textures/models/vehicles/hitsugibune.png");
        private static final ResourceLocation BILLOW_BIKE_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
                "textures/models/vehicles/billow_bike.png");
        private static final ResourceLocation BICYCLE_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
                "textures/models/vehicles/bicycle.png");

        /**
         * Registers each model's layer factory under that model's LAYER_LOCATION.
         * registerRenderers passes these same locations to the context, so a model left out here
         * has no layer to build from when its renderer is created.
         */
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(MiniMerryModel.LAYER_LOCATION, MiniMerryModel::createBodyLayer);
            event.registerLayerDefinition(HitsugibuneModel.LAYER_LOCATION, HitsugibuneModel::createBodyLayer);
            event.registerLayerDefinition(BillowBikeModel.LAYER_LOCATION, BillowBikeModel::createBodyLayer);
            event.registerLayerDefinition(BicycleModel.LAYER_LOCATION, BicycleModel::createBodyLayer);
        }

        /**
         * Each renderer provider builds a new model from the context's layer, then hands
         * VehicleRenderer that model, the matching texture and three per-vehicle floats unchanged.
         * MINI_MERRY.get() and the other get() calls resolve the registered entity types, so this
         * must run after entity registration has finished.
         */
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(MINI_MERRY.get(), ctx -> new VehicleRenderer<>(ctx, new MiniMerryModel(
                    ctx.m_174023_(MiniMerryModel.LAYER_LOCATION)), MINI_MERRY_TEXTURE, 1.9f, 1.2f, 1.5f));
            event.registerEntityRenderer(HITSUGIBUNE.get(), ctx -> new VehicleRenderer<>(ctx, new HitsugibuneModel(
                    ctx.m_174023_(HitsugibuneModel.LAYER_LOCATION)), HITSUGIBUNE_TEXTURE, 2.65f, 1.5f, 1.5f));
            event.registerEntityRenderer(BILLOW_BIKE.get(), ctx -> new VehicleRenderer<>(ctx, new BillowBikeModel(ctx.m_174023_(
                    BillowBikeModel.LAYER_LOCATION)), BILLOW_BIKE_TEXTURE, 2.25f, 1.5f, 1.1f));
            event.registerEntityRenderer(BICYCLE.get(), ctx -> new VehicleRenderer<>(ctx, new BicycleModel(ctx.m_174023_(
                    BicycleModel.LAYER_LOCATION)), BICYCLE_TEXTURE, 1.5f, 1.0f, 0.6f));
        }
    }
}
