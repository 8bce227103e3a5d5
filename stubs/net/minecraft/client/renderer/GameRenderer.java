// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.ServerLifecycleHooks;

public class GameRenderer {
    /** Buffers that take every vertex and keep nothing: the stand-in draws nothing. */
    private static final VertexConsumer NOTHING = new VertexConsumer() {
        public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }
        public VertexConsumer m_85950_(float red, float green, float blue, float alpha) { return this; }
        public VertexConsumer m_7421_(float u, float v) { return this; }
        public VertexConsumer m_86008_(int overlay) { return this; }
        public VertexConsumer m_85969_(int light) { return this; }
        public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
        public void m_5752_() { }
    };

    public final ItemInHandRenderer f_109055_ = new ItemInHandRenderer();

    /**
     * Draws one frame of the level the player is in, seen from the player: each entity through its
     * renderer (the local player through its own client entity), then each block entity. The client
     * sees the integrated server's level, as the stand-in sends no entity to it. Returns what was drawn:
     * the entities and block entities, and each render type (with its texture) that a model asked for;
     * then the HUD (the mods' overlays after it) and the open screen over it, with the text they write.
     */
    public List<Object> m_109093_(float partialTicks, long nanoTime, boolean renderLevel) {
        List<Object> drawn = new ArrayList<>();
        Minecraft mc = Minecraft.m_91087_();
        if (!renderLevel || mc.f_91074_ == null || ServerLifecycleHooks.getCurrentServer() == null) {
            return drawn;
        }
        ServerLevel level = ServerLifecycleHooks.getCurrentServer().m_129880_(mc.f_91073_.m_46472_());
        PoseStack poseStack = new PoseStack();
        MultiBufferSource buffers = type -> {
            drawn.add(type);
            return NOTHING;
        };
        Vec3 camera = mc.f_91074_.m_20182_();
        for (Entity entity : level.m_143280_(EntityTypeTest.m_156916_(Entity.class), e -> true)) {
            Entity seen = entity.m_19879_() == mc.f_91074_.m_19879_() ? mc.f_91074_ : entity;
            if (mc.m_91290_().m_114384_(seen, seen.m_20185_() - camera.f_82479_, seen.m_20186_() - camera.f_82480_, seen.m_20189_() - camera.f_82481_,
                    seen.m_146908_(), partialTicks, poseStack, buffers, 0xF000F0)) {
                drawn.add(seen);
            }
        }
        for (BlockEntity blockEntity : level.getBlockEntities()) {
            if (mc.m_167982_().m_112267_(blockEntity, partialTicks, poseStack, buffers)) {
                drawn.add(blockEntity);
            }
        }
        GuiGraphics gui = new GuiGraphics() {
            @Override
            public int m_280488_(Font font, String text, int x, int y, int color) {
                drawn.add(text);
                return super.m_280488_(font, text, x, y, color);
            }
        };
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui, partialTicks));
        if (mc.f_91080_ != null) {
            mc.f_91080_.m_88315_(gui, 0, 0, partialTicks);
        }
        return drawn;
    }
}
