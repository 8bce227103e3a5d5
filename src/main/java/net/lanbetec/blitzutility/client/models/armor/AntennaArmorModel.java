/*
 * Builds the mesh and holds the baked parts for a client-only armor model. The static
 * createBodyLayer adds the parts from addVanillaParts and a custom group named c_apple to one
 * root, on a 128 by 128 texture. c_apple holds a tall thin column, a ring of boxes below it, and
 * many small angled child parts. The constructor receives the baked root and an equipment slot and
 * passes both to BlitzArmorModel. It then looks up c_apple by name for copy and render, so that
 * name must stay the same in both methods.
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

/**
 * Marked for the client distribution only, so server-side code must not refer to this class.
 */
@OnlyIn(Dist.CLIENT)
public class AntennaArmorModel extends BlitzArmorModel {
    /**
     * Identifies this model's layer by the blitzutility:antenna_armor location plus the layer name
     * main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "antenna_armor"), "main");

    public AntennaArmorModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        // copy is given c_apple together with the inherited f_102808_ part before render is called
        // on c_apple.
        this.copy(this.part("c_apple"), this.f_102808_);
        this.render(null, this.part("c_apple"));
    }

    public static LayerDefinition createBodyLayer() {
        // Every cube below uses a CubeDeformation of 0.0F, so each box is drawn at exactly the
        // size given.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The shared parts go on the root first; c_apple is then added to the same root under its
        // own name.
        addVanillaParts(root);

        // Every texture offset is paired with the box that follows it, as origin x, y, z then
        // size. The first box spans y from -19 to -7 (-19 plus height 12), forming the column. The
        // side walls at x -5 and x 4 are 1 by 5 by 10 and run from y -14 to -9. Most boxes come in
        // pairs mirrored across x = 0 or z = 0. The whole group is lowered by 0.025 on y.
        PartDefinition c_apple = root.m_171599_("c_apple", CubeListBuilder.m_171558_().m_171514_(32, 53).m_171488_(-0.5F, -19.0F, -0.5F, 1.0F, 12.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(58, 39).m_171488_(0.5F, -18.0F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(28, 59).m_171488_(3.5F, -18.0F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(34, 51).m_171488_(1.5F, -18.5F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 59).m_171488_(2.5F, -18.5F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-5.0F, -14.0F, -5.0F, 1.0F, 5.0F, 10.0F, new CubeDeformation(0.0F))
                .m_171514_(16, 51).m_171488_(-4.0F, -10.0F, -5.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 30).m_171488_(-0.5F, -13.0F, -5.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 34).m_171488_(-0.5F, -13.0F, 4.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(1, 116).m_171488_(-4.5F, -13.0F, -6.0F, 5.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(11, 87).m_171488_(0.5F, -13.0F, -6.0F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(46, 57).m_171488_(-4.5F, -13.0F, 5.0F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(1, 123).m_171488_(-0.5F, -13.0F, 5.0F, 5.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 69).m_171488_(-3.5F, -12.5F, 5.25F, 7.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 110).m_171488_(-3.5F, -12.5F, -6.25F, 7.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 48).m_171488_(-4.0F, -10.0F, 4.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 15).m_171488_(4.0F, -14.0F, -5.0F, 1.0F, 5.0F, 10.0F, new CubeDeformation(0.0F))
                .m_171514_(22, 29).m_171488_(-6.0F, -13.0F, -4.0F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 99).m_171488_(-6.25F, -12.5F, -3.5F, 1.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 74).m_171488_(5.25F, -12.5F, -3.5F, 1.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 85).m_171488_(5.0F, -13.0F, -4.0F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.025F, 0.0F));

        // Rotations in these poses are in radians. -0.6545 turns this piece about 37.5 degrees
        // about y; c_bone15 mirrors it at x 4.7 with +0.6545.
        c_apple.m_171599_("c_bone11", CubeListBuilder.m_171558_().m_171514_(0, 60).m_171488_(-0.5F, -1.5F, -0.5F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.7F, -11.5F, -4.9F, 0.0F, -0.6545F, 0.0F));

        // Sits 0.3 further out on x and 0.4 further forward on z than c_bone11 at the same angle;
        // c_bone16 mirrors it.
        c_apple.m_171599_("c_bone14", CubeListBuilder.m_171558_().m_171514_(6, 60).m_171488_(-0.5F, -1.5F, -0.5F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.4F, -11.5F, -5.3F, 0.0F, -0.6545F, 0.0F));

        // This box starts at z -1.3 rather than -0.5, so its placement differs from the front
        // pieces; c_bone20 mirrors it at x -4.925.
        c_apple.m_171599_("c_bone17", CubeListBuilder.m_171558_().m_171514_(24, 60).m_171488_(-1.0F, -1.5F, -1.3F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.925F, -11.5F, 5.45F, 0.0F, -0.6545F, 0.0F));

        c_apple.m_171599_("c_bone18", CubeListBuilder.m_171558_().m_171514_(36, 61).m_171488_(-1.0F, -1.5F, -1.3F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.225F, -11.5F, 5.05F, 0.0F, -0.6545F, 0.0F));

        // This three-box piece is tilted +0.7854 radians (45 degrees) about x at z 4.575. c_bone
        // is its mirror at z -4.575 with the opposite tilt.
        c_apple.m_171599_("c_bone2", CubeListBuilder.m_171558_().m_171514_(58, 22).m_171488_(-4.5F, -1.5F, -0.5F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(28, 56).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(58, 26).m_171488_(0.5F, -1.5F, -0.5F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.7F, 4.575F, 0.7854F, 0.0F, 0.0F));

        c_apple.m_171599_("c_bone", CubeListBuilder.m_171558_().m_171514_(58, 18).m_171488_(-4.5F, -1.5F, -0.5F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(58, 36).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 57).m_171488_(0.5F, -1.5F, -0.5F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.7F, -4.575F, -0.7854F, 0.0F, 0.0F));

        // This piece is rolled 45 degrees about z and offset +0.2716 on x. c_bone4 mirrors both
        // the offset and the roll, so the two lean toward each other.
        c_apple.m_171599_("c_bone3", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-0.5F, -1.5F, -4.0F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.2716F, -13.7F, 0.0F, 0.0F, 0.0F, 0.7854F));

        // This piece is rolled -0.3316 radians (about 19 degrees) at x 4.95. c_bone6 mirrors it at
        // x -4.95.
        c_apple.m_171599_("c_bone5", CubeListBuilder.m_171558_().m_171514_(18, 40).m_171488_(-0.5F, -1.5F, -4.0F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.95F, -13.55F, 0.0F, 0.0F, 0.0F, -0.3316F));

        c_apple.m_171599_("c_bone4", CubeListBuilder.m_171558_().m_171514_(40, 18).m_171488_(-0.5F, -1.5F, -4.0F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.2716F, -13.7F, 0.0F, 0.0F, 0.0F, -0.7854F));

        c_apple.m_171599_("c_bone6", CubeListBuilder.m_171558_().m_171514_(40, 29).m_171488_(-0.5F, -1.5F, -4.0F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.95F, -13.55F, 0.0F, 0.0F, 0.0F, 0.3316F));

        // The group pose adds 2.0 to y, so a box set at y -17.125 ends up at -15.125 within
        // c_apple. The two inner 3 by 1 by 7 boxes start at different heights, -17.475 and -17.65.
        c_apple.m_171599_("c_bone7", CubeListBuilder.m_171558_().m_171514_(22, 0).m_171488_(0.95F, -17.125F, -4.0F, 4.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(46, 0).m_171488_(1.45F, -17.475F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(36, 40).m_171488_(-4.45F, -17.65F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(22, 9).m_171488_(-4.95F, -17.125F, -4.0F, 4.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        // c_bone10, c_bone12, c_bone9, c_bone8 and c_bone13 have empty cube lists, so each adds
        // only a position and rotation under c_apple.
        c_apple.m_171599_("c_bone10", CubeListBuilder.m_171558_(), PartPose.m_171423_(-2.5F, -9.6343F, 4.9404F, -0.7854F, 0.0F, 0.0F));

        // -2.3562 radians is 135 degrees about x, three times the 45-degree tilt used elsewhere.
        c_apple.m_171599_("c_bone12", CubeListBuilder.m_171558_(), PartPose.m_171423_(-2.0F, -9.6343F, -4.9346F, -2.3562F, 0.0F, 0.0F));

        c_apple.m_171599_("c_bone9", CubeListBuilder.m_171558_(), PartPose.m_171423_(2.5F, -9.6343F, -4.9346F, -2.3562F, 0.0F, 0.0F));

        // c_bone8 and c_bone13 mirror each other across x = 0 with opposite 45-degree rolls.
        c_apple.m_171599_("c_bone8", CubeListBuilder.m_171558_(), PartPose.m_171423_(4.6F, -9.3F, -3.5F, 0.0F, 0.0F, 0.7854F));

        c_apple.m_171599_("c_bone13", CubeListBuilder.m_171558_(), PartPose.m_171423_(-4.6F, -9.3F, -3.5F, 0.0F, 0.0F, -0.7854F));

        // This piece mirrors c_bone11: same box, x and y rotation negated.
        c_apple.m_171599_("c_bone15", CubeListBuilder.m_171558_().m_171514_(12, 60).m_171488_(-0.5F, -1.5F, -0.5F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.7F, -11.5F, -4.9F, 0.0F, 0.6545F, 0.0F));

        c_apple.m_171599_("c_bone16", CubeListBuilder.m_171558_().m_171514_(18, 60).m_171488_(-0.5F, -1.5F, -0.5F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.4F, -11.5F, -5.3F, 0.0F, 0.6545F, 0.0F));

        // Unlike c_bone17, this box begins at x 0.0 instead of -1.0, so the mirrored 1-wide box
        // extends the other way from its pivot.
        c_apple.m_171599_("c_bone19", CubeListBuilder.m_171558_().m_171514_(42, 61).m_171488_(0.0F, -1.5F, -1.3F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.225F, -11.5F, 5.05F, 0.0F, 0.6545F, 0.0F));

        c_apple.m_171599_("c_bone20", CubeListBuilder.m_171558_().m_171514_(48, 61).m_171488_(0.0F, -1.5F, -1.3F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.925F, -11.5F, 5.45F, 0.0F, 0.6545F, 0.0F));

        // These are two single-unit cubes tilted 15 degrees (0.2618 radians) about x. This one
        // faces z 4.225 and c_bone22 faces z -4.2 with the opposite tilt.
        c_apple.m_171599_("c_bone21", CubeListBuilder.m_171558_().m_171514_(18, 38).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.8F, 4.225F, 0.2618F, 0.0F, 0.0F));

        c_apple.m_171599_("c_bone22", CubeListBuilder.m_171558_().m_171514_(56, 46).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.775F, -4.2F, -0.2618F, 0.0F, 0.0F));

        // The texture sheet is 128 by 128, and every offset above has to fit it. For example, the
        // 5 by 4 by 1 box at offset (1, 123) lays out 1 + 4 = 5 rows, ending exactly at row 128.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }
}
