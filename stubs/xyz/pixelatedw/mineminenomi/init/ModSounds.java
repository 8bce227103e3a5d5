// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;

public class ModSounds {
    private static final ResourceKey<Registry<SoundEvent>> KEY = ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "sound_event"));
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(KEY, ModMain.PROJECT_ID);

    public static final RegistryObject<SoundEvent> DASH_ABILITY_SWOOSH_SFX = register("dash_ability_swoosh_sfx");
    public static final RegistryObject<SoundEvent> HAKI_RELEASE_SFX = register("haki_release_sfx");
    public static final RegistryObject<SoundEvent> GURA_SFX = register("gura_sfx");
    public static final RegistryObject<SoundEvent> SPIN = register("spin");
    public static final RegistryObject<SoundEvent> GENERIC_EXPLOSION = register("generic_explosion");
    public static final RegistryObject<SoundEvent> CHARGE_CYBORG_BEAM_SFX = register("charge_cyborg_beam_sfx");
    public static final RegistryObject<SoundEvent> TELEPORT_SFX = register("teleport_sfx");
    public static final RegistryObject<SoundEvent> SHORT_DISCHARGE_SFX = register("short_discharge_sfx");
    public static final RegistryObject<SoundEvent> ICE_AGE_SFX = register("ice_age_sfx");
    public static final RegistryObject<SoundEvent> EL_THOR_SFX = register("el_thor_sfx");
    public static final RegistryObject<SoundEvent> MERA_SFX = register("mera_sfx");
    public static final RegistryObject<SoundEvent> GEPPO_SFX = register("geppo_sfx");
    public static final RegistryObject<SoundEvent> PRE_CYBORG_BEAM_SFX = register("pre_cyborg_beam_sfx");
    public static final RegistryObject<SoundEvent> PISTOL_SHOOT = register("pistol_shoot");
    public static final RegistryObject<SoundEvent> PIKA_SFX = register("pika_sfx");
    public static final RegistryObject<SoundEvent> PIKA_CHARGE_SFX = register("pika_charge_sfx");
    public static final RegistryObject<SoundEvent> NORO_SFX = register("noro_sfx");
    public static final RegistryObject<SoundEvent> MAGU_SFX = register("magu_sfx");
    public static final RegistryObject<SoundEvent> GUARD = register("guard");
    public static final RegistryObject<SoundEvent> CYBORG_BEAM_SFX = register("cyborg_beam_sfx");
    public static final RegistryObject<SoundEvent> SNIPER_SHOOT = register("sniper_shoot");
    public static final RegistryObject<SoundEvent> SHAN = register("shan");
    public static final RegistryObject<SoundEvent> ROKUOGAN = register("rokuogan");
    public static final RegistryObject<SoundEvent> KENBUNSHOKU_HAKI_ON_SFX = register("kenbunshoku_haki_on_sfx");
    public static final RegistryObject<SoundEvent> KENBUNSHOKU_HAKI_OFF = register("kenbunshoku_haki_off");

    private static RegistryObject<SoundEvent> register(String id) {
        return SOUNDS.register(id, () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(ModMain.PROJECT_ID, id)));
    }
}
