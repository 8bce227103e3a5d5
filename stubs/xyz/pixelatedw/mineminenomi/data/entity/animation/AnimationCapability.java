// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class AnimationCapability {
    private static final Map<LivingEntity, IAnimationData> DATA = new WeakHashMap<>();

    public static Optional<IAnimationData> get(LivingEntity entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(DATA.computeIfAbsent(entity, e -> new AnimationData()));
    }

    private static class AnimationData implements IAnimationData {
        private final List<Animation<?, ?>> animations = new ArrayList<>();

        @Override
        public void startAnimation(Animation<?, ?> animation) {
            this.stopAnimation(animation.getId());
            this.animations.add(animation);
        }

        @Override
        public void stopAnimation(AnimationId<?> id) {
            this.animations.removeIf(animation -> animation.getId() == id);
        }

        @Override
        public boolean isAnimationPlaying(AnimationId<?> id) {
            for (Animation<?, ?> animation : this.animations) {
                if (animation.getId() == id && animation.isPlaying()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public List<Animation<?, ?>> getAnimations() {
            return new ArrayList<>(this.animations);
        }
    }
}
