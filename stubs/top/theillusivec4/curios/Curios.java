// Stand-in for the optional Curios mod, written from the mod's callers.
package top.theillusivec4.curios;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import top.theillusivec4.curios.client.render.CuriosLayer;

/** The mod itself: on the client it puts its curio layer on the players' renderers. */
@Mod("curios")
public class Curios {
    public Curios(FMLJavaModLoadingContext context) {
        context.getModEventBus().addListener(Curios::addLayers);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (String skin : event.getSkins()) {
            LivingEntityRenderer renderer = event.getSkin(skin);
            renderer.m_115326_(new CuriosLayer<>(renderer));
        }
    }
}
