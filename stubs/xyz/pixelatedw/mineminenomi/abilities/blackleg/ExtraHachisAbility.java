// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RepeaterComponent;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.blackleg.ExtraHachisProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ExtraHachisAbility extends Ability {
    public static final RegistryObject<AbilityCore<ExtraHachisAbility>> INSTANCE = ModAbilities.ABILITIES.register("extra_hachis",
            () -> new AbilityCore.Builder<>("extra_hachis", "Extra Hachis", AbilityCategory.STYLE, ExtraHachisAbility::new).build(ModMain.PROJECT_ID));

    private static final int SHOTS = 10;
    private static final int SHOT_INTERVAL = 2;
    private static final float COOLDOWN = 200;

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true).addStartEvent(this::onContinuityStart)
            .addEndEvent((entity, ability) -> this.repeaterComponent.stop(entity));
    protected final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.NORMAL);
    protected final RepeaterComponent repeaterComponent = new RepeaterComponent(this).addTriggerEvent(this::onRepeaterTrigger).addStopEvent(this::onRepeaterStop);
    protected final ProjectileComponent projectileComponent = new ProjectileComponent(this, entity -> new ExtraHachisProjectile(entity.m_9236_(), entity, this));

    public ExtraHachisAbility(AbilityCore<ExtraHachisAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.altModeComponent, this.repeaterComponent, this.projectileComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        this.repeaterComponent.start(entity, SHOTS, SHOT_INTERVAL);
    }

    private void onRepeaterTrigger(LivingEntity entity, IAbility ability) {
        this.projectileComponent.shoot(entity, 2.5F, 1.5F);
    }

    private void onRepeaterStop(LivingEntity entity, IAbility ability) {
        this.continuousComponent.stopContinuity(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    public enum Mode {
        NORMAL, POELE_A_FRIRE
    }
}
