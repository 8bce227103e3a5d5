/*
 * Registers the mod's morph definitions and one part-entity type as static RegistryObject handles,
 * then, on the client, wires each morph to its model and renderer. Class initialisation, triggered
 * by init(), runs the registerMorph calls. Client.registerLayers supplies a layer definition for
 * each model location. Client.addLayers builds models from those locations through ctx and files
 * them in the shared maps of ModMorphs.Client: MORPH_RENDERERS for full morphs,
 * PARTIAL_MORPHS_RENDERERS for partial ones, and MORPH_ARMORS for morphs with armor models.
 * Because addLayers calls get() on the handles, the registry must be filled first, and
 * registerLayers must already have covered every location addLayers reads.
 */
package net.lanbetec.blitzutility.init;

import net.lanbetec.blitzutility.client.models.morphs.AntiAdmiralSuitModel;
import net.lanbetec.blitzutility.client.models.morphs.CerberusHeavyPointModel;
import net.lanbetec.blitzutility.client.models.morphs.CerberusWalkPointModel;
import net.lanbetec.blitzutility.client.models.morphs.KirinFlyPointModel;
import net.lanbetec.blitzutility.client.models.morphs.KirinHeavyPointAltModel;
import net.lanbetec.blitzutility.client.models.morphs.KirinHeavyPointArmorModel;
import net.lanbetec.blitzutility.client.models.morphs.KirinHeavyPointModel;
import net.lanbetec.blitzutility.client.models.morphs.NidhoggFlyPointModel;
import net.lanbetec.blitzutility.client.models.morphs.NidhoggHeavyPartialModel;
import net.lanbetec.blitzutility.client.models.morphs.NueAssaultPointArmorModel;
import net.lanbetec.blitzutility.client.models.morphs.NueAssaultPointModel;
import net.lanbetec.blitzutility.client.models.morphs.NueFlyPointModel;
import net.lanbetec.blitzutility.client.models.morphs.OkuchiHeavyPointModel;
import net.lanbetec.blitzutility.client.models.morphs.OkuchiWalkPointModel;
import net.lanbetec.blitzutility.client.models.morphs.RatatoskrBrainPointModel;
import net.lanbetec.blitzutility.client.models.morphs.RatatoskrHammerModel;
import net.lanbetec.blitzutility.client.models.morphs.RatatoskrHeavyPointModel;
import net.lanbetec.blitzutility.client.models.morphs.SeiryuFlyPointModel;
import net.lanbetec.blitzutility.client.models.morphs.SeiryuHeavyPartialModel;
import net.lanbetec.blitzutility.client.models.projectiles.CerberusHeadsModel;
import net.lanbetec.blitzutility.client.models.projectiles.GalaxyImpactVisualModel;
import net.lanbetec.blitzutility.client.models.projectiles.HummingSpiralModel;
import net.lanbetec.blitzutility.client.renderers.KaenDaikoFlameLayer;
import net.lanbetec.blitzutility.client.renderers.KirinBubbleLayer;
import net.lanbetec.blitzutility.entities.SeiryuPart;
import net.lanbetec.blitzutility.morphs.batto.BattoAssaultPointMorphInfo;
import net.lanbetec.blitzutility.morphs.batto.BattoFlyPointMorphInfo;
import net.lanbetec.blitzutility.morphs.batto.VampireAssaultPointMorphInfo;
import net.lanbetec.blitzutility.morphs.batto.VampireFlyPointMorphInfo;
import net.lanbetec.blitzutility.morphs.inucerberus.CerberusHeavyPointMorphInfo;
import net.lanbetec.blitzutility.morphs.inucerberus.CerberusWalkPointMorphInfo;
import net.lanbetec.blitzutility.morphs.inuokuchi.OkuchiHeavyPointMorphInfo;
import net.lanbetec.blitzutility.morphs.inuokuchi.OkuchiWalkPointMorphInfo;
import net.lanbetec.blitzutility.morphs.kagero.AntiAdmiralSuitMorphInfo;
import net.lanbetec.blitzutility.morphs.risuratatoskr.RatatoskrBrainPointMorphInfo;
import net.lanbetec.blitzutility.morphs.risuratatoskr.RatatoskrHeavyPointMorphInfo;
import net.lanbetec.blitzutility.morphs.ryukirin.KirinFlyMorphInfo;
import net.lanbetec.blitzutility.morphs.ryukirin.KirinHeavyAltMorphInfo;
import net.lanbetec.blitzutility.morphs.ryukirin.KirinHeavyMorphInfo;
import net.lanbetec.blitzutility.morphs.ryunidhoggr.NidhoggFlyMorphInfo;
import net.lanbetec.blitzutility.morphs.ryunidhoggr.NidhoggHeavyMorphInfo;
import net.lanbetec.blitzutility.morphs.torinue.NueAssaultPointMorphInfo;
import net.lanbetec.blitzutility.morphs.torinue.NueFlyPointMorphInfo;
import net.lanbetec.blitzutility.morphs.uoseiryu.KaenDaikoMorphInfo;
import net.lanbetec.blitzutility.morphs.uoseiryu.SeiryuFlyMorphInfo;
import net.lanbetec.blitzutility.morphs.uoseiryu.SeiryuHeavyMorphInfo;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.PartEntityType;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModMorphs;
import xyz.pixelatedw.mineminenomi.renderers.morphs.MorphRenderer;

/**
 * The static fields are the public handles other code uses to refer to these morphs; their values
 * are set once, when the class is initialised.
 */
public class BlitzUtilityMorphs {
    
// --------------------
// REGISTRY
// --------------------
    
    public static final RegistryObject<MorphInfo> NUE_FLY = BlitzUtilityModRegistry.registerMorph(
            "nue_fly_point",
            NueFlyPointMorphInfo::new
    );

    /**
     * Each field follows the same pattern: a string id plus a constructor reference, so the
     * constructor is passed along, not called here. The ids in this class are all distinct, and
     * the field names shorten them, for example NUE_ASSAULT for nue_assault_point.
     */
    public static final RegistryObject<MorphInfo> NUE_ASSAULT = BlitzUtilityModRegistry.registerMorph(
        "nue_assault_point",
        NueAssaultPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> CERBERUS_WALK = BlitzUtilityModRegistry.registerMorph(
        "cerberus_walk_point",
        CerberusWalkPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> CERBERUS_HEAVY = BlitzUtilityModRegistry.registerMorph(
        "cerberus_heavy_point",
        CerberusHeavyPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> RATATOSKR_BRAIN = BlitzUtilityModRegistry.registerMorph(
        "ratatoskr_brain_point",
        RatatoskrBrainPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> RATATOSKR_HEAVY = BlitzUtilityModRegistry.registerMorph(
        "ratatoskr_heavy_point",
        RatatoskrHeavyPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> NIDHOGG_FLY = BlitzUtilityModRegistry.registerMorph(
        "nidhogg_fly_point",
        NidhoggFlyMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> NIDHOGG_HEAVY = BlitzUtilityModRegistry.registerMorph(
        "nidhogg_heavy_point",
        NidhoggHeavyMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> KIRIN_FLY = BlitzUtilityModRegistry.registerMorph(
        "kirin_fly_point",
        KirinFlyMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> KIRIN_HEAVY = BlitzUtilityModRegistry.registerMorph(
        "kirin_heavy_point",
        KirinHeavyMorphInfo::new
    );

    /**
     * Shares the Kirin heavy prefix but is a separate entry with its own id; addLayers stores it
     * as a partial morph, whereas KIRIN_HEAVY gets a full renderer plus armor.
     */
    public static final RegistryObject<MorphInfo> KIRIN_HEAVY_ALT = BlitzUtilityModRegistry.registerMorph(
        "kirin_heavy_point_alt",
        KirinHeavyAltMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> OKUCHI_HEAVY = BlitzUtilityModRegistry.registerMorph(
        "okuchi_heavy_point",
        OkuchiHeavyPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> OKUCHI_WALK = BlitzUtilityModRegistry.registerMorph(
        "okuchi_walk_point",
        OkuchiWalkPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> SEIRYU_FLY = BlitzUtilityModRegistry.registerMorph(
            "seiryu_fly_point",
            SeiryuFlyMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> SEIRYU_HEAVY = BlitzUtilityModRegistry.registerMorph(
            "seiryu_heavy_point",
            SeiryuHeavyMorphInfo::new
    );

    /**
     * Has no model class of its own in this file: addLayers draws it with SeiryuFlyPointModel plus
     * a flame layer.
     */
    public static final RegistryObject<MorphInfo> KAEN_DAIKO = BlitzUtilityModRegistry.registerMorph(
            "kaen_daiko",
            KaenDaikoMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> ANTI_ADMIRAL_SUIT = BlitzUtilityModRegistry.registerMorph(
            "anti_admiral_suit",
            AntiAdmiralSuitMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> BATTO_FLY = BlitzUtilityModRegistry.registerMorph(
            "batto_fly_point",
            BattoFlyPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> BATTO_ASSAULT = BlitzUtilityModRegistry.registerMorph(
            "batto_assault_point",
            BattoAssaultPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> VAMPIRE_FLY = BlitzUtilityModRegistry.registerMorph(
            "vampire_fly_point",
            VampireFlyPointMorphInfo::new
    );

    public static final RegistryObject<MorphInfo> VAMPIRE_ASSAULT = BlitzUtilityModRegistry.registerMorph(
            "vampire_assault_point",
            VampireAssaultPointMorphInfo::new
    );

    /**
     * The factory lambda casts its argument to LivingEntity, so it throws ClassCastException if it
     * is ever handed another entity type; the generic parameters tie the part to SeiryuPart with a
     * LivingEntity parent.
     */
    public static final RegistryObject<PartEntityType<SeiryuPart, LivingEntity>> SEIRYU_PART =
            BlitzUtilityModRegistry.registerPartEntityType("seiryu_part", entity -> new SeiryuPart((LivingEntity) entity));


    /**
     * The body is empty; calling it forces the JVM to initialise this class, which runs every
     * static registerMorph and registerPartEntityType call above.
     */
    public static void init() {}

        /**
         * Holds the client-side hooks, which take the two Forge renderer events; Forge fires
         * RegisterLayerDefinitions before AddLayers, and that is the order these methods depend
         * on.
         */
        public static class Client {

        /**
         * Maps each layer location to a supplier of its LayerDefinition. Every location that
         * addLayers later reads through ctx.m_174023_ is registered here, so any model added to
         * addLayers needs a matching line here too.
         */
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event){
            event.registerLayerDefinition(NueFlyPointModel.LAYER_LOCATION, NueFlyPointModel::createBodyLayer);
            event.registerLayerDefinition(NueAssaultPointModel.LAYER_LOCATION, NueAssaultPointModel::createBodyLayer);
            event.registerLayerDefinition(CerberusWalkPointModel.LAYER_LOCATION, CerberusWalkPointModel::createBodyLayer);
            event.registerLayerDefinition(CerberusHeavyPointModel.LAYER_LOCATION, CerberusHeavyPointModel::createBodyLayer);
            // CerberusHeadsModel, HummingSpiralModel and GalaxyImpactVisualModel are projectile
            // models; addLayers in this class does not read their locations, nor the one for
            // RatatoskrHammerModel.
            event.registerLayerDefinition(CerberusHeadsModel.LAYER_LOCATION, CerberusHeadsModel::createBodyLayer);
            event.registerLayerDefinition(HummingSpiralModel.LAYER_LOCATION, HummingSpiralModel::createBodyLayer);
            event.registerLayerDefinition(GalaxyImpactVisualModel.LAYER_LOCATION, GalaxyImpactVisualModel::createBodyLayer);
            event.registerLayerDefinition(RatatoskrBrainPointModel.LAYER_LOCATION, RatatoskrBrainPointModel::createBodyLayer);
            event.registerLayerDefinition(RatatoskrHeavyPointModel.LAYER_LOCATION, RatatoskrHeavyPointModel::createBodyLayer);
            event.registerLayerDefinition(RatatoskrHammerModel.LAYER_LOCATION, RatatoskrHammerModel::createBodyLayer);
            event.registerLayerDefinition(NidhoggFlyPointModel.LAYER_LOCATION, NidhoggFlyPointModel::createBodyLayer);
            event.registerLayerDefinition(NidhoggHeavyPartialModel.LAYER_LOCATION, NidhoggHeavyPartialModel::createBodyLayer);
            event.registerLayerDefinition(KirinFlyPointModel.LAYER_LOCATION, KirinFlyPointModel::createBodyLayer);
            event.registerLayerDefinition(KirinHeavyPointModel.LAYER_LOCATION, KirinHeavyPointModel::createBodyLayer);
            event.registerLayerDefinition(KirinHeavyPointAltModel.LAYER_LOCATION, KirinHeavyPointAltModel::createBodyLayer);
            event.registerLayerDefinition(OkuchiHeavyPointModel.LAYER_LOCATION, OkuchiHeavyPointModel::createBodyLayer);
            event.registerLayerDefinition(OkuchiWalkPointModel.LAYER_LOCATION, OkuchiWalkPointModel::createBodyLayer);
            // One armor model class serves two locations with different createLayer arguments:
            // 0.25F for inner and 0.5F for outer. addLayers builds the inner and outer halves of
            // the MorphArmorEntry from these same two locations, so the pairing must stay aligned.
            event.registerLayerDefinition(KirinHeavyPointArmorModel.INNER_LAYER_LOCATION, () -> KirinHeavyPointArmorModel.createLayer(0.25F));
            event.registerLayerDefinition(KirinHeavyPointArmorModel.OUTER_LAYER_LOCATION, () -> KirinHeavyPointArmorModel.createLayer(0.5F));
            // Same inner 0.25F and outer 0.5F split as the Kirin armor, read back by the
            // NUE_ASSAULT MorphArmorEntry.
            event.registerLayerDefinition(NueAssaultPointArmorModel.INNER_LAYER_LOCATION, () -> NueAssaultPointArmorModel.createLayer(0.25F));
            event.registerLayerDefinition(NueAssaultPointArmorModel.OUTER_LAYER_LOCATION, () -> NueAssaultPointArmorModel.createLayer(0.5F));
            // Registers the definition for KirinBubbleLayer, which addLayers constructs with ctx
            // and attaches to the Kirin heavy renderer.
            event.registerLayerDefinition(KirinBubbleLayer.LAYER_LOCATION, KirinBubbleLayer::createLayer);
            event.registerLayerDefinition(SeiryuFlyPointModel.LAYER_LOCATION, SeiryuFlyPointModel::createBodyLayer);
            // SeiryuFlyPointModel has a second location with its own createFlameLayer definition;
            // addLayers builds a separate model instance from it for the Kaen Daiko flame layer.
            event.registerLayerDefinition(SeiryuFlyPointModel.FLAME_LAYER_LOCATION, SeiryuFlyPointModel::createFlameLayer);
            event.registerLayerDefinition(SeiryuHeavyPartialModel.LAYER_LOCATION, SeiryuHeavyPartialModel::createBodyLayer);
            event.registerLayerDefinition(AntiAdmiralSuitModel.LAYER_LOCATION, AntiAdmiralSuitModel::createBodyLayer);
        }

            /**
             * Each entry calls get() on a RegistryObject, which throws if that morph is not
             * registered yet, and builds a fresh model from ctx.m_174023_ for its location. Full
             * morphs go through MorphRenderer.Factory, partial morphs store the model directly,
             * and two morphs also get armor models, all keyed by their MorphInfo.
             */
            public static void addLayers(EntityRenderersEvent.AddLayers event, EntityRendererProvider.Context ctx) {


                // A MorphArmorEntry takes the inner model first and the outer one second;
                // KIRIN_HEAVY also gets a full renderer further down, so it appears in both maps.
                ModMorphs.Client.MORPH_ARMORS.put(KIRIN_HEAVY.get(), new ModMorphs.Client.MorphArmorEntry(
                        new KirinHeavyPointArmorModel<>(ctx.m_174023_(KirinHeavyPointArmorModel.INNER_LAYER_LOCATION)),
                        new KirinHeavyPointArmorModel<>(ctx.m_174023_(KirinHeavyPointArmorModel.OUTER_LAYER_LOCATION))
                ));

                // NUE_ASSAULT likewise gets an armor entry here and a MORPH_RENDERERS entry below.
                ModMorphs.Client.MORPH_ARMORS.put(NUE_ASSAULT.get(), new ModMorphs.Client.MorphArmorEntry(
                        new NueAssaultPointArmorModel<>(ctx.m_174023_(NueAssaultPointArmorModel.INNER_LAYER_LOCATION)),
                        new NueAssaultPointArmorModel<>(ctx.m_174023_(NueAssaultPointArmorModel.OUTER_LAYER_LOCATION))
                ));

                    // Standard full-morph entry: the same MorphInfo is both the map key and the
                    // Factory's first argument, and the model is built from its own layer
                    // location. The Factory's m_174009_(ctx) result is what gets stored, so keep
                    // the key and the argument in step when copying this block.
                    ModMorphs.Client.MORPH_RENDERERS.put(NUE_FLY.get(),
                        new MorphRenderer.Factory(
                                NUE_FLY.get(),
                                new NueFlyPointModel<>(ctx.m_174023_(NueFlyPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx));


                ModMorphs.Client.MORPH_RENDERERS.put(NUE_ASSAULT.get(),
                        new MorphRenderer.Factory(
                                NUE_ASSAULT.get(),
                                new NueAssaultPointModel<>(ctx.m_174023_(NueAssaultPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                ModMorphs.Client.MORPH_RENDERERS.put(CERBERUS_WALK.get(),
                        new MorphRenderer.Factory(
                                CERBERUS_WALK.get(),
                                new CerberusWalkPointModel<>(ctx.m_174023_(CerberusWalkPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                ModMorphs.Client.MORPH_RENDERERS.put(CERBERUS_HEAVY.get(),
                        new MorphRenderer.Factory(
                                CERBERUS_HEAVY.get(),
                                new CerberusHeavyPointModel<>(ctx.m_174023_(CerberusHeavyPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                // RATATOSKR_BRAIN gets a full renderer, while RATATOSKR_HEAVY below is stored as a
                // partial morph.
                ModMorphs.Client.MORPH_RENDERERS.put(RATATOSKR_BRAIN.get(),
                        new MorphRenderer.Factory(
                                RATATOSKR_BRAIN.get(),
                                new RatatoskrBrainPointModel<>(ctx.m_174023_(RatatoskrBrainPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                // NIDHOGG_FLY is a full morph here; NIDHOGG_HEAVY is stored as a partial model
                // further down.
                ModMorphs.Client.MORPH_RENDERERS.put(NIDHOGG_FLY.get(),
                        new MorphRenderer.Factory(
                                NIDHOGG_FLY.get(),
                                new NidhoggFlyPointModel<>(ctx.m_174023_(NidhoggFlyPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                ModMorphs.Client.MORPH_RENDERERS.put(KIRIN_FLY.get(),
                        new MorphRenderer.Factory(
                                KIRIN_FLY.get(),
                                new KirinFlyPointModel<>(ctx.m_174023_(KirinFlyPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                // The Kirin heavy point wears the celestial dragon bubble on its head.
                MorphRenderer kirinHeavyRenderer = (MorphRenderer) new MorphRenderer.Factory(
                        KIRIN_HEAVY.get(),
                        new KirinHeavyPointModel<>(ctx.m_174023_(KirinHeavyPointModel.LAYER_LOCATION))
                ).m_174009_(ctx);
                // The renderer is built first and cast to MorphRenderer so that the
                // KirinBubbleLayer can be passed to m_115326_ before it is stored. The layer
                // receives both ctx and this renderer, cast to the raw RenderLayerParent, as its
                // parent.
                kirinHeavyRenderer.m_115326_(new KirinBubbleLayer<>(ctx, (RenderLayerParent) kirinHeavyRenderer));
                // The stored value is the same instance the layer was attached to, so the bubble
                // layer comes with every lookup of KIRIN_HEAVY in MORPH_RENDERERS.
                ModMorphs.Client.MORPH_RENDERERS.put(KIRIN_HEAVY.get(), kirinHeavyRenderer);

                // OKUCHI_HEAVY and OKUCHI_WALK follow the plain Factory pattern, with no extra
                // layer or armor.
                ModMorphs.Client.MORPH_RENDERERS.put(OKUCHI_HEAVY.get(),
                        new MorphRenderer.Factory(
                                OKUCHI_HEAVY.get(),
                                new OkuchiHeavyPointModel<>(ctx.m_174023_(OkuchiHeavyPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                ModMorphs.Client.MORPH_RENDERERS.put(OKUCHI_WALK.get(),
                        new MorphRenderer.Factory(
                                OKUCHI_WALK.get(),
                                new OkuchiWalkPointModel<>(ctx.m_174023_(OkuchiWalkPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                // Partial morphs store the bare model, not a renderer built by a Factory.
                // KIRIN_HEAVY_ALT, NIDHOGG_HEAVY, RATATOSKR_HEAVY and SEIRYU_HEAVY have no MORPH_RENDERERS entry
                // here.
                ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(
                        KIRIN_HEAVY_ALT.get(),
                        new KirinHeavyPointAltModel<>(ctx.m_174023_(KirinHeavyPointAltModel.LAYER_LOCATION))
                );

                // Stored under NIDHOGG_HEAVY is a NidhoggHeavyPartialModel built from the location
                // that registerLayers gives that class.
                ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(
                        NIDHOGG_HEAVY.get(),
                        new NidhoggHeavyPartialModel<>(ctx.m_174023_(NidhoggHeavyPartialModel.LAYER_LOCATION))
                );

                // The partial model for RATATOSKR_HEAVY is RatatoskrHeavyPointModel, a class named
                // like the full-morph models, but it is stored in PARTIAL_MORPHS_RENDERERS, not
                // wrapped in a Factory.
                ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(
                        RATATOSKR_HEAVY.get(),
                        new RatatoskrHeavyPointModel<>(ctx.m_174023_(RatatoskrHeavyPointModel.LAYER_LOCATION))
                );

                // SEIRYU_FLY and KAEN_DAIKO each get their own SeiryuFlyPointModel instance from
                // the same location rather than sharing one.
                ModMorphs.Client.MORPH_RENDERERS.put(SEIRYU_FLY.get(),
                        new MorphRenderer.Factory(
                                SEIRYU_FLY.get(),
                                new SeiryuFlyPointModel<>(ctx.m_174023_(SeiryuFlyPointModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );

                // Kaen Daiko reuses the Seiryu Fly Point model as its base and adds a flame overlay layer.
                MorphRenderer kaenDaikoRenderer = (MorphRenderer) new MorphRenderer.Factory(
                        KAEN_DAIKO.get(),
                        new SeiryuFlyPointModel<>(ctx.m_174023_(SeiryuFlyPointModel.LAYER_LOCATION))
                ).m_174009_(ctx);
                // The flame layer receives the renderer as its parent and another
                // SeiryuFlyPointModel built from FLAME_LAYER_LOCATION, so the base and the flame
                // use different layer definitions of the same model class.
                kaenDaikoRenderer.m_115326_(new KaenDaikoFlameLayer<>((RenderLayerParent) kaenDaikoRenderer,
                        new SeiryuFlyPointModel<>(ctx.m_174023_(SeiryuFlyPointModel.FLAME_LAYER_LOCATION))));
                // Stored after the layer is attached, as in the Kirin heavy block.
                ModMorphs.Client.MORPH_RENDERERS.put(KAEN_DAIKO.get(), kaenDaikoRenderer);

                // SEIRYU_HEAVY is stored as a partial model, unlike SEIRYU_FLY and KAEN_DAIKO
                // above.
                ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(
                        SEIRYU_HEAVY.get(),
                        new SeiryuHeavyPartialModel<>(ctx.m_174023_(SeiryuHeavyPartialModel.LAYER_LOCATION))
                );

                // ANTI_ADMIRAL_SUIT closes the method with the plain Factory pattern and no extra
                // layer.
                ModMorphs.Client.MORPH_RENDERERS.put(ANTI_ADMIRAL_SUIT.get(),
                        new MorphRenderer.Factory(
                                ANTI_ADMIRAL_SUIT.get(),
                                new AntiAdmiralSuitModel<>(ctx.m_174023_(AntiAdmiralSuitModel.LAYER_LOCATION))
                        ).m_174009_(ctx)
                );
            }
        }


}
