// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import xyz.pixelatedw.mineminenomi.ModMain;

public class ModDamageTypes {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "damage_type"));

    public static final ResourceKey<DamageType> ABILITY = key("ability");
    public static final ResourceKey<DamageType> SUN_INCINERATION = key("sun_incineration");
    public static final ResourceKey<DamageType> POISON = key("poison");

    private static ResourceKey<DamageType> key(String id) {
        return ResourceKey.m_135785_(REGISTRY, ResourceLocation.fromNamespaceAndPath(ModMain.PROJECT_ID, id));
    }
}
