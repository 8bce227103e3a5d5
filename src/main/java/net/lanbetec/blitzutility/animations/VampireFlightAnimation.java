/*
 * Blends the model's f_102811_ and f_102812_ parts toward a spread, flapping pose whose strength
 * builds over the first five ticks. The constructor registers angles as the angles callback, and
 * each call reads the entity's state to choose a fast or slow target.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class VampireFlightAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    public VampireFlightAnimation(AnimationId<VampireFlightAnimation> id) {
        super(id);
        setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) -> angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // At time 2.5 ease is 0.5, so each part lands halfway between its incoming angle and the
        // target. From five ticks on, the target fully replaces it.
        float ease = (getTime() + (ageInTicks - Mth.m_14143_(ageInTicks))) / 5F;
        ease = Mth.m_14036_(ease, 0F, 1F);
        float flap = Mth.m_14031_(ageInTicks * .45F);
        // Either m_20142_ or a m_165925_ of m_20184_ above .04 counts as fast. Fast narrows spread
        // to 1.15 and fixes pitch at .35, so flap no longer affects pitch.
        boolean fast = entity.m_20142_() || entity.m_20184_().m_165925_() > .04;
        float spread = fast ? 1.15F : 1.3F;
        float pitch = fast ? .35F : -.1F + flap * .08F;
        // leave the right arm alone while it is swinging
        if (model.f_102608_ <= 0F) {
            model.f_102811_.f_104203_ = Mth.m_14179_(ease, model.f_102811_.f_104203_, pitch);
            model.f_102811_.f_104204_ = Mth.m_14179_(ease, model.f_102811_.f_104204_, flap * .25F);
            model.f_102811_.f_104205_ = Mth.m_14179_(ease, model.f_102811_.f_104205_, spread + flap * .45F);
        }
        // f_102812_ is always written. It uses the same targets with yaw and roll sign-flipped,
        // mirroring f_102811_.
        model.f_102812_.f_104203_ = Mth.m_14179_(ease, model.f_102812_.f_104203_, pitch);
        model.f_102812_.f_104204_ = Mth.m_14179_(ease, model.f_102812_.f_104204_, -flap * .25F);
        model.f_102812_.f_104205_ = Mth.m_14179_(ease, model.f_102812_.f_104205_, -spread - flap * .45F);
    }
}
