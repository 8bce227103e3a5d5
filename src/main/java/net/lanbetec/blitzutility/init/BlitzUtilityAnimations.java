/*
 * Builds the mod's animation identifiers as public static final constants, each an AnimationId
 * made from a ResourceLocation in the blitzutility namespace and a method reference or factory
 * result on the animation class that backs it. The private id helper turns every short path into
 * that namespaced location. The empty init method causes the class to be loaded, which runs every
 * field initializer once, in textual order. No field can be reassigned afterwards, so the set of
 * ids is fixed once initialization finishes.
 */
package net.lanbetec.blitzutility.init;

import net.lanbetec.blitzutility.animations.AxeStyleAnimation;
import net.lanbetec.blitzutility.animations.BeoufBurstAnimation;
import net.lanbetec.blitzutility.animations.BisentoAnimation;
import net.lanbetec.blitzutility.animations.DomBootsDashAnimation;
import net.lanbetec.blitzutility.animations.DownwardPunchAnimation;
import net.lanbetec.blitzutility.animations.GunModokiAnimation;
import net.lanbetec.blitzutility.animations.HasshokenAnimation;
import net.lanbetec.blitzutility.animations.HeavyPointSwingAnimation;
import net.lanbetec.blitzutility.animations.HiganbanaAnimation;
import net.lanbetec.blitzutility.animations.HomuraSakiAnimation;
import net.lanbetec.blitzutility.animations.HummingSwordAnimation;
import net.lanbetec.blitzutility.animations.KageroAnimation;
import net.lanbetec.blitzutility.animations.MeraRyusokenAnimation;
import net.lanbetec.blitzutility.animations.MuleKickAnimation;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.animations.NomiAnimation;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.animations.OneHandedSwingAnimation;
import net.lanbetec.blitzutility.animations.SeiryuAnimation;
import net.lanbetec.blitzutility.animations.SmashAnimation;
import net.lanbetec.blitzutility.animations.TougenShiratakiAnimation;
import net.lanbetec.blitzutility.animations.TougenTotsukaAnimation;
import net.lanbetec.blitzutility.animations.TwoHandedDownwardStrikeAnimation;
import net.lanbetec.blitzutility.animations.VampireFlightAnimation;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * All state here is static and is created together during class initialization. If building any
 * one ResourceLocation throws, the first access fails with ExceptionInInitializerError and later
 * accesses fail with NoClassDefFoundError, so none of the constants can be reached.
 */
public class BlitzUtilityAnimations {

   /**
    * Raise and swing share OneHandedSwingAnimation but pass different method references, so one
    * class supplies both phases. The identifier comes from the path string, not the field name:
    * id("one_handed_raise") yields blitzutility:one_handed_raise.
    */
   public static final AnimationId<OneHandedSwingAnimation> ONE_HANDED_RAISE =
            new AnimationId<>(id("one_handed_raise"), OneHandedSwingAnimation::raise);

    public static final AnimationId<OneHandedSwingAnimation> ONE_HANDED_SWING =
            new AnimationId<>(id("one_handed_swing"), OneHandedSwingAnimation::swing);

    /**
     * Aim and strike are two independent constants. Nothing in this class links them or enforces
     * that one is used before the other.
     */
    public static final AnimationId<DownwardPunchAnimation> DOWNWARD_PUNCH_AIM =
            new AnimationId<>(id("downward_punch_aim"), DownwardPunchAnimation::aim);

    public static final AnimationId<DownwardPunchAnimation> DOWNWARD_PUNCH_STRIKE =
            new AnimationId<>(id("downward_punch_strike"), DownwardPunchAnimation::strike);

    /**
     * The generic type argument on each field must agree with the class of the method reference so
     * that the diamond can infer the AnimationId type. Changing one side without the other stops
     * compilation.
     */
    public static final AnimationId<TwoHandedDownwardStrikeAnimation> TWO_HANDED_RAISE =
            new AnimationId<>(id("two_handed_raise"), TwoHandedDownwardStrikeAnimation::raise);

    public static final AnimationId<TwoHandedDownwardStrikeAnimation> TWO_HANDED_STRIKE =
            new AnimationId<>(id("two_handed_strike"), TwoHandedDownwardStrikeAnimation::strike);
    
   public static final AnimationId<HiganbanaAnimation> HIGANBANA_CHARGE =
            new AnimationId<>(id("higanbana_charge"), HiganbanaAnimation::charge);

    public static final AnimationId<HiganbanaAnimation> HIGANBANA_SLASH =
            new AnimationId<>(id("higanbana_slash"), HiganbanaAnimation::slash);
    
   /**
    * A constructor reference rather than a named method, so this id has a single form of
    * GunModokiAnimation with no phase variant.
    */
   public static final AnimationId<GunModokiAnimation> GUN_MODOKI =
            new AnimationId<>(id("gun_modoki"), GunModokiAnimation::new);
    
   /**
    * Windup and finish map to separately named methods on TougenShiratakiAnimation, which is the
    * same two-phase pattern as the Higanbana and Tougen Totsuka pairs.
    */
   public static final AnimationId<TougenShiratakiAnimation> TOUGEN_SHIRATAKI_WINDUP =
            new AnimationId<>(id("tougen_shirataki_windup"), TougenShiratakiAnimation::windup);

    public static final AnimationId<TougenShiratakiAnimation> TOUGEN_SHIRATAKI_FINISH =
            new AnimationId<>(id("tougen_shirataki_finish"), TougenShiratakiAnimation::finish);
    
   public static final AnimationId<TougenTotsukaAnimation> TOUGEN_TOTSUKA_CHARGE =
            new AnimationId<>(id("tougen_totsuka_charge"), TougenTotsukaAnimation::charge);

    public static final AnimationId<TougenTotsukaAnimation> TOUGEN_TOTSUKA_SLASH =
            new AnimationId<>(id("tougen_totsuka_slash"), TougenTotsukaAnimation::slash);
    
   public static final AnimationId<BeoufBurstAnimation> BEOUF_BURST_KICK =
            new AnimationId<>(id("beouf_burst_kick"), BeoufBurstAnimation::kick);

    public static final AnimationId<BeoufBurstAnimation> BEOUF_BURST_FLIP =
            new AnimationId<>(id("beouf_burst_flip"), BeoufBurstAnimation::flip);
    
   /**
    * MULE_KICK has no phase suffix in its name or path, unlike its partner MULE_KICK_TURN. Only
    * the path strings keep the two apart.
    */
   public static final AnimationId<MuleKickAnimation> MULE_KICK_TURN =
            new AnimationId<>(id("mule_kick_turn"), MuleKickAnimation::turn);

    public static final AnimationId<MuleKickAnimation> MULE_KICK =
            new AnimationId<>(id("mule_kick"), MuleKickAnimation::kick);

   /**
    * All six Seiryu ids below pass the same SeiryuAnimation::new reference, so the factory carries
    * nothing that tells them apart. Within this class they differ only by their path string.
    */
   public static final AnimationId<SeiryuAnimation> SEIRYU_BREATH_CHARGE =
            new AnimationId<>(id("seiryu_breath_charge"), SeiryuAnimation::new);

    public static final AnimationId<SeiryuAnimation> SEIRYU_BREATH_FIRE =
            new AnimationId<>(id("seiryu_breath_fire"), SeiryuAnimation::new);

    public static final AnimationId<SeiryuAnimation> SEIRYU_KAIFU =
            new AnimationId<>(id("seiryu_kaifu"), SeiryuAnimation::new);

    public static final AnimationId<SeiryuAnimation> SEIRYU_CHOMP =
            new AnimationId<>(id("seiryu_chomp"), SeiryuAnimation::new);

    public static final AnimationId<SeiryuAnimation> SEIRYU_TATSUMAKI =
            new AnimationId<>(id("seiryu_tatsumaki"), SeiryuAnimation::new);

    public static final AnimationId<SeiryuAnimation> SEIRYU_SHORYU =
            new AnimationId<>(id("seiryu_shoryu"), SeiryuAnimation::new);
    
   /**
    * This id carries the seiryu prefix in both its name and its path, but it is typed to
    * HeavyPointSwingAnimation rather than SeiryuAnimation. Searching by class will not group it
    * with the six ids above.
    */
   public static final AnimationId<HeavyPointSwingAnimation> SEIRYU_HEAVY_SWING =
            new AnimationId<>(id("seiryu_heavy_swing"), HeavyPointSwingAnimation::new);
    
   public static final AnimationId<HomuraSakiAnimation> HOMURA_SAKI =
            new AnimationId<>(id("homura_saki"), HomuraSakiAnimation::new);
    
   /**
    * Spin and launch are the two MeraRyusokenAnimation entry points registered here, one id each.
    */
   public static final AnimationId<MeraRyusokenAnimation> MERA_RYUSOKEN_SPIN =
            new AnimationId<>(id("mera_ryusoken_spin"), MeraRyusokenAnimation::spin);

    public static final AnimationId<MeraRyusokenAnimation> MERA_RYUSOKEN_LAUNCH =
            new AnimationId<>(id("mera_ryusoken_launch"), MeraRyusokenAnimation::launch);
    
   /**
    * Seven ids from SmashAnimation follow, each bound to a different method (grab, gun, crush,
    * plant, slam, charge, release) on the one class.
    */
   public static final AnimationId<SmashAnimation> SMASH_GRAB =
            new AnimationId<>(id("smash_grab"), SmashAnimation::grab);

    public static final AnimationId<SmashAnimation> SMASH_GUN =
            new AnimationId<>(id("smash_gun"), SmashAnimation::gun);

    public static final AnimationId<SmashAnimation> SMASH_CRUSH =
            new AnimationId<>(id("smash_crush"), SmashAnimation::crush);

    public static final AnimationId<SmashAnimation> SMASH_PLANT =
            new AnimationId<>(id("smash_plant"), SmashAnimation::plant);

    public static final AnimationId<SmashAnimation> SMASH_SLAM =
            new AnimationId<>(id("smash_slam"), SmashAnimation::slam);

    public static final AnimationId<SmashAnimation> SMASH_CHARGE =
            new AnimationId<>(id("smash_charge"), SmashAnimation::charge);

    public static final AnimationId<SmashAnimation> SMASH_RELEASE =
            new AnimationId<>(id("smash_release"), SmashAnimation::release);
    
	/**
	 * Nine HummingSwordAnimation ids follow, from draw through clef. Each path mirrors its method
	 * name after the humming_ prefix, for example humming_poise with poise.
	 */
	public static final AnimationId<HummingSwordAnimation> HUMMING_DRAW =
            new AnimationId<>(id("humming_draw"), HummingSwordAnimation::draw);

    public static final AnimationId<HummingSwordAnimation> HUMMING_SHEATH =
            new AnimationId<>(id("humming_sheath"), HummingSwordAnimation::sheath);

    public static final AnimationId<HummingSwordAnimation> HUMMING_THRUST =
            new AnimationId<>(id("humming_thrust"), HummingSwordAnimation::thrust);

    public static final AnimationId<HummingSwordAnimation> HUMMING_RAPID =
            new AnimationId<>(id("humming_rapid"), HummingSwordAnimation::rapid);

    public static final AnimationId<HummingSwordAnimation> HUMMING_LUNGE =
            new AnimationId<>(id("humming_lunge"), HummingSwordAnimation::lunge);

    public static final AnimationId<HummingSwordAnimation> HUMMING_LEAP =
            new AnimationId<>(id("humming_leap"), HummingSwordAnimation::leap);

    public static final AnimationId<HummingSwordAnimation> HUMMING_DIVE =
            new AnimationId<>(id("humming_dive"), HummingSwordAnimation::dive);

    public static final AnimationId<HummingSwordAnimation> HUMMING_POISE =
            new AnimationId<>(id("humming_poise"), HummingSwordAnimation::poise);

    public static final AnimationId<HummingSwordAnimation> HUMMING_CLEF =
            new AnimationId<>(id("humming_clef"), HummingSwordAnimation::clef);
    
    public static final AnimationId<HasshokenAnimation> HASSHOKEN_HEADBUTT =
            new AnimationId<>(id("hasshoken_headbutt"), HasshokenAnimation::headbutt);

    public static final AnimationId<HasshokenAnimation> HASSHOKEN_KICK =
            new AnimationId<>(id("hasshoken_kick"), HasshokenAnimation::kick);

    /**
     * The space in HasshokenAnimation:: crouch is legal whitespace inside a method reference. It
     * resolves exactly like HasshokenAnimation::crouch.
     */
    public static final AnimationId<HasshokenAnimation> HASSHOKEN_CROUCH =
            new AnimationId<>(id("hasshoken_crouch"),HasshokenAnimation:: crouch);

    public static final AnimationId<HasshokenAnimation> HASSHOKEN_HEADSTAND =
            new AnimationId<>(id("hasshoken_headstand"), HasshokenAnimation::headstand);

    public static final AnimationId<HasshokenAnimation> HASSHOKEN_DRILL =
            new AnimationId<>(id("hasshoken_drill"), HasshokenAnimation::drill);

    public static final AnimationId<HasshokenAnimation> HASSHOKEN_CARTWHEEL =
            new AnimationId<>(id("hasshoken_cartwheel"), HasshokenAnimation::cartwheel);
    
    /**
     * The method names are camelCase while the paths are snake_case, for example futenrakuCharge
     * is paired with axe_futenraku_charge. The mapping is written out by hand, so renaming one
     * side does not update the other.
     */
    public static final AnimationId<AxeStyleAnimation> AXE_X_CALIBUR =
            new AnimationId<>(id("axe_x_calibur"), AxeStyleAnimation::xCalibur);

    public static final AnimationId<AxeStyleAnimation> AXE_TOROBAI =
            new AnimationId<>(id("axe_torobai"), AxeStyleAnimation::torobai);

    public static final AnimationId<AxeStyleAnimation> AXE_FUTENRAKU_CHARGE =
            new AnimationId<>(id("axe_futenraku_charge"), AxeStyleAnimation::futenrakuCharge);

    public static final AnimationId<AxeStyleAnimation> AXE_FUTENRAKU_SLASH =
            new AnimationId<>(id("axe_futenraku_slash"), AxeStyleAnimation::futenrakuSlash);

    public static final AnimationId<AxeStyleAnimation> AXE_YASOTAKERU =
            new AnimationId<>(id("axe_yasotakeru"), AxeStyleAnimation::yasotakeru);

    public static final AnimationId<AxeStyleAnimation> AXE_AKA_ONI =
            new AnimationId<>(id("axe_aka_oni"), AxeStyleAnimation::akaOni);
    
    /**
     * Like GUN_MODOKI, this uses a constructor reference and registers a single
     * DomBootsDashAnimation form.
     */
    public static final AnimationId<DomBootsDashAnimation> DOM_BOOTS_DASH =
            new AnimationId<>(id("dom_boots_dash"), DomBootsDashAnimation::new);
    
    /**
     * KageroAnimation backs nine ids whose names and paths use several prefixes (kagero,
     * magma_slam, frost_beam, light_blast). Searching by class finds them all, but searching by
     * one path prefix does not.
     */
    public static final AnimationId<KageroAnimation> KAGERO_SUIT_UP =
            new AnimationId<>(id("kagero_suit_up"), KageroAnimation::suitUp);

    public static final AnimationId<KageroAnimation> MAGMA_SLAM_RISE =
            new AnimationId<>(id("magma_slam_rise"), KageroAnimation::magmaRise);

    public static final AnimationId<KageroAnimation> MAGMA_SLAM_DIVE =
            new AnimationId<>(id("magma_slam_dive"), KageroAnimation::magmaDive);

    public static final AnimationId<KageroAnimation> MAGMA_SLAM_IMPACT =
            new AnimationId<>(id("magma_slam_impact"), KageroAnimation::magmaImpact);

    public static final AnimationId<KageroAnimation> FROST_BEAM_CHARGE =
            new AnimationId<>(id("frost_beam_charge"), KageroAnimation::frostCharge);

    /**
     * The field and path say fire while the method is frostBeam. The link between them exists only
     * in this line.
     */
    public static final AnimationId<KageroAnimation> FROST_BEAM_FIRE =
            new AnimationId<>(id("frost_beam_fire"), KageroAnimation::frostBeam);

    /**
     * The path here is light_blasts_charge, with a plural, while the two ids after it use
     * light_blast. The path string is the identifier, so it has to be matched exactly as written.
     */
    public static final AnimationId<KageroAnimation> LIGHT_BLASTS_CHARGE =
            new AnimationId<>(id("light_blasts_charge"), KageroAnimation::lightCharge);

    public static final AnimationId<KageroAnimation> LIGHT_BLAST_RIGHT =
            new AnimationId<>(id("light_blast_right"), KageroAnimation::lightRight);

    public static final AnimationId<KageroAnimation> LIGHT_BLAST_LEFT =
            new AnimationId<>(id("light_blast_left"), KageroAnimation::lightLeft);
    
    /**
     * Seven BisentoAnimation ids follow. Koin is split into charge and dash phases, and the rest
     * are single references.
     */
    public static final AnimationId<BisentoAnimation> BISENTO_KOIN_CHARGE =
            new AnimationId<>(id("bisento_koin_charge"), BisentoAnimation::koinCharge);

    public static final AnimationId<BisentoAnimation> BISENTO_KOIN_DASH =
            new AnimationId<>(id("bisento_koin_dash"), BisentoAnimation::koinDash);

    public static final AnimationId<BisentoAnimation> BISENTO_MUSO =
            new AnimationId<>(id("bisento_muso"), BisentoAnimation::muso);

    public static final AnimationId<BisentoAnimation> BISENTO_JIHIBIKI =
            new AnimationId<>(id("bisento_jihibiki"), BisentoAnimation::jihibiki);

    public static final AnimationId<BisentoAnimation> BISENTO_DEFENSE =
            new AnimationId<>(id("bisento_defense"), BisentoAnimation::defense);

    public static final AnimationId<BisentoAnimation> BISENTO_BARRAGE =
            new AnimationId<>(id("bisento_barrage"), BisentoAnimation::barrage);

    public static final AnimationId<BisentoAnimation> BISENTO_VAULT =
            new AnimationId<>(id("bisento_vault"), BisentoAnimation::vault);
    
    /**
     * Drafting and analysis are the only two NomiAnimation ids and use separate methods.
     */
    public static final AnimationId<NomiAnimation> NOMI_DRAFTING =
            new AnimationId<>(id("nomi_drafting"), NomiAnimation::drafting);

    public static final AnimationId<NomiAnimation> NOMI_ANALYSIS =
            new AnimationId<>(id("nomi_analysis"), NomiAnimation::analysis);
    
    /**
     * Unlike the method references above, NitoryuAnimation.of(...) is called right here during
     * class initialization, and AnimationId receives its return value. Each of the twelve Nitoryu
     * ids therefore binds one Mode constant at load time.
     */
    public static final AnimationId<NitoryuAnimation> NITORYU_NIGIRI =
            new AnimationId<>(id("nitoryu_nigiri"), NitoryuAnimation.of(NitoryuAnimation.Mode.NIGIRI));

    public static final AnimationId<NitoryuAnimation> NITORYU_RASHOMON =
            new AnimationId<>(id("nitoryu_rashomon"), NitoryuAnimation.of(NitoryuAnimation.Mode.RASHOMON));

    public static final AnimationId<NitoryuAnimation> NITORYU_GOKURAKU =
            new AnimationId<>(id("nitoryu_gokuraku"), NitoryuAnimation.of(NitoryuAnimation.Mode.GOKURAKU));

    public static final AnimationId<NitoryuAnimation> NITORYU_MAGUMA =
            new AnimationId<>(id("nitoryu_maguma"), NitoryuAnimation.of(NitoryuAnimation.Mode.MAGUMA));

    public static final AnimationId<NitoryuAnimation> NITORYU_SAI_KURU =
            new AnimationId<>(id("nitoryu_sai_kuru"), NitoryuAnimation.of(NitoryuAnimation.Mode.SAI_KURU));

    public static final AnimationId<NitoryuAnimation> NITORYU_TAKA_NAMI =
            new AnimationId<>(id("nitoryu_taka_nami"), NitoryuAnimation.of(NitoryuAnimation.Mode.TAKA_NAMI));

    public static final AnimationId<NitoryuAnimation> NITORYU_POUND_HO =
            new AnimationId<>(id("nitoryu_pound_ho"), NitoryuAnimation.of(NitoryuAnimation.Mode.POUND_HO));

    public static final AnimationId<NitoryuAnimation> NITORYU_TORO =
            new AnimationId<>(id("nitoryu_toro"), NitoryuAnimation.of(NitoryuAnimation.Mode.TORO));

    public static final AnimationId<NitoryuAnimation> NITORYU_OTORO =
            new AnimationId<>(id("nitoryu_otoro"), NitoryuAnimation.of(NitoryuAnimation.Mode.OTORO));

    public static final AnimationId<NitoryuAnimation> NITORYU_HIRAMEKI =
            new AnimationId<>(id("nitoryu_hirameki"), NitoryuAnimation.of(NitoryuAnimation.Mode.HIRAMEKI));

    public static final AnimationId<NitoryuAnimation> NITORYU_SAMON =
            new AnimationId<>(id("nitoryu_samon"), NitoryuAnimation.of(NitoryuAnimation.Mode.SAMON));

    /**
     * TORO_SAMON is its own Mode value, separate from TORO and SAMON above, and has its own path.
     */
    public static final AnimationId<NitoryuAnimation> NITORYU_TORO_SAMON =
            new AnimationId<>(id("nitoryu_toro_samon"), NitoryuAnimation.of(NitoryuAnimation.Mode.TORO_SAMON));
    
    /**
     * Same of(Mode) pattern as Nitoryu, with eleven OkamaAnimation modes. Each of is called once
     * when the class initializes, and its result is kept in the constant.
     */
    public static final AnimationId<OkamaAnimation> OKAMA_CHOP =
            new AnimationId<>(id("okama_chop"), OkamaAnimation.of(OkamaAnimation.Mode.CHOP));

    public static final AnimationId<OkamaAnimation> OKAMA_DOZO =
            new AnimationId<>(id("okama_dozo"), OkamaAnimation.of(OkamaAnimation.Mode.DOZO));

    public static final AnimationId<OkamaAnimation> OKAMA_HAKUCHO =
            new AnimationId<>(id("okama_hakucho"), OkamaAnimation.of(OkamaAnimation.Mode.HAKUCHO));

    public static final AnimationId<OkamaAnimation> OKAMA_KERI_POINTE =
            new AnimationId<>(id("okama_keri_pointe"), OkamaAnimation.of(OkamaAnimation.Mode.KERI_POINTE));

    public static final AnimationId<OkamaAnimation> OKAMA_BOMBARDIER =
            new AnimationId<>(id("okama_bombardier"), OkamaAnimation.of(OkamaAnimation.Mode.BOMBARDIER));

    public static final AnimationId<OkamaAnimation> OKAMA_BOMBARDIER_ARABESQUE =
            new AnimationId<>(id("okama_bombardier_arabesque"), OkamaAnimation.of(OkamaAnimation.Mode.BOMBARDIER_ARABESQUE));

    public static final AnimationId<OkamaAnimation> OKAMA_OHIKAE =
            new AnimationId<>(id("okama_ohikae"), OkamaAnimation.of(OkamaAnimation.Mode.OHIKAE));

    public static final AnimationId<OkamaAnimation> OKAMA_GRAND_GOUETTE =
            new AnimationId<>(id("okama_grand_gouette"), OkamaAnimation.of(OkamaAnimation.Mode.GRAND_GOUETTE));

    public static final AnimationId<OkamaAnimation> OKAMA_URABURE =
            new AnimationId<>(id("okama_urabure"), OkamaAnimation.of(OkamaAnimation.Mode.URABURE));

    public static final AnimationId<OkamaAnimation> OKAMA_MASCARA =
            new AnimationId<>(id("okama_mascara"), OkamaAnimation.of(OkamaAnimation.Mode.MASCARA));

    public static final AnimationId<OkamaAnimation> OKAMA_DASH =
            new AnimationId<>(id("okama_dash"), OkamaAnimation.of(OkamaAnimation.Mode.DASH));
    
    /**
     * This is the last constant. Like the other ::new entries, it has one form and no phase or
     * mode variant.
     */
    public static final AnimationId<VampireFlightAnimation> VAMPIRE_FLIGHT =
            new AnimationId<>(id("vampire_flight"), VampireFlightAnimation::new);

    /**
     * It is static so that the field initializers above can call it. It reads no static field, so
     * the textual order of initialization cannot leave it seeing an unset value. For example,
     * id("vampire_flight") gives blitzutility:vampire_flight.
     */
    private static ResourceLocation id(String path) {
        // fromNamespaceAndPath checks both parts and throws ResourceLocationException for
        // characters outside the allowed set, which is lowercase letters, digits, underscore,
        // hyphen and dot, plus slash in paths. A path with an uppercase letter or a space fails
        // class initialization when the class loads, not when the id is used.
        return ResourceLocation.fromNamespaceAndPath("blitzutility", path);
    }

    /**
     * The body is empty. Calling any static method initializes the class the first time, which
     * builds every constant above. Later calls add nothing, and it is the only member here that
     * can trigger this without reading a field.
     */
    public static void init() {}
}
