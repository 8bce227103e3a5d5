// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLEnvironment;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class Ability implements IAbility {
    private final AbilityCore<?> core;
    private final List<AbilityComponent<?>> components = new ArrayList<>();
    private final List<ICanUseEvent> canUseChecks = new ArrayList<>();
    private final List<ICanUseEvent> continueUseChecks = new ArrayList<>();
    private final List<IOnUseEvent> useEvents = new ArrayList<>();
    private final List<AbilityComponent.IEvent> tickEvents = new ArrayList<>();
    private final boolean clientSide = FMLEnvironment.dist.isClient() && !Thread.currentThread().getName().contains("Server");
    private ResourceLocation displayIcon;
    private Component displayName;
    private boolean ogcd;
    private int disabledTicks;
    protected final CooldownComponent cooldownComponent;

    public Ability(AbilityCore<?> core) {
        this.core = core;
        this.cooldownComponent = new CooldownComponent(this);
        this.addComponents(this.cooldownComponent);
    }

    @Override
    public AbilityCore<?> getCore() {
        return this.core;
    }

    protected void addComponents(AbilityComponent<?>... components) {
        for (AbilityComponent<?> component : components) {
            if (!this.components.contains(component)) {
                this.components.add(component);
            }
        }
    }

    @Override
    public <C extends AbilityComponent> Optional<C> getComponent(AbilityComponentKey<C> key) {
        for (AbilityComponent<?> component : this.components) {
            if (key.isKeyOf(component)) {
                return Optional.of(key.cast(component));
            }
        }
        return Optional.empty();
    }

    @Override
    public boolean hasComponent(AbilityComponentKey<?> key) {
        return this.getComponent(key).isPresent();
    }

    protected void addCanUseCheck(ICanUseEvent check) {
        this.canUseChecks.add(check);
    }

    protected void addContinueUseCheck(ICanUseEvent check) {
        this.continueUseChecks.add(check);
    }

    protected void addUseEvent(IOnUseEvent event) {
        this.useEvents.add(event);
    }

    protected void addTickEvent(AbilityComponent.IEvent event) {
        this.tickEvents.add(event);
    }

    protected void setOGCD() {
        this.ogcd = true;
    }

    public boolean isOGCD() {
        return this.ogcd;
    }

    public boolean isClientSide() {
        return this.clientSide;
    }

    public Result canUse(LivingEntity entity) {
        if (this.cooldownComponent.isOnCooldown() || this.disabledTicks > 0) {
            return Result.fail(null);
        }
        for (ICanUseEvent check : this.canUseChecks) {
            Result result = check.canUse(entity, this);
            if (result.isFail()) {
                return result;
            }
        }
        return Result.success();
    }

    public void use(LivingEntity entity) {
        Result result = this.canUse(entity);
        if (result.isFail()) {
            if (result.getMessage() != null) {
                WyHelper.sendMessage(entity, result.getMessage());
            }
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new AbilityUseEvent.Pre(entity, this))) {
            return;
        }
        for (IOnUseEvent event : new ArrayList<>(this.useEvents)) {
            event.onUse(entity, this);
        }
        MinecraftForge.EVENT_BUS.post(new AbilityUseEvent.Post(entity, this));
    }

    public void tick(LivingEntity entity) {
        if (this.disabledTicks > 0) {
            this.disabledTicks--;
        }
        if (this.isContinuous()) {
            for (ICanUseEvent check : this.continueUseChecks) {
                if (check.canUse(entity, this).isFail()) {
                    this.getContinuousComponent().stopContinuity(entity);
                    break;
                }
            }
        }
        for (AbilityComponent<?> component : new ArrayList<>(this.components)) {
            component.tick(entity);
        }
        for (AbilityComponent.IEvent event : new ArrayList<>(this.tickEvents)) {
            event.fire(entity, this);
        }
    }

    public void setDisabled(LivingEntity entity, int ticks) {
        this.disabledTicks = ticks;
        if (ticks > 0 && this.isContinuous()) {
            this.getContinuousComponent().stopContinuity(entity);
        }
    }

    public boolean isDisabled() {
        return this.disabledTicks > 0;
    }

    public boolean isContinuous() {
        ContinuousComponent continuous = this.getContinuousComponent();
        return continuous != null && continuous.isContinuous();
    }

    private ContinuousComponent getContinuousComponent() {
        for (AbilityComponent<?> component : this.components) {
            if (component instanceof ContinuousComponent continuous) {
                return continuous;
            }
        }
        return null;
    }

    public void setDisplayIcon(ResourceLocation icon) {
        this.displayIcon = icon;
    }

    public void setDisplayIcon(AbilityCore<?> core) {
        this.displayIcon = core.getIcon();
    }

    public void setDisplayName(Component name) {
        this.displayName = name;
    }

    public Component getDisplayName() {
        return this.displayName != null ? this.displayName : this.core.getLocalizedName();
    }

    public ResourceLocation getDisplayIcon() {
        return this.displayIcon != null ? this.displayIcon : this.core.getIcon();
    }

    public void saveAdditional(CompoundTag nbt) {
    }

    public void loadAdditional(CompoundTag nbt) {
    }

    @FunctionalInterface
    public interface ICanUseEvent {
        Result canUse(LivingEntity entity, IAbility ability);
    }

    @FunctionalInterface
    public interface IOnUseEvent {
        void onUse(LivingEntity entity, IAbility ability);
    }
}
