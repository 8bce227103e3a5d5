// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.events;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.models.CubeModel;
import xyz.pixelatedw.mineminenomi.models.SphereModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.CrescentModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.OnibiModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.PillarModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.RingModel;

@Mod.EventBusSubscriber(modid = ModMain.PROJECT_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CubeModel.LAYER_LOCATION, CubeModel::createBodyLayer);
        event.registerLayerDefinition(SphereModel.LAYER_LOCATION, SphereModel::createBodyLayer);
        event.registerLayerDefinition(CrescentModel.LAYER_LOCATION, CrescentModel::createBodyLayer);
        event.registerLayerDefinition(OnibiModel.LAYER_LOCATION, OnibiModel::createBodyLayer);
        event.registerLayerDefinition(PillarModel.LAYER_LOCATION, PillarModel::createBodyLayer);
        event.registerLayerDefinition(RingModel.LAYER_LOCATION, RingModel::createBodyLayer);
    }
}
