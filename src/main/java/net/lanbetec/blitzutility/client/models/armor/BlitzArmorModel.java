/*
 * Serves as the base for armor models whose subclasses register entries through copy, render and
 * cape. prepare(entity) computes one angle from the entity's movement and writes it, scaled per
 * entry, into each cape part, then returns this so it can be chained before drawing. The
 * overridden m_7695_ applies every copy pair first, then draws the render entries whose slot is
 * null or matches this model's slot.
 */
package net.lanbetec.blitzutility.client.models.armor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class BlitzArmorModel extends HumanoidModel<LivingEntity> {

    private final ModelPart root;
    private final EquipmentSlot slot;

    private final List<Copy> copies = new ArrayList<>();
    private final List<Render> renders = new ArrayList<>();
    private final List<Cape> capes = new ArrayList<>();

    protected BlitzArmorModel(ModelPart root, EquipmentSlot slot) {
        super(root);
        this.root = root;
        this.slot = slot;
    }

    /**
     * Adds empty parts under the seven names HumanoidModel looks up, at the same offsets
     * BattleSmasherArmorModel uses.
     */
    public static void addVanillaParts(PartDefinition root) {
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
    }

    /**
     * Follows one child per name starting at root, so two names reach a grandchild, and no names
     * returns root itself.
     */
    protected ModelPart part(String... path) {
        ModelPart part = root;
        for (String name : path) {
            part = part.m_171324_(name);
        }
        return part;
    }

    protected void copy(ModelPart target, ModelPart source) {
        copies.add(new Copy(target, source));
    }

    protected void render(@Nullable EquipmentSlot slot, ModelPart part) {
        renders.add(new Render(slot, part));
    }

    protected void cape(ModelPart part, float multiplier, float offset, float movingOffset) {
        capes.add(new Cape(part, multiplier, offset, movingOffset));
    }

    public BlitzArmorModel prepare(LivingEntity entity) {
        if (capes.isEmpty()) {
            return this;
        }

        double dist = entity.m_20275_(entity.f_19854_, entity.f_19855_, entity.f_19856_);
        // Any positive distance up to 0.02 is raised above 0.02, so even a tiny step counts as
        // moving; only a distance of 0 or below stays still. For example, 0.01 becomes 0.03, and
        // 0.03 * 1000 - 1 gives 29 before m_14008_ is applied with 0 and 70.
        if (dist > 0 && dist <= 0.02) {
            dist += 0.02;
        }

        double angle = Mth.m_14008_(dist * 1000 - 1, 0, 70);
        boolean moving = dist > 0.02;

        if (moving) {
            angle += Mth.m_14031_((float) Mth.m_14139_(Minecraft.m_91087_().m_91296_(), entity.f_19867_, entity.f_19787_)) * 6.0F;
        }

        for (Cape cape : capes) {
            // Each cape gets multiplier * angle + offset, plus movingOffset only while moving, and
            // the sum is treated as degrees. For example, multiplier 0.5, angle 40, offset 10 and
            // movingOffset 5 give 35 degrees while moving.
            cape.part.f_104203_ = (float) Math.toRadians(cape.multiplier * angle + cape.offset + (moving ? cape.movingOffset : 0));
        }

        return this;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Copies run before any part is drawn, so each target has had m_104315_ applied with its
        // source by the time the render loop reaches it.
        for (Copy copy : copies) {
            copy.target.m_104315_(copy.source);
        }
        for (Render render : renders) {
            // A null slot draws the part whatever this model's slot is.
            if (render.slot != null && render.slot != slot) {
                continue;
            }
            render.part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    private record Copy(ModelPart target, ModelPart source) {
    }

    private record Render(@Nullable EquipmentSlot slot, ModelPart part) {
    }

    private record Cape(ModelPart part, float multiplier, float offset, float movingOffset) {
    }
}
