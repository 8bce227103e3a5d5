// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class PartyTableKickCourseAbility extends Ability {
    public static final RegistryObject<AbilityCore<PartyTableKickCourseAbility>> INSTANCE = ModAbilities.ABILITIES.register("party_table_kick_course",
            () -> new AbilityCore.Builder<>("party_table_kick_course", "Party Table Kick Course", AbilityCategory.STYLE, PartyTableKickCourseAbility::new).build(ModMain.PROJECT_ID));

    public PartyTableKickCourseAbility(AbilityCore<PartyTableKickCourseAbility> core) {
        super(core);
    }
}
