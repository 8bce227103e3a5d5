/*
 * Defines an animation type with no pose of its own, plus static helpers that search an entity's
 * animation data for a playing instance of a given id to report its time or whether it plays.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.data.entity.animation.AnimationCapability;

public class SeiryuAnimation extends Animation<LivingEntity, EntityModel<LivingEntity>>
{
    public SeiryuAnimation(AnimationId<SeiryuAnimation> id)
    {
        super(id);
    }

    public static float getTime(LivingEntity entity, AnimationId<SeiryuAnimation> id)
    {
        // Ids are compared with ==, so the same AnimationId instance must be passed in. The result
        // is -1 when the capability is absent or nothing matches, and isPlaying tests for exactly
        // that negative value.
        return AnimationCapability.get(entity)
                .flatMap(data -> data.getAnimations().stream().filter(anim -> anim.getId() == id && anim.isPlaying()).findFirst())
                .map(anim -> (float) anim.getTime())
                .orElse(-1.0F);
    }

    public static boolean isPlaying(LivingEntity entity, AnimationId<SeiryuAnimation> id)
    {
        return getTime(entity, id) >= 0.0F;
    }
}
