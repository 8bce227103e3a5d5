// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.animation;

import java.util.List;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public interface IAnimationData {
    void startAnimation(Animation<?, ?> animation);

    void stopAnimation(AnimationId<?> id);

    boolean isAnimationPlaying(AnimationId<?> id);

    List<Animation<?, ?>> getAnimations();
}
