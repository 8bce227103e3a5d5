/*
 * Defines a client-side entity model for BlitzVehicleEntity made of one part tree with five
 * top-level groups: loose, BackWheels, HandleBars, FrontWheels and Body. The static
 * createBodyLayer builds that tree, and the constructor then receives a root part and keeps
 * handles to the three groups it animates. On each frame, m_6973_ reads the entity's wheel spin
 * and turn amount and writes them onto those three handles. m_7695_ then hands the whole tree to
 * root for drawing.
 */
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
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge's OnlyIn(Dist.CLIENT) confines this class to the client distribution, so server-side code
 * must not reference it.
 */
@OnlyIn(Dist.CLIENT)
public class BillowBikeModel extends EntityModel<BlitzVehicleEntity>{

    /**
     * Pairs the "blitzutility" namespace and "billow_bike" path with the layer name "main". It is
     * static and public, so the layer can be named without building a model.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "billow_bike"), "main");
    private final ModelPart root;
    /**
     * Handle to a child of root, kept so that m_6973_ can write its spin and steering values each
     * frame.
     */
    private final ModelPart FrontWheels;
    private final ModelPart BackWheels;
    /**
     * The groups loose and Body get no handle like these, so m_6973_ never writes to them
     * directly.
     */
    private final ModelPart HandleBars;
    /**
     * The three strings must match, case for case, the names given to root's children in
     * createBodyLayer: "FrontWheels", "BackWheels" and "HandleBars".
     */
    public BillowBikeModel(ModelPart root) {
        this.root = root;
        this.FrontWheels = root.m_171324_("FrontWheels");
        this.BackWheels = root.m_171324_("BackWheels");
        this.HandleBars = root.m_171324_("HandleBars");
    }
    /**
     * Static and stateless, so it can be called before any model instance exists. Each cube_r
     * child's PartPose is given relative to its parent group, so moving a group pose moves all its
     * children with it.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition root = meshdefinition.m_171576_();
        // loose gets an empty CubeListBuilder, so it carries no boxes of its own; its four
        // children hold the geometry.
        PartDefinition loose = root.m_171599_("loose", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        PartDefinition cube_r1 = loose.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(-4.0F, 0.0F, -6.0F, 2.0F, 2.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.4F, 16.6F, 8.0F, 0.3995F, 0.0406F, -0.0633F));
        PartDefinition cube_r2 = loose.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(70, 76).m_171488_(-4.0F, 0.0F, -7.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-0.3752F, 18.7655F, 5.2391F, 0.0068F, 0.0406F, -0.0633F));
        PartDefinition cube_r3 = loose.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(18, 75).m_171488_(2.0F, 0.0F, -7.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(0.3752F, 18.7655F, 5.2391F, 0.0068F, -0.0406F, 0.0633F));
        PartDefinition cube_r4 = loose.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(32, 22).m_171488_(2.0F, 0.0F, -6.0F, 2.0F, 2.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.4F, 16.6F, 8.0F, 0.3995F, -0.0406F, 0.0633F));
        // The first angle is -0.6545, and each of the ten children below adds +0.6545 on the same
        // angle. The children therefore sit level relative to root while the group itself still
        // carries the tilt.
        PartDefinition BackWheels = root.m_171599_("BackWheels", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 20.5F, 11.5F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r5 = BackWheels.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(70, 83).m_171488_(-2.0F, -2.5F, -3.5F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r6 = BackWheels.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(34, 71).m_171488_(-2.0F, 2.5F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r7 = BackWheels.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(80, 83).m_171488_(-2.0F, -2.5F, 2.5F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r8 = BackWheels.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(60, 55).m_171488_(-2.0F, -2.5F, -2.5F, 4.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r9 = BackWheels.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(80, 83).m_171488_(-2.0F, -2.5F, 2.5F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r10 = BackWheels.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(34, 71).m_171488_(-2.0F, 2.5F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r11 = BackWheels.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(60, 55).m_171488_(-2.0F, -2.5F, -2.5F, 4.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r12 = BackWheels.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(70, 83).m_171488_(-2.0F, -2.5F, -3.5F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r13 = BackWheels.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(52, 71).m_171488_(-2.0F, -3.5F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r14 = BackWheels.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(52, 71).m_171488_(-2.0F, -3.5F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, 0.0F, 0.0F, 0.6545F, 0.0F, 0.0F));
        // Placed with only three position values and no angles, so before m_6973_ runs its
        // children keep just their own rotations.
        PartDefinition HandleBars = root.m_171599_("HandleBars", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.5F, 3.0F));
        PartDefinition cube_r15 = HandleBars.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(56, 45).m_171488_(-2.1054F, -0.0605F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.9898F, -0.0092F, -0.1F, -0.6318F, 0.1841F, 0.2451F));
        PartDefinition cube_r16 = HandleBars.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(82, 36).m_171488_(-2.6023F, -0.5F, -0.5261F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5892F, 0.0149F, 0.5145F, -0.6619F, -0.1382F, 0.1069F));
        PartDefinition cube_r17 = HandleBars.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(24, 88).m_171488_(0.1023F, -0.5F, -0.4739F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(3.3891F, -0.0851F, 0.5145F, -0.6619F, -0.1382F, 0.1069F));
        PartDefinition cube_r18 = HandleBars.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(66, 86).m_171488_(1.1054F, -0.0605F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.9898F, -0.0092F, -0.1F, -0.6318F, -0.1841F, -0.2451F));
        PartDefinition cube_r19 = HandleBars.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(82, 34).m_171488_(-0.3977F, -0.5F, -0.5261F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5892F, 0.0149F, 0.5145F, -0.6619F, 0.1382F, -0.1069F));
        PartDefinition cube_r20 = HandleBars.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(18, 87).m_171488_(-2.1023F, -0.5F, -0.4739F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-3.3892F, -0.0851F, 0.5145F, -0.6619F, 0.1382F, -0.1069F));
        // A single five-box set centred at x = 0, with no child parts. It uses the same boxes and
        // texture pairs as each BackWheels set. Its pose has no angles, unlike BackWheels.
        PartDefinition FrontWheels = root.m_171599_("FrontWheels", CubeListBuilder.m_171558_().m_171514_(70, 83).m_171488_(-2.0F, -2.5F, -3.5F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(34, 71).m_171488_(-2.0F, 2.5F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
        .m_171514_(80, 83).m_171488_(-2.0F, -2.5F, 2.5F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(60, 55).m_171488_(-2.0F, -2.5F, -2.5F, 4.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
        .m_171514_(52, 71).m_171488_(-2.0F, -3.5F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 20.5F, -4.5F));
        PartDefinition Body = root.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(74, 5).m_171488_(-3.0F, -4.5F, -5.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 0).m_171488_(-4.0F, -7.2F, -1.0F, 8.0F, 5.0F, 17.0F, new CubeDeformation(0.0F))
        .m_171514_(48, 84).m_171488_(-2.0F, -12.2F, -2.0F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.01F))
        .m_171514_(48, 90).m_171488_(-2.0F, -12.2F, -2.0F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(50, 0).m_171488_(-3.0F, -8.0F, 6.0F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
        .m_171514_(78, 62).m_171488_(-1.0F, -13.2F, 0.4F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(50, 9).m_171488_(-3.0F, -12.2F, -1.0F, 6.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // Several children here and below use a CubeDeformation of -0.01 rather than 0, which
        // shrinks them slightly compared with the size given.
        PartDefinition cube_r21 = Body.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(74, 0).m_171488_(0.0F, -0.0341F, 0.2588F, 6.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-8.5F, -7.7858F, 13.6147F, -0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r22 = Body.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(72, 9).m_171488_(0.0F, -0.0341F, 0.2588F, 6.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-3.0F, -7.9858F, -2.5853F, -0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r23 = Body.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(56, 38).m_171488_(-3.0F, -2.0F, -4.0F, 6.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.024F, -3.5009F, -0.0873F, 0.0F, 0.0F));
        PartDefinition cube_r24 = Body.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(84, 76).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(0.0F, -6.6437F, -7.567F, 0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r25 = Body.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(64, 19).m_171488_(-2.0F, -2.0F, -4.0F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.5F, -6.524F, 12.6991F, -0.0873F, 0.0F, 0.0F));
        PartDefinition cube_r26 = Body.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(0, 80).m_171488_(1.0F, -0.0341F, 0.2588F, 4.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-8.5F, -8.4858F, 13.6147F, -0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r27 = Body.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(64, 33).m_171488_(-3.0F, -2.0F, -2.0F, 6.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-5.5F, -5.9437F, 8.633F, 0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r28 = Body.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(62, 77).m_171488_(-1.0F, -6.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -3.5F, -4.5F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r29 = Body.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(10, 87).m_171488_(-1.0F, -10.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(4.0F, -3.5F, -4.5F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r30 = Body.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(82, 19).m_171488_(-1.0F, -6.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, -3.5F, -4.5F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r31 = Body.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(58, 86).m_171488_(-1.0F, -10.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(-4.0F, -3.5F, -4.5F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r32 = Body.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171488_(-3.0F, -9.0F, 3.0F, 6.0F, 11.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.7083F, 8.6199F, -0.2618F, 0.0F, 0.0F));
        PartDefinition cube_r33 = Body.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(72, 14).m_171488_(-3.0F, -2.0F, -2.0F, 6.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(0.0F, -6.1437F, -7.567F, 0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r34 = Body.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(44, 52).m_171488_(-3.0F, -9.0F, 5.0F, 6.0F, 11.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(0.0F, -7.7083F, 8.6199F, -0.2618F, 0.0F, 0.0F));
        PartDefinition cube_r35 = Body.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(0, 38).m_171488_(-4.0F, -1.0F, -3.0F, 3.0F, 3.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -10.4F, 17.0F, 0.4022F, -0.1201F, -0.1314F));
        PartDefinition cube_r36 = Body.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(78, 57).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(5.5F, -6.6437F, 8.633F, 0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r37 = Body.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(84, 81).m_171488_(0.964F, -1.3901F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(1.8898F, -7.4092F, -9.4F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r38 = Body.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(78, 38).m_171488_(-2.036F, -1.3901F, -0.5F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5898F, -7.4092F, -9.4F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r39 = Body.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(32, 93).m_171488_(-2.0F, 1.0F, -3.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -14.7F, 2.7F, -0.2182F, 0.0F, 0.0F));
        PartDefinition cube_r40 = Body.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(86, 62).m_171488_(-2.964F, -1.3901F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(-1.8898F, -7.4092F, -9.4F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r41 = Body.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(64, 26).m_171488_(-2.0F, -2.0F, -4.0F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5F, -6.524F, 12.6991F, -0.0873F, 0.0F, 0.0F));
        PartDefinition cube_r42 = Body.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(70, 71).m_171488_(-3.0F, -2.0F, -2.0F, 6.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(5.5F, -5.9437F, 8.633F, 0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r43 = Body.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(50, 19).m_171488_(-3.964F, -1.3901F, -0.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8102F, -7.4092F, -9.4F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r44 = Body.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171488_(-3.0F, -2.0F, -4.0F, 6.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.5F, -5.824F, 12.6991F, -0.0873F, 0.0F, 0.0F));
        PartDefinition cube_r45 = Body.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(78, 45).m_171488_(1.036F, -1.3901F, -0.5F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.5898F, -7.4092F, -9.4F, -0.6545F, 0.0F, 0.0F));
        PartDefinition cube_r46 = Body.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(22, 52).m_171488_(-3.0F, -2.0F, -4.0F, 6.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5F, -5.824F, 12.6991F, -0.0873F, 0.0F, 0.0F));
        PartDefinition cube_r47 = Body.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171488_(-6.0F, -0.0341F, 0.2588F, 6.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(8.5F, -7.7858F, 13.6147F, -0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r48 = Body.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(14, 82).m_171488_(-5.0F, -0.0341F, 0.2588F, 4.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(8.5F, -8.4858F, 13.6147F, -0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r49 = Body.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(48, 77).m_171488_(-1.0F, -2.0F, -4.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.524F, -3.5009F, -0.0873F, 0.0F, 0.0F));
        PartDefinition cube_r50 = Body.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(78, 52).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-5.5F, -6.6437F, 8.633F, 0.3491F, 0.0F, 0.0F));
        PartDefinition cube_r51 = Body.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(28, 38).m_171488_(1.0F, -1.0F, -3.0F, 3.0F, 3.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, -10.4F, 17.0F, 0.4022F, 0.1201F, 0.1314F));
        PartDefinition cube_r52 = Body.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(0, 85).m_171488_(2.0F, -0.0341F, 0.2588F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-3.0F, -8.4858F, -2.5853F, -0.3491F, 0.0F, 0.0F));
        // The two 128 values are passed with the mesh. Every pair given to m_171514_ above stays
        // below 128, with the largest values being 86 and 93.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * All part motion here comes from the entity's getWheelSpin and getTurnAmount. Nothing written
     * depends on the model's state from an earlier call.
     */
    @Override
    public void m_6973_(BlitzVehicleEntity pEntity, float pPartialTicks, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        pNetHeadYaw = Mth.m_14177_(pNetHeadYaw);
        // m_233569_ runs on every part under root before any value below is written. This order
        // matters because the wheel lines use += on f_104203_ rather than assigning it.
        this.root.m_171331_().forEach(ModelPart::m_233569_);
        // Sampled at pPartialTicks, and the single value goes to both wheel groups so that they
        // turn in step.
        float spin = pEntity.getWheelSpin(pPartialTicks);
        this.BackWheels.f_104203_ += spin;
        this.FrontWheels.f_104203_ += spin;
        // Assigned, not added, and never bounded. For example, a turn amount of 2 gives -0.5 and a
        // turn amount of 10 gives -2.5. The minus sign flips the entity's turn direction on the
        // model.
        this.FrontWheels.f_104204_ = -pEntity.getTurnAmount() * 0.25F;
        // Uses a smaller factor than the front wheels, 0.15 against 0.25, so a turn of 2 gives
        // -0.3 here against -0.5 there. Mth.m_14036_ receives -0.675 and 0.675 along with the
        // product. Since 0.675 = 0.15 × 4.5, only turn amounts beyond ±4.5 produce products
        // outside that pair.
        this.HandleBars.f_104204_ = Mth.m_14036_((-pEntity.getTurnAmount()) * 0.15F, -0.675F, 0.675F);
    }

    /**
     * The three animated groups are children of root, so drawing root alone covers them; drawing
     * them separately as well would draw them twice.
     */
    @Override
    public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        // Every part in the tree is drawn with the same pose stack, buffer, light, overlay and
        // colour values passed in.
        this.root.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }

}
