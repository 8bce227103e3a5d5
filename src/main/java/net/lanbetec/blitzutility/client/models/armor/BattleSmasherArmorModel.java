/*
 * Describes client-side geometry for one armor piece. createBodyLayer builds a mesh whose root
 * holds seven named top-level parts, and only body and right_arm of these carry boxes. Two child
 * parts hang under body and twenty-nine under right_arm, each posed by the last argument of its
 * call. The class keeps no state of its own beyond what HumanoidModel takes from root.
 */
package net.lanbetec.blitzutility.client.models.armor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge's OnlyIn marks this class as client-only, so code that runs on a dedicated server must not
 * load it.
 */
@OnlyIn(Dist.CLIENT)
public class BattleSmasherArmorModel extends HumanoidModel<LivingEntity> {

    /**
     * Identifies this model's layer by namespace blitzutility, path battle_smasher and layer name
     * main; changing any of the three strings yields a different key.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "battle_smasher"),
            "main"
    );

    /**
     * Passes root straight to HumanoidModel, which looks up its parts by the names head, hat,
     * body, right_arm, left_arm, right_leg and left_leg, so root needs all seven; createBodyLayer
     * defines exactly these seven at the top level.
     */
    public BattleSmasherArmorModel(ModelPart root) {
        super(root);
    }

    /**
     * Builds a new mesh on every call and caches nothing; body and right_arm must be defined
     * before their children, because the children are attached through the definitions those two
     * calls return.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        // Top-level parts attach to this root definition, while child parts attach to the
        // definitions returned for body and right_arm.
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // head, hat, left_arm and both legs get empty builders with no boxes, so they add nothing
        // visible but still supply the names HumanoidModel needs.
        partDefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partDefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // left_arm at (5, 2, 0) and the legs at (-1.9, 12, 0) and (1.9, 12, 0) use the same
        // offsets as BlitzArmorModel.addVanillaParts.
        partDefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        partDefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        partDefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // body is kept in a variable because cube_r1 and cube_r2 are attached under it and so move
        // with it. Its single box is the only one in this file with a CubeDeformation of 0.25F;
        // every other box uses 0.0F.
        PartDefinition body = partDefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(24, 36).m_171480_().m_171488_(-4.0F, 8.0F, -2.0F, 8.0F, 4.0F, 4.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // cube_r1 holds three boxes and shares its last pose value, -0.829F, with cube_r2; the two
        // poses differ only in their first two values.
        body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(40, 69).m_171480_().m_171488_(-1.0F, -3.5F, 0.5F, 2.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(24, 62).m_171480_().m_171488_(-1.0F, 0.5F, 0.0F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(72, 66).m_171480_().m_171488_(-1.0F, 2.5F, 0.5F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, 4.5F, -3.0F, 0.0F, 0.0F, -0.829F));

        body.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(74, 12).m_171480_().m_171488_(0.0F, 2.6743F, 0.5F, 1.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.3461F, 5.7335F, -3.0F, 0.0F, 0.0F, -0.829F));

        // right_arm carries five boxes of its own at (-5, 2, 0), the mirror of left_arm's (5, 2,
        // 0). It is kept in a variable because cube_r3 through cube_r31 are all attached under it.
        PartDefinition right_arm = partDefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(24, 27).m_171480_().m_171488_(-4.0F, 6.0F, -3.0F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(58, 60).m_171480_().m_171488_(-3.5F, 5.0F, -3.0F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(78, 40).m_171480_().m_171488_(-7.0F, -2.0F, -1.5F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(0, 27).m_171480_().m_171488_(-4.0F, -3.0F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(60, 52).m_171480_().m_171488_(-3.5F, 2.0F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        // The second box here uses the same six numbers (-1, -2, -2.5, 4, 6, 6) as the only box of
        // cube_r4, cube_r5 and cube_r6; these four boxes differ only in their m_171514_ arguments
        // and their poses.
        right_arm.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(78, 46).m_171480_().m_171488_(0.0F, -1.0F, -1.5F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(48, 27).m_171480_().m_171488_(-1.0F, -2.0F, -2.5F, 4.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-8.1623F, 0.9409F, 0.0F, 0.0F, 0.0F, -0.8727F));

        // cube_r4, cube_r5 and cube_r6 set all three of the last pose values, whereas cube_r3 sets
        // only the last one.
        right_arm.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 50).m_171480_().m_171488_(-1.0F, -2.0F, -2.5F, 4.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-9.1623F, 4.9409F, 5.0F, -0.2268F, 0.6194F, -1.2509F));

        right_arm.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(50, 0).m_171480_().m_171488_(-1.0F, -2.0F, -2.5F, 4.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-9.1623F, 7.9409F, 9.0F, -0.5367F, 1.0392F, -1.6316F));

        right_arm.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(20, 50).m_171480_().m_171488_(-1.0F, -2.0F, -2.5F, 4.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.1623F, 10.9409F, 10.0F, -1.1181F, 0.0906F, -2.5544F));

        // cube_r7, cube_r8, cube_r9 and cube_r11 share the box (-2, -1, -1.5, 5, 3, 3), and only
        // their m_171514_ arguments and poses differ; cube_r10 and cube_r27 likewise share (-1.5,
        // -1.5, -1.5, 3, 3, 3).
        right_arm.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(70, 0).m_171480_().m_171488_(-2.0F, -1.0F, -1.5F, 5.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-8.1593F, 1.8408F, 1.5461F, -0.1431F, 0.7653F, -1.2602F));

        right_arm.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(70, 6).m_171480_().m_171488_(-2.0F, -1.0F, -1.5F, 5.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-8.5306F, 3.9855F, 5.1159F, -0.3667F, 1.1147F, -1.6597F));

        right_arm.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(24, 70).m_171480_().m_171488_(-2.0F, -1.0F, -1.5F, 5.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-7.7344F, 6.5511F, 8.2115F, -0.6874F, 0.6898F, -1.9928F));

        right_arm.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(78, 58).m_171480_().m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.0286F, 8.2178F, 9.1128F, -0.965F, 0.4075F, -2.6253F));

        right_arm.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(72, 34).m_171480_().m_171488_(-2.0F, -1.0F, -1.5F, 5.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.4161F, 9.2956F, 9.7208F, -1.2271F, -0.0623F, -2.8845F));

        // cube_r12 holds nine boxes, more than any other part here. Two of them use m_171514_(0,
        // 75), the same arguments as every box in cube_r17 to cube_r25. Its fourth pose value,
        // 0.1309F, recurs in cube_r17, cube_r18, cube_r26 and cube_r28.
        right_arm.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171480_().m_171488_(-4.0F, -4.0F, 0.0F, 8.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(26, 14).m_171480_().m_171488_(-4.0F, -4.0F, -10.0F, 8.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(28, 0).m_171480_().m_171488_(-4.0F, -4.0F, -14.0F, 8.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(60, 43).m_171480_().m_171488_(-3.5F, -3.5F, -15.0F, 7.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(0, 75).m_171480_().m_171488_(3.0F, 3.0F, -5.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(0, 75).m_171480_().m_171488_(1.0F, 3.0F, -5.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(72, 73).m_171480_().m_171488_(-1.5F, -1.5F, 6.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(0, 0).m_171480_().m_171488_(-3.5F, -3.5F, -7.0F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(40, 50).m_171480_().m_171488_(-3.5F, -3.5F, -12.0F, 7.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, 12.0736F, -0.4533F, 0.1309F, 0.0F, 0.0F));

        // cube_r13 and cube_r29 share the box (-1, -2.5, -1, 2, 5, 2), and cube_r14 and cube_r31
        // share (-1, -2.5, -2.5, 2, 5, 5). Within each pair the first pose values lie on opposite
        // sides of zero: 2.5 against -5.5, and 1.0456 against -5.773.
        right_arm.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(52, 43).m_171480_().m_171488_(-1.0F, -2.5F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5F, 17.0576F, -14.1441F, 0.2699F, 0.1129F, 0.7307F));

        right_arm.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(58, 66).m_171480_().m_171488_(-1.0F, -2.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0456F, 17.127F, -16.1437F, 0.2857F, 0.9014F, 0.6981F));

        // cube_r15 and cube_r16 share the first pose value -1.0F and differ in the fourth, 0.6981F
        // against 1.2217F.
        right_arm.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(76, 20).m_171480_().m_171488_(-2.5F, -1.0F, -1.0F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, 10.1977F, -15.367F, 0.6981F, 0.0F, 0.0F));

        right_arm.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(52, 12).m_171480_().m_171488_(-2.5F, -3.0F, -5.0F, 5.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, 10.0705F, -14.6461F, 1.2217F, 0.0F, 0.0F));

        // cube_r17's two boxes and cube_r18's one box use identical numbers, except that the first
        // coordinate of cube_r17's second box is -2.0F instead of -4.0F.
        right_arm.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-4.0F, 3.0F, -5.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(0, 75).m_171480_().m_171488_(-2.0F, 3.0F, -5.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, 5.1335F, -1.367F, 0.1309F, 0.0F, 0.0F));

        right_arm.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-4.0F, 3.0F, -5.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, 7.1164F, -1.106F, 0.1309F, 0.0F, 0.0F));

        // cube_r19 to cube_r25 each hold one box whose last three numbers are 1, 1, 5, built after
        // m_171514_(0, 75); every one except cube_r21 starts its box at (-0.5, -0.5, -2.5).
        right_arm.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-0.5F, -0.5F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5F, 10.9128F, -3.1277F, -3.0107F, 0.0F, 0.0F));

        right_arm.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-0.5F, -0.5F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5F, 13.8871F, -2.7362F, -0.1309F, 0.0F, -3.1416F));

        // cube_r21 to cube_r25 share the last three pose values (3.0107, 0, -3.1416). cube_r22 and
        // cube_r23 differ only in their first pose value (-4.5 and -2.5), and so do cube_r24 and
        // cube_r25 (2.5 and 0.5).
        right_arm.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-0.5F, -3.1142F, -4.4124F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.5F, 16.7286F, -4.291F, 3.0107F, 0.0F, -3.1416F));

        right_arm.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-0.5F, -0.5F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.5F, 15.87F, -2.4751F, 3.0107F, 0.0F, -3.1416F));

        right_arm.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-0.5F, -0.5F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.5F, 15.87F, -2.4751F, 3.0107F, 0.0F, -3.1416F));

        right_arm.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-0.5F, -0.5F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5F, 8.9299F, -3.3888F, 3.0107F, 0.0F, -3.1416F));

        right_arm.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171480_().m_171488_(-0.5F, -0.5F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.5F, 8.9299F, -3.3888F, 3.0107F, 0.0F, -3.1416F));

        // cube_r26's box has the same first and third coordinates, -4.5F and 7.0F, as all three
        // boxes of cube_r28, and its pose shares the fourth value 0.1309F.
        right_arm.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(40, 60).m_171480_().m_171488_(-4.5F, -3.5F, 7.0F, 7.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 12.5219F, -2.644F, 0.1309F, 0.0F, 0.0F));

        right_arm.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(36, 78).m_171480_().m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, 10.1524F, 9.38F, 0.9683F, -0.0953F, -0.5766F));

        // The three boxes differ only in their second coordinate: -0.5, -2.9989 and -5.5, about
        // 2.5 apart. All three end with 10, 2, 2.
        right_arm.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(0, 38).m_171480_().m_171488_(-4.5F, -0.5F, 7.0F, 10.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(52, 20).m_171480_().m_171488_(-4.5F, -2.9989F, 7.0F, 10.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(48, 39).m_171480_().m_171488_(-4.5F, -5.5F, 7.0F, 10.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.5F, 15.0283F, -4.8772F, 0.1309F, 0.0F, 0.0F));

        right_arm.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(66, 80).m_171480_().m_171488_(-1.0F, -2.5F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.5F, 13.901F, -14.3336F, 0.1355F, -0.2595F, -0.035F));

        right_arm.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(1.0F, 2.5F, 0.1F, 0.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(5.1234F, 4.8503F, -1.6237F, -0.1791F, -0.192F, -0.8117F));

        right_arm.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(68, 24).m_171480_().m_171488_(-1.0F, -2.5F, -2.5F, 2.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.773F, 14.1375F, -16.1297F, 0.1767F, -0.734F, -0.119F));

        // meshDefinition is complete at this point, so any part meant for this model has to be
        // attached before this return.
        return LayerDefinition.m_171565_(meshDefinition, 128, 128);
    }
}
