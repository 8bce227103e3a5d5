/*
 * Declares the mod's nine fruit items, each built as an AkumaNoMiItem from a fruit type and an
 * ordered list of ability singletons. Every field is a static final RegistryObject returned by
 * BlitzUtilityModRegistry.registerFruitItem, so all the registration calls run together when the
 * class is initialized, in the textual order of the fields. The abilities come from this mod's
 * per-fruit packages, plus PoisonImmunityAbility from the base mod. Eight entries are zoan types
 * and one is paramecia. The empty init method is what outside code calls to force that
 * initialization.
 */
package net.lanbetec.blitzutility.init;

import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusImmunitiesAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusNightVisionAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusWalkPointAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.HellHoundCrossAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.InfernoBlitzAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.MaulingAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.ScrambleAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.TripleIncinerationAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.ColdClimateAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.FreezingFieldAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.HimorogiriAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.IceSkatingAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.IcicleBarrageAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.KagamiyamaAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.MahorobaAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.NamujiHyogaAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiImmunitiesAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiRideableAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiWalkPointAbility;
import net.lanbetec.blitzutility.abilities.nomi.AdvancedLearningAbility;
import net.lanbetec.blitzutility.abilities.nomi.AnalysisAbility;
import net.lanbetec.blitzutility.abilities.nomi.InventiveAbility;
import net.lanbetec.blitzutility.abilities.nomi.SatellitesAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.FreezeOverAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.GnawAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.NiflheimAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrBrainPointAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrImmunitiesAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrNightVisionAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.ShatterAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.DreamManifestationItemsAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.KirinFlightAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.KirinFlyPointAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.KirinHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.KirinRideableAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.MuleKickAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.NightmareRiftsAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.SlumbertizeAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.LightningReignAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggFlightAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggFlyPointAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggFrozenImmunityAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggImmunitiesAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggNightVisionAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggRideableAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggrHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaGoArrowAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaIzuchiAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaJinhiemAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.ThrudhiemAbility;
import net.lanbetec.blitzutility.abilities.torinue.FlameBlessingAbility;
import net.lanbetec.blitzutility.abilities.torinue.FlamingClawedStrikeAbility;
import net.lanbetec.blitzutility.abilities.torinue.ImperialFlameRingCommandmentAbility;
import net.lanbetec.blitzutility.abilities.torinue.ImperialFlamesAbility;
import net.lanbetec.blitzutility.abilities.torinue.ImperialFlamingSerpentAbility;
import net.lanbetec.blitzutility.abilities.torinue.ImperialVenomSerpentAbility;
import net.lanbetec.blitzutility.abilities.torinue.NueAssaultPointAbility;
import net.lanbetec.blitzutility.abilities.torinue.NueFlightAbility;
import net.lanbetec.blitzutility.abilities.torinue.NueFlyPointAbility;
import net.lanbetec.blitzutility.abilities.torinue.NueImmunitiesAbility;
import net.lanbetec.blitzutility.abilities.torinue.NueNightVisionAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.BoloBreathAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.HomuragumoAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.KaenDaikoAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.KaifuAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuChompAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuFlyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuRideableAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.ShoryuKaenHakkeAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.TatsumakiAbility;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.PoisonImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.enums.FruitType;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * Holds no per-instance state; each constant is the handle registerFruitItem returns, and the item
 * itself is reached through that RegistryObject rather than stored here.
 */
public class BlitzUtilityFruits {
    /**
     * Nue is a mythical zoan passing twelve abilities, and it is the only fruit here that adds the
     * base mod's PoisonImmunityAbility next to its own NueImmunitiesAbility. The item is built
     * inside a supplier rather than directly, so when the AkumaNoMiItem gets constructed is left
     * to registerFruitItem, and this field holds only the handle.
     */
    public static final RegistryObject<AkumaNoMiItem> TORI_TORI_NO_MI_MODEL_NUE = BlitzUtilityModRegistry.registerFruitItem("Tori Tori no Mi, Model: Nue",
            () -> new AkumaNoMiItem(3, FruitType.MYTHICAL_ZOAN,
                    NueFlyPointAbility.INSTANCE, NueAssaultPointAbility.INSTANCE,
                    FlamingClawedStrikeAbility.INSTANCE,
                    ImperialVenomSerpentAbility.INSTANCE, ImperialFlamingSerpentAbility.INSTANCE,
                    ImperialFlameRingCommandmentAbility.INSTANCE,
                    FlameBlessingAbility.INSTANCE, ImperialFlamesAbility.INSTANCE,
                    NueNightVisionAbility.INSTANCE,
                    NueFlightAbility.INSTANCE,
                    NueImmunitiesAbility.INSTANCE,
                    PoisonImmunityAbility.INSTANCE));

    /**
     * Cerberus passes nine ability singletons, starting with its walk and heavy point entries and
     * ending with night vision and immunities. To add an ability, import its class and append its
     * INSTANCE to this argument list; nothing else in this file has to change.
     */
    public static final RegistryObject<AkumaNoMiItem> INU_INU_NO_MI_MODEL_CERBERUS = BlitzUtilityModRegistry.registerFruitItem("Inu Inu no Mi, Model: Cerberus",
            () -> new AkumaNoMiItem(3, FruitType.MYTHICAL_ZOAN,
                    CerberusWalkPointAbility.INSTANCE, CerberusHeavyPointAbility.INSTANCE,
                    TripleIncinerationAbility.INSTANCE, MaulingAbility.INSTANCE,
                    ScrambleAbility.INSTANCE, HellHoundCrossAbility.INSTANCE,
                    InfernoBlitzAbility.INSTANCE,
                    CerberusNightVisionAbility.INSTANCE,
                    CerberusImmunitiesAbility.INSTANCE));

    /**
     * Ratatoskr passes eight abilities, led by brain and heavy point entries. Because the INSTANCE
     * fields are read inside the lambda body, under Java's rules they are read only when the
     * supplier runs, not when this class is initialized, so those ability classes need not load
     * with this one.
     */
    public static final RegistryObject<AkumaNoMiItem> RISU_RISU_NO_MI_MODEL_RATATOSKR = BlitzUtilityModRegistry.registerFruitItem("Risu Risu no Mi, Model: Ratatoskr",
            () -> new AkumaNoMiItem(3, FruitType.MYTHICAL_ZOAN,
                    RatatoskrBrainPointAbility.INSTANCE, RatatoskrHeavyPointAbility.INSTANCE,
                    NiflheimAbility.INSTANCE, ShatterAbility.INSTANCE, FreezeOverAbility.INSTANCE,
                    GnawAbility.INSTANCE,
                    RatatoskrNightVisionAbility.INSTANCE,
                    RatatoskrImmunitiesAbility.INSTANCE));

    /**
     * Nidhoggr passes twelve abilities, including two separate immunity singletons,
     * NidhoggImmunitiesAbility and NidhoggFrozenImmunityAbility. Each is its own argument, so
     * removing one from this list leaves the other in place.
     */
    public static final RegistryObject<AkumaNoMiItem> RYU_RYU_NO_MI_MODEL_NIDHOGGR = BlitzUtilityModRegistry.registerFruitItem("Ryu Ryu no Mi, Model: Nidhoggr",
            () -> new AkumaNoMiItem(3, FruitType.MYTHICAL_ZOAN,
                    NidhoggFlyPointAbility.INSTANCE, NidhoggrHeavyPointAbility.INSTANCE, ThrudhiemAbility.INSTANCE,
                    RagnaIzuchiAbility.INSTANCE, LightningReignAbility.INSTANCE, RagnaGoArrowAbility.INSTANCE,
                    RagnaJinhiemAbility.INSTANCE,
                    NidhoggFlightAbility.INSTANCE,
                    NidhoggNightVisionAbility.INSTANCE,
                    NidhoggRideableAbility.INSTANCE,
                    NidhoggImmunitiesAbility.INSTANCE,
                    NidhoggFrozenImmunityAbility.INSTANCE));

    /**
     * Kirin passes eight abilities and lists heavy point ahead of fly point, the reverse of Nue,
     * Nidhoggr and Seiryu, which put fly point first. The constructor receives them in exactly
     * this written order.
     */
    public static final RegistryObject<AkumaNoMiItem> RYU_RYU_NO_MI_MODEL_KIRIN = BlitzUtilityModRegistry.registerFruitItem("Ryu Ryu no Mi, Model: Kirin",
            () -> new AkumaNoMiItem(3, FruitType.MYTHICAL_ZOAN,
                    KirinHeavyPointAbility.INSTANCE, KirinFlyPointAbility.INSTANCE,
                    SlumbertizeAbility.INSTANCE, DreamManifestationItemsAbility.INSTANCE, NightmareRiftsAbility.INSTANCE,
                    KirinFlightAbility.INSTANCE,
                    KirinRideableAbility.INSTANCE,
                    MuleKickAbility.INSTANCE));

    /**
     * Okuchi no Makami passes twelve abilities: heavy and walk point first, then the ice abilities
     * from its package, then rideable and immunities last.
     */
    public static final RegistryObject<AkumaNoMiItem> INU_INU_NO_MI_MODEL_OKUCHI_NO_MAKAMI = BlitzUtilityModRegistry.registerFruitItem("Inu Inu no Mi, Model: Okuchi no Makami",
            () -> new AkumaNoMiItem(3, FruitType.MYTHICAL_ZOAN,
                    OkuchiHeavyPointAbility.INSTANCE, OkuchiWalkPointAbility.INSTANCE,
                    FreezingFieldAbility.INSTANCE, IcicleBarrageAbility.INSTANCE,
                    HimorogiriAbility.INSTANCE, NamujiHyogaAbility.INSTANCE,
                    MahorobaAbility.INSTANCE, KagamiyamaAbility.INSTANCE,
                    IceSkatingAbility.INSTANCE, ColdClimateAbility.INSTANCE,
                    OkuchiRideableAbility.INSTANCE,
                    OkuchiImmunitiesAbility.INSTANCE));
    /**
     * Seiryu passes ten abilities, beginning with fly and heavy point and ending with rideable.
     * The same list is written out again for the artificial variant below, so editing it here
     * leaves that item unchanged unless both lists are edited.
     */
    public static final RegistryObject<AkumaNoMiItem> UO_UO_NO_MI_MODEL_SEIRYU = BlitzUtilityModRegistry.registerFruitItem("Uo Uo no Mi, Model: Seiryu",
            () -> new AkumaNoMiItem(3, FruitType.MYTHICAL_ZOAN,
                    SeiryuFlyPointAbility.INSTANCE, SeiryuHeavyPointAbility.INSTANCE,
                    HomuragumoAbility.INSTANCE, BoloBreathAbility.INSTANCE, KaifuAbility.INSTANCE, SeiryuChompAbility.INSTANCE, TatsumakiAbility.INSTANCE, KaenDaikoAbility.INSTANCE, ShoryuKaenHakkeAbility.INSTANCE,
                    SeiryuRideableAbility.INSTANCE));

    /**
     * The artificial variant passes the same ten abilities and the same leading 3 as Seiryu, and
     * differs only in FruitType.ARTIFICIAL_ZOAN and in using the two-string registerFruitItem
     * overload: a lowercase identifier passed separately from a display name that begins with the
     * © sign. Both suppliers pass the same INSTANCE references, so the two fruits are handed the
     * same ability objects rather than one set each.
     */
    public static final RegistryObject<AkumaNoMiItem> UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU = BlitzUtilityModRegistry.registerFruitItem("uo_uo_no_mi_model_artificial_seiryu","© Uo Uo no Mi, Model: Seiryu",
            () -> new AkumaNoMiItem(3, FruitType.ARTIFICIAL_ZOAN,
                    SeiryuFlyPointAbility.INSTANCE, SeiryuHeavyPointAbility.INSTANCE,
                    HomuragumoAbility.INSTANCE, BoloBreathAbility.INSTANCE, KaifuAbility.INSTANCE, SeiryuChompAbility.INSTANCE, TatsumakiAbility.INSTANCE, KaenDaikoAbility.INSTANCE, ShoryuKaenHakkeAbility.INSTANCE,
                    SeiryuRideableAbility.INSTANCE));

    /**
     * Nomi Nomi no Mi is the only PARAMECIA entry and passes four abilities. It has no point
     * abilities, unlike every zoan entry above, each of which starts its list with two point
     * abilities, for example Cerberus with walk and heavy.
     */
    public static final RegistryObject<AkumaNoMiItem> NOMI_NOMI_NO_MI = BlitzUtilityModRegistry.registerFruitItem("Nomi Nomi no Mi",
            () -> new AkumaNoMiItem(3, FruitType.PARAMECIA,
                    AdvancedLearningAbility.INSTANCE, InventiveAbility.INSTANCE,
                    AnalysisAbility.INSTANCE, SatellitesAbility.INSTANCE));


    /**
     * Calling this static method triggers initialization of the class under Java's rules, which
     * runs every field initializer above and so every registerFruitItem call, in top-to-bottom
     * order. Until it, or any other access to the class, is made, none of these fields exists. A
     * class is initialized only once, so later calls have no further effect.
     */
    public static void init() {

    }
}
