// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.animations;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class Animation<E extends LivingEntity, M extends EntityModel<E>> {
    private final AnimationId<?> id;
    private IAnimationAngles<E, M> angles;
    private IAnimationPostAngles<E, M> postAngles;
    private IAnimationHeldItem<E> heldItem;
    private int time;
    private int duration = -1;
    private boolean playing;

    public Animation(AnimationId<?> id) {
        this.id = id;
    }

    public AnimationId<?> getId() {
        return this.id;
    }

    public void setAnimationAngles(IAnimationAngles<E, M> angles) {
        this.angles = angles;
    }

    public void setAnimationPostAngles(IAnimationPostAngles<E, M> postAngles) {
        this.postAngles = postAngles;
    }

    public void setAnimationHeldItem(IAnimationHeldItem<E> heldItem) {
        this.heldItem = heldItem;
    }

    public void start(int duration) {
        this.time = 0;
        this.duration = duration;
        this.playing = true;
    }

    public void stop() {
        this.playing = false;
    }

    public void tick() {
        if (!this.playing) {
            return;
        }
        this.time++;
        if (this.duration >= 0 && this.time >= this.duration) {
            this.playing = false;
        }
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public float getTime() {
        return this.time;
    }

    @FunctionalInterface
    public interface IAnimationAngles<E extends LivingEntity, M extends EntityModel<E>> {
        void setAngles(E entity, M model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
    }

    @FunctionalInterface
    public interface IAnimationPostAngles<E extends LivingEntity, M extends EntityModel<E>> {
        void setPostAngles(E entity, M model, PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTicks,
                float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
    }

    @FunctionalInterface
    public interface IAnimationHeldItem<E extends LivingEntity> {
        void renderHeldItem(E entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int packedLight);
    }
}
