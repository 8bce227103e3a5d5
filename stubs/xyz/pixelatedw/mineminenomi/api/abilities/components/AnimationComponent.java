// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.data.entity.animation.AnimationCapability;

public class AnimationComponent extends AbilityComponent<IAbility> {
    private Animation<?, ?> animation;

    public AnimationComponent(IAbility ability) {
        super(ability);
    }

    public void start(LivingEntity entity, AnimationId<?> id) {
        this.start(entity, id, -1);
    }

    public void start(LivingEntity entity, AnimationId<?> id, int duration) {
        this.animation = id.create();
        this.animation.start(duration);
        AnimationCapability.get(entity).ifPresent(data -> data.startAnimation(this.animation));
    }

    public void stop(LivingEntity entity) {
        if (this.animation != null) {
            this.animation.stop();
            AnimationCapability.get(entity).ifPresent(data -> data.stopAnimation(this.animation.getId()));
            this.animation = null;
        }
    }

    public boolean isPlaying() {
        return this.animation != null && this.animation.isPlaying();
    }

    @Override
    public void tick(LivingEntity entity) {
        if (this.animation != null) {
            this.animation.tick();
            if (!this.animation.isPlaying()) {
                this.stop(entity);
            }
        }
    }
}
