/*
 * Sends the mod's registration events to the per-feature registries (morphs, mobs, vehicles,
 * items, projectiles, blocks). The nested Common class handles entity attribute creation. The
 * nested Client class runs only on the client dist and handles layer definitions, item colours,
 * entity and block-entity renderers, and extra player layers. Renderer contexts are built on
 * demand from the running client, and a new one is built for each delegate that needs one.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.List;

import net.lanbetec.blitzutility.client.renderers.BicycleRiderLayer;
import net.lanbetec.blitzutility.client.renderers.NomiHeadBlockRenderer;
import net.lanbetec.blitzutility.client.renderers.NomiHeadLayer;
import net.lanbetec.blitzutility.client.renderers.QuakeBubbleLayer;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityMobs;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class BlitzUtilityEventHandler {

   public static void init() {
   }

   @Mod.EventBusSubscriber(modid = "blitzutility", bus = Mod.EventBusSubscriber.Bus.MOD)
   public static class Common {
      @SubscribeEvent
      public static void registerAttributes(EntityAttributeCreationEvent event) {
         // Every attribute set for the mod's mobs is supplied through this one event, so mobs left
         // out of the registry get no attributes.
         BlitzUtilityMobs.registerAttributes(event);
      }
   }

   @Mod.EventBusSubscriber(modid = "blitzutility", value = {Dist.CLIENT}, bus = Mod.EventBusSubscriber.Bus.MOD)
   public static class Client {

      @SubscribeEvent
      public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
         // Each feature registry adds its own definitions to the shared event, and the four calls
         // don't depend on each other's results.
         BlitzUtilityMorphs.Client.registerLayers(event);
         BlitzUtilityMobs.Client.registerLayers(event);
         BlitzUtilityVehicles.Client.registerLayers(event);
         BlitzUtilityItems.Client.registerLayers(event);
      }

      @SubscribeEvent
      public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
         BlitzUtilityItems.Client.registerItemColors(event);
      }

      @SubscribeEvent
      public static void addLayers(EntityRenderersEvent.AddLayers event) {
         // Morph layers are added first. The bicycle rider layer added afterwards is inserted at
         // index 0, so on player renderers it still ends up ahead of these.
         BlitzUtilityMorphs.Client.addLayers(event, createContext());
         addNomiHeadLayers(event); // Nomi head, quake bubble and bicycle rider layers
      }

      @SubscribeEvent
      public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
         // Only the projectile and hunter registrations receive a freshly built context; the
         // others work from the event alone.
         BlitzUtilityProjectiles.Client.registerRenderers(event, createContext());
         BlitzUtilityMobs.Client.registerRenderers(event);
         BlitzUtilityMobs.Client.registerHunterRenderers(event, createContext());
         BlitzUtilityVehicles.Client.registerRenderers(event);
         // The constructor reference acts as the provider, so a new NomiHeadBlockRenderer is built
         // from the event's context for the Nomi head block entity type.
         event.registerBlockEntityRenderer(BlitzUtilityBlocks.NOMI_HEAD_ENTITY.get(), NomiHeadBlockRenderer::new);
      }

		// Adds the extra layers to every player skin renderer.
		private static void addNomiHeadLayers(EntityRenderersEvent.AddLayers event) {
			// Renderers that are not PlayerRenderer instances are skipped by the instanceof check,
			// so other skin renderers get no extra layers.
			for (String skin : event.getSkins()) {
				LivingEntityRenderer<?, ?> renderer = event.getSkin(skin);
				if (renderer instanceof PlayerRenderer playerRenderer) {
					// These two are appended in this order, so the quake bubble layer always comes
					// after the Nomi head layer.
					playerRenderer.m_115326_(new NomiHeadLayer(playerRenderer));
					playerRenderer.m_115326_(new QuakeBubbleLayer(playerRenderer));
					// The rider layer goes to the head of the stack so it renders
					// before all other layers.
					addFirst(playerRenderer, new BicycleRiderLayer(playerRenderer));
				}
			}
		}

		@SuppressWarnings("unchecked")
		private static void addFirst(PlayerRenderer playerRenderer, BicycleRiderLayer layer) {
			try {
				// The private field is read by name through reflection and used as the renderer's
				// mutable layer list. Inserting at index 0 puts the rider layer ahead of every
				// layer already present.
				java.util.List<RenderLayer<?, ?>> layers = (java.util.List<RenderLayer<?, ?>>) ObfuscationReflectionHelper.getPrivateValue(
						net.minecraft.client.renderer.entity.LivingEntityRenderer.class, playerRenderer, "f_115291_");
				layers.add(0, layer);
			} catch (Exception e) {
				// Any exception from the field lookup or the insertion lands here. The layer is
				// then added the same way as the other two, so it still renders, just at the end
				// of the stack.
				playerRenderer.m_115326_(layer); // fallback if the layer list can't be reached
			}
		}

      // Each call assembles a new Context from the current client's shared instances. It must run
      // only once the client exists, which holds during these client-side registration events.
      private static EntityRendererProvider.Context createContext() {
         Minecraft mc = Minecraft.m_91087_();
         return new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.m_91289_(), mc.f_91063_.f_109055_, mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
      }
   }
}
