// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.entity.PartEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.MorphComponent;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public abstract class MorphAbility extends Ability {
    protected final ContinuousComponent continuousComponent;
    protected final ChangeStatsComponent statsComponent;
    protected final MorphComponent morphComponent;

    public MorphAbility(AbilityCore<?> core) {
        super(core);
        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(this::onMorphStart)
                .addEndEvent(this::onMorphEnd);
        this.statsComponent = new ChangeStatsComponent(this);
        this.morphComponent = new MorphComponent(this);
        this.addComponents(this.continuousComponent, this.statsComponent, this.morphComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity, this.getContinuityHoldTime()));
    }

    public abstract MorphInfo getTransformation();

    public float getContinuityHoldTime() {
        return 0;
    }

    public float getCooldownTicks() {
        return 0;
    }

    /** Places one of the morph's body parts, each tick while morphed. */
    public void handlePart(String name, PartEntity<?> part, IAbility ability) {
    }

    private void onMorphStart(LivingEntity entity, IAbility ability) {
        AbilityCapability.get(entity).ifPresent(data -> {
            for (IAbility other : data.getEquippedAbilities()) {
                if (other != this && other instanceof MorphAbility morph && morph.continuousComponent.isContinuous()) {
                    morph.continuousComponent.stopContinuity(entity);
                }
            }
        });
        this.morphComponent.startMorph(entity, this.getTransformation());
        this.statsComponent.applyModifiers(entity);
    }

    private void onMorphEnd(LivingEntity entity, IAbility ability) {
        this.morphComponent.stopMorph(entity);
        this.statsComponent.removeModifiers(entity);
        this.cooldownComponent.startCooldown(entity, this.getCooldownTicks());
    }
}
