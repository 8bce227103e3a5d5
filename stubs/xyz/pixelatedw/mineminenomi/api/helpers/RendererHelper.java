// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;

public class RendererHelper {
    /**
     * Draws nothing in this stub, while the base mod draws the icon texture at the given spot.
     */
    public static void drawIcon(ResourceLocation icon, PoseStack poseStack, int x, int y, int z, int width, int height) {
    }

    /** The faction's icon (the crew, shown by the base mod's own screens, does not change it). */
    public static void drawPlayerFactionIcon(Faction faction, Crew crew, LivingEntity target, PoseStack poseStack, MultiBufferSource buffer, int light) {
        if (faction != null) {
            ResourceLocation id = faction.getRegistryName();
            buffer.m_6299_(RenderType.m_110473_(new ResourceLocation(id.m_135827_(), "textures/gui/icons/" + id.m_135815_() + ".png")));
        }
    }

    public static void drawStringWithBorder(Font font, GuiGraphics graphics, String text, int x, int y, int color) {
        // This stub draws plain text with no border around it.
        graphics.m_280488_(font, text, x, y, color);
    }

    public static void resetModelToDefaultPivots(EntityModel<?> model) {
    }
}
