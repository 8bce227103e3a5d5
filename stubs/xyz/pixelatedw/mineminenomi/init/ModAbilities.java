// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import java.util.List;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.abilities.BellyFlopAbility;
import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.abilities.DummyAbility;
import xyz.pixelatedw.mineminenomi.abilities.PoisonImmunityAbility;
import xyz.pixelatedw.mineminenomi.abilities.TailSpinAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.AntiMannerKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.BienCuitGrillShotAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.BlackLegPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ConcasseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.DiableJambeAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ExtraHachisAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.PartyTableKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.BrawlerPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.ChargedPunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.DamageAbsorptionAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.GenkotsuMeteorAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.HakaiHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.JishinHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.KingPunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.PunchRushAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.SpinningBrawlAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.SuplexAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.TackleAbility;
import xyz.pixelatedw.mineminenomi.abilities.cyborg.ColaFuelAbility;
import xyz.pixelatedw.mineminenomi.abilities.cyborg.SouthlandSuplexAbility;
import xyz.pixelatedw.mineminenomi.abilities.cyborg.StrongRightAbility;
import xyz.pixelatedw.mineminenomi.abilities.electro.EleclawAbility;
import xyz.pixelatedw.mineminenomi.abilities.fishmankarate.KarateStrikeAbility;
import xyz.pixelatedw.mineminenomi.abilities.goro.ElThorAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiEmissionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiHardeningAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiImbuingAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiAuraAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.HiryuKaenAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.SanbyakurokujuPoundHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.YakkodoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.nagi.SilentAbility;
import xyz.pixelatedw.mineminenomi.abilities.santoryu.OTatsumakiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.KaenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.NemuriBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.RenpatsuNamariBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.SakuretsuSabotenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TetsuBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TokuyoAburaBoshiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class ModAbilities {
    public static final DeferredRegister<AbilityCore<?>> ABILITIES = DeferredRegister.create(ModRegistries.Keys.ABILITIES, ModMain.PROJECT_ID);

    private static final List<RegistryObject<?>> ALL = List.of(
            BellyFlopAbility.INSTANCE,
            CommandAbility.INSTANCE,
            DummyAbility.INSTANCE,
            PoisonImmunityAbility.INSTANCE,
            TailSpinAbility.INSTANCE,
            AntiMannerKickCourseAbility.INSTANCE,
            BienCuitGrillShotAbility.INSTANCE,
            BlackLegPassiveBonusesAbility.INSTANCE,
            ConcasseAbility.INSTANCE,
            DiableJambeAbility.INSTANCE,
            ExtraHachisAbility.INSTANCE,
            PartyTableKickCourseAbility.INSTANCE,
            BrawlerPassiveBonusesAbility.INSTANCE,
            ChargedPunchAbility.INSTANCE,
            DamageAbsorptionAbility.INSTANCE,
            GenkotsuMeteorAbility.INSTANCE,
            HakaiHoAbility.INSTANCE,
            JishinHoAbility.INSTANCE,
            KingPunchAbility.INSTANCE,
            PunchRushAbility.INSTANCE,
            SpinningBrawlAbility.INSTANCE,
            SuplexAbility.INSTANCE,
            TackleAbility.INSTANCE,
            ColaFuelAbility.INSTANCE,
            SouthlandSuplexAbility.INSTANCE,
            StrongRightAbility.INSTANCE,
            EleclawAbility.INSTANCE,
            KarateStrikeAbility.INSTANCE,
            ElThorAbility.INSTANCE,
            BusoshokuHakiEmissionAbility.INSTANCE,
            BusoshokuHakiHardeningAbility.INSTANCE,
            BusoshokuHakiImbuingAbility.INSTANCE,
            BusoshokuHakiInternalDestructionAbility.INSTANCE,
            HaoshokuHakiAbility.INSTANCE,
            HaoshokuHakiInfusionAbility.INSTANCE,
            KenbunshokuHakiAuraAbility.INSTANCE,
            KenbunshokuHakiFutureSightAbility.INSTANCE,
            HiryuKaenAbility.INSTANCE,
            SanbyakurokujuPoundHoAbility.INSTANCE,
            ShiShishiSonsonAbility.INSTANCE,
            YakkodoriAbility.INSTANCE,
            SilentAbility.INSTANCE,
            OTatsumakiAbility.INSTANCE,
            KaenBoshiAbility.INSTANCE,
            NemuriBoshiAbility.INSTANCE,
            RenpatsuNamariBoshiAbility.INSTANCE,
            SakuretsuSabotenBoshiAbility.INSTANCE,
            TetsuBoshiAbility.INSTANCE,
            TokuyoAburaBoshiAbility.INSTANCE);}
