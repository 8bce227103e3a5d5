package net.lanbetec.blitzutility.client.models.vehicles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.blitzutility.entities.vehicles.BlitzVehicleEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HitsugibuneModel extends EntityModel<BlitzVehicleEntity> {
    /**
     * The layer is identified by blitzutility:hitsugibune with layer name "main", and the same
     * constant must be used wherever this layer is looked up.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(
                    ResourceLocation.fromNamespaceAndPath("blitzutility", "hitsugibune"), "main");
    private final ModelPart root;

    public HitsugibuneModel(ModelPart pRoot) {
        this.root = pRoot;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // A coffin-shaped hull: a 4-high floor slab with low walls on all four sides, its keel
        // resting on y 24.
        PartDefinition Hull = partdefinition.m_171599_("Hull", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-12.0F, -4.0F, -24.0F, 24.0F, 4.0F, 48.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 52).m_171488_(-13.0F, -10.0F, -24.0F, 1.0F, 6.0F, 48.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 52).m_171488_(12.0F, -10.0F, -24.0F, 1.0F, 6.0F, 48.0F, new CubeDeformation(0.0F))
                .m_171514_(100, 52).m_171488_(-12.0F, -10.0F, -25.0F, 24.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(100, 52).m_171488_(-12.0F, -10.0F, 24.0F, 24.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // The throne-like seat sits a little behind the middle of the hull.
        Hull.m_171599_("Seat", CubeListBuilder.m_171558_().m_171514_(100, 60).m_171488_(-6.0F, -9.0F, 0.0F, 12.0F, 5.0F, 10.0F, new CubeDeformation(0.0F))
                .m_171514_(100, 76).m_171488_(-6.0F, -22.0F, 10.0F, 12.0F, 18.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The two candle posts are a mirrored pair at x ±18, where HitsugibuneEntity places its
        // candle lights.
        Hull.m_171599_("CandleLeft", CubeListBuilder.m_171558_().m_171514_(130, 0).m_171488_(-1.0F, -20.0F, -1.0F, 2.0F, 20.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(18.0F, -4.0F, 7.5F));
        Hull.m_171599_("CandleRight", CubeListBuilder.m_171558_().m_171514_(130, 0).m_171488_(-1.0F, -20.0F, -1.0F, 2.0F, 20.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-18.0F, -4.0F, 7.5F));

        // The two 256 values must match the texture file's size.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    @Override
    public void m_6973_(BlitzVehicleEntity in, float lnx, float lny, float ageIn, float netHeadYaw, float headPitch) {
        // Nothing on the boat moves, so every part is only put back to its built pose.
        this.root.m_171331_().forEach(ModelPart::m_233569_);
    }

    @Override
    public void m_7695_(PoseStack matrix, VertexConsumer buffer, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
      // Drawing from root renders every part in the tree, and the colour and alpha values are
      // passed through unchanged.
      root.m_104306_(matrix, buffer, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

}
