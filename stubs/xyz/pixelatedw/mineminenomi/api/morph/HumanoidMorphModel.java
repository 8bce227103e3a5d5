// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.morph;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidMorphModel<T extends LivingEntity> extends HumanoidModel<T> {
    public HumanoidMorphModel(ModelPart root) {
        super(root);
    }

    protected void setupAttackAnimation(T entity, float ageInTicks, float scale) {
    }

    public boolean renderFirstPersonArm(PoseStack poseStack, VertexConsumer buffer, int packedLight, int overlay, float red, float green, float blue, float alpha, HumanoidArm side, boolean isLeg) {
        return false;
    }
}
