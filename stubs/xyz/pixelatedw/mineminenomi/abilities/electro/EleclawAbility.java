// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.electro;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class EleclawAbility extends Ability {
    public static final RegistryObject<AbilityCore<EleclawAbility>> INSTANCE = ModAbilities.ABILITIES.register("eleclaw",
            () -> new AbilityCore.Builder<>("eleclaw", "Eleclaw", AbilityCategory.STYLE, EleclawAbility::new)
                    .setNodeFactories(EleclawAbility::createNode).build(ModMain.PROJECT_ID));

    private static final float COOLDOWN = 200;

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addEndEvent((entity, ability) -> this.cooldownComponent.startCooldown(entity, COOLDOWN));

    public EleclawAbility(AbilityCore<EleclawAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }

    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(0, 0));
        node.setUnlockRule(null, UnlockAbilityAction.unlock(INSTANCE));
        return node;
    }
}
