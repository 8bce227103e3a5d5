// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class PoisonImmunityAbility extends EffectImmunityAbility {
    public static final RegistryObject<AbilityCore<PoisonImmunityAbility>> INSTANCE = ModAbilities.ABILITIES.register("poison_immunity",
            () -> new AbilityCore.Builder<>("poison_immunity", "Poison Immunity", AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, PoisonImmunityAbility::new).build(ModMain.PROJECT_ID));

    private static final ImmunityInfo INFO = new ImmunityInfo().addImmunityEffects(() -> MobEffects.f_19614_);

    public PoisonImmunityAbility(AbilityCore<PoisonImmunityAbility> core) {
        super(core, INFO);
    }
}
