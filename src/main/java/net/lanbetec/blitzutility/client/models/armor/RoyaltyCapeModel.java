/*
 * Builds a client-only cape model for the royalty_cape layer. createBodyLayer gives a
 * MeshDefinition root the parts added by addVanillaParts plus a tree of named c_ parts. The
 * constructor receives a root ModelPart and passes those same names to the inherited part, copy,
 * render and cape helpers. The string names are the only link between the two methods, so a rename
 * must be made in both. The two-name path used by the constructor must also follow the nesting
 * built here.
 */
package net.lanbetec.blitzutility.client.models.armor;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RoyaltyCapeModel extends BlitzArmorModel {

    /**
     * Identifies this model's layer by namespace blitzutility, path royalty_cape and layer name
     * main; it is public static so it can be referenced without an instance.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "royalty_cape"), "main");


    /**
     * The slot goes straight to the superclass; the render call below passes null rather than this
     * slot or a fixed EquipmentSlot, unlike the armor model alongside.
     */
    public RoyaltyCapeModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);

        copy(part("c_cape"), f_102810_);

        render(null, part("c_cape"));


        // The two names form a path, c_cape then c_capeback, matching createBodyLayer where
        // c_capeback is created on c_cape rather than on the root.
        cape(part("c_cape", "c_capeback"), 1.0F, 0.0F, 0.0F);

    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // c_cape is added to the same root partdefinition that addVanillaParts receives, after
        // that call.
        addVanillaParts(partdefinition);


        // Only the first of the three box groups on c_cape gets a non-zero CubeDeformation (0.51);
        // the second and third are wrapped in m_171480_ and m_171555_(false).
        PartDefinition c_cape = partdefinition.m_171599_("c_cape", CubeListBuilder.m_171558_().m_171514_(86, 117).m_171488_(-8.0F, -0.5F, -2.5F, 16.0F, 6.0F, 5.0F, new CubeDeformation(0.51F))
                .m_171514_(0, 0).m_171480_().m_171488_(-6.0F, -2.9F, 2.4F, 12.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 0).m_171480_().m_171488_(-6.0F, -2.9F, -3.6F, 2.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.5F, 0.0F));


        // c_neckpad_r1 sits under c_cape with the same sizes 2, 3, 6 as the third group above; its
        // fifth pose value 3.1416 approximates π.
        PartDefinition c_neckpad_r1 = c_cape.m_171599_("c_neckpad_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-1.0F, -1.5F, -3.0F, 2.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(5.0F, -1.4F, -0.6F, 0.0F, 3.1416F, 0.0F));

        // Every part defined after this one descends from c_capeback, and the constructor reaches
        // it only through the c_cape, c_capeback path.
        PartDefinition c_capeback = c_cape.m_171599_("c_capeback", CubeListBuilder.m_171558_().m_171514_(5, 75).m_171488_(-8.0F, 0.0F, 0.0F, 17.0F, 22.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, -0.5F, 2.5F));

        // From here on the pad, arm and front entries get builders with no chained calls, only a
        // name and a pose; both children of c_capeleftsholderpad2 have all-zero poses.
        PartDefinition c_capeleftsholderpad2 = c_capeback.m_171599_("c_capeleftsholderpad2", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.4F, 0.0F, 0.0F));

        PartDefinition c_capeleftsholderpad1 = c_capeleftsholderpad2.m_171599_("c_capeleftsholderpad1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition c_capeleftarm = c_capeleftsholderpad2.m_171599_("c_capeleftarm", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // c_capeleft and c_caperight share identical builder arguments and differ only in their
        // first pose value, 9.0 against -8.0, which are the two ends of c_capeback's first box:
        // -8.0 and -8.0 + 17.0 = 9.0.
        PartDefinition c_capeleft = c_capeback.m_171599_("c_capeleft", CubeListBuilder.m_171558_().m_171514_(40, 70).m_171488_(0.0F, 0.0F, -5.0F, 0.0F, 22.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(9.0F, 0.0F, 0.0F));

        // The third pose value -5.0 matches the -5.0 start of the parent's box, which has depth
        // 5.0.
        PartDefinition c_capefrontleft = c_capeleft.m_171599_("c_capefrontleft", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, -5.0F));

        PartDefinition c_caperightsholderpad2 = c_capeback.m_171599_("c_caperightsholderpad2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.4F, 0.0F, 0.0F));

        PartDefinition c_caperightarm = c_caperightsholderpad2.m_171599_("c_caperightarm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.5F, 0.0F, -2.5F));

        // Both right-side children use the pose -0.5, 0.0, -2.5, whereas both left-side children
        // use all zeros.
        PartDefinition c_caperightsholderpad1 = c_caperightsholderpad2.m_171599_("c_caperightsholderpad1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.5F, 0.0F, -2.5F));

        PartDefinition c_caperight = c_capeback.m_171599_("c_caperight", CubeListBuilder.m_171558_().m_171514_(40, 70).m_171488_(0.0F, 0.0F, -5.0F, 0.0F, 22.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-8.0F, 0.0F, 0.0F));

        PartDefinition c_capefrontright = c_caperight.m_171599_("c_capefrontright", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, -5.0F));
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
