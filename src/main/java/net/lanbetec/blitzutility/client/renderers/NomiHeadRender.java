/*
 * Builds a stepped tower of textured boxes straight into a VertexConsumer, using the pose
 * currently on top of the caller's PoseStack without pushing or popping it. render picks how many
 * entries of LAYERS to draw from the tier, stacks one box per entry and adds a smaller cap box
 * above the last one. box turns pixel bounds into block units with a slight outward padding and
 * emits six faces through quad. quad gives every face the same four texture corners and passes
 * each corner to vertex. All state is in static constants, so calls are independent of each other.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class NomiHeadRender {
    /**
     * U0..U1 and V0..V1 select one texture rectangle, 0.125 wide and 0.125 tall, that every face
     * of every box samples.
     */
    private static final float U0 = 0.125F;
    private static final float V0 = 0.0F;
    private static final float U1 = 0.25F;
    private static final float V1 = 0.125F;
    /**
     * Padding in pixels added on each side of every box before the divide by 16, so layers that
     * share a y boundary overlap slightly; for example, a half width of 5 becomes ±5.06 pixels,
     * which is ±0.31625 blocks.
     */
    private static final float INFLATE = 0.06F;

    // Each layer in pixels: {half width (x), half depth (z), first y, second y}
    private static final float[][] LAYERS = {
            {5.0F, 4.0F, -12.0F, -4.0F},
            {5.5F, 4.0F, -16.0F, -12.0F},
            {6.0F, 4.0F, -20.0F, -16.0F},
            {6.5F, 4.0F, -24.0F, -20.0F},
            {7.0F, 4.5F, -28.0F, -24.0F},
            {7.5F, 5.0F, -32.0F, -28.0F},
            {8.0F, 5.5F, -36.0F, -32.0F},
            {7.5F, 5.0F, -40.0F, -36.0F},
            {6.5F, 4.5F, -44.0F, -40.0F},
            {6.0F, 4.0F, -48.0F, -44.0F},
    };

    /**
     * tier sets how many layers are drawn, starting at index 0, and values above 10 are capped to
     * 10. tier must be at least 1, because with 0 segments LAYERS[segments - 1] indexes -1 and
     * throws.
     */
    public static void render(PoseStack poseStack, VertexConsumer builder, int light, int overlay, int tier) {
        int segments = Math.min(tier, LAYERS.length);
        for (int i = 0; i < segments; i++) {
            float[] layer = LAYERS[i];
            // Each box spans x in ±half width, z in ±half depth and y from the first to the second
            // value. Each layer's first y equals the next layer's second y, so the boxes stack
            // with no gaps toward more negative y.
            box(poseStack, builder, light, overlay, -layer[0], layer[2], -layer[1], layer[0], layer[3], layer[1]);
        }
        // The cap sits one pixel past the most negative y of the last drawn layer; for tier 3,
        // topY is -20, so the cap spans y -21 to -20.
        float topY = LAYERS[segments - 1][2];
        // The cap is 5 pixels in half width only when exactly 7 layers are drawn (the widest
        // layer, half width 8), and 4 otherwise; its depth is always ±3.5.
        float topHalf = segments == 7 ? 5.0F : 4.0F;
        box(poseStack, builder, light, overlay, -topHalf, topY - 1.0F, -3.5F, topHalf, topY, 3.5F);
    }

    /**
     * Inflates the pixel bounds by INFLATE, scales them to blocks by dividing by 16 and emits the
     * six faces in the order -Z, +Z, -X, +X, -Y, +Y, each with its outward unit normal. The
     * Matrix4f and Matrix3f read from the pose stack are passed to every vertex, so the caller's
     * transform applies to the whole box.
     */
    private static void box(
            PoseStack poseStack,
            VertexConsumer builder,
            int light,
            int overlay,
            float minX,
            float minY,
            float minZ,
            float maxX,
            float maxY,
            float maxZ
    ) {
        // Min values move down and max values move up before dividing; for example, a min y of -12
        // becomes -12.06 / 16 = -0.75375.
        minX = (minX - INFLATE) / 16.0F;
        minY = (minY - INFLATE) / 16.0F;
        minZ = (minZ - INFLATE) / 16.0F;
        maxX = (maxX + INFLATE) / 16.0F;
        maxY = (maxY + INFLATE) / 16.0F;
        maxZ = (maxZ + INFLATE) / 16.0F;

        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        quad(builder, pose, normal, light, overlay,
                minX, maxY, minZ,
                maxX, maxY, minZ,
                maxX, minY, minZ,
                minX, minY, minZ,
                0.0F, 0.0F, -1.0F);

        quad(builder, pose, normal, light, overlay,
                maxX, maxY, maxZ,
                minX, maxY, maxZ,
                minX, minY, maxZ,
                maxX, minY, maxZ,
                0.0F, 0.0F, 1.0F);

        quad(builder, pose, normal, light, overlay,
                minX, maxY, maxZ,
                minX, maxY, minZ,
                minX, minY, minZ,
                minX, minY, maxZ,
                -1.0F, 0.0F, 0.0F);

        quad(builder, pose, normal, light, overlay,
                maxX, maxY, minZ,
                maxX, maxY, maxZ,
                maxX, minY, maxZ,
                maxX, minY, minZ,
                1.0F, 0.0F, 0.0F);

        // Bottom face, with all four corners at minY; the next quad is the top face at maxY.
        quad(builder, pose, normal, light, overlay,
                minX, minY, minZ,
                maxX, minY, minZ,
                maxX, minY, maxZ,
                minX, minY, maxZ,
                0.0F, -1.0F, 0.0F);

        quad(builder, pose, normal, light, overlay,
                minX, maxY, maxZ,
                maxX, maxY, maxZ,
                maxX, maxY, minZ,
                minX, maxY, minZ,
                0.0F, 1.0F, 0.0F);
    }

    /**
     * Corner a gets (U0, V1), b gets (U1, V1), c gets (U1, V0) and d gets (U0, V0). On the four
     * side faces, a and b are the maxY corners, so the top edge of each side samples V1. All four
     * vertices share the face normal.
     */
    private static void quad(
            VertexConsumer builder,
            Matrix4f pose,
            Matrix3f normal,
            int light,
            int overlay,
            float ax,
            float ay,
            float az,
            float bx,
            float by,
            float bz,
            float cx,
            float cy,
            float cz,
            float dx,
            float dy,
            float dz,
            float nx,
            float ny,
            float nz
    ) {
        vertex(builder, pose, normal, light, overlay, ax, ay, az, U0, V1, nx, ny, nz);
        vertex(builder, pose, normal, light, overlay, bx, by, bz, U1, V1, nx, ny, nz);
        vertex(builder, pose, normal, light, overlay, cx, cy, cz, U1, V0, nx, ny, nz);
        vertex(builder, pose, normal, light, overlay, dx, dy, dz, U0, V0, nx, ny, nz);
    }

    /**
     * Writes one vertex in a single call chain: the position with the pose matrix, four 1.0
     * values, the uv pair, overlay, light and the normal with the normal matrix, then a final
     * no-argument call.
     */
    private static void vertex(
            VertexConsumer builder,
            Matrix4f pose,
            Matrix3f normal,
            int light,
            int overlay,
            float x,
            float y,
            float z,
            float u,
            float v,
            float nx,
            float ny,
            float nz
    ) {
        builder.m_252986_(pose, x, y, z)
                .m_85950_(1.0F, 1.0F, 1.0F, 1.0F)
                .m_7421_(u, v)
                .m_86008_(overlay)
                .m_85969_(light)
                .m_252939_(normal, nx, ny, nz)
                .m_5752_();
    }
}
