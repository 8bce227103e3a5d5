/*
 * Hooks the mod into Forge loading: the constructor runs once, registers the server config, adds
 * lifecycle listeners to the mod event bus and runs every content init before any of those
 * listeners fire. Client-only listeners are added only on the client side. Setup that reads
 * registered objects or changes shared game state is passed to enqueueWork, so it runs on the main
 * thread after the parallel setup phase. isModLoaded is how optional integrations such as Curios
 * are switched on.
 */
package net.lanbetec.blitzutility;

import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.client.BlitzUtilityItemProperties;
import net.lanbetec.blitzutility.client.screens.DnaSplicingMachineScreen;
import net.lanbetec.blitzutility.compat.race.RaceSizes;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.handlers.BlitzUtilityEventHandler;
import net.lanbetec.blitzutility.init.BlitzUtilityAbilities;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.lanbetec.blitzutility.init.BlitzUtilityCreativeTabs;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityFightingStyles;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityMobs;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.lanbetec.blitzutility.init.BlitzUtilityWeapons;
import net.lanbetec.blitzutility.init.i18n.BlitzUtilityI18n;
import net.lanbetec.blitzutility.integrations.curios.BlitzCuriosClient;
import net.lanbetec.blitzutility.network.BlitzUtilityNetwork;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import xyz.pixelatedw.mineminenomi.init.ModFactions;

@Mod(BlitzUtilityModMain.MODID)
public class BlitzUtilityModMain
{
    public static final Logger LOGGER = LogManager.getLogger();
    public static final String MODID = "blitzutility";

	public BlitzUtilityModMain(FMLJavaModLoadingContext ctx)
	{
		IEventBus modEventBus = ctx.getModEventBus();

        BlitzUtilityEventHandler.init();
		// A SERVER-type config is loaded when a server or world starts, so its values cannot be
		// read during construction or common setup.
		ctx.registerConfig(ModConfig.Type.SERVER, BlitzUtilityServerConfig.SPEC);

		modEventBus.addListener(this::modCommonSetup);
		modEventBus.addListener(this::modLoadComplete);
		modEventBus.addListener(this::registerCapabilities);
		modEventBus.addListener(this::registerGatherData);

        // The supplier-of-runnable form means the inner lambda is built only on the client, so
        // screen and particle-factory classes are never loaded on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
			modEventBus.addListener(this::modClientSetup);
			modEventBus.addListener(BlitzUtilityParticles.Client::registerParticleFactories);
		});

		// Only this init receives the mod event bus; the init calls after it take no arguments,
		// and all of them run here in the constructor, before any of the setup events handled
		// above.
		BlitzUtilityModRegistry.init(modEventBus);
		BlitzUtilityAbilities.init();
        BlitzUtilityFightingStyles.init();
		BlitzUtilityMorphs.init();
		BlitzUtilityEffects.init();
        BlitzUtilityParticles.init();
        BlitzUtilityProjectiles.init();
        BlitzUtilityVehicles.init();
        BlitzUtilityMobs.init();
        BlitzUtilityAnimations.init();
		BlitzUtilityFruits.init();
		BlitzUtilityBlocks.init();
		BlitzUtilityItems.init();
		BlitzUtilityWeapons.init();
		BlitzUtilityCreativeTabs.init();
		BlitzUtilityI18n.init();

		// The listeners above are on the mod bus; this puts the instance on the separate game-wide
		// Forge bus.
		MinecraftForge.EVENT_BUS.register(this);
	}

	private void registerCapabilities(RegisterCapabilitiesEvent event)
	{

	}

	private void registerGatherData(GatherDataEvent event)
	{

	}

	private void modCommonSetup(FMLCommonSetupEvent event)
	{
		// Called directly rather than through enqueueWork, so it runs on the parallel setup
		// thread.
		BlitzUtilityNetwork.init();
		// Queued work runs on the main thread in the order it was queued, after parallel setup has
		// finished.
		event.enqueueWork(RaceSizes::refresh);
		// The faction's get() is safe here because registration is over by common setup; from then
		// on, GuildHelper::isNegativeMember decides whether the bounty hunter faction accepts a
		// bounty check.
		event.enqueueWork(
			() -> ModFactions.BOUNTY_HUNTER.get().setCanReceiveBountyCheck(GuildHelper::isNegativeMember)
		);
	}

	private void modLoadComplete(FMLLoadCompleteEvent event)
	{

	}

	private void modClientSetup(FMLClientSetupEvent event)
	{
		event.enqueueWork(BlitzUtilityItemProperties::register);
		// Links the registered DNA splicing machine menu type to its screen, which is built with
		// DnaSplicingMachineScreen::new.
		event.enqueueWork(
			() -> MenuScreens.m_96206_(BlitzUtilityBlocks.DNA_SPLICING_MACHINE_MENU.get(), DnaSplicingMachineScreen::new)
		);

		// BlitzCuriosClient is only referenced when Curios is present, so its renderers are never
		// registered without it.
		if (isModLoaded("curios")) {
			event.enqueueWork(() -> BlitzCuriosClient.registerRenderers());
		}
	}

	public static boolean isModLoaded(String modId)
	{
		return ModList.get().isLoaded(modId);
	}
}
