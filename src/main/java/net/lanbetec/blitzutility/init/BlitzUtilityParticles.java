/*
 * Declares the mod's particle types as static RegistryObject handles and gives a client-side
 * method that attaches render providers to some of them. Every field initializer calls
 * BlitzUtilityModRegistry, so all sixty-four effect entries and sixteen simple entries are handed
 * over in declaration order the moment this class is initialized. The simple
 * ParticleType<SimpleParticleData> entries pair with the private texture locations further down.
 * Client.registerParticleFactories joins each such type to a SimpleParticle.Factory built from its
 * texture. The class must be initialized before Forge fills its registries, and the provider
 * method can only run after that.
 */
package net.lanbetec.blitzutility.init;

import net.lanbetec.blitzutility.particles.effects.AmanoGawaSpiralParticleEffect;
import net.lanbetec.blitzutility.particles.effects.BlueElThorAimParticleEffect;
import net.lanbetec.blitzutility.particles.effects.GalaxyImpactFlashParticleEffect;
import net.lanbetec.blitzutility.particles.effects.HiganbanaParticleEffect;
import net.lanbetec.blitzutility.particles.effects.HimorogiriParticleEffect;
import net.lanbetec.blitzutility.particles.effects.HonestyImpactParticleEffect;
import net.lanbetec.blitzutility.particles.effects.KirinPuffParticleEffect;
import net.lanbetec.blitzutility.particles.effects.MenamuGawaTrailParticleEffect;
import net.lanbetec.blitzutility.particles.effects.NamujiHyogaChargeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.NightmareRiftParticleEffect;
import net.lanbetec.blitzutility.particles.effects.NueFlameParticleEffect;
import net.lanbetec.blitzutility.particles.effects.NueFlamesChargingParticleEffect;
import net.lanbetec.blitzutility.particles.effects.NueFlamesRingParticleEffect;
import net.lanbetec.blitzutility.particles.effects.TougenTotsukaParticleEffect;
import net.lanbetec.blitzutility.particles.effects.TripleIncinerationChargingParticleEffect;
import net.lanbetec.blitzutility.particles.effects.TripleIncinerationExplosionParticleEffect;
import net.lanbetec.blitzutility.particles.effects.YorikiriSlashParticleEffect;
import net.lanbetec.blitzutility.particles.effects.axestyle.AkaOniPulseParticleEffect;
import net.lanbetec.blitzutility.particles.effects.axestyle.XCaliburSlamParticleEffect;
import net.lanbetec.blitzutility.particles.effects.batto.BattoDarknessParticleEffect;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.GroundCrackParticleEffect;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.SmashBlasterChargeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.SmashBlasterTrailParticleEffect;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.SmashBulletTrailParticleEffect;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.SmashExplosionParticleEffect;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.SmashTornadoParticleEffect;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoQuakeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoSpinParticleEffect;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoSweepParticleEffect;
import net.lanbetec.blitzutility.particles.effects.blackleg.BeoufBurstChargeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.blackleg.BienCuitIfritParticleEffect;
import net.lanbetec.blitzutility.particles.effects.blackleg.ConcasseIfritParticleEffect;
import net.lanbetec.blitzutility.particles.effects.blackleg.ExtraHachiIfritParticleEffect;
import net.lanbetec.blitzutility.particles.effects.blackleg.IfritJambeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.blackleg.PartyTableKickIfritParticleEffect;
import net.lanbetec.blitzutility.particles.effects.foxfire.FoxfireTrailParticleEffect;
import net.lanbetec.blitzutility.particles.effects.foxfire.HomuraSakiSlashParticleEffect;
import net.lanbetec.blitzutility.particles.effects.hasshoken.HasshokenImpactParticleEffect;
import net.lanbetec.blitzutility.particles.effects.hasshoken.KiryuFissureParticleEffect;
import net.lanbetec.blitzutility.particles.effects.hummingsword.HummingSliceParticleEffect;
import net.lanbetec.blitzutility.particles.effects.hummingsword.OrchestraParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.AntiAdmiralSuitUpParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.AntiAdmiralSuitVentParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.FrostBeamChargeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.FrostBeamImpactParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.KageroThrusterParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.LightBlastMuzzleParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.LightBlastsChargeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.MagmaFistParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.MagmaPoolParticleEffect;
import net.lanbetec.blitzutility.particles.effects.kagero.MagmaSlamImpactParticleEffect;
import net.lanbetec.blitzutility.particles.effects.ryusoken.MeraRyusokenFlamesParticleEffect;
import net.lanbetec.blitzutility.particles.effects.ryusoken.RyuNoIbukiCrackParticleEffect;
import net.lanbetec.blitzutility.particles.effects.ryusoken.RyuNoIbukiEruptionParticleEffect;
import net.lanbetec.blitzutility.particles.effects.uoseiryu.BoloBreathBeamParticleEffect;
import net.lanbetec.blitzutility.particles.effects.uoseiryu.BoloBreathChargeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.uoseiryu.BoloFireballTrailParticleEffect;
import net.lanbetec.blitzutility.particles.effects.uoseiryu.HomuragumoTrailParticleEffect;
import net.lanbetec.blitzutility.particles.effects.uoseiryu.KaenDaikoParticleEffect;
import net.lanbetec.blitzutility.particles.effects.uoseiryu.SeiryuExplosionParticleEffect;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Holds only static state. The public constants are Forge RegistryObject handles, not the particle
 * types themselves. A handle is filled when Forge populates the particle registry, so other code
 * should keep the handle and call get() when it needs the type, rather than copying get() into its
 * own static field during class loading.
 */
public class BlitzUtilityParticles {
    /**
     * The types from here through BATTO carry SimpleParticleData and get their providers in
     * Client.registerParticleFactories. The entries from NUE_FLAME onward go through
     * registerParticleEffect and get no provider in that method.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> FLAME_BLESSING = BlitzUtilityModRegistry.registerParticleType("Flame Blessing",
            SimpleParticleData::new);

    /**
     * Like every entry in this first group, it passes SimpleParticleData::new as a constructor
     * reference and keeps ParticleType<SimpleParticleData> as its generic type. Changing that data
     * type would also need a matching provider line in Client, because registerSpecial receives
     * the type and its provider together.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> HELL_HOUND_SLASH = BlitzUtilityModRegistry.registerParticleType("Hell Hound Slash",
            SimpleParticleData::new);

    /**
     * Kept apart from KIRIN_PUFF further down. The two have different names and different generic
     * types, and only this one gets a SimpleParticle provider in Client.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> KIRIN = BlitzUtilityModRegistry.registerParticleType("Kirin",
            SimpleParticleData::new);

    /**
     * The "Galaxy Impact Flash" entry is a separate effect-class entry. Code that spawns one of
     * the two does not produce the other.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> GALAXY_IMPACT = BlitzUtilityModRegistry.registerParticleType("Galaxy Impact",
            SimpleParticleData::new);

    /**
     * The field and its display name say "Spider Lily", but SPIDER_LILY_TEXTURE points to
     * spiderlily.png with no underscore. Renaming either one does not rename the asset path.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> SPIDER_LILY = BlitzUtilityModRegistry.registerParticleType("Spider Lily",
            SimpleParticleData::new);

    public static final RegistryObject<ParticleType<SimpleParticleData>> PARADISE_TOTSUKA = BlitzUtilityModRegistry.registerParticleType("Paradise Totsuka",
            SimpleParticleData::new);

    /**
     * The only simple type whose provider is built with IFRIT_FLAME_FRAMES as a second constructor
     * argument. Its texture file is therefore read by the two-argument Factory constructor, not
     * the one-argument one.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> IFRIT_FLAME = BlitzUtilityModRegistry.registerParticleType("Ifrit Flame",
            SimpleParticleData::new);

    /**
     * Shares the Ifrit prefix with IFRIT_FLAME but has its own texture, ifrit_flame2.png. Its
     * provider uses the one-argument Factory constructor, with no frame value.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> IFRIT_FLAME2 = BlitzUtilityModRegistry.registerParticleType("Ifrit Flame 2",
            SimpleParticleData::new);

    public static final RegistryObject<ParticleType<SimpleParticleData>> HOMURAGUMO = BlitzUtilityModRegistry.registerParticleType("Homuragumo",
            SimpleParticleData::new);

    public static final RegistryObject<ParticleType<SimpleParticleData>> BOLO_BREATH = BlitzUtilityModRegistry.registerParticleType("Bolo Breath",
            SimpleParticleData::new);

    public static final RegistryObject<ParticleType<SimpleParticleData>> RYU_NO_IBUKI = BlitzUtilityModRegistry.registerParticleType("Ryu no Ibuki",
            SimpleParticleData::new);

    /**
     * Not the same entry as SMASH_GROUND_CRACK below, which uses the name "Smash Ground Crack" and
     * GroundCrackParticleEffect. This simple type is the second of the two given a numeric second
     * argument (4) in Client.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> GROUND_CRACK = BlitzUtilityModRegistry.registerParticleType("Ground Crack",
            SimpleParticleData::new);

    /**
     * The left and right slices are two independent types, each with its own texture constant and
     * provider line. Adding a third variant needs all three pieces again.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> HUMMING_SLICE_LEFT = BlitzUtilityModRegistry.registerParticleType("Humming Slice Left",
            SimpleParticleData::new);

    public static final RegistryObject<ParticleType<SimpleParticleData>> HUMMING_SLICE_RIGHT = BlitzUtilityModRegistry.registerParticleType("Humming Slice Right",
            SimpleParticleData::new);

    /**
     * The name "Orchestra" differs from ORCHESTRA_EFFECT's "Orchestra Effect". Both are
     * registered, and only this one has a SimpleParticle provider.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> ORCHESTRA = BlitzUtilityModRegistry.registerParticleType("Orchestra",
            SimpleParticleData::new);

    /**
     * Last entry of the SimpleParticleData group and the last one that
     * Client.registerParticleFactories references. Anything declared after this point is not
     * picked up by that method.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> BATTO = BlitzUtilityModRegistry.registerParticleType("Batto",
            SimpleParticleData::new);

    /**
     * From here on, each RegistryObject's type parameter is the effect class itself. get()
     * therefore returns, for example, a NueFlameParticleEffect directly, and
     * NueFlameParticleEffect::new is passed to registerParticleEffect as a no-argument constructor
     * reference.
     */
    public static final RegistryObject<NueFlameParticleEffect> NUE_FLAME = BlitzUtilityModRegistry.registerParticleEffect("Nue Flame",
            NueFlameParticleEffect::new);
    public static final RegistryObject<NueFlamesChargingParticleEffect> NUE_FLAMES_CHARGING = BlitzUtilityModRegistry.registerParticleEffect("Nue Flames Charging",
            NueFlamesChargingParticleEffect::new);
    public static final RegistryObject<NueFlamesRingParticleEffect> NUE_FLAMES_RING = BlitzUtilityModRegistry.registerParticleEffect("Nue Flames Ring",
            NueFlamesRingParticleEffect::new);
    public static final RegistryObject<TripleIncinerationChargingParticleEffect> TRIPLE_INCINERATION_CHARGING =
            BlitzUtilityModRegistry.registerParticleEffect("Triple Incineration Charging", TripleIncinerationChargingParticleEffect::new);
    public static final RegistryObject<TripleIncinerationExplosionParticleEffect> TRIPLE_INCINERATION_EXPLOSION =
            BlitzUtilityModRegistry.registerParticleEffect("Triple Incineration Explosion", TripleIncinerationExplosionParticleEffect::new);
    public static final RegistryObject<KirinPuffParticleEffect> KIRIN_PUFF = BlitzUtilityModRegistry.registerParticleEffect("Kirin Puff",
            KirinPuffParticleEffect::new);
    public static final RegistryObject<NightmareRiftParticleEffect> NIGHTMARE_RIFT = BlitzUtilityModRegistry.registerParticleEffect("Nightmare Rift",
            NightmareRiftParticleEffect::new);
    public static final RegistryObject<GalaxyImpactFlashParticleEffect> GALAXY_IMPACT_FLASH = BlitzUtilityModRegistry.registerParticleEffect("Galaxy Impact Flash",
            GalaxyImpactFlashParticleEffect::new);
    public static final RegistryObject<HiganbanaParticleEffect> HIGANBANA = BlitzUtilityModRegistry.registerParticleEffect("Higanbana",
            HiganbanaParticleEffect::new);
    public static final RegistryObject<HimorogiriParticleEffect> HIMOROGIRI = BlitzUtilityModRegistry.registerParticleEffect("Himorogiri",
            HimorogiriParticleEffect::new);
    public static final RegistryObject<NamujiHyogaChargeParticleEffect> NAMUJI_HYOGA_CHARGE = BlitzUtilityModRegistry.registerParticleEffect("Namuji Hyoga Charge",
            NamujiHyogaChargeParticleEffect::new);
    public static final RegistryObject<TougenTotsukaParticleEffect> TOUGEN_TOTSUKA = BlitzUtilityModRegistry.registerParticleEffect("Tougen Totsuka",
            TougenTotsukaParticleEffect::new);
    public static final RegistryObject<MenamuGawaTrailParticleEffect> MENAMU_GAWA_TRAIL = BlitzUtilityModRegistry.registerParticleEffect("Menamu Gawa Trail",
            MenamuGawaTrailParticleEffect::new);
    public static final RegistryObject<YorikiriSlashParticleEffect> YORIKIRI_SLASH = BlitzUtilityModRegistry.registerParticleEffect("Yorikiri Slash",
            YorikiriSlashParticleEffect::new);
    public static final RegistryObject<IfritJambeParticleEffect> IFRIT_JAMBE = BlitzUtilityModRegistry.registerParticleEffect("Ifrit Jambe",
            IfritJambeParticleEffect::new);
    public static final RegistryObject<ConcasseIfritParticleEffect> CONCASSE_IFRIT = BlitzUtilityModRegistry.registerParticleEffect("Concasse Ifrit",
            ConcasseIfritParticleEffect::new);
    public static final RegistryObject<PartyTableKickIfritParticleEffect> PARTY_TABLE_KICK_IFRIT =
            BlitzUtilityModRegistry.registerParticleEffect("Party Table Kick Ifrit", PartyTableKickIfritParticleEffect::new);
    public static final RegistryObject<ExtraHachiIfritParticleEffect> EXTRA_HACHI_IFRIT = BlitzUtilityModRegistry.registerParticleEffect("Extra Hachi Ifrit",
            ExtraHachiIfritParticleEffect::new);
    public static final RegistryObject<BienCuitIfritParticleEffect> BIEN_CUIT_IFRIT = BlitzUtilityModRegistry.registerParticleEffect("Bien Cuit Ifrit",
            BienCuitIfritParticleEffect::new);
    public static final RegistryObject<BeoufBurstChargeParticleEffect> BEOUF_BURST_CHARGE = BlitzUtilityModRegistry.registerParticleEffect("Beouf Burst Charge",
            BeoufBurstChargeParticleEffect::new);
    public static final RegistryObject<AmanoGawaSpiralParticleEffect> AMANO_GAWA_SPIRAL = BlitzUtilityModRegistry.registerParticleEffect("Amano Gawa Spiral",
            AmanoGawaSpiralParticleEffect::new);
    public static final RegistryObject<HomuragumoTrailParticleEffect> HOMURAGUMO_TRAIL = BlitzUtilityModRegistry.registerParticleEffect("Homuragumo Trail",
            HomuragumoTrailParticleEffect::new);
    public static final RegistryObject<BoloBreathChargeParticleEffect> BOLO_BREATH_CHARGE = BlitzUtilityModRegistry.registerParticleEffect("Bolo Breath Charge",
            BoloBreathChargeParticleEffect::new);
    public static final RegistryObject<BoloBreathBeamParticleEffect> BOLO_BREATH_BEAM = BlitzUtilityModRegistry.registerParticleEffect("Bolo Breath Beam",
            BoloBreathBeamParticleEffect::new);
    public static final RegistryObject<BoloFireballTrailParticleEffect> BOLO_FIREBALL_TRAIL = BlitzUtilityModRegistry.registerParticleEffect("Bolo Fireball Trail",
            BoloFireballTrailParticleEffect::new);
    /**
     * SEIRYU_EXPLOSION and SHORYU_EXPLOSION register two entries of the same class. Apart from the
     * name, they differ only in the float given to the constructor: 1.0F here and 4.5F below. A
     * lambda is used because a plain constructor reference cannot supply that argument.
     */
    public static final RegistryObject<SeiryuExplosionParticleEffect> SEIRYU_EXPLOSION = BlitzUtilityModRegistry.registerParticleEffect("Seiryu Explosion",
            () -> new SeiryuExplosionParticleEffect(1.0F));
    /**
     * Same class as SEIRYU_EXPLOSION, with 4.5F instead of 1.0F, so its argument is 4.5 times the
     * Seiryu one. Editing this value leaves the "Seiryu Explosion" entry unchanged.
     */
    public static final RegistryObject<SeiryuExplosionParticleEffect> SHORYU_EXPLOSION = BlitzUtilityModRegistry.registerParticleEffect("Shoryu Explosion",
            () -> new SeiryuExplosionParticleEffect(4.5F));
    public static final RegistryObject<KaenDaikoParticleEffect> KAEN_DAIKO = BlitzUtilityModRegistry.registerParticleEffect("Kaen Daiko",
            KaenDaikoParticleEffect::new);
    public static final RegistryObject<HonestyImpactParticleEffect> HONESTY_IMPACT = BlitzUtilityModRegistry.registerParticleEffect("Honesty Impact",
            HonestyImpactParticleEffect::new);
    public static final RegistryObject<RyuNoIbukiCrackParticleEffect> RYU_NO_IBUKI_CRACK = BlitzUtilityModRegistry.registerParticleEffect("Ryu no Ibuki Crack",
            RyuNoIbukiCrackParticleEffect::new);
    public static final RegistryObject<RyuNoIbukiEruptionParticleEffect> RYU_NO_IBUKI_ERUPTION =
            BlitzUtilityModRegistry.registerParticleEffect("Ryu no Ibuki Eruption", RyuNoIbukiEruptionParticleEffect::new);
    public static final RegistryObject<MeraRyusokenFlamesParticleEffect> MERA_RYUSOKEN_FLAMES =
            BlitzUtilityModRegistry.registerParticleEffect("Mera Ryusoken Flames", MeraRyusokenFlamesParticleEffect::new);
    public static final RegistryObject<HomuraSakiSlashParticleEffect> HOMURA_SAKI_SLASH = BlitzUtilityModRegistry.registerParticleEffect("Homura Saki Slash",
            HomuraSakiSlashParticleEffect::new);
    /**
     * HOMURA_SAKI_TRAIL and KARYU_ISSEN_TRAIL both build FoxfireTrailParticleEffect through a
     * lambda with three arguments: a double, an int and a float. Here they are 0.6, 2 and 1.5F.
     * Every argument is larger for KARYU_ISSEN_TRAIL.
     */
    public static final RegistryObject<FoxfireTrailParticleEffect> HOMURA_SAKI_TRAIL = BlitzUtilityModRegistry.registerParticleEffect("Homura Saki Trail",
            () -> new FoxfireTrailParticleEffect(0.6, 2, 1.5F));
    /**
     * Same class as HOMURA_SAKI_TRAIL, with arguments 7.0, 12 and 3.0F. The argument order must
     * stay double, int, float to match the FoxfireTrailParticleEffect constructor used in both
     * lambdas.
     */
    public static final RegistryObject<FoxfireTrailParticleEffect> KARYU_ISSEN_TRAIL = BlitzUtilityModRegistry.registerParticleEffect("Karyu Issen Trail",
            () -> new FoxfireTrailParticleEffect(7.0, 12, 3.0F));
    /**
     * SMASH_GRIP, SMASH_BUSTER_EXPLOSION and SMASH_BLASTER_EXPLOSION are three entries of
     * SmashExplosionParticleEffect. Their constructor floats rise in that order: 0.3F, 1.3F and
     * 3.5F.
     */
    public static final RegistryObject<SmashExplosionParticleEffect> SMASH_GRIP = BlitzUtilityModRegistry.registerParticleEffect("Smash Grip",
            () -> new SmashExplosionParticleEffect(0.3F));
    /**
     * Middle value of the three SmashExplosionParticleEffect entries, 1.3F, between SMASH_GRIP's
     * 0.3F and SMASH_BLASTER_EXPLOSION's 3.5F.
     */
    public static final RegistryObject<SmashExplosionParticleEffect> SMASH_BUSTER_EXPLOSION =
            BlitzUtilityModRegistry.registerParticleEffect("Smash Buster Explosion", () -> new SmashExplosionParticleEffect(1.3F));
    /**
     * Largest of the three SmashExplosionParticleEffect arguments, 3.5F. Like the other two, it is
     * its own registry entry with its own name, so changing the value affects only this entry.
     */
    public static final RegistryObject<SmashExplosionParticleEffect> SMASH_BLASTER_EXPLOSION =
            BlitzUtilityModRegistry.registerParticleEffect("Smash Blaster Explosion", () -> new SmashExplosionParticleEffect(3.5F));
    public static final RegistryObject<SmashBulletTrailParticleEffect> SMASH_BULLET_TRAIL = BlitzUtilityModRegistry.registerParticleEffect("Smash Bullet Trail",
            SmashBulletTrailParticleEffect::new);
    public static final RegistryObject<SmashBlasterChargeParticleEffect> SMASH_BLASTER_CHARGE =
            BlitzUtilityModRegistry.registerParticleEffect("Smash Blaster Charge", SmashBlasterChargeParticleEffect::new);
    public static final RegistryObject<SmashTornadoParticleEffect> SMASH_TORNADO = BlitzUtilityModRegistry.registerParticleEffect("Smash Tornado",
            SmashTornadoParticleEffect::new);
    public static final RegistryObject<SmashBlasterTrailParticleEffect> SMASH_BLASTER_TRAIL =
            BlitzUtilityModRegistry.registerParticleEffect("Smash Blaster Trail", SmashBlasterTrailParticleEffect::new);
    /**
     * Registered under "Smash Ground Crack" with GroundCrackParticleEffect. It is separate from
     * the simple GROUND_CRACK type, which is named "Ground Crack" and uses ground_crack.png.
     */
    public static final RegistryObject<GroundCrackParticleEffect> SMASH_GROUND_CRACK =
            BlitzUtilityModRegistry.registerParticleEffect("Smash Ground Crack", GroundCrackParticleEffect::new);
    /**
     * HUMMING_SLICE is the effect-class entry. HUMMING_SLICE_LEFT and HUMMING_SLICE_RIGHT above
     * are the simple textured types, so there are three distinct registrations sharing the Humming
     * Slice prefix.
     */
    public static final RegistryObject<HummingSliceParticleEffect> HUMMING_SLICE = BlitzUtilityModRegistry.registerParticleEffect("Humming Slice",
            HummingSliceParticleEffect::new);
    public static final RegistryObject<OrchestraParticleEffect> ORCHESTRA_EFFECT = BlitzUtilityModRegistry.registerParticleEffect("Orchestra Effect",
            OrchestraParticleEffect::new);
    public static final RegistryObject<HasshokenImpactParticleEffect> HASSHOKEN_IMPACT = BlitzUtilityModRegistry.registerParticleEffect("Hasshoken Impact",
            HasshokenImpactParticleEffect::new);
    public static final RegistryObject<KiryuFissureParticleEffect> KIRYU_FISSURE = BlitzUtilityModRegistry.registerParticleEffect("Kiryu Fissure",
            KiryuFissureParticleEffect::new);
    public static final RegistryObject<AkaOniPulseParticleEffect> AKA_ONI_PULSE = BlitzUtilityModRegistry.registerParticleEffect("Aka Oni Pulse",
            AkaOniPulseParticleEffect::new);
    public static final RegistryObject<XCaliburSlamParticleEffect> X_CALIBUR_SLAM = BlitzUtilityModRegistry.registerParticleEffect("X Calibur Slam",
            XCaliburSlamParticleEffect::new);
    public static final RegistryObject<BisentoSweepParticleEffect> BISENTO_SWEEP = BlitzUtilityModRegistry.registerParticleEffect("Bisento Sweep",
            BisentoSweepParticleEffect::new);
    public static final RegistryObject<BisentoQuakeParticleEffect> BISENTO_QUAKE = BlitzUtilityModRegistry.registerParticleEffect("Bisento Quake",
            BisentoQuakeParticleEffect::new);
    public static final RegistryObject<BisentoSpinParticleEffect> BISENTO_SPIN = BlitzUtilityModRegistry.registerParticleEffect("Bisento Spin",
            BisentoSpinParticleEffect::new);
    public static final RegistryObject<AntiAdmiralSuitUpParticleEffect> ANTI_ADMIRAL_SUIT_UP =
            BlitzUtilityModRegistry.registerParticleEffect("Anti Admiral Suit Up", AntiAdmiralSuitUpParticleEffect::new);
    public static final RegistryObject<AntiAdmiralSuitVentParticleEffect> ANTI_ADMIRAL_SUIT_VENT =
            BlitzUtilityModRegistry.registerParticleEffect("Anti Admiral Suit Vent", AntiAdmiralSuitVentParticleEffect::new);
    public static final RegistryObject<KageroThrusterParticleEffect> KAGERO_THRUSTER =
            BlitzUtilityModRegistry.registerParticleEffect("Kagero Thruster", KageroThrusterParticleEffect::new);
    public static final RegistryObject<MagmaSlamImpactParticleEffect> MAGMA_SLAM_IMPACT =
            BlitzUtilityModRegistry.registerParticleEffect("Magma Slam Impact", MagmaSlamImpactParticleEffect::new);
    public static final RegistryObject<MagmaPoolParticleEffect> MAGMA_POOL = BlitzUtilityModRegistry.registerParticleEffect("Magma Pool",
            MagmaPoolParticleEffect::new);
    public static final RegistryObject<MagmaFistParticleEffect> MAGMA_FIST = BlitzUtilityModRegistry.registerParticleEffect("Magma Fist",
            MagmaFistParticleEffect::new);
    public static final RegistryObject<FrostBeamChargeParticleEffect> FROST_BEAM_CHARGE =
            BlitzUtilityModRegistry.registerParticleEffect("Frost Beam Charge", FrostBeamChargeParticleEffect::new);
    public static final RegistryObject<FrostBeamImpactParticleEffect> FROST_BEAM_IMPACT =
            BlitzUtilityModRegistry.registerParticleEffect("Frost Beam Impact", FrostBeamImpactParticleEffect::new);
    public static final RegistryObject<LightBlastsChargeParticleEffect> LIGHT_BLASTS_CHARGE =
            BlitzUtilityModRegistry.registerParticleEffect("Light Blasts Charge", LightBlastsChargeParticleEffect::new);
    public static final RegistryObject<LightBlastMuzzleParticleEffect> LIGHT_BLAST_MUZZLE =
            BlitzUtilityModRegistry.registerParticleEffect("Light Blast Muzzle", LightBlastMuzzleParticleEffect::new);
    public static final RegistryObject<BlueElThorAimParticleEffect> BLUE_EL_THOR_AIM = BlitzUtilityModRegistry.registerParticleEffect("Blue El Thor Aim",
            BlueElThorAimParticleEffect::new);
    /**
     * Last registered effect. Its display name "Batto Darkness Effect" does not clash with the
     * simple "Batto" entry, so the two coexist.
     */
    public static final RegistryObject<BattoDarknessParticleEffect> BATTO_DARKNESS_EFFECT =
            BlitzUtilityModRegistry.registerParticleEffect("Batto Darkness Effect", BattoDarknessParticleEffect::new);

    /**
     * The texture constants are private and read only by Client below. Each one uses the
     * "blitzutility" namespace and a path under textures/particle/. ResourceLocation rejects paths
     * with characters outside its allowed lowercase set, so a bad path throws as soon as this
     * class initializes. A path that is well formed but points to a missing file passes this point
     * unnoticed.
     */
    private static final ResourceLocation FLAME_BLESSING_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/flame_blessing.png");
    private static final ResourceLocation HELL_HOUND_SLASH_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/hell_hound_slash.png");
    private static final ResourceLocation KIRIN_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/kirin.png");
    private static final ResourceLocation GALAXY_IMPACT_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/galaxy_impact.png");
    /**
     * Must stay in step with the file actually named spiderlily.png. The field name's underscore
     * does not carry over into this path.
     */
    private static final ResourceLocation SPIDER_LILY_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/spiderlily.png");
    private static final ResourceLocation PARADISE_TOTSUKA_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/paradise_totsuka.png");
    private static final ResourceLocation IFRIT_FLAME_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/ifrit_flame.png");
    private static final ResourceLocation IFRIT_FLAME2_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/ifrit_flame2.png");
    private static final ResourceLocation HOMURAGUMO_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/homuragumo.png");
    private static final ResourceLocation BOLO_BREATH_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/bolo_breath.png");
    private static final ResourceLocation RYU_NO_IBUKI_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/ryu_no_ibuki.png");
    private static final ResourceLocation GROUND_CRACK_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/ground_crack.png");
    /**
     * These two paths add a _visual_left and _visual_right suffix that the field names do not
     * have. Renaming must match the asset file names, not the constant names.
     */
    private static final ResourceLocation HUMMING_SLICE_LEFT_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/humming_slice_visual_left.png");
    private static final ResourceLocation HUMMING_SLICE_RIGHT_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/humming_slice_visual_right.png");
    /**
     * Uses orchestra_visual.png, so this path cannot be built from the field name ORCHESTRA alone.
     */
    private static final ResourceLocation ORCHESTRA_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/orchestra_visual.png");
    private static final ResourceLocation BATTO_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/particle/batto.png");
    /**
     * Read only at the IFRIT_FLAME provider line. GROUND_CRACK passes its own value, 4, inline
     * rather than through a constant, so changing this value affects the Ifrit flame provider
     * alone.
     */
    private static final int IFRIT_FLAME_FRAMES = 8;

    /**
     * Has no body on purpose in the code's terms: calling any static method triggers Java class
     * initialization. That runs every static field initializer above, top to bottom, and with them
     * every register call. Call it before the particle registry is populated, or the entries are
     * handed over too late to be included.
     */
    @SuppressWarnings("EmptyMethod")
    public static void init() {
    }

    /**
     * A static nested class is initialized separately from the outer class. Touching the outer
     * class's fields, including through init(), never loads Client or runs its method. The
     * provider-side types it names are reached only when registerParticleFactories is actually
     * invoked.
     */
    public static class Client {
        /**
         * Each get() below needs its RegistryObject already filled by registration. Forge fires
         * RegisterParticleProvidersEvent after the registries are populated, so calling this
         * method earlier would fail on the first line. Only the sixteen SimpleParticleData types
         * at the top of the class get providers here. A new type of that kind needs a field, a
         * texture constant and a line in this method, or this method gives it no provider.
         */
        public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
            // registerSpecial is the Forge variant that takes a finished ParticleProvider instead
            // of a sprite-set function. The texture therefore comes from the Factory's constructor
            // argument rather than from a particle description file. Each line builds a fresh
            // Factory bound to exactly one texture.
            event.registerSpecial(FLAME_BLESSING.get(), new SimpleParticle.Factory(FLAME_BLESSING_TEXTURE));
            event.registerSpecial(HELL_HOUND_SLASH.get(), new SimpleParticle.Factory(HELL_HOUND_SLASH_TEXTURE));
            event.registerSpecial(KIRIN.get(), new SimpleParticle.Factory(KIRIN_TEXTURE));
            event.registerSpecial(GALAXY_IMPACT.get(), new SimpleParticle.Factory(GALAXY_IMPACT_TEXTURE));
            event.registerSpecial(SPIDER_LILY.get(), new SimpleParticle.Factory(SPIDER_LILY_TEXTURE));
            event.registerSpecial(PARADISE_TOTSUKA.get(), new SimpleParticle.Factory(PARADISE_TOTSUKA_TEXTURE));
            // The only line that passes IFRIT_FLAME_FRAMES, value 8, as a second argument. All
            // other providers except GROUND_CRACK's use the one-argument constructor.
            event.registerSpecial(IFRIT_FLAME.get(), new SimpleParticle.Factory(IFRIT_FLAME_TEXTURE, IFRIT_FLAME_FRAMES));
            event.registerSpecial(IFRIT_FLAME2.get(), new SimpleParticle.Factory(IFRIT_FLAME2_TEXTURE));
            event.registerSpecial(HOMURAGUMO.get(), new SimpleParticle.Factory(HOMURAGUMO_TEXTURE));
            event.registerSpecial(BOLO_BREATH.get(), new SimpleParticle.Factory(BOLO_BREATH_TEXTURE));
            event.registerSpecial(RYU_NO_IBUKI.get(), new SimpleParticle.Factory(RYU_NO_IBUKI_TEXTURE));
            // Second two-argument case, with the literal 4 instead of a named constant. Across the
            // sixteen lines, fourteen use one argument and two use two.
            event.registerSpecial(GROUND_CRACK.get(), new SimpleParticle.Factory(GROUND_CRACK_TEXTURE, 4));
            event.registerSpecial(HUMMING_SLICE_LEFT.get(), new SimpleParticle.Factory(HUMMING_SLICE_LEFT_TEXTURE));
            event.registerSpecial(HUMMING_SLICE_RIGHT.get(), new SimpleParticle.Factory(HUMMING_SLICE_RIGHT_TEXTURE));
            event.registerSpecial(ORCHESTRA.get(), new SimpleParticle.Factory(ORCHESTRA_TEXTURE));
            // Final provider. BATTO is the last of the sixteen simple types, so every
            // SimpleParticleData field declared above has exactly one registerSpecial line here,
            // and no effect-class entry has one.
            event.registerSpecial(BATTO.get(), new SimpleParticle.Factory(BATTO_TEXTURE));
        }
    }
}
