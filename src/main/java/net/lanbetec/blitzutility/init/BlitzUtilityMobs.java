/*
 * Declares the mod's entity types as static RegistryObject fields. Each is handed to
 * BlitzUtilityModRegistry.registerEntityType as a supplier, so its EntityType builder runs only
 * when that supplier is called, not while this class initializes. The hand-written mobs start from
 * createMobType, and the six SatelliteEntity variants are built by satellite. registerAttributes
 * then puts an attribute set for each type, and the nested Client class registers model layers and
 * renderers for them. Both steps call get() on the fields, so they only work once the types have
 * been registered.
 */
package net.lanbetec.blitzutility.init;

import java.util.List;
import java.util.Locale;

import net.lanbetec.blitzutility.client.models.mobs.AllosaurMMAModel;
import net.lanbetec.blitzutility.client.models.mobs.AxolotlMMAModel;
import net.lanbetec.blitzutility.client.models.mobs.BisonMMAModel;
import net.lanbetec.blitzutility.client.models.mobs.BrachiosaurMMAModel;
import net.lanbetec.blitzutility.client.models.mobs.NightmareRiftModel;
import net.lanbetec.blitzutility.client.models.mobs.VenomDemonMMAModel;
import net.lanbetec.blitzutility.client.models.mobs.ZouMMAModel;
import net.lanbetec.blitzutility.client.renderers.SatelliteRenderer;
import net.lanbetec.blitzutility.client.renderers.mobs.BountyHunterRenderer;
import net.lanbetec.blitzutility.client.renderers.mobs.KirinMobRenderer;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.bountyhunter.NotoriousBountyHunterEntity;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteEntity;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteKind;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.AllosaurMMAEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.AxolotlMMAEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.BisonMMAEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.BrachiosaurMMAEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.KirinMMAEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.NightmareRiftEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.VenomDemonMMAEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.ZouMMAEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.RegistryObject;

public class BlitzUtilityMobs {
    /**
     * Only the nightmare rift adds m_20719_() to its builder, and its m_20699_ values differ from
     * every other mob here. Its id string is typed by hand, as for all non-satellite mobs, rather
     * than derived from the name the way satellite() does it.
     */
    public static final RegistryObject<EntityType<NightmareRiftEntity>> NIGHTMARE_RIFT = BlitzUtilityModRegistry.registerEntityType(
            "Nightmare Rift",
            () -> createMobType(NightmareRiftEntity::new)
                    .m_20699_(6.0F, 2.5F)
                    .m_20719_()
                    .m_20712_("blitzutility:nightmare_rift"));
    /**
     * The six MMA mobs share identical builder settings and differ only in entity class and id. In
     * registerAttributes their attribute sets likewise all come from KirinMMAEntity.
     */
    public static final RegistryObject<EntityType<AllosaurMMAEntity>> ALLOSAUR_MMA = BlitzUtilityModRegistry.registerEntityType(
            "Allosaur MMA",
            () -> createMobType(AllosaurMMAEntity::new)
                    .m_20699_(3.0F, 5.5F)
                    .m_20712_("blitzutility:allosaur_mma"));
    public static final RegistryObject<EntityType<AxolotlMMAEntity>> AXOLOTL_MMA = BlitzUtilityModRegistry.registerEntityType(
            "Axolotl MMA",
            () -> createMobType(AxolotlMMAEntity::new)
                    .m_20699_(3.0F, 5.5F)
                    .m_20712_("blitzutility:axolotl_mma"));
    public static final RegistryObject<EntityType<BisonMMAEntity>> BISON_MMA = BlitzUtilityModRegistry.registerEntityType(
            "Bison MMA",
            () -> createMobType(BisonMMAEntity::new)
                    .m_20699_(3.0F, 5.5F)
                    .m_20712_("blitzutility:bison_mma"));
    public static final RegistryObject<EntityType<BrachiosaurMMAEntity>> BRACHIOSAUR_MMA = BlitzUtilityModRegistry.registerEntityType(
            "Brachiosaur MMA",
            () -> createMobType(BrachiosaurMMAEntity::new)
                    .m_20699_(3.0F, 5.5F)
                    .m_20712_("blitzutility:brachiosaur_mma"));
    public static final RegistryObject<EntityType<VenomDemonMMAEntity>> VENOM_DEMON_MMA = BlitzUtilityModRegistry.registerEntityType(
            "Venom Demon MMA",
            () -> createMobType(VenomDemonMMAEntity::new)
                    .m_20699_(3.0F, 5.5F)
                    .m_20712_("blitzutility:venom_demon_mma"));
    public static final RegistryObject<EntityType<ZouMMAEntity>> ZOU_MMA = BlitzUtilityModRegistry.registerEntityType(
            "Zou MMA",
            () -> createMobType(ZouMMAEntity::new)
                    .m_20699_(3.0F, 5.5F)
                    .m_20712_("blitzutility:zou_mma"));
    /**
     * Both hunter types use the same m_20699_ values, and further down they share one attribute
     * source and one renderer class.
     */
    public static final RegistryObject<EntityType<BountyHunterEntity>> BOUNTY_HUNTER = BlitzUtilityModRegistry.registerEntityType(
            "Bounty Hunter",
            () -> createMobType(BountyHunterEntity::new)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("blitzutility:bounty_hunter"));
    public static final RegistryObject<EntityType<NotoriousBountyHunterEntity>> NOTORIOUS_BOUNTY_HUNTER = BlitzUtilityModRegistry.registerEntityType(
            "Notorious Bounty Hunter",
            () -> createMobType(NotoriousBountyHunterEntity::new)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("blitzutility:notorious_bounty_hunter"));

    /**
     * Each satellite variant is its own EntityType but shares the SatelliteEntity class, and the
     * SatelliteKind passed here is what tells instances apart. Adding a variant also means adding
     * it to both List.of loops below.
     */
    public static final RegistryObject<EntityType<SatelliteEntity>> EVIL_SATELLITE = satellite("Evil Satellite", SatelliteKind.EVIL);
    public static final RegistryObject<EntityType<SatelliteEntity>> THINKING_SATELLITE = satellite("Thinking Satellite", SatelliteKind.THINKING);
    public static final RegistryObject<EntityType<SatelliteEntity>> VIOLENCE_SATELLITE = satellite("Violence Satellite", SatelliteKind.VIOLENCE);
    public static final RegistryObject<EntityType<SatelliteEntity>> GREED_SATELLITE = satellite("Greed Satellite", SatelliteKind.GREED);
    public static final RegistryObject<EntityType<SatelliteEntity>> WISDOM_SATELLITE = satellite("Wisdom Satellite", SatelliteKind.WISDOM);
    public static final RegistryObject<EntityType<SatelliteEntity>> GOOD_SATELLITE = satellite("Good Satellite", SatelliteKind.GOOD);

    /**
     * Derives the id from the display name. Lower-casing with Locale.ROOT keeps the result
     * independent of the system locale, and every space becomes an underscore, so "Evil Satellite"
     * gives "evil_satellite" and the id "blitzutility:evil_satellite".
     */
    private static RegistryObject<EntityType<SatelliteEntity>> satellite(String name, SatelliteKind kind) {
        String id = name.toLowerCase(Locale.ROOT).replace(' ', '_');
        return BlitzUtilityModRegistry.registerEntityType(name,
                () -> EntityType.Builder.m_20704_((type, level) -> new SatelliteEntity(type, level, kind), MobCategory.MISC)
                        .m_20699_(0.6F, 1.8F)
                        .m_20702_(10)
                        .m_20712_("blitzutility:" + id));
    }

    /**
     * Shared starting builder for every non-satellite mob in this class. All of them land in
     * MobCategory.MISC with a tracking range of 10, velocity updates on and an update interval of
     * 3, and callers chain their own settings after it.
     */
    private static <T extends Entity> EntityType.Builder<T> createMobType(EntityType.EntityFactory<T> factory) {
        return EntityType.Builder.m_20704_(factory, MobCategory.MISC)
                .setTrackingRange(10)
                .setShouldReceiveVelocityUpdates(true)
                .setUpdateInterval(3);
    }

    /**
     * The body is empty, but calling any static method forces this class to initialize. That runs
     * every static field initializer above and so every registerEntityType call.
     */
    public static void init() {
    }

    /**
     * Must run after the entity types are registered, since each get() reads a registered type.
     * Every type declared in this class gets exactly one put here, and a type left out of this
     * method would have no attributes put for it.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(NIGHTMARE_RIFT.get(), NightmareRiftEntity.createAttributes().m_22265_());
        // All six MMA types share KirinMMAEntity's attribute builder rather than one from their
        // own entity classes.
        event.put(ALLOSAUR_MMA.get(), KirinMMAEntity.createAttributes().m_22265_());
        event.put(AXOLOTL_MMA.get(), KirinMMAEntity.createAttributes().m_22265_());
        event.put(BISON_MMA.get(), KirinMMAEntity.createAttributes().m_22265_());
        event.put(BRACHIOSAUR_MMA.get(), KirinMMAEntity.createAttributes().m_22265_());
        event.put(VENOM_DEMON_MMA.get(), KirinMMAEntity.createAttributes().m_22265_());
        event.put(ZOU_MMA.get(), KirinMMAEntity.createAttributes().m_22265_());
        // The notorious hunter has no attribute set of its own and reuses the plain hunter's.
        event.put(BOUNTY_HUNTER.get(), BountyHunterEntity.createAttributes().m_22265_());
        event.put(NOTORIOUS_BOUNTY_HUNTER.get(), BountyHunterEntity.createAttributes().m_22265_());

        // This list repeats the six satellite fields and has to match the list in
        // registerRenderers. Each satellite type gets the same SatelliteEntity attributes whatever
        // its kind.
        for (RegistryObject<EntityType<SatelliteEntity>> type : List.of(EVIL_SATELLITE, THINKING_SATELLITE,
                VIOLENCE_SATELLITE, GREED_SATELLITE, WISDOM_SATELLITE, GOOD_SATELLITE)) {
            event.put(type.get(), SatelliteEntity.createAttributes().m_22265_());
        }
    }

    public static class Client {
        /**
         * Builds a location in the blitzutility namespace under textures/models and appends .png,
         * so texture("mma/zou_mma") resolves to blitzutility:textures/models/mma/zou_mma.png.
         */
        private static ResourceLocation texture(String path) {
            return ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/" + path + ".png");
        }

        /**
         * Registers the body-layer definition for each mob drawn by KirinMobRenderer, keyed by the
         * same LAYER_LOCATION that registerRenderers passes to the factory. A mob added there
         * needs its layer added here too. Satellites and hunters get no layer from this method.
         */
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(NightmareRiftModel.LAYER_LOCATION, NightmareRiftModel::createBodyLayer);
            event.registerLayerDefinition(AllosaurMMAModel.LAYER_LOCATION, AllosaurMMAModel::createBodyLayer);
            event.registerLayerDefinition(AxolotlMMAModel.LAYER_LOCATION, AxolotlMMAModel::createBodyLayer);
            event.registerLayerDefinition(BisonMMAModel.LAYER_LOCATION, BisonMMAModel::createBodyLayer);
            event.registerLayerDefinition(BrachiosaurMMAModel.LAYER_LOCATION, BrachiosaurMMAModel::createBodyLayer);
            event.registerLayerDefinition(VenomDemonMMAModel.LAYER_LOCATION, VenomDemonMMAModel::createBodyLayer);
            event.registerLayerDefinition(ZouMMAModel.LAYER_LOCATION, ZouMMAModel::createBodyLayer);
        }

        /**
         * Covers the rift, the MMA mobs and the satellites. Hunter renderers are registered only
         * by registerHunterRenderers, so that method has to be called as well.
         */
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Only the nightmare rift passes 1.0F as the last factory argument. The six MMA mobs
            // pass 4.0F and keep their textures in the mma subfolder.
            event.registerEntityRenderer(NIGHTMARE_RIFT.get(),
                    KirinMobRenderer.factory(NightmareRiftModel.LAYER_LOCATION, NightmareRiftModel::new,
                            texture("nightmare_rift"), 1.0F));
            event.registerEntityRenderer(ALLOSAUR_MMA.get(),
                    KirinMobRenderer.factory(AllosaurMMAModel.LAYER_LOCATION, AllosaurMMAModel::new,
                            texture("mma/allosaur_mma"), 4.0F));
            event.registerEntityRenderer(AXOLOTL_MMA.get(),
                    KirinMobRenderer.factory(AxolotlMMAModel.LAYER_LOCATION, AxolotlMMAModel::new,
                            texture("mma/axolotl_mma"), 4.0F));
            event.registerEntityRenderer(BISON_MMA.get(),
                    KirinMobRenderer.factory(BisonMMAModel.LAYER_LOCATION, BisonMMAModel::new,
                            texture("mma/bison_mma"), 4.0F));
            event.registerEntityRenderer(BRACHIOSAUR_MMA.get(),
                    KirinMobRenderer.factory(BrachiosaurMMAModel.LAYER_LOCATION, BrachiosaurMMAModel::new,
                            texture("mma/brachiosaur_mma"), 4.0F));
            event.registerEntityRenderer(VENOM_DEMON_MMA.get(),
                    KirinMobRenderer.factory(VenomDemonMMAModel.LAYER_LOCATION, VenomDemonMMAModel::new,
                            texture("mma/venom_demon_mma"), 4.0F));
            event.registerEntityRenderer(ZOU_MMA.get(),
                    KirinMobRenderer.factory(ZouMMAModel.LAYER_LOCATION, ZouMMAModel::new,
                            texture("mma/zou_mma"), 4.0F));

            // Every satellite kind uses the SatelliteRenderer constructor directly, with no
            // per-kind texture or model passed here.
            for (RegistryObject<EntityType<SatelliteEntity>> type : List.of(EVIL_SATELLITE, THINKING_SATELLITE,
                    VIOLENCE_SATELLITE, GREED_SATELLITE, WISDOM_SATELLITE, GOOD_SATELLITE)) {
                event.registerEntityRenderer(type.get(), SatelliteRenderer::new);
            }
        }

        /**
         * Both hunter types share one renderer kind, built from the context the renderer factory
         * receives when renderers are created.
         */
        public static void registerHunterRenderers(EntityRenderersEvent.RegisterRenderers event, EntityRendererProvider.Context ctx) {
            // The diamond lets the renderer's type argument be inferred separately for each of the
            // two entity types.
            event.registerEntityRenderer(BOUNTY_HUNTER.get(), provided -> new BountyHunterRenderer<>(provided));
            event.registerEntityRenderer(NOTORIOUS_BOUNTY_HUNTER.get(), provided -> new BountyHunterRenderer<>(provided));
        }
    }
}
