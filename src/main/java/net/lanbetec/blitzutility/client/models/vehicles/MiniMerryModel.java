/*
 * Builds and animates a client-side block model for BlitzVehicleEntity. createBodyLayer describes
 * a fixed tree of boxes under one "MainBody" part and packs it into a 512 by 512 textured layer.
 * The constructor receives the baked root of that tree and keeps references to the three parts
 * that move, looked up by the same names the builder gives them. Each frame, m_6973_ resets every
 * part and then turns the wheel, spins the paddle axle and swings the rudder from values the
 * entity supplies. m_7695_ then draws the whole tree from the root.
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
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The wheel, paddles and rudder fields point into the same tree as root, so rotations set on them
 * show up when root is drawn.
 */
@OnlyIn(Dist.CLIENT)
public class MiniMerryModel extends EntityModel<BlitzVehicleEntity> {
    /**
     * This key ties the model to createBodyLayer's output; whatever bakes that layer must use the
     * same location for the constructor to receive a tree containing the names it looks up.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(
                    ResourceLocation.fromNamespaceAndPath("blitzutility", "mini_merry"), "main");
    private final ModelPart root;
    /**
     * These are the only parts m_6973_ changes; every other part keeps the pose written into the
     * layer.
     */
    private final ModelPart wheel, paddles, rudder;

    public MiniMerryModel(ModelPart pRoot) {
        this.root = pRoot;
        // These names must match the ones in createBodyLayer exactly, including case, or the
        // lookup will not find the part.
        ModelPart main = root.m_171324_("MainBody");
        this.wheel = main.m_171324_("Wheel");
        this.paddles = main.m_171324_("AxlePaddles");
        // The field holds the inner "Rudder2" child rather than "Rudder", so only Rudder2's 2 by
        // 10 by 5 box swings while Rudder's 8 by 6 by 1 box keeps its pose.
        this.rudder = main.m_171324_("Rudder").m_171324_("Rudder2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // MainBody's pivot is (0, 14.0218, -7.5402), and its boxes are written relative to it,
        // which is why their coordinates carry the .9782 and .4598 fractions. The first box starts
        // at y 8.9782 + 14.0218 = 23 and z -22.4598 - 7.5402 = -30, both whole numbers in the
        // root's frame. The side blocks at x 13 and -18, each 5 wide, span 13 to 18 and -18 to -13
        // and so mirror each other.
        PartDefinition MainBody = partdefinition.m_171599_("MainBody", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-2.0F, 8.9782F, -22.4598F, 4.0F, 1.0F, 55.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-14.0F, 5.9782F, -11.4598F, 28.0F, 3.0F, 46.0F, new CubeDeformation(0.0F))
                .m_171514_(212, 89).m_171488_(-6.0F, 5.9782F, -18.4598F, 12.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(164, 210).m_171488_(-4.0F, -12.0218F, -35.4598F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(148, 38).m_171488_(-13.0F, 2.9782F, -9.4598F, 26.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(196, 198).m_171488_(-13.0F, 2.9782F, 5.5402F, 26.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(42, 212).m_171488_(13.0F, -4.0218F, 20.5402F, 5.0F, 12.0F, 12.0F, new CubeDeformation(0.0F))
                .m_171514_(212, 49).m_171488_(-18.0F, -4.0218F, 20.5402F, 5.0F, 12.0F, 12.0F, new CubeDeformation(0.0F))
                .m_171514_(116, 105).m_171488_(14.0F, -2.0218F, -10.4598F, 2.0F, 8.0F, 45.0F, new CubeDeformation(0.0F))
                .m_171514_(148, 6).m_171488_(13.5F, -3.0218F, -10.4598F, 3.0F, 1.0F, 31.0F, new CubeDeformation(0.0F))
                .m_171514_(82, 158).m_171488_(-16.5F, -3.0218F, -10.4598F, 3.0F, 1.0F, 31.0F, new CubeDeformation(0.0F))
                .m_171514_(118, 49).m_171488_(-16.0F, -2.0218F, -10.4598F, 2.0F, 8.0F, 45.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 202).m_171488_(-15.0F, -2.0218F, 34.5402F, 30.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(206, 172).m_171488_(-15.5F, -3.0218F, 34.5402F, 31.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 105).m_171488_(-13.0F, 4.9782F, -12.4598F, 26.0F, 1.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 14.0218F, -7.5402F));

        // Each tilted group is its own child part, because a part carries a single pose. Its boxes
        // are placed relative to the child's pivot, and that pivot is given in MainBody's frame.
        MainBody.m_171599_("bottom_r1", CubeListBuilder.m_171558_().m_171514_(112, 230).m_171488_(-8.0F, -11.0F, -2.0F, 2.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(216, 6).m_171488_(-10.0F, -10.0F, -6.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, 5.9782F, -14.4598F, 0.2618F, 0.0F, 0.0F));

        // Side_r1 with Side_r4, and Side_r2 with Side_r3, are mirrored pairs: their pivots sit at
        // x -8.7331 and 8.7331, and the fifth argument is negated (-0.7854 against 0.7854), so the
        // two sides angle out symmetrically.
        MainBody.m_171599_("Side_r1", CubeListBuilder.m_171558_().m_171514_(0, 210).m_171488_(-1.0F, -7.0F, -9.5F, 2.0F, 8.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.7331F, 4.9782F, -16.2023F, 0.0F, -0.7854F, 0.0F));

        MainBody.m_171599_("Side_r2", CubeListBuilder.m_171558_().m_171514_(120, 210).m_171488_(-2.0F, -8.0F, -10.5F, 3.0F, 1.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.7331F, 4.9782F, -15.2023F, 0.0F, -0.7854F, 0.0F));

        MainBody.m_171599_("Side_r3", CubeListBuilder.m_171558_().m_171514_(210, 102).m_171488_(-1.0F, -8.0F, -10.5F, 3.0F, 1.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.7331F, 4.9782F, -15.2023F, 0.0F, 0.7854F, 0.0F));

        MainBody.m_171599_("Side_r4", CubeListBuilder.m_171558_().m_171514_(196, 209).m_171488_(-1.0F, -7.0F, -9.5F, 2.0F, 8.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.7331F, 4.9782F, -16.2023F, 0.0F, 0.7854F, 0.0F));

        // Both boxes share one part, so they get the same tilt. They start at x -7 and 30 and are
        // 11 wide; with the pivot at x -17 they span -24 to -13 and 13 to 24, mirror images across
        // x = 0.
        MainBody.m_171599_("Arch_r1", CubeListBuilder.m_171558_().m_171514_(0, 184).m_171488_(-7.0F, -4.0F, -8.0F, 11.0F, 9.0F, 17.0F, new CubeDeformation(0.0F))
                .m_171514_(150, 172).m_171488_(30.0F, -4.0F, -8.0F, 11.0F, 9.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-17.0F, -3.0218F, 25.5402F, 0.1745F, 0.0F, 0.0F));

        // seat_r1 and seat_r2 use identical boxes and tilt; only the pivot z differs (16.6052
        // against 1.6052), which places the two copies 15 units apart.
        MainBody.m_171599_("seat_r1", CubeListBuilder.m_171558_().m_171514_(0, 170).m_171488_(-13.0F, -0.25F, -5.75F, 26.0F, 2.0F, 12.0F, new CubeDeformation(0.0F))
                .m_171514_(126, 198).m_171488_(-12.0F, -1.25F, -5.75F, 24.0F, 1.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.1645F, 16.6052F, 1.3963F, 0.0F, 0.0F));

        MainBody.m_171599_("seat_r2", CubeListBuilder.m_171558_().m_171514_(150, 158).m_171488_(-13.0F, -0.25F, -5.75F, 26.0F, 2.0F, 12.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 190).m_171488_(-12.0F, -1.25F, -5.75F, 24.0F, 1.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.1645F, 1.6052F, 1.3963F, 0.0F, 0.0F));

        MainBody.m_171599_("engine_r1", CubeListBuilder.m_171558_().m_171514_(0, 138).m_171488_(-13.0F, -16.0F, -4.0F, 26.0F, 17.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.9782F, 23.5402F, -0.0873F, 0.0F, 0.0F));

        MainBody.m_171599_("number_r1", CubeListBuilder.m_171558_().m_171514_(126, 190).m_171488_(-3.0F, -6.0F, -8.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.9782F, -29.4598F, -1.309F, 0.0F, 0.0F));

        // horns_r1 and horns_r2 mirror each other. Their pivot x is -3 and 3, and the last two
        // angles are negated. The box start is -1 against -2, so the 3-wide boxes span -1 to 2 and
        // -2 to 1 around their pivots.
        MainBody.m_171599_("horns_r1", CubeListBuilder.m_171558_().m_171514_(76, 228).m_171488_(-1.0F, -2.0F, -1.0F, 3.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -11.0218F, -27.4598F, 0.5357F, -0.2947F, -0.0814F));

        MainBody.m_171599_("horns_r2", CubeListBuilder.m_171558_().m_171514_(164, 226).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -11.0218F, -27.4598F, 0.5357F, 0.2947F, 0.0814F));

        // Hull_r1 and Hull_r2 follow the same mirroring: pivot x -4 and 4 with the fifth argument
        // negated.
        MainBody.m_171599_("Hull_r1", CubeListBuilder.m_171558_().m_171514_(210, 146).m_171488_(-8.0F, -1.5F, -5.5F, 16.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 7.4782F, -12.9598F, 0.0F, 0.7418F, 0.0F));

        MainBody.m_171599_("Hull_r2", CubeListBuilder.m_171558_().m_171514_(210, 137).m_171488_(-8.0F, -1.5F, -5.5F, 16.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 7.4782F, -12.9598F, 0.0F, -0.7418F, 0.0F));

        MainBody.m_171599_("Bottom_r2", CubeListBuilder.m_171558_().m_171514_(218, 34).m_171488_(-2.0F, -2.5F, -2.0F, 4.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0453F, -26.8971F, -0.3927F, 0.0F, 0.0F));

        MainBody.m_171599_("Bottom_r3", CubeListBuilder.m_171558_().m_171514_(206, 176).m_171488_(-2.0F, -5.0F, -12.366F, 4.0F, 5.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.4782F, -23.5938F, -1.309F, 0.0F, 0.0F));

        PartDefinition Rudder = MainBody.m_171599_("Rudder", CubeListBuilder.m_171558_().m_171514_(94, 228).m_171488_(-4.0F, -4.5F, -2.0F, 8.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.4782F, 38.5402F));

        // Rudder2 sits one unit lower in z than Rudder and is its child, so it follows Rudder's
        // position while m_6973_ sets only its own rotation.
        Rudder.m_171599_("Rudder2", CubeListBuilder.m_171558_().m_171514_(226, 155).m_171488_(-1.0F, -3.5F, 0.0F, 2.0F, 10.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, -1.0F));

        // Wheel has no boxes of its own; it is an empty pivot whose rotation carries wheel_r1. Its
        // -0.2618 in the fourth argument is matched by +0.2618 on wheel_r1, so in the rest pose
        // the two tilts are equal and opposite.
        PartDefinition Wheel = MainBody.m_171599_("Wheel", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -4.0218F, -13.4598F, -0.2618F, 0.0F, 0.0F));

        // The seven boxes are centred on the pivot, spanning x -3.5 to 3.5 and y -4 to 4 around
        // the 2 by 2 by 2 hub at -1 to 1. Rotating Wheel therefore turns them in place.
        Wheel.m_171599_("wheel_r1", CubeListBuilder.m_171558_().m_171514_(118, 102).m_171488_(-3.5F, -0.5F, -0.5F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(192, 226).m_171488_(-0.5F, -4.0F, -0.5F, 1.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(146, 102).m_171488_(-2.0F, 2.0F, -1.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(134, 102).m_171488_(-2.0F, -3.0F, -1.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(76, 178).m_171488_(2.0F, -3.0F, -1.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(76, 170).m_171488_(-3.0F, -3.0F, -1.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 184).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.2618F, 0.0F, 0.0F));

        // The constructor never fetches SteamPipe, so it always keeps this pose. Its three stacked
        // boxes hang off a child tilted by -0.3927 in the fourth argument.
        PartDefinition SteamPipe = MainBody.m_171599_("SteamPipe", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -17.2872F, 31.4194F));

        SteamPipe.m_171599_("Tube_r1", CubeListBuilder.m_171558_().m_171514_(210, 122).m_171488_(-6.0F, 0.0F, -6.0F, 12.0F, 3.0F, 12.0F, new CubeDeformation(0.0F))
                .m_171514_(216, 24).m_171488_(-3.0F, -6.0F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(82, 138).m_171488_(-4.0F, -2.0F, -4.0F, 8.0F, 12.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.4619F, 0.1913F, -0.3927F, 0.0F, 0.0F));

        // AxlePaddles is the empty pivot whose rotation m_6973_ advances. Paddle_r1 is centred on
        // it: the paddle boxes span x -22 to -19 and 19 to 22, and the bar is 46 wide from -23 to
        // 23, so everything turns about the bar's centre. The 0.7854 in the fourth argument sets
        // the starting angle of the 14-unit cross boxes.
        PartDefinition AxlePaddles = MainBody.m_171599_("AxlePaddles", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.9782F, 26.5402F));

        AxlePaddles.m_171599_("Paddle_r1", CubeListBuilder.m_171558_().m_171514_(76, 212).m_171488_(-22.0F, -1.0F, -7.0F, 3.0F, 2.0F, 14.0F, new CubeDeformation(0.0F))
                .m_171514_(182, 226).m_171488_(-22.0F, -7.0F, -1.0F, 3.0F, 14.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(212, 73).m_171488_(19.0F, -1.0F, -7.0F, 3.0F, 2.0F, 14.0F, new CubeDeformation(0.0F))
                .m_171514_(110, 212).m_171488_(19.0F, -7.0F, -1.0F, 3.0F, 14.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(148, 0).m_171488_(-23.0F, -1.5F, -1.5F, 46.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.7854F, 0.0F, 0.0F));

        // 512 by 512 is the texture space in which the m_171514_ offsets above are laid out; those
        // offsets reach up to 230.
        return LayerDefinition.m_171565_(meshdefinition, 512, 512);
    }


    /**
     * m_233569_ runs on every part before any change, so the += updates below add to the built
     * pose instead of compounding on what the previous call left.
     */
    @Override
    public void m_6973_(BlitzVehicleEntity in, float lnx, float lny, float ageIn, float netHeadYaw, float headPitch) {

        netHeadYaw = Mth.m_14177_(netHeadYaw);
        this.root.m_171331_().forEach(ModelPart::m_233569_);



        // For example, a turn of 0.4 adds 0.24 to the wheel's f_104205_ and sets the rudder to
        // 0.2. The rudder is assigned rather than added to, so it does not build up across frames.
        float turn = in.getTurnAmount();
        this.wheel.f_104205_ += turn * 0.6F;
        // The paddle rotation step comes entirely from the entity's getWheelSpin, given the first
        // float parameter; the model applies no scale of its own.
        this.paddles.f_104203_ +=  in.getWheelSpin(lnx);
        this.rudder.f_104204_ = turn * 0.5f;

        // a player at the helm steers the rudder with their forward input
        if (in.m_6688_() instanceof Player playerIn)
        {
            // This replaces the turn-based value set above whenever m_6688_ returns a Player, so
            // turn drives the rudder only when no player controls it. With f_20900_ at 1.0, the
            // rudder sits at 0.5 whatever turn is.
            this.rudder.f_104204_ = playerIn.f_20900_ * 0.5f;
        }




    }

    /**
     * Drawing goes through root alone. Wheel, paddles and rudder are inside that tree, so the
     * poses m_6973_ set are included, and light, overlay and colour pass unchanged to every part.
     */
    @Override
    public void m_7695_(PoseStack matrix, VertexConsumer buffer, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
      root.m_104306_(matrix, buffer, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

}
