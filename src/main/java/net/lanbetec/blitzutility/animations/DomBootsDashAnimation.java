/*
 * Poses a humanoid model for a forward dash: over the first 3 ticks an ease-out curve blends the
 * body pitch, both arms and both legs from their current angles toward dash targets. The targets
 * tilt with the head pitch, so the lean follows where the entity looks, and the parts are swapped
 * by m_5737_ so a left-handed entity mirrors the pose.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class DomBootsDashAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    public DomBootsDashAnimation(AnimationId<DomBootsDashAnimation> id) {
        super(id);

        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) -> {
            this.angles(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        });
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
        // Ease-out over 3 ticks: at 1.5 ticks the input is 0.5, so easeCurve is 0.75, and from 3
        // ticks on it stays 1.
        var easeCurve = 1 - (1 - Mth.m_14036_(time / 3, 0, 1)) * (1 - Mth.m_14036_(time / 3, 0, 1));
        float baseLeanAngle = 0.35f;
        // headPitch is held within ±80 degrees, then converted to radians; 30 degrees gives about
        // 0.524, making the full f_102810_ pitch 0.35 + 0.262 = 0.612 radians.
        float leanAim = Mth.m_14036_(headPitch, -80.0F, 80.0F) * ((float) Math.PI / 180F);

        boolean isLeftHanded = entity.m_5737_() == HumanoidArm.LEFT;
        ModelPart rightArm = isLeftHanded ? model.f_102812_ : model.f_102811_;
        ModelPart leftArm = isLeftHanded ? model.f_102811_ : model.f_102812_;
        // The leg pair is swapped by the same flag as the arm pair.
        ModelPart rightLeg = isLeftHanded ? model.f_102813_ : model.f_102814_;
        ModelPart leftLeg = isLeftHanded ? model.f_102814_ : model.f_102813_;
        float sideDirection = isLeftHanded ? -1.0F : 1.0F;

        model.f_102810_.f_104203_ = (baseLeanAngle + leanAim * 0.5F) * easeCurve;

        float forwardReach = -0.35F - (float) Math.PI / 2F;
        // Each m_14179_ call takes the part's current angle as its start, so at easeCurve 0 the
        // existing pose is kept and at 1 the target is reached; forwardReach is about -1.92
        // radians.
        rightArm.f_104203_ = Mth.m_14179_(easeCurve, rightArm.f_104203_, forwardReach + leanAim);
        rightArm.f_104204_ = -0.1F * sideDirection * easeCurve;
        rightArm.f_104205_ = 0.1F * sideDirection * easeCurve;

        leftArm.f_104203_ = Mth.m_14179_(easeCurve, leftArm.f_104203_, 0.9F);
        leftArm.f_104205_ = -0.25F * sideDirection * easeCurve;

        float leftArmRaiseAngle = 1.1F;
        rightLeg.f_104203_ = Mth.m_14179_(easeCurve, rightLeg.f_104203_, leftArmRaiseAngle + leanAim * 0.3F);
        // The f_104202_ offsets are written outright, not blended, growing from 0 to 2 and from 0
        // to -1 with easeCurve.
        rightLeg.f_104202_ = 2.0F * easeCurve;

        float rightLegAngle = -0.35F;
        leftLeg.f_104203_ = Mth.m_14179_(easeCurve, leftLeg.f_104203_, rightLegAngle + leanAim * 0.3F);
        leftLeg.f_104202_ = -1.0F * easeCurve;
    }
}
