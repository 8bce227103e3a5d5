/*
 * Builds and animates a client-only humanoid model whose head, body, arms and legs carry many
 * extra cubes on a 256×256 texture. createBodyLayer describes the whole mesh once; the baked part
 * tree then comes back through the constructor. m_6973_ re-poses that shared tree on each call: it
 * restores the authored pose, then layers head tracking, idle bobbing, a walk cycle, a crouch
 * offset and an attack swing. m_7695_ draws the six main parts. renderFirstPersonArm and m_6002_
 * adjust only the pose stack and the chosen arm for first-person and held-item drawing.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;

@OnlyIn(Dist.CLIENT)
public class AntiAdmiralSuitModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

    /**
     * Key under which the layer from createBodyLayer is registered and later baked; the namespace,
     * path and "main" layer name must match wherever that registration happens, or the baked root
     * handed to the constructor will not be this mesh.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "anti_admiral_suit"), "main");

    /**
     * Root of the baked part tree; m_6973_ walks every descendant of it to reset poses, so it must
     * be the same tree the superclass reads its parts from.
     */
    private final ModelPart root;

    /**
     * The root must contain children named "head", "hat", "body", "right_arm", "left_arm",
     * "right_leg" and "left_leg", as built in createBodyLayer; the superclass resolves its part
     * fields from this tree, so renaming a part here breaks that lookup.
     */
    public AntiAdmiralSuitModel(ModelPart root) {
        super(root);
        this.root = root;
    }

    /**
     * Returns a fresh definition on every call; nothing is cached. Positions and sizes are in
     * model units (16 per block), and rotations are in radians. Each m_171514_ call sets the
     * texture corner for the box that follows, so moving a box onto a different texture region
     * only needs its own two numbers changed. The CubeDeformation value grows a box by that amount
     * on every side without changing its texture footprint; negative values shrink it.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // "hat" gets no cubes and a zero pose; it exists only so the humanoid part set is
        // complete, and it draws nothing even if rendered.
        partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Head and body pivots sit 9 units higher (y = -9) than the usual humanoid origin, so
        // everything attached to them is lifted with them. Children added to head below rotate and
        // move with it.
        PartDefinition head = partdefinition.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 63).m_171488_(-4.0F, -7.7F, -4.0F, 8.0F, 7.0F, 8.0F, new CubeDeformation(0.25F))
                        .m_171514_(26, 121).m_171488_(-2.0F, -7.6F, -4.0F, 4.0F, 1.0F, 8.0F, new CubeDeformation(0.4F))
                        .m_171514_(56, 78).m_171488_(-0.5F, -5.7F, -4.2F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.1F)),
                PartPose.m_171419_(0.0F, -9.0F, 0.0F));

        // cube_r1 and cube_r2 are a left/right pair: mirrored x pivots (±1.5) and opposite z tilts
        // of ±0.1309 rad (about 7.5°).
        head.m_171599_("cube_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(128, 147).m_171488_(-1.0F, -0.5F, -4.2F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-1.5F, -5.2F, 0.0F, 0.0F, 0.0F, -0.1309F));

        head.m_171599_("cube_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(128, 90).m_171488_(0.0F, -0.5F, -4.2F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(1.5F, -5.2F, 0.0F, 0.0F, 0.0F, 0.1309F));

        // cube_r3 and cube_r4 stand 6×1×8 plates on edge by turning them ±1.5708 rad (π/2) about z
        // at x = ±3.7, which places them against the sides of the head box.
        head.m_171599_("cube_r3",
                CubeListBuilder.m_171558_()
                        .m_171514_(96, 58).m_171488_(-3.0F, -0.5F, -4.0F, 6.0F, 1.0F, 8.0F, new CubeDeformation(0.37F)),
                PartPose.m_171423_(3.7F, -4.6F, 0.0F, 0.0F, 0.0F, 1.5708F));

        head.m_171599_("cube_r4",
                CubeListBuilder.m_171558_()
                        .m_171514_(68, 45).m_171488_(-3.0F, -0.5F, -4.0F, 6.0F, 1.0F, 8.0F, new CubeDeformation(0.37F)),
                PartPose.m_171423_(-3.7F, -4.6F, 0.0F, 0.0F, 0.0F, -1.5708F));

        // cube_r5 and cube_r6 are another mirrored pair, with pivots at x = ±2.7144 and z tilts of
        // ∓0.0611 rad; their box x origins differ (-2.5 versus -1.5) so the 4-wide boxes mirror
        // about each pivot.
        head.m_171599_("cube_r5",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 111).m_171488_(-2.5F, 1.0F, -5.0F, 4.0F, 1.0F, 9.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(2.7144F, -2.2447F, 0.4F, 0.0F, 0.0F, -0.0611F));

        head.m_171599_("cube_r6",
                CubeListBuilder.m_171558_()
                        .m_171514_(110, 108).m_171488_(-1.5F, 1.0F, -5.0F, 4.0F, 1.0F, 9.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-2.7144F, -2.2447F, 0.4F, 0.0F, 0.0F, 0.0611F));

        // Body boxes come in mirrored sets. The ten 2×2×2 cubes all share texture corner (44,144);
        // five have x near +14.2/+15.9 and five have the matching -16.2/-17.9 (box origin minus
        // width), so each set mirrors the other across x = 0.
        PartDefinition body = partdefinition.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-8.0F, 0.2F, -4.0F, 16.0F, 9.0F, 10.0F, new CubeDeformation(0.25F))
                        .m_171514_(44, 144).m_171488_(14.2F, 2.3F, 4.9F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44, 144).m_171488_(15.9F, 2.4F, -0.5F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44, 144).m_171488_(15.9F, 2.4F, 3.4F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44, 144).m_171488_(15.9F, 2.4F, -4.6F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44, 144).m_171488_(14.2F, 2.3F, -6.1F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(124, 137).m_171488_(-0.5F, 4.5939F, -5.0F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.299F))
                        .m_171514_(138, 0).m_171488_(-1.0F, 2.0939F, -5.0F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.3F))
                        .m_171514_(0, 30).m_171488_(-6.0F, 9.3F, -3.3F, 12.0F, 8.0F, 9.0F, new CubeDeformation(0.3F))
                        .m_171514_(0, 19).m_171488_(-7.5F, 16.4F, -4.0F, 15.0F, 1.0F, 10.0F, new CubeDeformation(0.35F))
                        .m_171514_(146, 146).m_171488_(-1.0F, 9.3F, -4.2F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.1F))
                        .m_171514_(54, 103).m_171488_(-5.0F, -2.1311F, 3.25F, 10.0F, 3.0F, 2.0F, new CubeDeformation(-0.25F))
                        .m_171514_(98, 39).m_171488_(-6.0F, -2.4311F, 4.45F, 12.0F, 4.0F, 2.0F, new CubeDeformation(-0.25F))
                        .m_171514_(44, 137).m_171488_(-3.5F, 9.409F, -4.0F, 7.0F, 5.0F, 2.0F, new CubeDeformation(0.295F))
                        .m_171514_(44, 144).m_171488_(-16.2F, 2.3F, 4.9F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44, 144).m_171488_(-17.9F, 2.4F, -0.5F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44, 144).m_171488_(-17.9F, 2.4F, 3.4F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44, 144).m_171488_(-17.9F, 2.4F, -4.6F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44, 144).m_171488_(-16.2F, 2.3F, -6.1F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -9.0F, 0.0F));

        // m_171480_ turns on texture mirroring for the next box only, and m_171555_(false)
        // switches it back off so later boxes in this builder would not inherit it. cube_r7 shares
        // texture (94,137) with cube_r21 but sits at the mirrored pivot, so the mirroring makes
        // the same texture read the right way round on this side.
        body.m_171599_("cube_r7",
                CubeListBuilder.m_171558_()
                        .m_171514_(94, 137).m_171480_().m_171488_(3.0F, -4.5F, -3.0F, 1.0F, 5.0F, 6.0F, new CubeDeformation(0.3F))
                        .m_171555_(false),
                PartPose.m_171423_(3.5695F, 6.4939F, -2.0F, 0.0F, 0.0F, -0.1745F));

        body.m_171599_("cube_r8",
                CubeListBuilder.m_171558_()
                        .m_171514_(124, 147).m_171488_(0.0F, -2.5F, -4.2F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(2.1F, 10.8F, 0.0F, 0.0F, 0.0F, 0.1309F));

        body.m_171599_("cube_r9",
                CubeListBuilder.m_171558_()
                        .m_171514_(50, 111).m_171488_(-1.0F, -2.5F, -4.2F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-2.1F, 10.8F, 0.0F, 0.0F, 0.0F, -0.1309F));

        body.m_171599_("cube_r10",
                CubeListBuilder.m_171558_()
                        .m_171514_(26, 95).m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.291F)),
                PartPose.m_171423_(3.0723F, 15.0653F, -3.0F, 0.0F, 0.0F, -0.0873F));

        body.m_171599_("cube_r11",
                CubeListBuilder.m_171558_()
                        .m_171514_(60, 147).m_171488_(-0.5F, -1.5F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.29F)),
                PartPose.m_171423_(2.3987F, 14.8033F, -3.0F, 0.0F, 0.0F, -0.7418F));

        body.m_171599_("cube_r12",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 130).m_171488_(-5.0F, 1.0F, -5.5F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.29F)),
                PartPose.m_171423_(8.6201F, 8.7219F, 1.5F, 0.0F, 0.0F, 0.3054F));

        body.m_171599_("cube_r13",
                CubeListBuilder.m_171558_()
                        .m_171514_(66, 147).m_171488_(-0.5F, -1.5F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.29F)),
                PartPose.m_171423_(-2.3987F, 14.8033F, -3.0F, 0.0F, 0.0F, 0.7418F));

        body.m_171599_("cube_r14",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 51).m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.291F)),
                PartPose.m_171423_(-3.0723F, 15.0653F, -3.0F, 0.0F, 0.0F, 0.0873F));

        // cube_r15 to cube_r18 pile up on the negative-x side at pivots near x = -12 to -13.3;
        // cube_r38 to cube_r41 repeat them at the positive-x side with opposite z angles (for
        // example -0.2182 versus 0.2182 rad, 12.5°).
        body.m_171599_("cube_r15",
                CubeListBuilder.m_171558_()
                        .m_171514_(86, 0).m_171488_(-4.643F, -0.4855F, -5.5F, 4.0F, 2.0F, 11.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-12.2338F, 3.9456F, 0.5F, 0.0F, 0.0F, -0.1309F));

        body.m_171599_("cube_r16",
                CubeListBuilder.m_171558_()
                        .m_171514_(60, 67).m_171488_(-4.5F, -2.0F, -5.0F, 4.0F, 5.0F, 11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-12.9F, 1.6F, 0.0F, 0.0F, 0.0F, -0.2182F));

        body.m_171599_("cube_r17",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 47).m_171488_(0.5F, -2.0F, -5.0F, 6.0F, 5.0F, 11.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 90).m_171488_(-0.5F, -2.0F, -5.0F, 2.0F, 5.0F, 11.0F, new CubeDeformation(-0.06F)),
                PartPose.m_171423_(-13.3F, 1.7F, 0.0F, 0.0F, 0.0F, -0.2182F));

        body.m_171599_("cube_r18",
                CubeListBuilder.m_171558_()
                        .m_171514_(52, 16).m_171488_(-0.8083F, -0.9302F, -5.5F, 7.0F, 2.0F, 11.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-12.2338F, 4.2456F, 0.5F, 0.0F, 0.0F, -0.3491F));

        body.m_171599_("cube_r19",
                CubeListBuilder.m_171558_()
                        .m_171514_(26, 90).m_171488_(4.0F, 1.0F, -5.5F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.29F)),
                PartPose.m_171423_(-8.6201F, 8.7219F, 1.5F, 0.0F, 0.0F, -0.3054F));

        body.m_171599_("cube_r20",
                CubeListBuilder.m_171558_()
                        .m_171514_(116, 67).m_171488_(-4.0F, 1.5F, -3.0F, 8.0F, 1.0F, 6.0F, new CubeDeformation(0.3F)),
                PartPose.m_171423_(-3.5F, 6.1F, -2.0F, 0.0F, 0.0F, 0.1745F));

        body.m_171599_("cube_r21",
                CubeListBuilder.m_171558_()
                        .m_171514_(94, 137).m_171488_(-4.0F, -4.5F, -3.0F, 1.0F, 5.0F, 6.0F, new CubeDeformation(0.3F)),
                PartPose.m_171423_(-3.5695F, 6.4939F, -2.0F, 0.0F, 0.0F, 0.1745F));

        // cube_r22 to cube_r25 are the only body children rotated on all three axes; each
        // positive-x one has a negative-x twin with the y and z angles negated.
        body.m_171599_("cube_r22",
                CubeListBuilder.m_171558_()
                        .m_171514_(102, 120).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.6F, 2.8F, -4.2F, -0.4265F, 0.0952F, -0.0992F));

        body.m_171599_("cube_r23",
                CubeListBuilder.m_171558_()
                        .m_171514_(94, 132).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.1F, 3.2F, -4.3F, -0.4363F, 0.0F, -0.3054F));

        body.m_171599_("cube_r24",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 47).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.6F, 2.8F, -4.2F, -0.4265F, -0.0952F, 0.0992F));

        body.m_171599_("cube_r25",
                CubeListBuilder.m_171558_()
                        .m_171514_(94, 128).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.1F, 3.2F, -4.3F, -0.4363F, 0.0F, 0.3054F));

        body.m_171599_("cube_r26",
                CubeListBuilder.m_171558_()
                        .m_171514_(122, 126).m_171488_(-0.5F, -1.0F, -5.0F, 1.0F, 2.0F, 9.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(-4.8F, -0.4F, 1.2F, 0.0F, 0.0F, 0.3491F));

        body.m_171599_("cube_r27",
                CubeListBuilder.m_171558_()
                        .m_171514_(102, 126).m_171488_(-0.5F, -1.0F, -5.0F, 1.0F, 2.0F, 9.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(4.8F, -0.4F, 1.2F, 0.0F, 0.0F, -0.3491F));

        body.m_171599_("cube_r28",
                CubeListBuilder.m_171558_()
                        .m_171514_(108, 95).m_171488_(0.0F, 1.0F, -5.495F, 2.0F, 3.0F, 10.0F, new CubeDeformation(0.29F)),
                PartPose.m_171423_(6.6921F, 12.4915F, 1.495F, 0.0F, 0.0F, 0.2182F));

        body.m_171599_("cube_r29",
                CubeListBuilder.m_171558_()
                        .m_171514_(56, 83).m_171488_(0.0F, -7.0F, -5.5F, 2.0F, 10.0F, 10.0F, new CubeDeformation(0.295F)),
                PartPose.m_171423_(6.2956F, 10.609F, 1.5F, 0.0F, 0.0F, -0.0698F));

        body.m_171599_("cube_r30",
                CubeListBuilder.m_171558_()
                        .m_171514_(54, 108).m_171488_(-4.0F, -3.5F, -3.0F, 8.0F, 6.0F, 6.0F, new CubeDeformation(0.26F)),
                PartPose.m_171423_(-3.4F, 5.6F, -2.0F, 0.0F, 0.0F, 0.1745F));

        body.m_171599_("cube_r31",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 137).m_171488_(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.35F)),
                PartPose.m_171423_(-6.3F, -0.8F, 0.8F, 0.0F, 0.0F, -0.2269F));

        // Rotating a 2×2×1 box by -0.7854 rad (45°) about z turns it into a diamond when seen from
        // the front.
        body.m_171599_("cube_r32",
                CubeListBuilder.m_171558_()
                        .m_171514_(136, 123).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, 16.7F, -3.6F, 0.0F, 0.0F, -0.7854F));

        body.m_171599_("cube_r33",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 106).m_171488_(-2.0F, 1.0F, -5.495F, 2.0F, 3.0F, 10.0F, new CubeDeformation(0.29F)),
                PartPose.m_171423_(-6.6921F, 12.4915F, 1.495F, 0.0F, 0.0F, -0.2182F));

        body.m_171599_("cube_r34",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 78).m_171488_(-2.0F, -7.0F, -5.5F, 2.0F, 10.0F, 10.0F, new CubeDeformation(0.295F)),
                PartPose.m_171423_(-6.2956F, 10.609F, 1.5F, 0.0F, 0.0F, 0.0698F));

        body.m_171599_("cube_r35",
                CubeListBuilder.m_171558_()
                        .m_171514_(82, 108).m_171488_(-4.0F, -3.5F, -3.0F, 8.0F, 6.0F, 6.0F, new CubeDeformation(0.261F)),
                PartPose.m_171423_(3.4F, 5.6F, -2.0F, 0.0F, 0.0F, -0.1745F));

        body.m_171599_("cube_r36",
                CubeListBuilder.m_171558_()
                        .m_171514_(112, 83).m_171488_(-4.0F, 1.5F, -3.0F, 8.0F, 1.0F, 6.0F, new CubeDeformation(0.31F)),
                PartPose.m_171423_(3.5F, 6.1F, -2.0F, 0.0F, 0.0F, -0.1745F));

        body.m_171599_("cube_r37",
                CubeListBuilder.m_171558_()
                        .m_171514_(136, 114).m_171488_(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.35F)),
                PartPose.m_171423_(6.3F, -0.8F, 0.8F, 0.0F, 0.0F, 0.2269F));

        body.m_171599_("cube_r38",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 13).m_171488_(0.643F, -0.4855F, -5.5F, 4.0F, 2.0F, 11.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(12.1337F, 3.9456F, 0.5F, 0.0F, 0.0F, 0.1309F));

        body.m_171599_("cube_r39",
                CubeListBuilder.m_171558_()
                        .m_171514_(68, 29).m_171488_(0.5F, -2.0F, -5.0F, 4.0F, 5.0F, 11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(12.9F, 1.6F, 0.0F, 0.0F, 0.0F, 0.2182F));

        body.m_171599_("cube_r40",
                CubeListBuilder.m_171558_()
                        .m_171514_(52, 0).m_171488_(-6.5F, -2.0F, -5.0F, 6.0F, 5.0F, 11.0F, new CubeDeformation(0.0F))
                        .m_171514_(90, 67).m_171488_(-1.5F, -2.0F, -5.0F, 2.0F, 5.0F, 11.0F, new CubeDeformation(-0.06F)),
                PartPose.m_171423_(13.3F, 1.7F, 0.0F, 0.0F, 0.0F, 0.2182F));

        body.m_171599_("cube_r41",
                CubeListBuilder.m_171558_()
                        .m_171514_(60, 54).m_171488_(-6.1917F, -0.9302F, -5.5F, 7.0F, 2.0F, 11.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(12.1337F, 4.2456F, 0.5F, 0.0F, 0.0F, 0.3491F));

        // Arm pivots are at x = ±8.5, y = -4, z = 1, so arm rotations from m_6973_ swing about
        // that point. Boxes start at negative x here and positive x on left_arm, which keeps each
        // arm's bulk on its outer side.
        PartDefinition right_arm = partdefinition.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(42, 30).m_171488_(-6.3F, -1.7F, -4.0F, 6.0F, 17.0F, 7.0F, new CubeDeformation(0.25F))
                        .m_171514_(0, 78).m_171488_(-7.1F, 4.1F, -5.0F, 7.0F, 3.0F, 9.0F, new CubeDeformation(0.5F))
                        .m_171514_(72, 128).m_171488_(-6.3F, 0.6F, -4.0F, 4.0F, 1.0F, 7.0F, new CubeDeformation(0.5F))
                        .m_171514_(50, 120).m_171488_(-6.3F, 8.9F, -4.0F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.5F))
                        .m_171514_(0, 121).m_171488_(-6.3F, 6.6F, -4.0F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.5F))
                        .m_171514_(124, 53).m_171488_(-6.3F, 2.6F, -4.0F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.5F)),
                PartPose.m_171419_(-8.5F, -4.0F, 1.0F));

        // cube_r42 and cube_r45 share one pivot and one three-axis rotation, so they move as a
        // single rigid group even though they are separate children.
        right_arm.m_171599_("cube_r42",
                CubeListBuilder.m_171558_()
                        .m_171514_(146, 43).m_171488_(0.25F, -1.45F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F)),
                PartPose.m_171423_(-1.1477F, 15.1038F, -1.8F, -1.6441F, -0.9325F, 1.6297F));

        // cube_r43 and cube_r44 each hold four boxes spaced along z at -3.55, -1.55, 0.55 and
        // 2.55. The two pivots differ by a fraction of a unit but share the 0.3142 rad z tilt
        // (about 18°).
        right_arm.m_171599_("cube_r43",
                CubeListBuilder.m_171558_()
                        .m_171514_(26, 148).m_171488_(1.0F, -2.0F, -3.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(132, 105).m_171488_(1.0F, -2.0F, 0.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(102, 124).m_171488_(1.0F, -2.0F, -1.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(50, 117).m_171488_(1.0F, -2.0F, 2.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F)),
                PartPose.m_171423_(-4.4309F, 15.2951F, -0.55F, 0.0F, 0.0F, 0.3142F));

        right_arm.m_171599_("cube_r44",
                CubeListBuilder.m_171558_()
                        .m_171514_(144, 72).m_171488_(-2.0F, 0.0F, -3.55F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(126, 43).m_171488_(-2.0F, 0.0F, 2.55F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(10, 119).m_171488_(-2.0F, 0.0F, 0.55F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(0, 119).m_171488_(-2.0F, 0.0F, -1.55F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F)),
                PartPose.m_171423_(-4.4F, 15.2F, -0.55F, 0.0F, 0.0F, 0.3142F));

        right_arm.m_171599_("cube_r45",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 26).m_171488_(-2.75F, 0.45F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F)),
                PartPose.m_171423_(-1.1477F, 15.1038F, -1.8F, -1.6441F, -0.9325F, 1.6297F));

        // Turning this plate by -3.1416 rad (π) about z flips it upside down. It reuses texture
        // (50,120), the same region as one of the arm's own plates and cube_r55 on the other arm.
        right_arm.m_171599_("cube_r46",
                CubeListBuilder.m_171558_()
                        .m_171514_(50, 120).m_171488_(-3.0F, -0.5F, -3.5F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.5F)),
                PartPose.m_171423_(-3.3F, 11.8F, -0.5F, 0.0F, 0.0F, -3.1416F));

        // cube_r47 and cube_r48 pivot at x = -10, outside the arm's main box, and use inflation
        // around -0.5 to shrink their boxes.
        right_arm.m_171599_("cube_r47",
                CubeListBuilder.m_171558_()
                        .m_171514_(140, 17).m_171488_(-3.5F, -1.5F, -2.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(-0.5F))
                        .m_171514_(124, 61).m_171488_(-1.5F, -1.5F, -2.0F, 6.0F, 3.0F, 3.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(-10.0F, 11.7F, 0.0F, 0.0F, 0.0F, -1.5708F));

        right_arm.m_171599_("cube_r48",
                CubeListBuilder.m_171558_()
                        .m_171514_(138, 137).m_171488_(-1.1144F, -0.6902F, -2.0F, 3.0F, 6.0F, 3.0F, new CubeDeformation(-0.499F)),
                PartPose.m_171423_(-10.0F, 8.7F, 0.0F, 0.0F, 0.0F, -2.2253F));

        right_arm.m_171599_("cube_r49",
                CubeListBuilder.m_171558_()
                        .m_171514_(136, 105).m_171488_(-0.5F, -1.5F, -3.5F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.56F)),
                PartPose.m_171423_(-6.6F, 14.8F, -0.6F, 0.0F, 0.0F, 0.1222F));

        // Mirrors right_arm across x = 0: the pivot is +8.5 and each box spans the negated x
        // range. For example, the right box at -6.3 with width 6 covers -6.3..-0.3, and this one
        // at 0.3 covers 0.3..6.3.
        PartDefinition left_arm = partdefinition.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(80, 83).m_171488_(0.1F, 4.1F, -5.0F, 7.0F, 3.0F, 9.0F, new CubeDeformation(0.5F))
                        .m_171514_(34, 54).m_171488_(0.3F, -1.7F, -4.0F, 6.0F, 17.0F, 7.0F, new CubeDeformation(0.25F))
                        .m_171514_(0, 129).m_171488_(2.3F, 0.6F, -4.0F, 4.0F, 1.0F, 7.0F, new CubeDeformation(0.5F))
                        .m_171514_(76, 120).m_171488_(0.3F, 8.9F, -4.0F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.5F))
                        .m_171514_(124, 45).m_171488_(0.3F, 6.6F, -4.0F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.5F))
                        .m_171514_(126, 26).m_171488_(0.3F, 2.6F, -4.0F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.5F)),
                PartPose.m_171419_(8.5F, -4.0F, 1.0F));

        // Folds the right arm's separate cube_r42 and cube_r45 into one child, with the y and z
        // angles negated to mirror them.
        left_arm.m_171599_("cube_r50",
                CubeListBuilder.m_171558_()
                        .m_171514_(132, 147).m_171488_(-1.25F, -1.45F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(136, 43).m_171488_(-1.25F, 0.45F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F)),
                PartPose.m_171423_(1.1477F, 15.1038F, -1.8F, -1.6441F, 0.9325F, -1.6297F));

        left_arm.m_171599_("cube_r51",
                CubeListBuilder.m_171558_()
                        .m_171514_(140, 8).m_171488_(-1.8856F, -0.6902F, -2.0F, 3.0F, 6.0F, 3.0F, new CubeDeformation(-0.499F)),
                PartPose.m_171423_(10.0F, 8.7F, 0.0F, 0.0F, 0.0F, 2.2253F));

        left_arm.m_171599_("cube_r52",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 138).m_171488_(-4.5F, -1.5F, -2.0F, 6.0F, 3.0F, 3.0F, new CubeDeformation(-0.5F))
                        .m_171514_(142, 74).m_171488_(0.5F, -1.5F, -2.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(10.0F, 11.7F, 0.0F, 0.0F, 0.0F, 1.5708F));

        left_arm.m_171599_("cube_r53",
                CubeListBuilder.m_171558_()
                        .m_171514_(60, 145).m_171488_(-2.0F, 0.0F, -3.55F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(144, 70).m_171488_(-2.0F, 0.0F, 2.55F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(144, 68).m_171488_(-2.0F, 0.0F, 0.55F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(144, 66).m_171488_(-2.0F, 0.0F, -1.55F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.45F)),
                PartPose.m_171423_(4.4F, 15.2F, -0.55F, 0.0F, 0.0F, -0.3142F));

        left_arm.m_171599_("cube_r54",
                CubeListBuilder.m_171558_()
                        .m_171514_(30, 148).m_171488_(-2.0F, -2.0F, -3.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(44, 135).m_171488_(-2.0F, -2.0F, 2.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(106, 124).m_171488_(-2.0F, -2.0F, -1.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F))
                        .m_171514_(20, 119).m_171488_(-2.0F, -2.0F, 0.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.45F)),
                PartPose.m_171423_(4.4309F, 15.2951F, -0.55F, 0.0F, 0.0F, -0.3142F));

        left_arm.m_171599_("cube_r55",
                CubeListBuilder.m_171558_()
                        .m_171514_(50, 120).m_171488_(-3.0F, -0.5F, -3.5F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.5F)),
                PartPose.m_171423_(3.3F, 11.8F, -0.5F, 0.0F, 0.0F, 3.1416F));

        left_arm.m_171599_("cube_r56",
                CubeListBuilder.m_171558_()
                        .m_171514_(108, 137).m_171488_(-0.5F, -1.5F, -3.5F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.56F)),
                PartPose.m_171423_(6.6F, 14.8F, -0.6F, 0.0F, 0.0F, -0.1222F));

        // Leg pivots are at x = ±4, y = 8.5, z = 1, and the swing in m_6973_ rotates about these
        // points. The boxes layer downward from y = 0.1 to about y = 15.3.
        PartDefinition right_leg = partdefinition.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(116, 0).m_171488_(0.7653F, 2.9909F, -4.0F, 3.0F, 5.0F, 8.0F, new CubeDeformation(0.42F))
                        .m_171514_(126, 34).m_171488_(-2.3F, 6.3909F, -2.1F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.4F))
                        .m_171514_(132, 98).m_171488_(-2.2F, 10.3F, -2.0F, 6.0F, 2.0F, 5.0F, new CubeDeformation(0.2F))
                        .m_171514_(22, 130).m_171488_(-2.2F, 12.3F, -2.0F, 6.0F, 3.0F, 5.0F, new CubeDeformation(0.3F))
                        .m_171514_(112, 90).m_171488_(-2.2F, 13.3F, -4.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.25F))
                        .m_171514_(80, 95).m_171488_(-3.3F, 0.1F, -3.5F, 7.0F, 5.0F, 7.0F, new CubeDeformation(0.35F)),
                PartPose.m_171419_(-4.0F, 8.5F, 1.0F));

        right_leg.m_171599_("cube_r57",
                CubeListBuilder.m_171558_()
                        .m_171514_(84, 143).m_171488_(-1.1153F, -3.0F, -4.5F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.6653F, 6.7909F, -0.9F, 0.0F, 0.0F, 0.1571F));

        right_leg.m_171599_("cube_r58",
                CubeListBuilder.m_171558_()
                        .m_171514_(96, 45).m_171488_(-4.1F, -2.0F, -3.0F, 6.0F, 5.0F, 8.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-0.3F, 4.1F, -1.0F, 0.0F, 0.0F, 0.3927F));

        right_leg.m_171599_("cube_r59",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 138).m_171488_(-1.1143F, -0.6902F, -2.0F, 2.0F, 5.0F, 3.0F, new CubeDeformation(-0.499F)),
                PartPose.m_171423_(-5.2F, 7.0F, 0.6F, 0.0F, 0.0F, -2.2253F));

        right_leg.m_171599_("cube_r60",
                CubeListBuilder.m_171558_()
                        .m_171514_(72, 143).m_171488_(-1.5F, -1.5F, -2.0F, 3.0F, 2.0F, 3.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(-4.6F, 7.8F, 0.6F, 0.0F, 0.0F, -1.5708F));

        right_leg.m_171599_("cube_r61",
                CubeListBuilder.m_171558_()
                        .m_171514_(142, 130).m_171488_(-3.5F, -1.5F, -2.0F, 2.0F, 4.0F, 3.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(-4.6F, 6.8F, 0.6F, 0.0F, 0.0F, -1.5708F));

        // Mirror of right_leg: same sizes and inflations, with x ranges negated about the pivot
        // (for example 0.7653..3.7653 becomes -3.7653..-0.7653).
        PartDefinition left_leg = partdefinition.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(118, 13).m_171488_(-3.7653F, 2.9909F, -4.0F, 3.0F, 5.0F, 8.0F, new CubeDeformation(0.42F))
                        .m_171514_(98, 26).m_171488_(-3.7F, 0.1F, -3.5F, 7.0F, 5.0F, 7.0F, new CubeDeformation(0.35F))
                        .m_171514_(50, 128).m_171488_(-3.7F, 6.3909F, -2.1F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.4F))
                        .m_171514_(72, 136).m_171488_(-3.8F, 10.3F, -2.0F, 6.0F, 2.0F, 5.0F, new CubeDeformation(0.2F))
                        .m_171514_(132, 90).m_171488_(-3.8F, 12.3F, -2.0F, 6.0F, 3.0F, 5.0F, new CubeDeformation(0.3F))
                        .m_171514_(140, 82).m_171488_(-3.8F, 13.3F, -4.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(4.0F, 8.5F, 1.0F));

        left_leg.m_171599_("cube_r62",
                CubeListBuilder.m_171558_()
                        .m_171514_(142, 123).m_171488_(1.5F, -1.5F, -2.0F, 2.0F, 4.0F, 3.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(4.6F, 6.8F, 0.6F, 0.0F, 0.0F, 1.5708F));

        left_leg.m_171599_("cube_r63",
                CubeListBuilder.m_171558_()
                        .m_171514_(142, 61).m_171488_(-1.5F, -1.5F, -2.0F, 3.0F, 2.0F, 3.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(4.6F, 7.8F, 0.6F, 0.0F, 0.0F, 1.5708F));

        left_leg.m_171599_("cube_r64",
                CubeListBuilder.m_171558_()
                        .m_171514_(62, 137).m_171488_(-0.8857F, -0.6902F, -2.0F, 2.0F, 5.0F, 3.0F, new CubeDeformation(-0.499F)),
                PartPose.m_171423_(5.2F, 7.0F, 0.6F, 0.0F, 0.0F, 2.2253F));

        left_leg.m_171599_("cube_r65",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 144).m_171488_(-1.8847F, -3.0F, -4.5F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-0.6653F, 6.7909F, -0.9F, 0.0F, 0.0F, -0.1571F));

        left_leg.m_171599_("cube_r66",
                CubeListBuilder.m_171558_()
                        .m_171514_(26, 98).m_171488_(-1.9F, -2.0F, -3.0F, 6.0F, 5.0F, 8.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.3F, 4.1F, -1.0F, 0.0F, 0.0F, -0.3927F));

        // The 256×256 texture size must match the texture actually bound when rendering; with
        // another size, every texture corner above would map to the wrong pixels.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Runs before each draw. Every step after the reset either assigns or adds to part rotations
     * and offsets, so the order matters. Later blocks add on top of earlier ones, except for the
     * values that are assigned outright: head yaw and pitch, leg pitch while walking, and body yaw
     * during an attack.
     */
    @Override
    public void m_6973_(T e, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Wraps the yaw into the -180..180 degree range, so a yaw of 350 becomes -10 instead of
        // turning the head almost a full circle.
        netHeadYaw = Mth.m_14177_(netHeadYaw);

        // Puts every part, children included, back into the pose authored in createBodyLayer.
        // Without this, all the += adjustments below would pile up from one call to the next and
        // the parts would drift away.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // Converts degrees to radians and keeps only 45% of the turn: a 90° head yaw gives 90 ×
        // 0.01745 × 0.45 ≈ 0.707 rad.
        this.f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * 0.45F;
        // Keeps 35% of the pitch, then clamps to -0.3..0.35 rad: headPitch 60 gives 0.366, clamped
        // to 0.35, and headPitch -60 gives -0.366, clamped to -0.3.
        this.f_102808_.f_104203_ = Mth.m_14036_(headPitch * ((float) Math.PI / 180F) * 0.35F, -0.3F, 0.35F);

        // Read straight from the entity's current velocity rather than from the limb-swing values,
        // so the walking test below can trigger even when limbSwingAmount is still small.
        double horizontalSpeed = e.m_20184_().m_165925_();
        // Either test alone is enough to count as walking: motion above 0.002, or a limb swing
        // amount above 0.08.
        boolean walking = horizontalSpeed > 0.002D || limbSwingAmount > 0.08F;
        // Idle motion runs off ageInTicks alone, so it keeps going while standing still. At 0.07
        // rad per tick, one full bob takes about 90 ticks.
        float idleBob = ageInTicks * 0.07F;
        // The torso sway amplitude is 0.045. The body gets 65% of it (peak ≈ 0.029 rad) and the
        // head 30% (≈ 0.0135 rad), so the head moves in phase but less.
        float torsoBob = Mth.m_14031_(idleBob) * 0.045F;

        this.f_102810_.f_104203_ += torsoBob * 0.65F;
        // Uses cosine rather than sine, so the vertical bob of up to ±0.35 units is a quarter
        // cycle out of step with the pitch sway.
        this.f_102810_.f_104201_ += Mth.m_14089_(idleBob) * 0.35F;

        this.f_102808_.f_104203_ += torsoBob * 0.30F;

        // The arm idle runs at 0.08 rad per tick. Adding π to the other arm's phase gives cos(x +
        // π) = -cos(x), so when one arm pitches forward by 0.03 the other pitches back by 0.03.
        float armIdleSwing = Mth.m_14089_(ageInTicks * 0.08F) * 0.03F;
        this.f_102811_.f_104203_ += armIdleSwing;
        this.f_102812_.f_104203_ += Mth.m_14089_(ageInTicks * 0.08F + (float) Math.PI) * 0.03F;
        // The z sway (±0.025) uses sine, so each arm traces a small loop together with its cosine
        // pitch; the left arm is again offset by π.
        this.f_102811_.f_104205_ += Mth.m_14031_(ageInTicks * 0.08F) * 0.025F;
        this.f_102812_.f_104205_ += Mth.m_14031_(ageInTicks * 0.08F + (float) Math.PI) * 0.025F;

        // The walk cycle only runs while walking; otherwise the legs keep their reset pose from
        // the top of this method, since nothing else touches them.
        if (walking) {
            // Scaling limbSwing by 0.62 slows the stride. All amplitudes below are multiplied by
            // limbSwingAmount, so the motion fades out smoothly as the entity slows down.
            float cycle = limbSwing * 0.62F;

            // Leg pitch is assigned, not added. The two legs are π apart: at cycle 0 with amount
            // 1, one leg pitches +0.75 and the other -0.75.
            this.f_102813_.f_104203_ = Mth.m_14089_(cycle) * 0.75F * limbSwingAmount;
            this.f_102814_.f_104203_ = Mth.m_14089_(cycle + (float) Math.PI) * 0.75F * limbSwingAmount;
            // Each arm swings opposite to the leg on its own side, at 0.45 amplitude: at cycle 0,
            // amount 1, the first arm gets -0.45 and the second +0.45, on top of the idle sway.
            this.f_102811_.f_104203_ += Mth.m_14089_(cycle + (float) Math.PI) * 0.45F * limbSwingAmount;
            this.f_102812_.f_104203_ += Mth.m_14089_(cycle) * 0.45F * limbSwingAmount;

            // A fixed 0.08 rad z offset in opposite directions while walking spreads the arms
            // apart from the body.
            this.f_102811_.f_104205_ += 0.08F;
            this.f_102812_.f_104205_ -= 0.08F;

            // abs(cos) peaks twice per stride, once per step: at cycle 0 and π with amount 1, the
            // body drops a full unit, and at π/2 it is back to its idle height.
            this.f_102810_.f_104201_ += Math.abs(Mth.m_14089_(cycle)) * limbSwingAmount;
            this.f_102810_.f_104203_ += Mth.m_14089_(cycle) * 0.06F * limbSwingAmount;
            // The head's pitch nod is a quarter cycle (π/2) behind the body's pitch, so the two do
            // not peak together.
            this.f_102808_.f_104203_ += Mth.m_14089_(cycle + (float) Math.PI / 2F) * 0.05F * limbSwingAmount;
        }

        // Crouching lowers body and head together by 2 units and leans both forward 0.10 rad; the
        // arms pitch back 0.15 so they do not swing into the forward-leaning torso.
        if (e.m_6047_()) {
            this.f_102810_.f_104201_ += 2.0F;
            this.f_102810_.f_104203_ += 0.10F;
            this.f_102811_.f_104203_ -= 0.15F;
            this.f_102812_.f_104203_ -= 0.15F;
            this.f_102808_.f_104203_ += 0.10F;
            this.f_102808_.f_104201_ += 2.0F;
        }

        // f_102608_ at 0 means no swing is in progress, so this block is skipped and body yaw
        // keeps the value from the reset.
        if (this.f_102608_ > 0.0F) {
            // The square root front-loads the swing. At f_102608_ = 0.25, sqrt gives 0.5 and
            // sin(0.5π) = 1, so f_102811_ pitches -1.6 rad and tilts +0.15; at 0.0625, sqrt 0.25
            // gives a strike of sin(π/4) ≈ 0.707.
            float strike = Mth.m_14031_(Mth.m_14116_(this.f_102608_) * (float) Math.PI);
            this.f_102811_.f_104203_ -= strike * 1.6F;
            this.f_102811_.f_104205_ += strike * 0.15F;
            // Body yaw is assigned, not added, over a full sine period. At f_102608_ = 0.0625 it
            // is sin(π/2) × 0.08 = 0.08 rad, and at 0.25 it is sin(π) = 0. The head then adds half
            // of that yaw so it turns with the torso.
            this.f_102810_.f_104204_ = Mth.m_14031_(Mth.m_14116_(this.f_102608_) * ((float) Math.PI * 2F)) * 0.08F;
            this.f_102808_.f_104204_ += this.f_102810_.f_104204_ * 0.5F;
        }
    }

    /**
     * Draws only these six parts. Each part draws its own children, so every cube_r box goes out
     * with its parent. The empty "hat" part is never drawn here. Every part uses the same light,
     * overlay and colour values.
     */
    @Override
    public void m_7695_(PoseStack matrixStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.f_102808_.m_104306_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102810_.m_104306_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102811_.m_104306_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102812_.m_104306_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102814_.m_104306_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Always returns true. For a leg request it returns before drawing anything or touching the
     * pose stack. The arm is drawn with the no-overlay constant rather than the overlay argument,
     * so damage tinting does not show on it.
     */
    @Override
    public boolean renderFirstPersonArm(PoseStack matrixStack, VertexConsumer buffer, int packedLight, int overlay, float red, float green, float blue, float alpha, HumanoidArm side, boolean isLeg) {
        if (isLeg) {
            return true;
        }

        // Any value other than HumanoidArm.RIGHT, including null, is handled as the left side.
        boolean right = side == HumanoidArm.RIGHT;

        // Rotates 10° one way for the right arm and the other way for the left, then shifts by
        // ±1.2 sideways, with 0.8 and 0.6 on the other axes. The shift is applied after the
        // rotation, so it happens in the rotated frame.
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(right ? -10.0F : 10.0F));
        matrixStack.m_85837_(right ? 1.2D : -1.2D, 0.8D, 0.6D);

        // The arm is picked from the same part fields that m_6973_ animates, so the changes below
        // alter the shared third-person pose too, until the next m_6973_ resets it.
        ModelPart arm = right ? this.f_102811_ : this.f_102812_;

        // Zeroing all three rotations throws away any swing or sway left by the last m_6973_ call,
        // so the first-person arm always comes out in the same pose whatever the entity was doing.
        arm.f_104205_ = 0.0F;
        arm.f_104204_ = 0.0F;
        arm.f_104203_ = 0.0F;

        arm.m_104306_(matrixStack, buffer, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

        return true;
    }

    /**
     * Starts from the superclass hand transform, then moves a held item 0.2 outward from the body
     * (-0.2 for the right hand, +0.2 for the left), 0.25 lower and 0.1 forward, to account for
     * this model's wider arms.
     */
    @Override
    public void m_6002_(HumanoidArm side, PoseStack matrixStack) {
        super.m_6002_(side, matrixStack);
        matrixStack.m_85837_(side == HumanoidArm.RIGHT ? -0.2D : 0.2D, 0.25D, -0.1D);
    }
}
