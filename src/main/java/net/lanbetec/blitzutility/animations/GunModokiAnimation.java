package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Gun Modoki - both arms come up and forward to a two-handed gun grip while the
 * torso leans into it. The wind-up eases in once and then holds.
 */
public class GunModokiAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>>
{
    /** How long the arms take to come up and find the grip, in ticks. */
    private static final float WINDUP_TICKS = 3f;

    /**
     * Only windup changes over time. Once it reaches 1 after WINDUP_TICKS, the grip pose holds for
     * as long as the animation plays.
     */
    public GunModokiAnimation(AnimationId<GunModokiAnimation> id)
    {
        super(id);

        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                this.angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        float partialTicks = ageInTicks - Mth.m_14143_(ageInTicks);
        float time = this.getTime() + partialTicks;
        // 0 = rest, 1 = both arms out to the gun grip - eased out so the hands come
        // up quickly and settle.
        float t = Mth.m_14036_(time / WINDUP_TICKS, 0f, 1f);
        // Same curve as an ease-out. At 1.5 ticks, t = 0.5 and windup = 0.75.
        float windup = 1f - (1f - t) * (1f - t);

        // Find the gun grip: both arms swing up in front and fold in towards each other.
        // Angles are in degrees, mirrored between the two arms.
        model.f_102811_.f_104203_ = -85f * windup * Mth.f_14076_;                // X - swing the right arm up
        // The left arm uses the opposite Y and Z signs with the same X, so the two hands meet at
        // the centre.
        model.f_102811_.f_104204_ = -20f * windup * Mth.f_14076_;                 // Y - turn it in
        model.f_102811_.f_104205_ = 35f * windup * Mth.f_14076_;                  // Z - fold it over to grip

        model.f_102812_.f_104203_ = -85f * windup * Mth.f_14076_;                // X - swing the left arm up
        model.f_102812_.f_104204_ = 20f * windup * Mth.f_14076_;                  // Y - turn it in
        model.f_102812_.f_104205_ = -35f * windup * Mth.f_14076_;                 // Z - fold it over to grip

        // Torso leans forward into the gun grip.
        model.f_102810_.f_104203_ = 20f * windup * Mth.f_14076_;

        // Move the head and shoulders forward and down with the lean so they stay on the torso.
        float lean = Mth.m_14031_(model.f_102810_.f_104203_);
        // These offsets read lean from the torso pitch set just above, so the torso must be posed
        // first.
        model.f_102808_.f_104202_ = -lean * 4f;
        model.f_102808_.f_104201_ = lean * 1.5f;
        model.f_102811_.f_104202_ = -lean * 3f;
        model.f_102812_.f_104202_ = -lean * 3f;
        // The shoulders keep their 2-unit base height and only add the lean on top.
        model.f_102811_.f_104201_ = 2f + lean;
        model.f_102812_.f_104201_ = 2f + lean;

        // Legs keep their walk swing, offset into a braced stance.
        model.f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f) * 1.2f * limbSwingAmount + 15f * windup * Mth.f_14076_;
        // The second leg adds a half-cycle phase shift so the legs swing opposite each other. The
        // braced offsets of 15 and -25 degrees fade in with windup.
        model.f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f + (float) Math.PI) * 1.2f * limbSwingAmount - 25f * windup * Mth.f_14076_;
    }
}
