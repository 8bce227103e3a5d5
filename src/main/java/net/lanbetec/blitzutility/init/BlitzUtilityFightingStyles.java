/*
 * Declares four fighting styles (axe, bisento, nitoryu and okama kenpo) and registers each through
 * BlitzUtilityModRegistry.registerStyle under a registry id and a display name. Each registration
 * passes a supplier that builds the style's CharacterCreatorSelectionInfo from an icon texture and
 * an order number. The supplier then adds six top abilities and two bottom perks, and wraps the
 * result in a FightingStyle with a training affinity. The registrations run when the class's
 * static fields are initialized, in declaration order.
 */
package net.lanbetec.blitzutility.init;

import java.util.function.Supplier;

import net.lanbetec.blitzutility.abilities.axestyle.AkaOniNoIchigekiAbility;
import net.lanbetec.blitzutility.abilities.axestyle.AxeStyleHelper;
import net.lanbetec.blitzutility.abilities.axestyle.FutenrakuAbility;
import net.lanbetec.blitzutility.abilities.axestyle.KamakiriBuppoTorobaiAbility;
import net.lanbetec.blitzutility.abilities.axestyle.XCaliburAbility;
import net.lanbetec.blitzutility.abilities.axestyle.YachitakeruAbility;
import net.lanbetec.blitzutility.abilities.axestyle.YasotakeruAbility;
import net.lanbetec.blitzutility.abilities.bisento.BisentoStyleHelper;
import net.lanbetec.blitzutility.abilities.bisento.KoinRyusuiAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataDefenseAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataJihibikiAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataMusoAbility;
import net.lanbetec.blitzutility.abilities.bisento.PinPointBarrageAbility;
import net.lanbetec.blitzutility.abilities.bisento.VaultingAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.GokurakuAnyoRashomonAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.MagumaAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuHelper;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuIaiRashomonAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.SaiKuruAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.TakaNamiAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.ToroSamonAbility;
import net.lanbetec.blitzutility.abilities.okama.BombardierAbility;
import net.lanbetec.blitzutility.abilities.okama.DozoOkamaiKnuckleAbility;
import net.lanbetec.blitzutility.abilities.okama.HakuchoArabesqueAbility;
import net.lanbetec.blitzutility.abilities.okama.MascaraBoomerangAbility;
import net.lanbetec.blitzutility.abilities.okama.OhikaeNaFouetteAbility;
import net.lanbetec.blitzutility.abilities.okama.OkamaChopAbility;
import net.lanbetec.blitzutility.abilities.okama.OkamaHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.CharacterCreatorSelectionInfo;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;

/**
 * Holds every style as a public static constant, so other code can reach a registered style
 * through fields such as AXE_STYLE.
 */
public class BlitzUtilityFightingStyles {

    /**
     * The texture sits in the blitzutility namespace under textures/gui/icons, and the selection
     * info for this style is built with it.
     */
    public static final ResourceLocation AXE_STYLE_ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/gui/icons/dual_axe.png");
    /**
     * The order numbers run 9, 10, 11 and 12 across the four styles and are passed with the icon
     * into each CharacterCreatorSelectionInfo, so a new style needs its own value.
     */
    public static final int AXE_STYLE_ORDER = 9;
    /**
     * The first argument is the registry id and the second is the display name. A supplier is
     * passed rather than a built style, so none of the lambda body runs until the registry invokes
     * it.
     */
    public static final RegistryObject<FightingStyle> AXE_STYLE = BlitzUtilityModRegistry.registerStyle("axe_style", "Axe Style",
            () -> {
                CharacterCreatorSelectionInfo info = new CharacterCreatorSelectionInfo(AXE_STYLE_ICON, AXE_STYLE_ORDER);
                // Each INSTANCE field is placed straight into the Supplier array, so the ability
                // objects are handed over as suppliers rather than resolved here.
                info.addTopAbilities(new Supplier[]{XCaliburAbility.INSTANCE,
                        AkaOniNoIchigekiAbility.INSTANCE,
                        KamakiriBuppoTorobaiAbility.INSTANCE,
                        FutenrakuAbility.INSTANCE,
                        YasotakeruAbility.INSTANCE,
                        YachitakeruAbility.INSTANCE
                });
                // Each perk is wrapped in a lambda, so the helper field is read only when the
                // supplier is called, not when this array is built.
                info.addBottomAbilities(new Supplier[]{
                        () -> AxeStyleHelper.AXE_DAMAGE_PERK,
                        () -> AxeStyleHelper.AXE_SPEED_PERK
                });
                // The chained setters return the FightingStyle, so the whole builder result is
                // returned as the supplier's value.
                return new FightingStyle()
                        .setBookDetails(info)
                        .setTrainingAffinity(TrainingPointType.WEAPON_MASTERY);
            }
    );

    public static final ResourceLocation BISENTO_STYLE_ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/gui/icons/bisento.png");
    public static final int BISENTO_STYLE_ORDER = 10;
    /**
     * Follows the same build steps as the axe style, with the bisento icon, order 10 and the
     * BisentoStyleHelper perks.
     */
    public static final RegistryObject<FightingStyle> BISENTO_STYLE = BlitzUtilityModRegistry.registerStyle("bisento_style", "Bisento Style",
    () -> {
        CharacterCreatorSelectionInfo info = new CharacterCreatorSelectionInfo(BISENTO_STYLE_ICON, BISENTO_STYLE_ORDER);
        info.addTopAbilities(new Supplier[]{KoinRyusuiAbility.INSTANCE,
                NaginataJihibikiAbility.INSTANCE,
                NaginataDefenseAbility.INSTANCE,
                VaultingAbility.INSTANCE,
                PinPointBarrageAbility.INSTANCE,
                NaginataMusoAbility.INSTANCE
        });
        info.addBottomAbilities(new Supplier[]{
                () -> BisentoStyleHelper.BISENTO_DAMAGE_PERK,
                () -> BisentoStyleHelper.BISENTO_SPEED_PERK
        });
        return new FightingStyle()
                .setBookDetails(info)
                .setTrainingAffinity(TrainingPointType.WEAPON_MASTERY);
    }
    );

    public static final ResourceLocation NITORYU_STYLE_ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/gui/icons/nitoryu.png");
    public static final int NITORYU_STYLE_ORDER = 11;
    /**
     * The display name "Nitoryu" carries no "Style" suffix, unlike the axe and bisento styles.
     */
    public static final RegistryObject<FightingStyle> NITORYU_STYLE = BlitzUtilityModRegistry.registerStyle("nitoryu_style", "Nitoryu",
            () -> {
                CharacterCreatorSelectionInfo info = new CharacterCreatorSelectionInfo(NITORYU_STYLE_ICON, NITORYU_STYLE_ORDER);
                info.addTopAbilities(new Supplier[]{NitoryuIaiRashomonAbility.INSTANCE,
                        MagumaAbility.INSTANCE,
                        SaiKuruAbility.INSTANCE,
                        TakaNamiAbility.INSTANCE,
                        ToroSamonAbility.INSTANCE,
                        GokurakuAnyoRashomonAbility.INSTANCE
                });
                info.addBottomAbilities(new Supplier[]{
                        () -> NitoryuHelper.NITORYU_DAMAGE_PERK,
                        () -> NitoryuHelper.NITORYU_SPEED_PERK
                });
                return new FightingStyle()
                        .setBookDetails(info)
                        .setTrainingAffinity(TrainingPointType.WEAPON_MASTERY);
            }
    );

    public static final ResourceLocation OKAMA_STYLE_ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/gui/icons/okama_kenpo.png");
    public static final int OKAMA_STYLE_ORDER = 12;
    /**
     * The registry id "okama_kenpo" does not follow the field name, so lookups by id must use that
     * string and not "okama_style".
     */
    public static final RegistryObject<FightingStyle> OKAMA_STYLE = BlitzUtilityModRegistry.registerStyle("okama_kenpo", "Okama Kenpo",
            () -> {
                CharacterCreatorSelectionInfo info = new CharacterCreatorSelectionInfo(OKAMA_STYLE_ICON, OKAMA_STYLE_ORDER);
                info.addTopAbilities(new Supplier[]{OkamaChopAbility.INSTANCE,
                        DozoOkamaiKnuckleAbility.INSTANCE,
                        MascaraBoomerangAbility.INSTANCE,
                        HakuchoArabesqueAbility.INSTANCE,
                        BombardierAbility.INSTANCE,
                        OhikaeNaFouetteAbility.INSTANCE
                });
                info.addBottomAbilities(new Supplier[]{
                        () -> OkamaHelper.OKAMA_STYLE_PERK,
                        () -> OkamaHelper.CHI_TO_ASE_PERK
                });
                // This is the only style with MARTIAL_ARTS affinity, while the other three use
                // WEAPON_MASTERY.
                return new FightingStyle()
                        .setBookDetails(info)
                        .setTrainingAffinity(TrainingPointType.MARTIAL_ARTS);
            }
    );

    /**
     * The body is empty, but calling it triggers initialization of this class, so every static
     * registerStyle call above runs before init returns.
     */
    public static void init() {

    }
}
