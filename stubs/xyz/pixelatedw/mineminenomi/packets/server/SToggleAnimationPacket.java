// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.data.entity.animation.AnimationCapability;

public class SToggleAnimationPacket {
    private final LivingEntity entity;
    private final AnimationId<?> animationId;
    private final boolean play;
    private final int duration;

    private SToggleAnimationPacket(LivingEntity entity, AnimationId<?> animationId, boolean play, int duration) {
        this.entity = entity;
        this.animationId = animationId;
        this.play = play;
        this.duration = duration;
    }

    public static SToggleAnimationPacket playAnimation(LivingEntity entity, AnimationId<?> animationId, int duration, boolean forced) {
        return new SToggleAnimationPacket(entity, animationId, true, duration);
    }

    public static SToggleAnimationPacket stopAnimation(LivingEntity entity, AnimationId<?> animationId) {
        return new SToggleAnimationPacket(entity, animationId, false, 0);
    }

    public void handle() {
        AnimationCapability.get(this.entity).ifPresent(data -> {
            if (this.play) {
                Animation<?, ?> animation = this.animationId.create();
                animation.start(this.duration);
                data.startAnimation(animation);
            } else {
                data.stopAnimation(this.animationId);
            }
        });
    }
}
