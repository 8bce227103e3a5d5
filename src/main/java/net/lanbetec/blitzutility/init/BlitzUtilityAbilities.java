/*
 * Loads the ability classes listed in init and collects some of them into named groups. init first
 * reads each ability's INSTANCE through registerAbility, which does nothing with it. It then
 * builds immutable sets of those INSTANCE objects and passes each set to registerGroup.
 * registerGroup turns the group name into a namespaced id and hands the id and set to the
 * library's AbilityGroups. This class keeps no state of its own. Its effects are class
 * initialization and the addStandaloneGroup calls, and they happen only when other code calls
 * init.
 */
package net.lanbetec.blitzutility.init;

import java.util.Set;

import net.lanbetec.blitzutility.abilities.advanced.DivineDepartureAbility;
import net.lanbetec.blitzutility.abilities.advanced.GalaxyDivideAbility;
import net.lanbetec.blitzutility.abilities.advanced.GalaxyImpactAbility;
import net.lanbetec.blitzutility.abilities.advanced.HiganbanaAbility;
import net.lanbetec.blitzutility.abilities.advanced.HonestyImpactAbility;
import net.lanbetec.blitzutility.abilities.advanced.PandemoniumAbility;
import net.lanbetec.blitzutility.abilities.axestyle.AkaOniNoIchigekiAbility;
import net.lanbetec.blitzutility.abilities.axestyle.FutenrakuAbility;
import net.lanbetec.blitzutility.abilities.axestyle.KamakiriBuppoTorobaiAbility;
import net.lanbetec.blitzutility.abilities.axestyle.XCaliburAbility;
import net.lanbetec.blitzutility.abilities.axestyle.YachitakeruAbility;
import net.lanbetec.blitzutility.abilities.axestyle.YasotakeruAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashBlasterAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashBusterAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashMachineGunAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashTornadoAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmasherArmAbility;
import net.lanbetec.blitzutility.abilities.bisento.GuraWeaponImbueAbility;
import net.lanbetec.blitzutility.abilities.bisento.KoinRyusuiAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataDefenseAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataJihibikiAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataMusoAbility;
import net.lanbetec.blitzutility.abilities.bisento.PinPointBarrageAbility;
import net.lanbetec.blitzutility.abilities.bisento.VaultingAbility;
import net.lanbetec.blitzutility.abilities.blackleg.BeoufBurstAbility;
import net.lanbetec.blitzutility.abilities.blackleg.IfritJambeAbility;
import net.lanbetec.blitzutility.abilities.domboots.DomBootsDashAbility;
import net.lanbetec.blitzutility.abilities.domboots.DomBootsFlightAbility;
import net.lanbetec.blitzutility.abilities.foxfire.HomuraSakiAbility;
import net.lanbetec.blitzutility.abilities.foxfire.KaryuIssenAbility;
import net.lanbetec.blitzutility.abilities.guild.CallCompanionsAbility;
import net.lanbetec.blitzutility.abilities.haki.EffectNullificationAbility;
import net.lanbetec.blitzutility.abilities.haki.ObservationKillerAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.BujaogenAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoKaitenAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoKaitenRanbuAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.HasshokenOgiFocusAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.KiryuKirikugiAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.MukiryuMukirikugiAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.AubadeCoupDroitAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.GavotteBondEnAvantAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.HanautaSanchoYahazuGiriAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.PhraseDArmesOrchestraAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.PolkaRemiseAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.PreludeAuFerAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.QuinteTierceFantasiaAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.SwallowBondEnAvantAbility;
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
import net.lanbetec.blitzutility.abilities.kagero.AntiAdmiralSuitAbility;
import net.lanbetec.blitzutility.abilities.kagero.FrostBeamAbility;
import net.lanbetec.blitzutility.abilities.kagero.KageroFlightAbility;
import net.lanbetec.blitzutility.abilities.kagero.LightBlastsAbility;
import net.lanbetec.blitzutility.abilities.kagero.MagmaSlamAbility;
import net.lanbetec.blitzutility.abilities.kappa.AmanoGawaAbility;
import net.lanbetec.blitzutility.abilities.kappa.MenamuGawaAbility;
import net.lanbetec.blitzutility.abilities.kappa.YorikiriAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.GokurakuAnyoRashomonAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.HiramekiAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.MagumaAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.NanahyakunijuPoundHoAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.NanajuniPoundHoAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuIaiRashomonAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.OtoroAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.SaiKuruAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.SamonAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.TakaNamiAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.ToroAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.ToroSamonAbility;
import net.lanbetec.blitzutility.abilities.nomi.AdvancedLearningAbility;
import net.lanbetec.blitzutility.abilities.nomi.AnalysisAbility;
import net.lanbetec.blitzutility.abilities.nomi.InventiveAbility;
import net.lanbetec.blitzutility.abilities.nomi.SatellitesAbility;
import net.lanbetec.blitzutility.abilities.odennitoryu.GunModokiAbility;
import net.lanbetec.blitzutility.abilities.odennitoryu.TougenShiratakiAbility;
import net.lanbetec.blitzutility.abilities.odennitoryu.TougenTotsukaAbility;
import net.lanbetec.blitzutility.abilities.okama.BombardierAbility;
import net.lanbetec.blitzutility.abilities.okama.DozoOkamaiKnuckleAbility;
import net.lanbetec.blitzutility.abilities.okama.GrandGouetteAbility;
import net.lanbetec.blitzutility.abilities.okama.HakuchoArabesqueAbility;
import net.lanbetec.blitzutility.abilities.okama.KeriPointeAbility;
import net.lanbetec.blitzutility.abilities.okama.MascaraBoomerangAbility;
import net.lanbetec.blitzutility.abilities.okama.OhikaeNaFouetteAbility;
import net.lanbetec.blitzutility.abilities.okama.OkamaChopAbility;
import net.lanbetec.blitzutility.abilities.okama.OkamaDashAbility;
import net.lanbetec.blitzutility.abilities.okama.UrabureSwanButokaiAbility;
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
import net.lanbetec.blitzutility.abilities.ryusoken.MoeruRyusokenKaenRyuoAbility;
import net.lanbetec.blitzutility.abilities.ryusoken.RyuNoIbukiAbility;
import net.lanbetec.blitzutility.abilities.ryusoken.RyuNoKagizumeAbility;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups;

/**
 * Everything here is static and nothing is stored. init is the only public entry point, and the
 * two private helpers exist only to be called from it.
 */
public class BlitzUtilityAbilities {
    /**
     * Runs in two phases: all registerAbility calls, then all registerGroup calls. Set.of reads
     * each INSTANCE again, so grouped abilities would be loaded even without the first phase. For
     * abilities that appear in no group, such as the torinue, inucerberus and kagero entries, the
     * registerAbility call is the only reference in this class. Nothing records whether init
     * already ran. A second call repeats every addStandaloneGroup call with the same ids, while
     * each class's initialization still runs at most once.
     */
    public static void init() {
        // Java initializes a class when one of its non-constant static fields is first read. For
        // classes not already loaded elsewhere, the order of these lines is therefore the order in
        // which their static initializers run. The type argument A of registerAbility is inferred
        // separately for each call from that INSTANCE's AbilityCore type, so one method accepts
        // every ability class.
        registerAbility(NueFlyPointAbility.INSTANCE);
        registerAbility(NueAssaultPointAbility.INSTANCE);
        registerAbility(FlamingClawedStrikeAbility.INSTANCE);
        registerAbility(ImperialVenomSerpentAbility.INSTANCE);
        registerAbility(ImperialFlamingSerpentAbility.INSTANCE);
        registerAbility(ImperialFlameRingCommandmentAbility.INSTANCE);
        registerAbility(FlameBlessingAbility.INSTANCE);
        registerAbility(ImperialFlamesAbility.INSTANCE);
        registerAbility(NueNightVisionAbility.INSTANCE);
        registerAbility(NueFlightAbility.INSTANCE);
        registerAbility(NueImmunitiesAbility.INSTANCE);
        // inucerberus entries. None of these INSTANCE objects is named in any registerGroup call
        // below, so this block is their only reference in init.
        registerAbility(CerberusWalkPointAbility.INSTANCE);
        registerAbility(CerberusHeavyPointAbility.INSTANCE);
        registerAbility(TripleIncinerationAbility.INSTANCE);
        registerAbility(MaulingAbility.INSTANCE);
        registerAbility(ScrambleAbility.INSTANCE);
        registerAbility(HellHoundCrossAbility.INSTANCE);
        registerAbility(InfernoBlitzAbility.INSTANCE);
        registerAbility(CerberusNightVisionAbility.INSTANCE);
        registerAbility(CerberusImmunitiesAbility.INSTANCE);
        // risuratatoskr entries. Like the inucerberus block, none of them belongs to a group built
        // in this class.
        registerAbility(RatatoskrBrainPointAbility.INSTANCE);
        registerAbility(RatatoskrHeavyPointAbility.INSTANCE);
        registerAbility(NiflheimAbility.INSTANCE);
        registerAbility(ShatterAbility.INSTANCE);
        registerAbility(FreezeOverAbility.INSTANCE);
        registerAbility(GnawAbility.INSTANCE);
        registerAbility(RatatoskrNightVisionAbility.INSTANCE);
        registerAbility(RatatoskrImmunitiesAbility.INSTANCE);
        // ryunidhoggr entries. NidhoggrHeavyPointAbility comes from the same package but is read
        // separately near the end of init; since registerAbility ignores its argument, that
        // position changes only when its class gets initialized.
        registerAbility(NidhoggFlyPointAbility.INSTANCE);
        registerAbility(ThrudhiemAbility.INSTANCE);
        registerAbility(RagnaIzuchiAbility.INSTANCE);
        registerAbility(LightningReignAbility.INSTANCE);
        registerAbility(RagnaGoArrowAbility.INSTANCE);
        registerAbility(RagnaJinhiemAbility.INSTANCE);
        registerAbility(NidhoggFlightAbility.INSTANCE);
        registerAbility(NidhoggNightVisionAbility.INSTANCE);
        registerAbility(NidhoggRideableAbility.INSTANCE);
        registerAbility(NidhoggImmunitiesAbility.INSTANCE);
        registerAbility(NidhoggFrozenImmunityAbility.INSTANCE);
        // ryukirin entries, which also take part in no registerGroup call here.
        registerAbility(KirinHeavyPointAbility.INSTANCE);
        registerAbility(KirinFlyPointAbility.INSTANCE);
        registerAbility(SlumbertizeAbility.INSTANCE);
        registerAbility(DreamManifestationItemsAbility.INSTANCE);
        registerAbility(NightmareRiftsAbility.INSTANCE);
        registerAbility(KirinFlightAbility.INSTANCE);
        registerAbility(KirinRideableAbility.INSTANCE);
        registerAbility(MuleKickAbility.INSTANCE);
        // advanced package entries. These six INSTANCE objects are used again below, split three
        // and three: Higanbana, DivineDeparture and Pandemonium go to advanced_swordsman;
        // HonestyImpact, GalaxyDivide and GalaxyImpact go to advanced_brawler.
        registerAbility(DivineDepartureAbility.INSTANCE);
        registerAbility(GalaxyImpactAbility.INSTANCE);
        registerAbility(GalaxyDivideAbility.INSTANCE);
        registerAbility(PandemoniumAbility.INSTANCE);
        registerAbility(HiganbanaAbility.INSTANCE);
        registerAbility(HonestyImpactAbility.INSTANCE);
        // haki entries. Neither one is placed in a group here.
        registerAbility(EffectNullificationAbility.INSTANCE);
        registerAbility(ObservationKillerAbility.INSTANCE);
        // foxfire entries, reused as the two members of the foxfire_style group.
        registerAbility(HomuraSakiAbility.INSTANCE);
        registerAbility(KaryuIssenAbility.INSTANCE);
        registerAbility(RyuNoKagizumeAbility.INSTANCE);
        registerAbility(RyuNoIbukiAbility.INSTANCE);
        registerAbility(MoeruRyusokenKaenRyuoAbility.INSTANCE);
        // odennitoryu entries. The oden_nitoryu group below lists exactly these three INSTANCE
        // objects.
        registerAbility(GunModokiAbility.INSTANCE);
        registerAbility(TougenShiratakiAbility.INSTANCE);
        registerAbility(TougenTotsukaAbility.INSTANCE);
        // kappa entries. The kappa_style group lists the same three in the same order, though
        // Set.of keeps no order anyway.
        registerAbility(MenamuGawaAbility.INSTANCE);
        registerAbility(YorikiriAbility.INSTANCE);
        registerAbility(AmanoGawaAbility.INSTANCE);
        // inuokuchi entries. None of them is grouped in this class.
        registerAbility(OkuchiHeavyPointAbility.INSTANCE);
        registerAbility(OkuchiWalkPointAbility.INSTANCE);
        registerAbility(FreezingFieldAbility.INSTANCE);
        registerAbility(IcicleBarrageAbility.INSTANCE);
        registerAbility(HimorogiriAbility.INSTANCE);
        registerAbility(NamujiHyogaAbility.INSTANCE);
        registerAbility(MahorobaAbility.INSTANCE);
        registerAbility(KagamiyamaAbility.INSTANCE);
        registerAbility(IceSkatingAbility.INSTANCE);
        registerAbility(ColdClimateAbility.INSTANCE);
        registerAbility(OkuchiRideableAbility.INSTANCE);
        registerAbility(OkuchiImmunitiesAbility.INSTANCE);
        // blackleg entries. These two are the whole advanced_black_leg group.
        registerAbility(IfritJambeAbility.INSTANCE);
        registerAbility(BeoufBurstAbility.INSTANCE);
        // uoseiryu entries. None is named in a registerGroup call.
        registerAbility(SeiryuFlyPointAbility.INSTANCE);
        registerAbility(SeiryuHeavyPointAbility.INSTANCE);
        registerAbility(HomuragumoAbility.INSTANCE);
        registerAbility(BoloBreathAbility.INSTANCE);
        registerAbility(KaifuAbility.INSTANCE);
        registerAbility(SeiryuChompAbility.INSTANCE);
        registerAbility(TatsumakiAbility.INSTANCE);
        registerAbility(KaenDaikoAbility.INSTANCE);
        registerAbility(ShoryuKaenHakkeAbility.INSTANCE);
        registerAbility(SeiryuRideableAbility.INSTANCE);
        // battlesmasher entries, left ungrouped here.
        registerAbility(SmashBusterAbility.INSTANCE);
        registerAbility(SmashMachineGunAbility.INSTANCE);
        registerAbility(SmashTornadoAbility.INSTANCE);
        registerAbility(SmashBlasterAbility.INSTANCE);
        registerAbility(SmasherArmAbility.INSTANCE);
        // hummingsword entries. All eight reappear as the humming_sword_style group.
        registerAbility(HanautaSanchoYahazuGiriAbility.INSTANCE);
        registerAbility(AubadeCoupDroitAbility.INSTANCE);
        registerAbility(PreludeAuFerAbility.INSTANCE);
        registerAbility(GavotteBondEnAvantAbility.INSTANCE);
        registerAbility(SwallowBondEnAvantAbility.INSTANCE);
        registerAbility(PolkaRemiseAbility.INSTANCE);
        registerAbility(QuinteTierceFantasiaAbility.INSTANCE);
        registerAbility(PhraseDArmesOrchestraAbility.INSTANCE);
        // hasshoken entries. All seven reappear as the hasshoken group.
        registerAbility(ButoAbility.INSTANCE);
        registerAbility(BujaogenAbility.INSTANCE);
        registerAbility(ButoKaitenAbility.INSTANCE);
        registerAbility(ButoKaitenRanbuAbility.INSTANCE);
        registerAbility(MukiryuMukirikugiAbility.INSTANCE);
        registerAbility(HasshokenOgiFocusAbility.INSTANCE);
        registerAbility(KiryuKirikugiAbility.INSTANCE);

        // domboots entries, left ungrouped.
        registerAbility(DomBootsFlightAbility.INSTANCE);
        registerAbility(DomBootsDashAbility.INSTANCE);

        // kagero entries, left ungrouped.
        registerAbility(AntiAdmiralSuitAbility.INSTANCE);
        registerAbility(KageroFlightAbility.INSTANCE);
        registerAbility(MagmaSlamAbility.INSTANCE);
        registerAbility(FrostBeamAbility.INSTANCE);
        registerAbility(LightBlastsAbility.INSTANCE);

        // nomi entries come first in this block. The axestyle entries that follow share the block
        // but belong to a different package.
        registerAbility(AdvancedLearningAbility.INSTANCE);
        registerAbility(InventiveAbility.INSTANCE);
        registerAbility(AnalysisAbility.INSTANCE);
        registerAbility(SatellitesAbility.INSTANCE);
        // axestyle entries. All six reappear as the axe_style group.
        registerAbility(XCaliburAbility.INSTANCE);
        registerAbility(AkaOniNoIchigekiAbility.INSTANCE);
        registerAbility(KamakiriBuppoTorobaiAbility.INSTANCE);
        registerAbility(FutenrakuAbility.INSTANCE);
        registerAbility(YasotakeruAbility.INSTANCE);
        registerAbility(YachitakeruAbility.INSTANCE);


        // bisento package entries. The bisento_style group below reuses these same INSTANCE
        // objects.
        registerAbility(KoinRyusuiAbility.INSTANCE);
        registerAbility(NaginataJihibikiAbility.INSTANCE);
        registerAbility(NaginataDefenseAbility.INSTANCE);
        registerAbility(VaultingAbility.INSTANCE);
        registerAbility(PinPointBarrageAbility.INSTANCE);
        registerAbility(NaginataMusoAbility.INSTANCE);
        registerAbility(GuraWeaponImbueAbility.INSTANCE);

        // nitoryu entries. These twelve match the twelve members of nitoryu_style one for one. A
        // new ability for that style needs a line here to be loaded in the first phase and a place
        // in the group to be grouped.
        registerAbility(NitoryuIaiRashomonAbility.INSTANCE);
        registerAbility(GokurakuAnyoRashomonAbility.INSTANCE);
        registerAbility(HiramekiAbility.INSTANCE);
        registerAbility(MagumaAbility.INSTANCE);
        registerAbility(NanahyakunijuPoundHoAbility.INSTANCE);
        registerAbility(NanajuniPoundHoAbility.INSTANCE);
        registerAbility(OtoroAbility.INSTANCE);
        registerAbility(SaiKuruAbility.INSTANCE);
        registerAbility(SamonAbility.INSTANCE);
        registerAbility(TakaNamiAbility.INSTANCE);
        registerAbility(ToroAbility.INSTANCE);
        registerAbility(ToroSamonAbility.INSTANCE);

        // okama entries. These ten match the ten members of okama_kenpo.
        registerAbility(OkamaChopAbility.INSTANCE);
        registerAbility(DozoOkamaiKnuckleAbility.INSTANCE);
        registerAbility(BombardierAbility.INSTANCE);
        registerAbility(GrandGouetteAbility.INSTANCE);
        registerAbility(HakuchoArabesqueAbility.INSTANCE);
        registerAbility(KeriPointeAbility.INSTANCE);
        registerAbility(MascaraBoomerangAbility.INSTANCE);
        registerAbility(OhikaeNaFouetteAbility.INSTANCE);
        registerAbility(OkamaDashAbility.INSTANCE);
        registerAbility(UrabureSwanButokaiAbility.INSTANCE);

        // guild entry, which takes part in no group.
        registerAbility(CallCompanionsAbility.INSTANCE);
        // Read after every other ability, though because registerAbility does nothing, the only
        // thing this position decides is when this class is first initialized if nothing else
        // loaded it.
        registerAbility(NidhoggrHeavyPointAbility.INSTANCE);



        // Set.of builds an immutable set. It throws IllegalArgumentException if the same element
        // appears twice and NullPointerException if any element is null. A repeated or null
        // INSTANCE in any of these lines therefore stops init before that group's
        // addStandaloneGroup call is made.
        registerGroup("oden_nitoryu", Set.of(GunModokiAbility.INSTANCE, TougenShiratakiAbility.INSTANCE, TougenTotsukaAbility.INSTANCE));
        registerGroup("kappa_style", Set.of(MenamuGawaAbility.INSTANCE, YorikiriAbility.INSTANCE, AmanoGawaAbility.INSTANCE));
        // Each INSTANCE is a RegistryObject of one specific AbilityCore type. That type fits the
        // element type RegistryObject<? extends AbilityCore<?>> which registerGroup declares, so
        // Set.of infers a set that mixes different ability classes.
        registerGroup("advanced_swordsman", Set.of(HiganbanaAbility.INSTANCE, DivineDepartureAbility.INSTANCE, PandemoniumAbility.INSTANCE));
        registerGroup("advanced_brawler", Set.of(HonestyImpactAbility.INSTANCE, GalaxyDivideAbility.INSTANCE, GalaxyImpactAbility.INSTANCE));
        registerGroup("advanced_black_leg", Set.of(IfritJambeAbility.INSTANCE, BeoufBurstAbility.INSTANCE));
        registerGroup("foxfire_style", Set.of(HomuraSakiAbility.INSTANCE, KaryuIssenAbility.INSTANCE));
        registerGroup("ryusoken", Set.of(RyuNoKagizumeAbility.INSTANCE, RyuNoIbukiAbility.INSTANCE));
        // Iterating a set made by Set.of does not follow the argument order, so the order of the
        // eight members listed here does not carry over into the group.
        registerGroup("humming_sword_style", Set.of(HanautaSanchoYahazuGiriAbility.INSTANCE, AubadeCoupDroitAbility.INSTANCE, PreludeAuFerAbility.INSTANCE, GavotteBondEnAvantAbility.INSTANCE, SwallowBondEnAvantAbility.INSTANCE, PolkaRemiseAbility.INSTANCE, QuinteTierceFantasiaAbility.INSTANCE, PhraseDArmesOrchestraAbility.INSTANCE));
        registerGroup("hasshoken", Set.of(ButoAbility.INSTANCE, BujaogenAbility.INSTANCE, ButoKaitenAbility.INSTANCE, ButoKaitenRanbuAbility.INSTANCE, MukiryuMukirikugiAbility.INSTANCE, HasshokenOgiFocusAbility.INSTANCE, KiryuKirikugiAbility.INSTANCE));
        registerGroup("axe_style", Set.of(XCaliburAbility.INSTANCE, AkaOniNoIchigekiAbility.INSTANCE, KamakiriBuppoTorobaiAbility.INSTANCE, FutenrakuAbility.INSTANCE, YasotakeruAbility.INSTANCE, YachitakeruAbility.INSTANCE));
        registerGroup("bisento_style", Set.of(KoinRyusuiAbility.INSTANCE, NaginataJihibikiAbility.INSTANCE, NaginataDefenseAbility.INSTANCE, VaultingAbility.INSTANCE, PinPointBarrageAbility.INSTANCE, NaginataMusoAbility.INSTANCE));
        // The largest group, with twelve members. A duplicate added while editing this long list
        // would make Set.of throw rather than be silently merged.
        registerGroup("nitoryu_style", Set.of(NitoryuIaiRashomonAbility.INSTANCE, GokurakuAnyoRashomonAbility.INSTANCE, HiramekiAbility.INSTANCE, MagumaAbility.INSTANCE, NanahyakunijuPoundHoAbility.INSTANCE, NanajuniPoundHoAbility.INSTANCE, OtoroAbility.INSTANCE, SaiKuruAbility.INSTANCE, SamonAbility.INSTANCE, TakaNamiAbility.INSTANCE, ToroAbility.INSTANCE, ToroSamonAbility.INSTANCE));
        // Last group built. Once it is passed on, init returns with every listed class loaded and
        // all thirteen group ids sent.
        registerGroup("okama_kenpo", Set.of(OkamaChopAbility.INSTANCE, DozoOkamaiKnuckleAbility.INSTANCE, BombardierAbility.INSTANCE, GrandGouetteAbility.INSTANCE, HakuchoArabesqueAbility.INSTANCE, KeriPointeAbility.INSTANCE, MascaraBoomerangAbility.INSTANCE, OhikaeNaFouetteAbility.INSTANCE, OkamaDashAbility.INSTANCE, UrabureSwanButokaiAbility.INSTANCE));
    }

    // Does nothing itself; reading each INSTANCE at the call site loads that ability class.
    private static <A extends IAbility> void registerAbility(RegistryObject<AbilityCore<A>> core) {}

    /**
     * Converts a bare group name into a namespaced id; for example, "okama_kenpo" becomes
     * blitzutility:okama_kenpo. The set is passed on unchanged.
     */
    private static void registerGroup(String name, Set<RegistryObject<? extends AbilityCore<?>>> abilities) {
        // fromNamespaceAndPath throws when the path holds characters outside the resource-location
        // set, such as uppercase letters or spaces. Names given to registerGroup must stay
        // lowercase, with underscores like the ones used in init.
        AbilityGroups.addStandaloneGroup(ResourceLocation.fromNamespaceAndPath("blitzutility", name), abilities);
    }
}
