// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class BusoshokuHakiImbuingAbility extends Ability {
    public static final RegistryObject<AbilityCore<BusoshokuHakiImbuingAbility>> INSTANCE = ModAbilities.ABILITIES.register("busoshoku_haki_imbuing",
            () -> new AbilityCore.Builder<>("busoshoku_haki_imbuing", "Busoshoku Haki Imbuing", AbilityCategory.HAKI, BusoshokuHakiImbuingAbility::new).build(ModMain.PROJECT_ID));

    private static final String IMBUED = "imbuingHakiActive";

    /** While it lasts, the weapon in hand is imbued: its tag says so. */
    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent((entity, ability) -> {
                if (!entity.m_21205_().m_41619_()) {
                    entity.m_21205_().m_41784_().m_128379_(IMBUED, true);
                }
            })
            .addEndEvent((entity, ability) -> {
                if (entity.m_21205_().m_41782_()) {
                    entity.m_21205_().m_41783_().m_128473_(IMBUED);
                }
            });

    public BusoshokuHakiImbuingAbility(AbilityCore<BusoshokuHakiImbuingAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }
}
