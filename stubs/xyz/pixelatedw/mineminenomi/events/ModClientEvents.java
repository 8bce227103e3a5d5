// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.events;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GaugeComponent;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModMorphs;
import xyz.pixelatedw.mineminenomi.models.CubeModel;
import xyz.pixelatedw.mineminenomi.models.SphereModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.CrescentModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.OnibiModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.PillarModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.RingModel;
import xyz.pixelatedw.mineminenomi.renderers.blocks.WantedPosterBlockEntityRenderer;

@Mod.EventBusSubscriber(modid = ModMain.PROJECT_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlocks.WANTED_POSTER_BLOCK_ENTITY.get(), context -> new WantedPosterBlockEntityRenderer());
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CubeModel.LAYER_LOCATION, CubeModel::createBodyLayer);
        event.registerLayerDefinition(SphereModel.LAYER_LOCATION, SphereModel::createBodyLayer);
        event.registerLayerDefinition(CrescentModel.LAYER_LOCATION, CrescentModel::createBodyLayer);
        event.registerLayerDefinition(OnibiModel.LAYER_LOCATION, OnibiModel::createBodyLayer);
        event.registerLayerDefinition(PillarModel.LAYER_LOCATION, PillarModel::createBodyLayer);
        event.registerLayerDefinition(RingModel.LAYER_LOCATION, RingModel::createBodyLayer);
    }

    /** Over the HUD, each ability of the client's player that has a gauge draws it, side by side. */
    @Mod.EventBusSubscriber(modid = ModMain.PROJECT_ID, value = Dist.CLIENT)
    public static class Gauges {
        private static final AbilityComponentKey<GaugeComponent> GAUGE = new AbilityComponentKey<>(GaugeComponent.class);

        @SubscribeEvent
        public static void onRenderGui(RenderGuiEvent.Post event) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            List<IAbility> abilities = AbilityCapability.get(player).map(IAbilityData::getPassiveAbilities).orElse(List.of());
            int x = 10;
            for (IAbility ability : abilities) {
                if (ability.getComponent(GAUGE).isPresent()) {
                    ability.getComponent(GAUGE).get().render(player, event.getGuiGraphics(), x, 60);
                    x += 40;
                }
            }
        }
    }

    /** A morphed entity is drawn by its morph's renderer; a partial morph's model is drawn over the entity's own body. */
    @Mod.EventBusSubscriber(modid = ModMain.PROJECT_ID, value = Dist.CLIENT)
    public static class Morphs {
        @SubscribeEvent
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
            LivingEntity entity = event.getEntity();
            MorphInfo morph = MorphInfo.getActiveMorph(synced(entity));
            EntityRenderer renderer = morph == null ? null : ModMorphs.Client.MORPH_RENDERERS.get(morph);
            if (renderer == null || renderer == event.getRenderer()) {
                return;
            }
            event.setCanceled(true);
            renderer.m_7392_(entity, entity.m_146908_(), event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        }

        @SubscribeEvent
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
            LivingEntity entity = event.getEntity();
            MorphInfo morph = MorphInfo.getActiveMorph(synced(entity));
            EntityModel model = morph == null ? null : ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.get(morph);
            if (model != null) {
                model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + event.getPartialTick(), 0.0F, 0.0F);
                model.m_7695_(event.getPoseStack(), event.getMultiBufferSource().m_6299_(RenderType.m_110458_(morph.getTexture(entity))),
                        event.getPackedLight(), OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }

        // The server keeps the morph; the client copy of an entity (the same id) shows it, as the base mod syncs it.
        private static LivingEntity synced(LivingEntity entity) {
            if (!entity.m_9236_().f_46443_ || ServerLifecycleHooks.getCurrentServer() == null) {
                return entity;
            }
            Entity twin = ServerLifecycleHooks.getCurrentServer().m_129880_(entity.m_9236_().m_46472_()).m_6815_(entity.m_19879_());
            return twin instanceof LivingEntity living ? living : entity;
        }
    }
}
