/*
 * Builds and poses a client-side bicycle model for BlitzVehicleEntity. createBodyLayer adds three
 * parts directly under a shared root: a frame group named "loose" and two wheel groups,
 * "WheelFront" and "Wheelback", each holding child boxes placed by an offset and a tilt. The
 * constructor takes the built root and keeps handles to the two wheel groups, found by those same
 * names. Each m_6973_ call resets every part's pose, adds the entity's wheel spin to both wheels
 * and sets front-wheel steering. m_7695_ then draws the whole tree with the poses that call left
 * behind.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only model whose wheel parts carry pose values that m_6973_ writes and m_7695_ reads, so
 * one instance shows the last pose set until the next m_6973_ call.
 */
@OnlyIn(Dist.CLIENT)
public class BicycleModel extends EntityModel<BlitzVehicleEntity> {
    /**
     * Pairs the id "blitzutility:bicycle" with the layer name "main". The root handed to the
     * constructor needs children named exactly as createBodyLayer names them.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "bicycle"), "main");

    /**
     * root is the whole part tree and is what m_7695_ draws. frontWheel and backWheel point into
     * that same tree, so rotations written to them appear when root is drawn.
     */
    private final ModelPart root, frontWheel, backWheel;

    /**
     * Does no geometry work itself. It resolves the two wheel groups once, so m_6973_ can rotate
     * them without a lookup on every call.
     */
    public BicycleModel(ModelPart root) {
        this.root = root;
        this.frontWheel = root.m_171324_("WheelFront");
        // The name is "Wheelback" with a lowercase b, the same string createBodyLayer uses for the
        // back wheel. Both spellings must change together.
        this.backWheel = root.m_171324_("Wheelback");
    }

    /**
     * Describes the geometry once as a tree of named parts. Each child pairs a texture region and
     * a box with a six-number pose: the first three move its pivot, and the last three tilt it in
     * radians.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Only the two wheel groups added to this root are looked up later. The frame group gets
        // no extra rotation from m_6973_ and stays fixed while the wheels turn.
        PartDefinition root = mesh.m_171576_();

        // Frame group with a neutral pose. Four boxes sit directly on it, and the 45 children
        // below, cube_r1 to cube_r45, each add one tilted box.
        PartDefinition loose = root.m_171599_("loose", CubeListBuilder.m_171558_()
                .m_171514_(20, 33).m_171488_(-2.5F, 10.9F, 4.9F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(44, 49).m_171488_(-1.5F, 10.9F, 1.9F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(60, 33).m_171488_(-1.0F, 11.5F, 13.5F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-2.5F, 16.0F, 4.0F, 5.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)),
                PartPose.f_171404_);

        // Many frame children come in left and right pairs that mirror across x = 0. cube_r1 spans
        // x -2.7537 to -1.7537 and cube_r34 spans 1.7537 to 2.7537 under the same pose. The
        // -0.5236 tilt is -π/6, or 30 degrees.
        loose.m_171599_("cube_r1", CubeListBuilder.m_171558_()
                .m_171514_(1, 24).m_171488_(-2.7537F, -0.4824F, -6.9293F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 17.9679F, 12.8126F, -0.5236F, 0.0F, 0.0F));

        // When a pair's boxes are not mirror images, the pose offsets balance them. cube_r2 starts
        // at x 3.5537 and moves by -1.8, giving 1.7537 to 2.7537. cube_r6 starts at -4.5537 and
        // moves by +1.8, giving -2.7537 to -1.7537. The -1.8326 tilt is about -105 degrees.
        loose.m_171599_("cube_r2", CubeListBuilder.m_171558_()
                .m_171514_(41, 20).m_171488_(3.5537F, -0.5F, -1.75F, 1.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.8F, 13.8456F, -6.8664F, -1.8326F, 0.0F, 0.0F));

        // cube_r3 and cube_r5 follow the same scheme with offsets of -1.6 and +1.6, landing at x
        // 1.2537 to 3.2537 and its negative. Their 0.05 inflation, against 0 on the cube_r4 bar,
        // keeps their faces off the bar's faces.
        loose.m_171599_("cube_r3", CubeListBuilder.m_171558_()
                .m_171514_(8, 61).m_171488_(2.8537F, -0.5F, -1.75F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(-1.6F, 19.9456F, -8.5664F, -1.8326F, 0.0F, 0.0F));

        loose.m_171599_("cube_r4", CubeListBuilder.m_171558_()
                .m_171514_(71, 4).m_171488_(-3.1537F, -0.5F, -1.75F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 19.9456F, -8.5664F, -1.8326F, 0.0F, 0.0F));

        loose.m_171599_("cube_r5", CubeListBuilder.m_171558_()
                .m_171514_(50, 60).m_171488_(-4.8537F, -0.5F, -1.75F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(1.6F, 19.9456F, -8.5664F, -1.8326F, 0.0F, 0.0F));

        loose.m_171599_("cube_r6", CubeListBuilder.m_171558_()
                .m_171514_(41, 11).m_171488_(-4.5537F, -0.5F, -1.75F, 1.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.8F, 13.8456F, -6.8664F, -1.8326F, 0.0F, 0.0F));

        // cube_r7 and cube_r33 reuse the texture region at (28, 10) and mirror each other. One
        // spans x 5 to 8 shifted by +0.0463, and the other spans -8 to -5 shifted by -0.0463. The
        // -1.5708 tilt is -π/2, a quarter turn.
        loose.m_171599_("cube_r7", CubeListBuilder.m_171558_()
                .m_171514_(28, 10).m_171488_(5.0F, -1.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(0.0463F, 3.7184F, -4.9185F, -1.5708F, 0.0F, 0.0F));

        loose.m_171599_("cube_r8", CubeListBuilder.m_171558_()
                .m_171514_(66, 16).m_171488_(-5.0F, -1.0F, -0.5F, 11.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-0.6537F, 3.7184F, -4.9185F, -1.5708F, 0.0F, 0.0F));

        loose.m_171599_("cube_r9", CubeListBuilder.m_171558_()
                .m_171514_(44, 60).m_171488_(0.0F, -1.0F, -0.5F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-0.6537F, 3.2184F, -4.4185F, -1.5708F, 0.0F, 0.0F));

        loose.m_171599_("cube_r10", CubeListBuilder.m_171558_()
                .m_171514_(14, 43).m_171488_(0.0F, -1.0F, 1.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.11F)),
                PartPose.m_171423_(-1.1537F, 3.2184F, -4.4185F, -1.5708F, 0.0F, 0.0F));

        loose.m_171599_("cube_r11", CubeListBuilder.m_171558_()
                .m_171514_(40, 42).m_171488_(-1.1537F, -0.5F, -6.75F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.08F)),
                PartPose.m_171423_(0.0F, 12.2456F, -5.6664F, -1.8326F, 0.0F, 0.0F));

        // cube_r12, cube_r20 and cube_r21 repeat the boxes and tilts of cube_r22, cube_r23 and
        // cube_r24 with pivots 3.1 smaller on y, for example 13.4774 against 16.5774. Each copy
        // takes its own texture region.
        loose.m_171599_("cube_r12", CubeListBuilder.m_171558_()
                .m_171514_(48, 0).m_171488_(-1.0F, -5.5F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(-0.048F)),
                PartPose.m_171423_(-0.1537F, 13.4774F, 1.3189F, -2.138F, 0.0F, 0.0F));

        loose.m_171599_("cube_r13", CubeListBuilder.m_171558_()
                .m_171514_(28, 46).m_171488_(-1.0F, -1.5F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(-0.05F)),
                PartPose.m_171423_(-0.1537F, 13.5618F, 6.8355F, -0.2443F, 0.0F, 0.0F));

        // cube_r14 to cube_r16 and cube_r17 to cube_r19 are the same three boxes with pivots at z
        // 14.1791 and -7.8209. Those are 22 apart, the same spacing as the wheel pivots at z 14
        // and -8. Each front copy is tilted 0.1745 radians (10 degrees) further: -0.3927 becomes
        // -0.2182, 0.3054 becomes 0.48, and -0.1309 becomes 0.0436.
        loose.m_171599_("cube_r14", CubeListBuilder.m_171558_()
                .m_171514_(58, 15).m_171488_(-1.0F, -1.9F, 1.9588F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 13.8862F, 14.1791F, -0.3927F, 0.0F, 0.0F));

        loose.m_171599_("cube_r15", CubeListBuilder.m_171558_()
                .m_171514_(56, 56).m_171488_(-1.0F, -2.3095F, -4.8097F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 13.8862F, 14.1791F, 0.3054F, 0.0F, 0.0F));

        loose.m_171599_("cube_r16", CubeListBuilder.m_171558_()
                .m_171514_(14, 46).m_171488_(-1.0F, -1.3283F, -2.6162F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.11F)),
                PartPose.m_171423_(0.0F, 13.8862F, 14.1791F, -0.1309F, 0.0F, 0.0F));

        loose.m_171599_("cube_r17", CubeListBuilder.m_171558_()
                .m_171514_(58, 15).m_171488_(-1.0F, -1.9F, 1.9588F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 13.8862F, -7.8209F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r18", CubeListBuilder.m_171558_()
                .m_171514_(56, 56).m_171488_(-1.0F, -2.3095F, -4.8097F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 13.8862F, -7.8209F, 0.48F, 0.0F, 0.0F));

        loose.m_171599_("cube_r19", CubeListBuilder.m_171558_()
                .m_171514_(14, 46).m_171488_(-1.0F, -1.3283F, -2.6162F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.11F)),
                PartPose.m_171423_(0.0F, 13.8862F, -7.8209F, 0.0436F, 0.0F, 0.0F));

        loose.m_171599_("cube_r20", CubeListBuilder.m_171558_()
                .m_171514_(36, 58).m_171488_(-1.1537F, -8.5F, -1.75F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.05F)),
                PartPose.m_171423_(0.0F, 7.3831F, -6.2481F, -2.3562F, 0.0F, 0.0F));

        loose.m_171599_("cube_r21", CubeListBuilder.m_171558_()
                .m_171514_(0, 58).m_171488_(-1.1537F, -3.5F, -1.75F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.048F)),
                PartPose.m_171423_(0.0F, 9.1456F, -5.6664F, -2.0944F, 0.0F, 0.0F));

        loose.m_171599_("cube_r22", CubeListBuilder.m_171558_()
                .m_171514_(36, 49).m_171488_(-1.0F, -5.5F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(-0.048F)),
                PartPose.m_171423_(-0.1537F, 16.5774F, 1.3189F, -2.138F, 0.0F, 0.0F));

        loose.m_171599_("cube_r23", CubeListBuilder.m_171558_()
                .m_171514_(24, 60).m_171488_(-1.1537F, -8.5F, -1.75F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.05F)),
                PartPose.m_171423_(0.0F, 10.4831F, -6.2481F, -2.3562F, 0.0F, 0.0F));

        loose.m_171599_("cube_r24", CubeListBuilder.m_171558_()
                .m_171514_(58, 50).m_171488_(-1.1537F, -3.5F, -1.75F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.048F)),
                PartPose.m_171423_(0.0F, 12.2456F, -5.6664F, -2.0944F, 0.0F, 0.0F));

        loose.m_171599_("cube_r25", CubeListBuilder.m_171558_()
                .m_171514_(56, 0).m_171488_(-2.1537F, -0.5F, -1.75F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-0.05F, 12.2456F, -5.6664F, -1.8326F, 0.0F, 0.0F));

        loose.m_171599_("cube_r26", CubeListBuilder.m_171558_()
                .m_171514_(60, 29).m_171488_(2.8537F, -0.5F, -1.75F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.11F)),
                PartPose.m_171423_(-1.55F, 12.2456F, -5.6664F, -1.8326F, 0.0F, 0.0F));

        loose.m_171599_("cube_r27", CubeListBuilder.m_171558_()
                .m_171514_(60, 25).m_171488_(-4.8537F, -0.5F, -1.75F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.11F)),
                PartPose.m_171423_(1.55F, 12.2456F, -5.6664F, -1.8326F, 0.0F, 0.0F));

        // cube_r28, cube_r32 and cube_r35 repeat the boxes of cube_r31, cube_r30 and cube_r29 with
        // the pivot moved 4.1 on y and 7.1 on z. That is about 8.2 units along a line tilted 30
        // degrees, matching the -0.5236 tilt all six share.
        loose.m_171599_("cube_r28", CubeListBuilder.m_171558_()
                .m_171514_(44, 54).m_171488_(-3.1537F, -0.5176F, 1.9293F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 17.4679F, 11.9126F, -0.5236F, 0.0F, 0.0F));

        loose.m_171599_("cube_r29", CubeListBuilder.m_171558_()
                .m_171514_(56, 61).m_171488_(-3.2537F, -0.5176F, 1.9293F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 13.3679F, 4.8126F, -0.5236F, 0.0F, 0.0F));

        loose.m_171599_("cube_r30", CubeListBuilder.m_171558_()
                .m_171514_(14, 61).m_171488_(1.2537F, -0.5176F, 1.9293F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 13.3679F, 4.8126F, -0.5236F, 0.0F, 0.0F));

        loose.m_171599_("cube_r31", CubeListBuilder.m_171558_()
                .m_171514_(56, 6).m_171488_(-3.1537F, -0.5176F, 1.9293F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 13.3679F, 4.8126F, -0.5236F, 0.0F, 0.0F));

        loose.m_171599_("cube_r32", CubeListBuilder.m_171558_()
                .m_171514_(8, 50).m_171488_(1.2537F, -0.5176F, 1.9293F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 17.4679F, 11.9126F, -0.5236F, 0.0F, 0.0F));

        // cube_r33 is the only box here with the two extra builder calls around it. It shares
        // cube_r7's texture region, and its extents are cube_r7's reflected across x = 0.
        loose.m_171599_("cube_r33", CubeListBuilder.m_171558_()
                .m_171514_(28, 10).m_171480_().m_171488_(-8.0F, -1.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.25F))
                .m_171555_(false),
                PartPose.m_171423_(-0.0463F, 3.7184F, -4.9185F, -1.5708F, 0.0F, 0.0F));

        loose.m_171599_("cube_r34", CubeListBuilder.m_171558_()
                .m_171514_(21, 24).m_171488_(1.7537F, -0.4824F, -6.9293F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 17.9679F, 12.8126F, -0.5236F, 0.0F, 0.0F));

        loose.m_171599_("cube_r35", CubeListBuilder.m_171558_()
                .m_171514_(60, 37).m_171488_(-3.2537F, -0.5176F, 1.9293F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 17.4679F, 11.9126F, -0.5236F, 0.0F, 0.0F));

        // cube_r36 to cube_r45 share a tilt of -0.2182, about 12.5 degrees, with pivots at z
        // 9.9253 or 9.0253. cube_r40 and cube_r45 use offsets of +2.0 and -2.0 to cover x 3.2537
        // to 6.2537 and its negative.
        loose.m_171599_("cube_r36", CubeListBuilder.m_171558_()
                .m_171514_(56, 8).m_171488_(-3.1537F, -0.4919F, -5.1141F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 19.8673F, 9.9253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r37", CubeListBuilder.m_171558_()
                .m_171514_(56, 48).m_171488_(-3.1537F, -0.5081F, 4.1141F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 19.6673F, 9.0253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r38", CubeListBuilder.m_171558_()
                .m_171514_(1, 24).m_171488_(-2.7537F, -0.473F, -4.7446F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 19.8673F, 9.9253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r39", CubeListBuilder.m_171558_()
                .m_171514_(62, 39).m_171488_(-3.2537F, -0.4919F, -5.1141F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 19.8673F, 9.9253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r40", CubeListBuilder.m_171558_()
                .m_171514_(24, 56).m_171488_(1.2537F, -0.4919F, -6.1141F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.051F)),
                PartPose.m_171423_(2.0F, 19.8673F, 9.9253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r41", CubeListBuilder.m_171558_()
                .m_171514_(1, 24).m_171488_(1.7537F, -0.473F, -4.7446F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 19.8673F, 9.9253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r42", CubeListBuilder.m_171558_()
                .m_171514_(62, 41).m_171488_(1.2537F, -0.4919F, -5.1141F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 19.8673F, 9.9253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r43", CubeListBuilder.m_171558_()
                .m_171514_(62, 45).m_171488_(1.2537F, -0.5081F, 4.1141F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 19.6673F, 9.0253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r44", CubeListBuilder.m_171558_()
                .m_171514_(62, 43).m_171488_(-3.2537F, -0.5081F, 4.1141F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 19.6673F, 9.0253F, -0.2182F, 0.0F, 0.0F));

        loose.m_171599_("cube_r45", CubeListBuilder.m_171558_()
                .m_171514_(44, 56).m_171488_(-4.2537F, -0.4919F, -6.1141F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.051F)),
                PartPose.m_171423_(-2.0F, 19.8673F, 9.9253F, -0.2182F, 0.0F, 0.0F));

        // Front wheel group with an empty box list and an offset-only pose, so its rotation starts
        // at zero. m_6973_ adds spin and steering about the pivot (0, 19.1, -8).
        PartDefinition wheelFront = root.m_171599_("WheelFront", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 19.1F, -8.0F));

        // The four bars cube_r46, cube_r47, cube_r49 and cube_r50 form a square ring around the
        // pivot. After the quarter turn they sit at z 3 to 5, y -5 to -3, z -5 to -3 and y 3 to 5.
        wheelFront.m_171599_("cube_r46", CubeListBuilder.m_171558_()
                .m_171514_(54, 40).m_171488_(3.0F, -3.1F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.045F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        wheelFront.m_171599_("cube_r47", CubeListBuilder.m_171558_()
                .m_171514_(40, 36).m_171488_(-4.0F, -5.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        // Each wheel child turns a quarter turn about y, which carries a box's x extent onto z.
        // This hub spans x -12 to -4, so after the turn it covers z -12 to -4, and the child
        // offset of 8 brings it to -4 to 4, centred on the pivot so the wheel spins in place.
        wheelFront.m_171599_("cube_r48", CubeListBuilder.m_171558_()
                .m_171514_(20, 13).m_171488_(-12.0F, -4.0F, -1.0F, 8.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 8.0F, 0.0F, -1.5708F, 0.0F));

        wheelFront.m_171599_("cube_r49", CubeListBuilder.m_171558_()
                .m_171514_(16, 53).m_171488_(-5.0F, -3.1F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.045F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        wheelFront.m_171599_("cube_r50", CubeListBuilder.m_171558_()
                .m_171514_(20, 42).m_171488_(-4.0F, 3.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        // Back wheel group with pivot (0, 19, 14). It is built like the front one, but its
        // children use an offset of -8, so their boxes are shifted +8 on x to compensate. The
        // hub's x 4 to 12 becomes z 4 to 12, then -4 to 4 after the offset.
        PartDefinition wheelBack = root.m_171599_("Wheelback", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 19.0F, 14.0F));

        // The ring still comes out centred. cube_r51's x 3 to 5 and cube_r54's x 11 to 13 land at
        // z -5 to -3 and 3 to 5.
        wheelBack.m_171599_("cube_r51", CubeListBuilder.m_171558_()
                .m_171514_(16, 53).m_171488_(3.0F, -3.1F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.045F)),
                PartPose.m_171423_(0.0F, 0.0F, -8.0F, 0.0F, -1.5708F, 0.0F));

        wheelBack.m_171599_("cube_r52", CubeListBuilder.m_171558_()
                .m_171514_(20, 13).m_171488_(4.0F, -4.0F, -1.0F, 8.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, -8.0F, 0.0F, -1.5708F, 0.0F));

        wheelBack.m_171599_("cube_r53", CubeListBuilder.m_171558_()
                .m_171514_(40, 36).m_171488_(4.0F, -5.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 0.0F, -8.0F, 0.0F, -1.5708F, 0.0F));

        wheelBack.m_171599_("cube_r54", CubeListBuilder.m_171558_()
                .m_171514_(54, 40).m_171488_(11.0F, -3.1F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.045F)),
                PartPose.m_171423_(0.0F, 0.0F, -8.0F, 0.0F, -1.5708F, 0.0F));

        wheelBack.m_171599_("cube_r55", CubeListBuilder.m_171558_()
                .m_171514_(20, 42).m_171488_(4.0F, 3.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)),
                PartPose.m_171423_(0.0F, 0.0F, -8.0F, 0.0F, -1.5708F, 0.0F));

        // Fixes the texture sheet at 128 by 128. Every texture offset used above is at most 71
        // across and 61 down.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Poses the model for one entity. Only entity and the first float, passed on to getWheelSpin,
     * are read, and the other four floats are ignored. Steering is assigned rather than added: a
     * turn amount of 2.0 gives 0.5 on the front wheel, and the back wheel gets none.
     */
    @Override
    public void m_6973_(BlitzVehicleEntity entity, float partialTicks,
                          float limbSwing, float ageInTicks, float netHeadYaw, float headPitch) {

        // Reset every part to its default pose before applying this frame's rotations
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // Both wheels receive the same value, so they stay in step. The += works only because of
        // the reset above; without it the spin would pile up across calls instead of starting
        // again from the default pose.
        float wheelSpin = entity.getWheelSpin(partialTicks);
        this.frontWheel.f_104203_ += wheelSpin;
        this.backWheel.f_104203_ += wheelSpin;

        // Steer the front wheel
        this.frontWheel.f_104204_ = entity.getTurnAmount() * 0.25F;
    }

    /**
     * Draws the frame and both wheels by passing every argument straight to root's m_104306_. It
     * applies no transform of its own, so the wheel rotations shown are whatever the latest
     * m_6973_ call left on the parts.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
