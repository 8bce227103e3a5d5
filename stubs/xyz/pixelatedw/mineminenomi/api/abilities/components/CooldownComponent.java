// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class CooldownComponent extends AbilityComponent<IAbility> {
    private final Events<IEvent> startEvents = new Events<>();
    private final BonusManager bonusManager = new BonusManager();
    private float cooldown;

    public CooldownComponent(IAbility ability) {
        super(ability);
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(float cooldown) {
        return (entity, ability) -> Component.m_237113_("Cooldown: " + cooldown / 20.0F + " seconds");
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(float min, float max) {
        return (entity, ability) -> Component.m_237113_("Cooldown: " + min / 20.0F + " - " + max / 20.0F + " seconds");
    }

    public CooldownComponent addStartEvent(IEvent event) {
        return this.addStartEvent(DEFAULT_PRIORITY, event);
    }

    public CooldownComponent addStartEvent(int priority, IEvent event) {
        this.startEvents.add(priority, event);
        return this;
    }

    public BonusManager getBonusManager() {
        return this.bonusManager;
    }

    public void startCooldown(LivingEntity entity, float cooldown) {
        this.cooldown = Math.max(0, this.bonusManager.applyBonus(cooldown));
        this.startEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    public boolean isOnCooldown() {
        return this.cooldown > 0;
    }

    public float getCooldown() {
        return this.cooldown;
    }

    @Override
    public void tick(LivingEntity entity) {
        if (this.cooldown > 0) {
            this.cooldown = Math.max(0, this.cooldown - 1);
        }
    }
}
