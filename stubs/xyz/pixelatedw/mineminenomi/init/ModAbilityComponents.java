// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ColaUsageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.MorphComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SkinOverlayComponent;

public class ModAbilityComponents {
    public static final DeferredRegister<AbilityComponentKey<?>> COMPONENTS = DeferredRegister.create(ModRegistries.Keys.ABILITY_COMPONENTS, ModMain.PROJECT_ID);

    public static final RegistryObject<AbilityComponentKey<CooldownComponent>> COOLDOWN = COMPONENTS.register("cooldown", () -> new AbilityComponentKey<>(CooldownComponent.class));
    public static final RegistryObject<AbilityComponentKey<ContinuousComponent>> CONTINUOUS = COMPONENTS.register("continuous", () -> new AbilityComponentKey<>(ContinuousComponent.class));
    public static final RegistryObject<AbilityComponentKey<ChargeComponent>> CHARGE = COMPONENTS.register("charge", () -> new AbilityComponentKey<>(ChargeComponent.class));
    public static final RegistryObject<AbilityComponentKey<ProjectileComponent>> PROJECTILE = COMPONENTS.register("projectile", () -> new AbilityComponentKey<>(ProjectileComponent.class));
    public static final RegistryObject<AbilityComponentKey<PoolComponent>> POOL = COMPONENTS.register("pool", () -> new AbilityComponentKey<>(PoolComponent.class));
    public static final RegistryObject<AbilityComponentKey<DealDamageComponent>> DAMAGE = COMPONENTS.register("damage", () -> new AbilityComponentKey<>(DealDamageComponent.class));
    public static final RegistryObject<AbilityComponentKey<AltModeComponent>> ALT_MODE = COMPONENTS.register("alt_mode", () -> new AbilityComponentKey<>(AltModeComponent.class));
    public static final RegistryObject<AbilityComponentKey<SkinOverlayComponent>> SKIN_OVERLAY = COMPONENTS.register("skin_overlay", () -> new AbilityComponentKey<>(SkinOverlayComponent.class));
    public static final RegistryObject<AbilityComponentKey<MorphComponent>> MORPH = COMPONENTS.register("morph", () -> new AbilityComponentKey<>(MorphComponent.class));
    public static final RegistryObject<AbilityComponentKey<HitTriggerComponent>> HIT_TRIGGER = COMPONENTS.register("hit_trigger", () -> new AbilityComponentKey<>(HitTriggerComponent.class));
    public static final RegistryObject<AbilityComponentKey<ExplosionComponent>> EXPLOSION = COMPONENTS.register("explosion", () -> new AbilityComponentKey<>(ExplosionComponent.class));
    public static final RegistryObject<AbilityComponentKey<ColaUsageComponent>> COLA_USAGE = COMPONENTS.register("cola_usage", () -> new AbilityComponentKey<>(ColaUsageComponent.class));
}
