/*
 * Keeps a table from string ids to each armor model's layer location, definition supplier and
 * constructor, filled once in the static block. registerLayers hands every layer location and its
 * definition supplier to the Forge layer-definition event, and get later builds models from those
 * same locations. get creates at most one model per id and equipment slot, caches it, and returns
 * what prepare yields for the given entity, so one instance serves every entity wearing that piece
 * in that slot.
 */
package net.lanbetec.blitzutility.client.models.armor;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;

/**
 * Регистрация ModelLayerLocation / LayerDefinition и кэш инстанс-моделей по типу брони.
 */
@OnlyIn(Dist.CLIENT)
public class BlitzArmorModels {

    /**
     * One model kind: the location its layer is registered under, how to build that layer's
     * definition, and how to turn the baked root part plus a slot into a model.
     */
    private record Entry(
            ModelLayerLocation layer,
            Supplier<LayerDefinition> definition,
            BiFunction<ModelPart, EquipmentSlot, BlitzArmorModel> factory) {}

    /**
     * Keyed by the id that get receives; as a HashMap it gives registerLayers no fixed order, and
     * a repeated id would overwrite the earlier entry.
     */
    private static final Map<String, Entry> ENTRIES = new HashMap<>();

    private static <T extends BlitzArmorModel> void add(String id,
                                                        ModelLayerLocation layer,
                                                        Supplier<LayerDefinition> definition,
                                                        BiFunction<ModelPart, EquipmentSlot, T> factory) {
        ENTRIES.put(id, new Entry(layer, definition, factory::apply));
    }

    static {
        // Each id here is the string callers must pass to get; all three arguments come from one
        // class, so the registered definition, the location baked from it and the constructor
        // reading its parts stay in agreement.
        add("drippy_cape", DrippyCapeModel.LAYER_LOCATION, DrippyCapeModel::createBodyLayer, DrippyCapeModel::new);
        add("elizabellos_crown", ElizabellosCrownModel.LAYER_LOCATION, ElizabellosCrownModel::createBodyLayer, ElizabellosCrownModel::new);
        add("royalty_cape", RoyaltyCapeModel.LAYER_LOCATION, RoyaltyCapeModel::createBodyLayer, RoyaltyCapeModel::new);

        add("katakuri_armor", KatakuriArmorModel.LAYER_LOCATION, KatakuriArmorModel::createBodyLayer, KatakuriArmorModel::new);
        add("katakuri_cape", KatakuriCapeModel.LAYER_LOCATION, KatakuriCapeModel::createBodyLayer, KatakuriCapeModel::new);
        add("lucy_armor", LucyArmorModel.LAYER_LOCATION, LucyArmorModel::createBodyLayer, LucyArmorModel::new);
        add("roger_armor", RogerArmorModel.LAYER_LOCATION, RogerArmorModel::createBodyLayer, RogerArmorModel::new);
        add("roger_cape", RogerCapeModel.LAYER_LOCATION, RogerCapeModel::createBodyLayer, RogerCapeModel::new);
        add("rayleigh_armor", RayleighArmorModel.LAYER_LOCATION, RayleighArmorModel::createBodyLayer, RayleighArmorModel::new);
        add("sea_king_cape", SeaKingCapeModel.LAYER_LOCATION, SeaKingCapeModel::createBodyLayer, SeaKingCapeModel::new);

        add("enel_armor", EnelArmorModel.LAYER_LOCATION, EnelArmorModel::createBodyLayer, EnelArmorModel::new);

        add("oden_armor", OdenArmorModel.LAYER_LOCATION, OdenArmorModel::createBodyLayer, OdenArmorModel::new);
        add("ryuma_armor", RyumaArmorModel.LAYER_LOCATION, RyumaArmorModel::createBodyLayer, RyumaArmorModel::new);
        add("odens_daisukirope", OdensDaisukiropeModel.LAYER_LOCATION, OdensDaisukiropeModel::createBodyLayer, OdensDaisukiropeModel::new);
        add("dom_boots", DomBootsModel.LAYER_LOCATION, DomBootsModel::createBodyLayer, DomBootsModel::new);

        add("kagero_armor", KageroArmorModel.LAYER_LOCATION, KageroArmorModel::createBodyLayer, KageroArmorModel::new);

        add("antenna_armor", AntennaArmorModel.LAYER_LOCATION, AntennaArmorModel::createBodyLayer, AntennaArmorModel::new);
        add("super_cola_backpack", SuperColaBackpackModel.LAYER_LOCATION, SuperColaBackpackModel::createBodyLayer, SuperColaBackpackModel::new);
    }

    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        for (Entry entry : ENTRIES.values()) {
            // The supplier is passed rather than called, so when createBodyLayer runs is left to
            // the event.
            event.registerLayerDefinition(entry.layer(), entry.definition());
        }
    }

    /**
     * The outer key is the model id and the inner EnumMap is per slot; for example
     * get("roger_cape", CHEST, a) then get("roger_cape", CHEST, b) builds one model and reuses it,
     * while the same id in another slot builds a second one.
     */
    private static final Map<String, Map<EquipmentSlot, BlitzArmorModel>> CACHE = new HashMap<>();

    public static HumanoidModel<?> get(String id, EquipmentSlot slot, LivingEntity entity) {
        // An id absent from ENTRIES leaves entry null; the outer computeIfAbsent still stores an
        // empty EnumMap for it, and the factory lambda then throws NullPointerException on
        // entry.factory().
        Entry entry = ENTRIES.get(id);
        BlitzArmorModel model = CACHE
                .computeIfAbsent(id, key -> new EnumMap<>(EquipmentSlot.class))
                .computeIfAbsent(slot, key -> entry.factory().apply(
                        Minecraft.m_91087_().m_167973_().m_171103_(entry.layer()), key));
        // prepare runs on every call, after the cache lookup, because the cached instance is
        // shared by all entities.
        return model.prepare(entity);
    }
}
