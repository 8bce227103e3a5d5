/*
 * Declares every projectile and beam entity type of the mod as static registry handles, then maps
 * each of those types to a client renderer. Each field passes a display name and a deferred
 * builder to BlitzUtilityModRegistry.registerEntityType. The builder starts from
 * BlitzUtilityModRegistry.createProjectileType with the entity constructor, chains m_20699_ with
 * two floats, optionally m_20719_, and ends with m_20712_ and the namespaced id.
 * Client.registerRenderers later resolves each handle with get() and pairs it with a renderer. So
 * registration must already have completed before that method runs, and every new field needs a
 * matching renderer line there.
 */
package net.lanbetec.blitzutility.init;

import java.awt.Color;
import java.util.function.Supplier;

import net.lanbetec.blitzutility.client.models.projectiles.CerberusHeadsModel;
import net.lanbetec.blitzutility.client.models.projectiles.HummingSpiralModel;
import net.lanbetec.blitzutility.client.renderers.GalaxyImpactHaloRenderer;
import net.lanbetec.blitzutility.client.renderers.HakiShellProjectileRenderer;
import net.lanbetec.blitzutility.client.renderers.MeraRyusokenVisualRenderer;
import net.lanbetec.blitzutility.client.renderers.SpinningProjectileRenderer;
import net.lanbetec.blitzutility.client.renderers.WeaponImageRenderer;
import net.lanbetec.blitzutility.entities.projectiles.advanced.DivineDepartureProjectile;
import net.lanbetec.blitzutility.entities.projectiles.advanced.GalaxyDivideBeamEntity;
import net.lanbetec.blitzutility.entities.projectiles.advanced.GalaxyImpactHaloEntity;
import net.lanbetec.blitzutility.entities.projectiles.advanced.GalaxyImpactProjectile;
import net.lanbetec.blitzutility.entities.projectiles.advanced.PandemoniumProjectile;
import net.lanbetec.blitzutility.entities.projectiles.axestyle.AxeSlashProjectile;
import net.lanbetec.blitzutility.entities.projectiles.axestyle.FutenrakuProjectile;
import net.lanbetec.blitzutility.entities.projectiles.battlesmasher.SmashBlasterProjectile;
import net.lanbetec.blitzutility.entities.projectiles.battlesmasher.SmashBulletProjectile;
import net.lanbetec.blitzutility.entities.projectiles.batto.BloodBurstProjectile;
import net.lanbetec.blitzutility.entities.projectiles.batto.SonicBoomProjectile;
import net.lanbetec.blitzutility.entities.projectiles.bisento.PinPointBarrageProjectile;
import net.lanbetec.blitzutility.entities.projectiles.blackleg.IfritPoeleAFrireProjectile;
import net.lanbetec.blitzutility.entities.projectiles.foxfire.FoxfireSlashProjectile;
import net.lanbetec.blitzutility.entities.projectiles.hasshoken.KiryuShockwaveProjectile;
import net.lanbetec.blitzutility.entities.projectiles.hummingsword.AubadeCoupDroitProjectile;
import net.lanbetec.blitzutility.entities.projectiles.hummingsword.HummingJabProjectile;
import net.lanbetec.blitzutility.entities.projectiles.hummingsword.OrchestraClefProjectile;
import net.lanbetec.blitzutility.entities.projectiles.inucerberus.HellHoundCrossProjectile;
import net.lanbetec.blitzutility.entities.projectiles.inucerberus.ScrambleProjectile;
import net.lanbetec.blitzutility.entities.projectiles.inucerberus.TripleIncinerationBeamEntity;
import net.lanbetec.blitzutility.entities.projectiles.inuokuchi.IcicleBarrageProjectile;
import net.lanbetec.blitzutility.entities.projectiles.inuokuchi.NamujiHyogaBeamEntity;
import net.lanbetec.blitzutility.entities.projectiles.kagero.FrostBeamEntity;
import net.lanbetec.blitzutility.entities.projectiles.nitoryu.NitoryuSlashProjectile;
import net.lanbetec.blitzutility.entities.projectiles.odennitoryu.TougenShiratakiProjectile;
import net.lanbetec.blitzutility.entities.projectiles.okama.MascaraBoomerangProjectile;
import net.lanbetec.blitzutility.entities.projectiles.okama.OkamaStrikeProjectile;
import net.lanbetec.blitzutility.entities.projectiles.ryukirin.SlumbertizeProjectile;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.LightningReignBoltEntity;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.RagnaGoArrowProjectile;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.ThrudhiemBeamEntity;
import net.lanbetec.blitzutility.entities.projectiles.ryusoken.MeraRyusokenVisualEntity;
import net.lanbetec.blitzutility.entities.projectiles.torinue.FlameRingVisualProjectile;
import net.lanbetec.blitzutility.entities.projectiles.torinue.FlamingClawedStrikeProjectile;
import net.lanbetec.blitzutility.entities.projectiles.torinue.ImperialFlamingSerpentProjectile;
import net.lanbetec.blitzutility.entities.projectiles.torinue.ImperialVenomSerpentProjectile;
import net.lanbetec.blitzutility.entities.projectiles.uoseiryu.BoloBreathBeamEntity;
import net.lanbetec.blitzutility.entities.projectiles.uoseiryu.BoloFireballProjectile;
import net.lanbetec.blitzutility.entities.projectiles.uoseiryu.KaifuProjectile;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntityRenderer;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileRenderer;
import xyz.pixelatedw.mineminenomi.models.CubeModel;
import xyz.pixelatedw.mineminenomi.models.SphereModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.CrescentModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.OnibiModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.PillarModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.RingModel;

/**
 * Holds state only as static final fields, so all registration calls happen once, in declaration
 * order, when the JVM first initializes this class.
 */
public class BlitzUtilityProjectiles {

    /**
     * The builder runs only when the registry asks for the value, not at class load. The two
     * serpent entries differ in their constructor and id but share the m_20699_(3.0f, 3.0f) pair
     * and the m_20719_ call.
     */
    public static final RegistryObject<EntityType<ImperialFlamingSerpentProjectile>> IMPERIAL_FLAMING_SERPENT = BlitzUtilityModRegistry.registerEntityType("Imperial Flaming Serpent", () -> BlitzUtilityModRegistry.createProjectileType(ImperialFlamingSerpentProjectile::new).m_20699_(3.0f, 3.0f).m_20719_().m_20712_("blitzutility:imperial_flaming_serpent"));
    public static final RegistryObject<EntityType<ImperialVenomSerpentProjectile>> IMPERIAL_VENOM_SERPENT = BlitzUtilityModRegistry.registerEntityType("Imperial Venom Serpent", () -> BlitzUtilityModRegistry.createProjectileType(ImperialVenomSerpentProjectile::new).m_20699_(3.0f, 3.0f).m_20719_().m_20712_("blitzutility:imperial_venom_serpent"));
    public static final RegistryObject<EntityType<FlamingClawedStrikeProjectile>> FLAMING_CLAWED_STRIKE = BlitzUtilityModRegistry.registerEntityType("Flaming Clawed Strike", () -> BlitzUtilityModRegistry.createProjectileType(FlamingClawedStrikeProjectile::new).m_20699_(3.0f, 3.0f).m_20719_().m_20712_("blitzutility:flaming_clawed_strike"));
    /**
     * The flame ring uses a much smaller m_20699_ pair (0.5f, 0.5f) than the claw strike above it.
     * Its renderer draws a scaled, rotated ring model, so the on-screen size is set in the
     * renderer, not here.
     */
    public static final RegistryObject<EntityType<FlameRingVisualProjectile>> FLAME_RING_VISUAL = BlitzUtilityModRegistry.registerEntityType("Flame Ring Visual", () -> BlitzUtilityModRegistry.createProjectileType(FlameRingVisualProjectile::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:flame_ring_visual"));
    /**
     * Several beam and bolt types share this 0.5f, 0.5f pair with m_20719_: this one, the two
     * Ragna-family bolts, Galaxy Divide, Namuji Hyoga, Frost Beam and Bolo Breath. All of them are
     * paired with NuLightningEntityRenderer in the client method.
     */
    public static final RegistryObject<EntityType<TripleIncinerationBeamEntity>> TRIPLE_INCINERATION_BEAM = BlitzUtilityModRegistry.registerEntityType("Triple Incineration Beam", () -> BlitzUtilityModRegistry.createProjectileType(TripleIncinerationBeamEntity::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:triple_incineration_beam"));
    public static final RegistryObject<EntityType<ScrambleProjectile>> SCRAMBLE = BlitzUtilityModRegistry.registerEntityType("Scramble", () -> BlitzUtilityModRegistry.createProjectileType(ScrambleProjectile::new).m_20699_(3.0f, 3.0f).m_20719_().m_20712_("blitzutility:scramble"));
    public static final RegistryObject<EntityType<HellHoundCrossProjectile>> HELL_HOUND_CROSS = BlitzUtilityModRegistry.registerEntityType("Hell Hound Cross", () -> BlitzUtilityModRegistry.createProjectileType(HellHoundCrossProjectile::new).m_20699_(5.5f, 5.5f).m_20719_().m_20712_("blitzutility:hell_hound_cross"));
    /**
     * This entry leaves m_20719_ out of the chain, unlike the Cerberus entries above it. Any
     * change to that call must be made per field, because each builder is written out separately.
     */
    public static final RegistryObject<EntityType<RagnaGoArrowProjectile>> RAGNA_GO_ARROW = BlitzUtilityModRegistry.registerEntityType("Ragna Go Arrow", () -> BlitzUtilityModRegistry.createProjectileType(RagnaGoArrowProjectile::new).m_20699_(3.0f, 3.0f).m_20712_("blitzutility:ragna_go_arrow"));
    /**
     * Reuses RagnaGoArrowProjectile::new under a second id, so the Java class does not tell the
     * two apart. Only the EntityType differs, and the client gives this one a different hex colour
     * on the same sphere model.
     */
    public static final RegistryObject<EntityType<RagnaGoArrowProjectile>> RAGNA_GO_ARROW_FROZEN = BlitzUtilityModRegistry.registerEntityType("Ragna Go Arrow Frozen", () -> BlitzUtilityModRegistry.createProjectileType(RagnaGoArrowProjectile::new).m_20699_(3.0f, 3.0f).m_20712_("blitzutility:ragna_go_arrow_frozen"));
    public static final RegistryObject<EntityType<LightningReignBoltEntity>> LIGHTNING_REIGN_BOLT = BlitzUtilityModRegistry.registerEntityType("Lightning Reign Bolt", () -> BlitzUtilityModRegistry.createProjectileType(LightningReignBoltEntity::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:lightning_reign_bolt"));
    public static final RegistryObject<EntityType<ThrudhiemBeamEntity>> THRUDHIEM_BEAM = BlitzUtilityModRegistry.registerEntityType("Thrudhiem Beam", () -> BlitzUtilityModRegistry.createProjectileType(ThrudhiemBeamEntity::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:thrudhiem_beam"));
    public static final RegistryObject<EntityType<SlumbertizeProjectile>> SLUMBERTIZE = BlitzUtilityModRegistry.registerEntityType("Slumbertize", () -> BlitzUtilityModRegistry.createProjectileType(SlumbertizeProjectile::new).m_20699_(5.5f, 5.5f).m_20719_().m_20712_("blitzutility:slumbertize"));
    /**
     * m_20699_(14.0f, 0.75f) is a strongly unequal pair. The same pair is used for Karyu Issen and
     * Futenraku, whose renderers also share the 0.5, 3.5, 2.95 scale and the 90-degree roll.
     */
    public static final RegistryObject<EntityType<DivineDepartureProjectile>> DIVINE_DEPARTURE = BlitzUtilityModRegistry.registerEntityType("Divine Departure", () -> BlitzUtilityModRegistry.createProjectileType(DivineDepartureProjectile::new).m_20699_(14.0f, 0.75f).m_20719_().m_20712_("blitzutility:divine_departure"));
    public static final RegistryObject<EntityType<GalaxyImpactProjectile>> GALAXY_IMPACT = BlitzUtilityModRegistry.registerEntityType("Galaxy Impact", () -> BlitzUtilityModRegistry.createProjectileType(GalaxyImpactProjectile::new).m_20699_(1.0f, 1.0f).m_20719_().m_20712_("blitzutility:galaxy_impact"));
    /**
     * Uses the smallest pair in the file, 0.025f each, and is rendered by its own
     * GalaxyImpactHaloRenderer rather than a factory.
     */
    public static final RegistryObject<EntityType<GalaxyImpactHaloEntity>> GALAXY_IMPACT_HALO = BlitzUtilityModRegistry.registerEntityType("Galaxy Impact Halo", () -> BlitzUtilityModRegistry.createProjectileType(GalaxyImpactHaloEntity::new).m_20699_(0.025f, 0.025f).m_20719_().m_20712_("blitzutility:galaxy_impact_halo"));
    public static final RegistryObject<EntityType<GalaxyDivideBeamEntity>> GALAXY_DIVIDE = BlitzUtilityModRegistry.registerEntityType("Galaxy Divide", () -> BlitzUtilityModRegistry.createProjectileType(GalaxyDivideBeamEntity::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:galaxy_divide"));
    public static final RegistryObject<EntityType<PandemoniumProjectile>> PANDEMONIUM = BlitzUtilityModRegistry.registerEntityType("Pandemonium", () -> BlitzUtilityModRegistry.createProjectileType(PandemoniumProjectile::new).m_20699_(2.0f, 3.5f).m_20719_().m_20712_("blitzutility:pandemonium"));
    /**
     * Left and right share one class and the same 1.5f pair, and both omit m_20719_. They differ
     * only in id here and in the ±45-degree roll given by the client method.
     */
    public static final RegistryObject<EntityType<TougenShiratakiProjectile>> TOUGEN_SHIRATAKI_LEFT = BlitzUtilityModRegistry.registerEntityType("Tougen Shirataki Left", () -> BlitzUtilityModRegistry.createProjectileType(TougenShiratakiProjectile::new).m_20699_(1.5f, 1.5f).m_20712_("blitzutility:tougen_shirataki_left"));
    public static final RegistryObject<EntityType<TougenShiratakiProjectile>> TOUGEN_SHIRATAKI_RIGHT = BlitzUtilityModRegistry.registerEntityType("Tougen Shirataki Right", () -> BlitzUtilityModRegistry.createProjectileType(TougenShiratakiProjectile::new).m_20699_(1.5f, 1.5f).m_20712_("blitzutility:tougen_shirataki_right"));
    public static final RegistryObject<EntityType<IcicleBarrageProjectile>> ICICLE_BARRAGE = BlitzUtilityModRegistry.registerEntityType("Icicle Barrage", () -> BlitzUtilityModRegistry.createProjectileType(IcicleBarrageProjectile::new).m_20699_(0.5f, 0.5f).m_20712_("blitzutility:icicle_barrage"));
    public static final RegistryObject<EntityType<NamujiHyogaBeamEntity>> NAMUJI_HYOGA = BlitzUtilityModRegistry.registerEntityType("Namuji Hyoga", () -> BlitzUtilityModRegistry.createProjectileType(NamujiHyogaBeamEntity::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:namuji_hyoga"));
    public static final RegistryObject<EntityType<FrostBeamEntity>> FROST_BEAM = BlitzUtilityModRegistry.registerEntityType("Frost Beam", () -> BlitzUtilityModRegistry.createProjectileType(FrostBeamEntity::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:frost_beam"));
    public static final RegistryObject<EntityType<IfritPoeleAFrireProjectile>> IFRIT_POELE_A_FRIRE = BlitzUtilityModRegistry.registerEntityType("Ifrit Poele a Frire", () -> BlitzUtilityModRegistry.createProjectileType(IfritPoeleAFrireProjectile::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:ifrit_poele_a_frire"));
    public static final RegistryObject<EntityType<BoloBreathBeamEntity>> BOLO_BREATH_BEAM = BlitzUtilityModRegistry.registerEntityType("Bolo Breath Beam", () -> BlitzUtilityModRegistry.createProjectileType(BoloBreathBeamEntity::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:bolo_breath_beam"));
    public static final RegistryObject<EntityType<BoloFireballProjectile>> BOLO_FIREBALL = BlitzUtilityModRegistry.registerEntityType("Bolo Fireball", () -> BlitzUtilityModRegistry.createProjectileType(BoloFireballProjectile::new).m_20699_(2.5f, 2.5f).m_20719_().m_20712_("blitzutility:bolo_fireball"));
    /**
     * Kaifu uses the wide pair 4.0f, 0.5f and omits m_20719_. Its crescent renderer scales 0.5,
     * 3.0, 2.6 to match.
     */
    public static final RegistryObject<EntityType<KaifuProjectile>> KAIFU = BlitzUtilityModRegistry.registerEntityType("Kaifu", () -> BlitzUtilityModRegistry.createProjectileType(KaifuProjectile::new).m_20699_(4.0f, 0.5f).m_20712_("blitzutility:kaifu"));
    /**
     * Homura Saki and Karyu Issen share FoxfireSlashProjectile::new but register separate types
     * with different m_20699_ pairs: 1.5f by 1.5f here against 14.0f by 0.75f below.
     */
    public static final RegistryObject<EntityType<FoxfireSlashProjectile>> HOMURA_SAKI = BlitzUtilityModRegistry.registerEntityType("Homura Saki", () -> BlitzUtilityModRegistry.createProjectileType(FoxfireSlashProjectile::new).m_20699_(1.5f, 1.5f).m_20719_().m_20712_("blitzutility:homura_saki"));
    public static final RegistryObject<EntityType<FoxfireSlashProjectile>> KARYU_ISSEN = BlitzUtilityModRegistry.registerEntityType("Karyu Issen", () -> BlitzUtilityModRegistry.createProjectileType(FoxfireSlashProjectile::new).m_20699_(14.0f, 0.75f).m_20719_().m_20712_("blitzutility:karyu_issen"));
    public static final RegistryObject<EntityType<MeraRyusokenVisualEntity>> MERA_RYUSOKEN_VISUAL = BlitzUtilityModRegistry.registerEntityType("Mera Ryusoken Visual", () -> BlitzUtilityModRegistry.createProjectileType(MeraRyusokenVisualEntity::new).m_20699_(0.25f, 0.25f).m_20719_().m_20712_("blitzutility:mera_ryusoken_visual"));
    public static final RegistryObject<EntityType<SmashBulletProjectile>> SMASH_BULLET = BlitzUtilityModRegistry.registerEntityType("Smash Bullet", () -> BlitzUtilityModRegistry.createProjectileType(SmashBulletProjectile::new).m_20699_(0.5f, 0.5f).m_20719_().m_20712_("blitzutility:smash_bullet"));
    /**
     * Smash Blaster's 6.0f pair is paired on the client with a sphere scaled 30.0, five times this
     * number. Changing one does not adjust the other.
     */
    public static final RegistryObject<EntityType<SmashBlasterProjectile>> SMASH_BLASTER = BlitzUtilityModRegistry.registerEntityType("Smash Blaster", () -> BlitzUtilityModRegistry.createProjectileType(SmashBlasterProjectile::new).m_20699_(6.0f, 6.0f).m_20719_().m_20712_("blitzutility:smash_blaster"));
    
    /**
     * None of the entries from here to the end of the field list call m_20719_, except Futenraku.
     * That split is kept field by field.
     */
    public static final RegistryObject<EntityType<AubadeCoupDroitProjectile>> AUBADE_COUP_DROIT = BlitzUtilityModRegistry.registerEntityType("Aubade Coup Droit", () -> BlitzUtilityModRegistry.createProjectileType(AubadeCoupDroitProjectile::new).m_20699_(1.0f, 1.0f).m_20712_("blitzutility:aubade_coup_droit"));
    public static final RegistryObject<EntityType<HummingJabProjectile>> HUMMING_JAB = BlitzUtilityModRegistry.registerEntityType("Humming Jab", () -> BlitzUtilityModRegistry.createProjectileType(HummingJabProjectile::new).m_20699_(0.5f, 0.5f).m_20712_("blitzutility:humming_jab"));
    public static final RegistryObject<EntityType<PinPointBarrageProjectile>> PIN_POINT_BARRAGE = BlitzUtilityModRegistry.registerEntityType("Pin Point Barrage", () -> BlitzUtilityModRegistry.createProjectileType(PinPointBarrageProjectile::new).m_20699_(0.5f, 0.5f).m_20712_("blitzutility:pin_point_barrage"));
    public static final RegistryObject<EntityType<OrchestraClefProjectile>> ORCHESTRA_CLEF = BlitzUtilityModRegistry.registerEntityType("Orchestra Clef", () -> BlitzUtilityModRegistry.createProjectileType(OrchestraClefProjectile::new).m_20699_(1.0f, 1.0f).m_20712_("blitzutility:orchestra_clef"));
    public static final RegistryObject<EntityType<FutenrakuProjectile>> FUTENRAKU = BlitzUtilityModRegistry.registerEntityType("Futenraku", () -> BlitzUtilityModRegistry.createProjectileType(FutenrakuProjectile::new).m_20699_(14.0f, 0.75f).m_20719_().m_20712_("blitzutility:futenraku"));
    /**
     * Yasotakeru and Yachitakeru share AxeSlashProjectile::new. The second uses a pair 2.2 times
     * larger (2.2f against 1.0f), and its crescent render scale grows from 0.4, 1.4, 1.2 to 0.9,
     * 3.2, 2.7.
     */
    public static final RegistryObject<EntityType<AxeSlashProjectile>> YASOTAKERU = BlitzUtilityModRegistry.registerEntityType("Yasotakeru", () -> BlitzUtilityModRegistry.createProjectileType(AxeSlashProjectile::new).m_20699_(1.0f, 1.0f).m_20712_("blitzutility:yasotakeru"));
    public static final RegistryObject<EntityType<AxeSlashProjectile>> YACHITAKERU = BlitzUtilityModRegistry.registerEntityType("Yachitakeru", () -> BlitzUtilityModRegistry.createProjectileType(AxeSlashProjectile::new).m_20699_(2.2f, 2.2f).m_20712_("blitzutility:yachitakeru"));
    public static final RegistryObject<EntityType<KiryuShockwaveProjectile>> KIRYU_SHOCKWAVE = BlitzUtilityModRegistry.registerEntityType("Kiryu Shockwave", () -> BlitzUtilityModRegistry.createProjectileType(KiryuShockwaveProjectile::new).m_20699_(2.0f, 2.0f).m_20712_("blitzutility:kiryu_shockwave"));
    /**
     * Nine entries from here on reuse NitoryuSlashProjectile::new. Straight, vertical, left and
     * right all keep m_20699_(1.6f, 1.6f) and are told apart on the client only by roll: none, 90,
     * 45 and -45 degrees.
     */
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> NITORYU_SLASH = BlitzUtilityModRegistry.registerEntityType("Nitoryu Slash", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(1.6f, 1.6f).m_20712_("blitzutility:nitoryu_slash"));
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> NITORYU_SLASH_VERTICAL = BlitzUtilityModRegistry.registerEntityType("Nitoryu Vertical Slash", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(1.6f, 1.6f).m_20712_("blitzutility:nitoryu_slash_vertical"));
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> NITORYU_SLASH_LEFT = BlitzUtilityModRegistry.registerEntityType("Nitoryu Left Slash", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(1.6f, 1.6f).m_20712_("blitzutility:nitoryu_slash_left"));
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> NITORYU_SLASH_RIGHT = BlitzUtilityModRegistry.registerEntityType("Nitoryu Right Slash", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(1.6f, 1.6f).m_20712_("blitzutility:nitoryu_slash_right"));
    /**
     * Taka Nami breaks the square pattern with 3.2f by 1.0f, matched on the client by the
     * elongated crescent scale 0.5, 4.4, 1.6.
     */
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> TAKA_NAMI = BlitzUtilityModRegistry.registerEntityType("Taka Nami", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(3.2f, 1.0f).m_20712_("blitzutility:taka_nami"));
    /**
     * The small and large Pound Ho entries scale together. Their pairs are 1.4f and 1.75f, a
     * factor of 1.25, and the render scales go from 0.4, 1.8, 1.5 to 0.5, 2.25, 1.9.
     */
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> POUND_HO = BlitzUtilityModRegistry.registerEntityType("Nanajuni Pound Ho", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(1.4f, 1.4f).m_20712_("blitzutility:nanajuni_pound_ho"));
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> POUND_HO_LARGE = BlitzUtilityModRegistry.registerEntityType("Nanahyakuniju Pound Ho", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(1.75f, 1.75f).m_20712_("blitzutility:nanahyakuniju_pound_ho"));
    /**
     * The display name string and the id are separate arguments and can differ. Saved worlds refer
     * to entities by the m_20712_ id, so that string is the one to keep stable.
     */
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> RASHOMON = BlitzUtilityModRegistry.registerEntityType("Rashoman", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(2.0f, 2.0f).m_20712_("blitzutility:rashomon"));
    public static final RegistryObject<EntityType<NitoryuSlashProjectile>> GOKURAKU = BlitzUtilityModRegistry.registerEntityType("Gokuraku Anyo Rashoman", () -> BlitzUtilityModRegistry.createProjectileType(NitoryuSlashProjectile::new).m_20699_(2.8f, 2.8f).m_20712_("blitzutility:gokuraku_anyo_rashomon"));
    /**
     * The display name and id here follow the technique, while the field name and class follow the
     * Okama group. Search by the id when tracing where this type is spawned.
     */
    public static final RegistryObject<EntityType<OkamaStrikeProjectile>> OKAMA_STRIKE = BlitzUtilityModRegistry.registerEntityType("Urabure Swan Butokai", () -> BlitzUtilityModRegistry.createProjectileType(OkamaStrikeProjectile::new).m_20699_(1.0f, 1.0f).m_20712_("blitzutility:urabure_swan_butokai"));
    public static final RegistryObject<EntityType<MascaraBoomerangProjectile>> MASCARA_BOOMERANG = BlitzUtilityModRegistry.registerEntityType("Mascara Boomerang", () -> BlitzUtilityModRegistry.createProjectileType(MascaraBoomerangProjectile::new).m_20699_(1.4f, 0.5f).m_20712_("blitzutility:mascara_boomerang"));
    public static final RegistryObject<EntityType<SonicBoomProjectile>> SONIC_BOOM = BlitzUtilityModRegistry.registerEntityType("Sonic Boom", () -> BlitzUtilityModRegistry.createProjectileType(SonicBoomProjectile::new).m_20699_(5.5f, 5.5f).m_20712_("blitzutility:sonic_boom"));
    public static final RegistryObject<EntityType<BloodBurstProjectile>> BLOOD_BURST = BlitzUtilityModRegistry.registerEntityType("Blood Burst", () -> BlitzUtilityModRegistry.createProjectileType(BloodBurstProjectile::new).m_20699_(1.0f, 1.0f).m_20712_("blitzutility:blood_burst"));

    /**
     * Has an empty body on purpose. Calling it from mod setup forces this class to initialize,
     * which runs every static field initializer and so submits all registerEntityType calls before
     * the registry fires. If it is not called, and no field is read earlier, none of these types
     * is registered.
     */
    public static void init() { }

    /**
     * Nested so that the client-only renderer and model classes are referenced only from this
     * holder. Its method is meant to be called solely on the client side.
     */
    public static class Client {

        /**
         * Every registration below calls get() on a RegistryObject. Forge throws if the entity
         * registry has not been populated yet, so this must run during the renderer registration
         * event, after the entity types exist. The ctx argument feeds the shared model suppliers,
         * while the inline lambda providers use the context Forge passes to each of them.
         */
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event, EntityRendererProvider.Context ctx) {
            // Each supplier delays ctx.m_174023_ until it is invoked and builds a fresh model on
            // every call. One supplier can therefore back many factories without them sharing a
            // model instance, provided the factory calls it per renderer.
            Supplier<OnibiModel<NuProjectileEntity>> onibiModel = () -> new OnibiModel(ctx.m_174023_(OnibiModel.LAYER_LOCATION));
            Supplier<CubeModel<NuProjectileEntity>> cubeModel = () -> new CubeModel(ctx.m_174023_(CubeModel.LAYER_LOCATION));
            Supplier<CerberusHeadsModel<NuProjectileEntity>> cerberusHeadsModel = () -> new CerberusHeadsModel(ctx.m_174023_(CerberusHeadsModel.LAYER_LOCATION));
            Supplier<SphereModel<NuProjectileEntity>> sphereModel = () -> new SphereModel(ctx.m_174023_(SphereModel.LAYER_LOCATION));
            Supplier<RingModel<NuProjectileEntity>> ringModel = () -> new RingModel(ctx.m_174023_(RingModel.LAYER_LOCATION));

            // The serpents share onibiModel, the 2.0, 2.0, 1.2 scale and setGlowing. Only the hex
            // colour string separates flaming from venom.
            event.registerEntityRenderer(IMPERIAL_FLAMING_SERPENT.get(), new NuProjectileRenderer.Factory().setModel(onibiModel).setColor("#FF9966").setScale(2.0, 2.0, 1.2).setGlowing());
            event.registerEntityRenderer(IMPERIAL_VENOM_SERPENT.get(), new NuProjectileRenderer.Factory().setModel(onibiModel).setColor("#BF40BF").setScale(2.0, 2.0, 1.2).setGlowing());
            // Cube model at scale 0.0. This identical setup is reused for Hell Hound Cross, Ifrit
            // Poele a Frire, Orchestra Clef, Okama Strike, Sonic Boom and Kiryu Shockwave, while
            // Blood Burst uses the cube with a colour and a real 5.0, 5.0, 6.0 scale.
            event.registerEntityRenderer(FLAMING_CLAWED_STRIKE.get(), new NuProjectileRenderer.Factory().setModel(cubeModel).setScale(0.0));
            // Unlike the string colours, this uses four float components, the last being 0.7f. It
            // turns the ring 90 degrees on the second rotation argument.
            event.registerEntityRenderer(FLAME_RING_VISUAL.get(), new NuProjectileRenderer.Factory().setModel(ringModel).setColor(0.9f, 0.4f, 0.15f, 0.7f).setRotation(0.0f, 90.0f, 0.0f).setGlowing());
            // Beam types get a bare NuLightningEntityRenderer.Factory. The lightning bolts below
            // add setLightningMode, which is the only difference between the two groups.
            event.registerEntityRenderer(TRIPLE_INCINERATION_BEAM.get(), new NuLightningEntityRenderer.Factory());
            // The only factory here besides Slumbertize that sets an explicit texture. The path is
            // resolved inside the blitzutility namespace, so the PNG must exist at that location
            // in the mod's assets.
            event.registerEntityRenderer(SCRAMBLE.get(), new NuProjectileRenderer.Factory().setModel(cerberusHeadsModel).setTexture(ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/projectiles/cerberus_heads.png")));
            event.registerEntityRenderer(HELL_HOUND_CROSS.get(), new NuProjectileRenderer.Factory().setModel(cubeModel).setScale(0.0));
            event.registerEntityRenderer(RAGNA_GO_ARROW.get(), new NuProjectileRenderer.Factory().setModel(sphereModel).setColor("#3D7BFF").setScale(3.0).setGlowing());
            event.registerEntityRenderer(RAGNA_GO_ARROW_FROZEN.get(), new NuProjectileRenderer.Factory().setModel(sphereModel).setColor("#9CD9FF").setScale(3.0).setGlowing());
            event.registerEntityRenderer(LIGHTNING_REIGN_BOLT.get(), new NuLightningEntityRenderer.Factory().setLightningMode());
            event.registerEntityRenderer(THRUDHIEM_BEAM.get(), new NuLightningEntityRenderer.Factory().setLightningMode());
            // Provider lambda rather than a factory, because HakiShellProjectileRenderer is set up
            // with setter calls after construction. The lambda runs once per renderer creation and
            // builds its own CrescentModel from the supplied context.
            event.registerEntityRenderer(DIVINE_DEPARTURE.get(), (context) -> {
                HakiShellProjectileRenderer renderer = new HakiShellProjectileRenderer(context, new CrescentModel(context.m_174023_(CrescentModel.LAYER_LOCATION)));
                // The same scale and the 90-degree roll are repeated for Futenraku and given as
                // factory settings to Karyu Issen. All three types also share the 14.0f by 0.75f
                // m_20699_ pair.
                renderer.setScale(0.5f, 3.5f, 2.95f);
                renderer.setRotation(0.0f, 0.0f, 90.0f);
                return renderer;
            });
            // Declared here, after earlier registrations that build crescents inline. Java
            // requires it to exist before the first factory that uses it, so moving those lines
            // above this one will not compile.
            Supplier<CrescentModel<NuProjectileEntity>> crescentModel = () -> new CrescentModel(ctx.m_174023_(CrescentModel.LAYER_LOCATION));
            // The left and right variants are identical except for the sign of the roll: 45 here
            // and -45 on the next line.
            event.registerEntityRenderer(TOUGEN_SHIRATAKI_LEFT.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#E8F4FF").setScale(0.4, 1.6, 1.4).setRotation(0.0f, 0.0f, 45.0f).setGlowing());
            event.registerEntityRenderer(TOUGEN_SHIRATAKI_RIGHT.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#E8F4FF").setScale(0.4, 1.6, 1.4).setRotation(0.0f, 0.0f, -45.0f).setGlowing());
            // Pandemonium uses the haki-shell renderer without setRotation, with a 0.5, 2.5, 2.0
            // scale, smaller than Divine Departure's 0.5, 3.5, 2.95.
            event.registerEntityRenderer(PANDEMONIUM.get(), (context) -> {
                HakiShellProjectileRenderer renderer = new HakiShellProjectileRenderer(context, new CrescentModel(context.m_174023_(CrescentModel.LAYER_LOCATION)));
                renderer.setScale(0.5f, 2.5f, 2.0f);
                return renderer;
            });
            // The galaxy sphere is scaled 6.0 even though the entity's m_20699_ pair is only 1.0f.
            // The drawn size and the registered pair are set independently.
            event.registerEntityRenderer(GALAXY_IMPACT.get(), new NuProjectileRenderer.Factory().setModel(sphereModel).setColor("#b380fa").setScale(6.0).setGlowing());
            event.registerEntityRenderer(GALAXY_DIVIDE.get(), new NuLightningEntityRenderer.Factory());
            event.registerEntityRenderer(NAMUJI_HYOGA.get(), new NuLightningEntityRenderer.Factory());
            event.registerEntityRenderer(FROST_BEAM.get(), new NuLightningEntityRenderer.Factory());
            event.registerEntityRenderer(IFRIT_POELE_A_FRIRE.get(), new NuProjectileRenderer.Factory().setModel(cubeModel).setScale(0.0));
            // Builds its PillarModel supplier inline from ctx instead of through a shared
            // variable, since no other entry in this method uses that model.
            event.registerEntityRenderer(ICICLE_BARRAGE.get(), new NuProjectileRenderer.Factory().setModel(() -> new PillarModel(ctx.m_174023_(PillarModel.LAYER_LOCATION))).setColor("#42d3f1").setScale(0.5).setGlowing());
            // A constructor reference works as the provider because EntityRendererProvider takes
            // one Context and returns a renderer. GalaxyImpactHaloRenderer must therefore keep a
            // constructor with exactly that parameter.
            event.registerEntityRenderer(GALAXY_IMPACT_HALO.get(), GalaxyImpactHaloRenderer::new);
            
            // Slumbertize reuses the ring model with its own texture and scale 6.0, with no colour
            // and no glow, unlike the flame ring.
            event.registerEntityRenderer(SLUMBERTIZE.get(), new NuProjectileRenderer.Factory().setModel(ringModel).setTexture(ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/projectiles/slumbertize.png")).setScale(6.0));
            event.registerEntityRenderer(BOLO_BREATH_BEAM.get(), new NuLightningEntityRenderer.Factory());
            event.registerEntityRenderer(BOLO_FIREBALL.get(), new NuProjectileRenderer.Factory().setModel(sphereModel).setColor("#FF7A1F").setScale(2.6).setGlowing());
            // Kaifu's crescent has no rotation. Its three-axis scale 0.5, 3.0, 2.6 stretches the
            // second and third axes against the thin first one.
            event.registerEntityRenderer(KAIFU.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#2DFAD1").setScale(0.5, 3.0, 2.6).setGlowing());

            event.registerEntityRenderer(HOMURA_SAKI.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#FFB347").setScale(0.4, 1.6, 1.4).setRotation(0.0f, 0.0f, 45.0f).setGlowing());
            // Karyu Issen is a factory-drawn crescent with the same scale and roll as the
            // haki-shell variants, but with a solid colour and glow instead of
            // HakiShellProjectileRenderer.
            event.registerEntityRenderer(KARYU_ISSEN.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#FF7A1F").setScale(0.5, 3.5, 2.95).setRotation(0.0f, 0.0f, 90.0f).setGlowing());
            event.registerEntityRenderer(MERA_RYUSOKEN_VISUAL.get(), MeraRyusokenVisualRenderer::new);
            // The only factory here that takes a plain integer colour rather than a hex string or
            // float components.
            event.registerEntityRenderer(AUBADE_COUP_DROIT.get(), new NuProjectileRenderer.Factory().setModel(() -> new HummingSpiralModel(ctx.m_174023_(HummingSpiralModel.LAYER_LOCATION))).setColor(6019066).setScale(1.6, 1.6, 1.6).setGlowing());
            // Humming Jab and Pin Point Barrage share WeaponImageRenderer through a constructor
            // reference, so each gets a separate renderer instance from the same class.
            event.registerEntityRenderer(HUMMING_JAB.get(), WeaponImageRenderer::new);
            event.registerEntityRenderer(PIN_POINT_BARRAGE.get(), WeaponImageRenderer::new);
            event.registerEntityRenderer(ORCHESTRA_CLEF.get(), new NuProjectileRenderer.Factory().setModel(cubeModel).setScale(0.0));
            // Futenraku repeats Divine Departure's provider exactly. Changes meant for both have
            // to be made in both lambdas.
            event.registerEntityRenderer(FUTENRAKU.get(), (context) -> {
                HakiShellProjectileRenderer renderer = new HakiShellProjectileRenderer(context, new CrescentModel(context.m_174023_(CrescentModel.LAYER_LOCATION)));
                renderer.setScale(0.5f, 3.5f, 2.95f);
                renderer.setRotation(0.0f, 0.0f, 90.0f);
                return renderer;
            });
            // The four Nitoryu slash variants share colour, the 0.45, 2.2, 1.9 scale and glow.
            // They differ only in roll (none, 90, 45, -45), which is the only thing that separates
            // these entity types visually.
            event.registerEntityRenderer(NITORYU_SLASH.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#EEF6FF").setScale(0.45, 2.2, 1.9).setGlowing());
            event.registerEntityRenderer(NITORYU_SLASH_VERTICAL.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#EEF6FF").setScale(0.45, 2.2, 1.9).setRotation(0.0f, 0.0f, 90.0f).setGlowing());
            event.registerEntityRenderer(NITORYU_SLASH_LEFT.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#EEF6FF").setScale(0.45, 2.2, 1.9).setRotation(0.0f, 0.0f, 45.0f).setGlowing());
            event.registerEntityRenderer(NITORYU_SLASH_RIGHT.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#EEF6FF").setScale(0.45, 2.2, 1.9).setRotation(0.0f, 0.0f, -45.0f).setGlowing());
            // Taka Nami's second scale axis of 4.4 is double the standard slash's 2.2, in line
            // with its wider m_20699_ pair.
            event.registerEntityRenderer(TAKA_NAMI.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#DDF1FF").setScale(0.5, 4.4, 1.6).setGlowing());
            event.registerEntityRenderer(POUND_HO.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#F4FAFF").setScale(0.4, 1.8, 1.5).setGlowing());
            event.registerEntityRenderer(POUND_HO_LARGE.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#F4FAFF").setScale(0.5, 2.25, 1.9).setGlowing());
            event.registerEntityRenderer(RASHOMON.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#E8F4FF").setScale(0.6, 3.0, 2.5).setGlowing());
            // Gokuraku uses a haki-shell renderer at 0.8, 4.2, 3.5 with no rotation, making it the
            // largest crescent in this method, against Rashomon's factory crescent at 0.6, 3.0,
            // 2.5.
            event.registerEntityRenderer(GOKURAKU.get(), (context) -> {
                HakiShellProjectileRenderer renderer = new HakiShellProjectileRenderer(context, new CrescentModel(context.m_174023_(CrescentModel.LAYER_LOCATION)));
                renderer.setScale(0.8f, 4.2f, 3.5f);
                return renderer;
            });
            event.registerEntityRenderer(OKAMA_STRIKE.get(), new NuProjectileRenderer.Factory().setModel(cubeModel).setScale(0.0));
            // SpinningProjectileRenderer takes its model and a float, 45.0f, as constructor
            // arguments. Colour and scale are then applied through setters before the instance is
            // returned.
            event.registerEntityRenderer(MASCARA_BOOMERANG.get(), (context) -> {
                SpinningProjectileRenderer renderer = new SpinningProjectileRenderer(context, new CrescentModel(context.m_174023_(CrescentModel.LAYER_LOCATION)), 45.0f);
                // java.awt.Color with three int arguments takes red, green and blue components in
                // the 0 to 255 range.
                renderer.setColor(new Color(18, 12, 20));
                renderer.setScale(0.35f, 1.5f, 1.3f);
                return renderer;
            });
            event.registerEntityRenderer(SONIC_BOOM.get(), new NuProjectileRenderer.Factory().setModel(cubeModel).setScale(0.0));
            // Blood Burst uses the cube model with a colour and a non-zero scale that is longer on
            // the third axis, 6.0 against 5.0. It is the only cube entry that is not collapsed to
            // 0.0.
            event.registerEntityRenderer(BLOOD_BURST.get(), new NuProjectileRenderer.Factory().setModel(cubeModel).setColor("#9c0109").setScale(5.0, 5.0, 6.0));
            event.registerEntityRenderer(YASOTAKERU.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#E3E3E3").setScale(0.4, 1.4, 1.2).setGlowing());
            event.registerEntityRenderer(YACHITAKERU.get(), new NuProjectileRenderer.Factory().setModel(crescentModel).setColor("#F2D7D7").setScale(0.9, 3.2, 2.7).setGlowing());
            event.registerEntityRenderer(KIRYU_SHOCKWAVE.get(), new NuProjectileRenderer.Factory().setModel(cubeModel).setScale(0.0));
            // Smash Bullet stretches the sphere to 8.0 on the third axis against 1.8 on the other
            // two, while the entity's m_20699_ pair is 0.5f each.
            event.registerEntityRenderer(SMASH_BULLET.get(), new NuProjectileRenderer.Factory().setModel(sphereModel).setColor("#FF2A1F").setScale(1.8, 1.8, 8.0).setGlowing());
            // Smash Blaster uses the same red sphere as Smash Bullet, but with a single scale
            // value of 30.0.
            event.registerEntityRenderer(SMASH_BLASTER.get(), new NuProjectileRenderer.Factory().setModel(sphereModel).setColor("#FF2A1F").setScale(30.0).setGlowing());
        }
    }
}
