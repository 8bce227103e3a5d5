// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class AntiMannerKickCourseAbility extends Ability {
    public static final RegistryObject<AbilityCore<AntiMannerKickCourseAbility>> INSTANCE = ModAbilities.ABILITIES.register("anti_manner_kick_course",
            () -> new AbilityCore.Builder<>("anti_manner_kick_course", "Anti Manner Kick Course", AbilityCategory.STYLE, AntiMannerKickCourseAbility::new).build(ModMain.PROJECT_ID));

    public AntiMannerKickCourseAbility(AbilityCore<AntiMannerKickCourseAbility> core) {
        super(core);
    }
}
