// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.effects.HandcuffedEffect;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.Keys.MOB_EFFECTS, ModMain.PROJECT_ID);

    public static final RegistryObject<MobEffect> MOVEMENT_BLOCKED = harmful("movement_blocked", 0x555555);
    public static final RegistryObject<MobEffect> DIZZY = harmful("dizzy", 0xC0C0C0);
    public static final RegistryObject<MobEffect> FROZEN = harmful("frozen", 0x9CD9FF);
    public static final RegistryObject<MobEffect> BLEEDING = harmful("bleeding", 0x8A0303);
    public static final RegistryObject<MobEffect> GRABBED = harmful("grabbed", 0x555555);
    public static final RegistryObject<MobEffect> FATIGUE_EFFECT = harmful("fatigue", 0x6B6B6B);
    public static final RegistryObject<MobEffect> ANTI_KNOCKBACK = beneficial("anti_knockback", 0x8B4513);
    public static final RegistryObject<MobEffect> FROSTBITE = register("frostbite", FrostbiteEffect::new);
    public static final RegistryObject<MobEffect> ICE_ONI_FROSTBITE = register("ice_oni_frostbite", FrostbiteEffect::new);
    public static final RegistryObject<MobEffect> FRAGILE = harmful("fragile", 0xE0E0E0);
    public static final RegistryObject<MobEffect> UNCONSCIOUS = harmful("unconscious", 0x000000);
    public static final RegistryObject<MobEffect> VANISH = beneficial("vanish", 0xFFFFFF);
    public static final RegistryObject<MobEffect> WET = harmful("wet", 0x3F76E4);
    public static final RegistryObject<MobEffect> WATER_WEAKNESS = harmful("water_weakness", 0x3F76E4);
    public static final RegistryObject<MobEffect> SWIM_SLOWDOWN = harmful("swim_slowdown", 0x3F76E4);
    public static final RegistryObject<MobEffect> SILENT = harmful("silent", 0x404040);
    public static final RegistryObject<MobEffect> NO_HANDS = harmful("no_hands", 0x404040);
    public static final RegistryObject<MobEffect> KAIROSEKI_WEAKNESS = harmful("kairoseki_weakness", 0x4A4A4A);
    public static final RegistryObject<MobEffect> IN_EVENT = neutral("in_event", 0xFFD700);
    public static final RegistryObject<MobEffect> IMPACT_FRAME = neutral("impact_frame", 0xFFFFFF);
    public static final RegistryObject<MobEffect> HANDCUFFED = register("handcuffed", HandcuffedEffect::new);
    public static final RegistryObject<MobEffect> HANDCUFFED_KAIROSEKI = register("handcuffed_kairoseki", HandcuffedEffect::new);
    public static final RegistryObject<MobEffect> HANDCUFFED_EXPLOSIVE = register("handcuffed_explosive", HandcuffedEffect::new);
    public static final RegistryObject<MobEffect> HAKI_OVERUSE = harmful("haki_overuse", 0x2F2F2F);
    public static final RegistryObject<MobEffect> CHALLENGE_FAILED = neutral("challenge_failed", 0x800000);
    public static final RegistryObject<MobEffect> CARRYING = neutral("carrying", 0x8B4513);

    private static RegistryObject<MobEffect> register(String id, Supplier<MobEffect> effect) {
        return EFFECTS.register(id, effect);
    }

    private static RegistryObject<MobEffect> harmful(String id, int color) {
        return register(id, () -> new BaseEffect(MobEffectCategory.HARMFUL, color));
    }

    private static RegistryObject<MobEffect> beneficial(String id, int color) {
        return register(id, () -> new BaseEffect(MobEffectCategory.BENEFICIAL, color));
    }

    private static RegistryObject<MobEffect> neutral(String id, int color) {
        return register(id, () -> new BaseEffect(MobEffectCategory.NEUTRAL, color));
    }
}
