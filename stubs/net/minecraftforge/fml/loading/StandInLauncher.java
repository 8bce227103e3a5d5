// Stand-in for the mod loader (Forge): the launcher that does the loader's part, written from the mod's callers.
package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Does what the loader and the single-player game do, and no more: finds the @Mod classes on the
 * class path (the loader, the base mod, then the rest), constructs each with its own loading
 * context and puts its @Mod.EventBusSubscriber classes on their buses, fires the registry events,
 * runs common and client setup, starts an integrated server with an overworld and the local player,
 * and dispatches console commands until the input ends.
 */
public class StandInLauncher {
    private static final List<String> FIRST = List.of("forge", "mineminenomi");
    /** The optional mods whose stand-ins are on the class path. */
    private static final List<String> PRESENT = List.of("curios", "akumalib");

    public final MinecraftServer server;
    public final Commands commands;
    public final ServerPlayer player;
    public final CommandSourceStack console;
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
    private final List<Class<?>> subscribers = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        StandInLauncher game = start();
        game.printRegistrations(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.isBlank()) {
                game.runCommand(line.trim(), System.out);
            }
        }
        game.stop();
    }

    public static StandInLauncher start() {
        return new StandInLauncher();
    }

    private StandInLauncher() {
        Thread.currentThread().setName("Server thread");
        for (String modId : PRESENT) {
            ModList.get().addMod(modId);
        }
        List<Class<?>> classes = scanClassPath();
        Map<String, Class<?>> mods = new LinkedHashMap<>();
        for (String id : FIRST) {
            classes.stream().filter(c -> modId(c).equals(id)).findFirst().ifPresent(c -> mods.put(id, c));
        }
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) {
                mods.putIfAbsent(modId(c), c);
            }
        }
        for (Map.Entry<String, Class<?>> mod : mods.entrySet()) {
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.getKey());
            try {
                mod.getValue().getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct mod " + mod.getKey(), e);
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(mod.getKey())
                        && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                    subscriber.bus().bus().get().register(c);
                    subscribers.add(c);
                }
                GameTestHolder tests = c.getAnnotation(GameTestHolder.class);
                if (tests != null && tests.value().equals(mod.getKey())) {
                    GameTestRunner.register(c);
                }
            }
        }

        List<IEventBus> buses = FMLJavaModLoadingContext.all().stream()
                .map(FMLJavaModLoadingContext::getModEventBus).collect(Collectors.toList());
        ForgeRegistry.postRegisterEvents(buses);

        Map<EntityType<? extends LivingEntity>, AttributeSupplier> created = new LinkedHashMap<>();
        postToMods(buses, new EntityAttributeCreationEvent(created));
        created.forEach(DefaultAttributes::put);
        EntityAttributeModificationEvent modification = new EntityAttributeModificationEvent(DefaultAttributes.getSuppliers());
        postToMods(buses, modification);
        modification.getAdded().forEach((type, added) -> {
            AttributeSupplier.Builder builder = new AttributeSupplier.Builder(DefaultAttributes.m_22297_(type));
            added.forEach(builder::m_22268_);
            DefaultAttributes.put(type, builder.m_22265_());
        });

        setup(buses, new FMLCommonSetupEvent());
        postToMods(buses, new RegisterParticleProvidersEvent());
        postToMods(buses, new EntityRenderersEvent.RegisterLayerDefinitions());
        postToMods(buses, new EntityRenderersEvent.RegisterRenderers(entityRenderers, blockEntityRenderers));
        // As the client does on its first resource load: every renderer is built once from its provider.
        Minecraft mc = Minecraft.m_91087_();
        EntityRendererProvider.Context renderContext = new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.m_91289_(),
                mc.f_91063_.f_109055_, mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
        entityRenderers.values().forEach(provider -> provider.m_174009_(renderContext));
        blockEntityRenderers.values().forEach(provider -> provider.m_173570_(new BlockEntityRendererProvider.Context(mc.m_167973_())));
        Map<String, EntityRenderer<? extends Player>> skins = new LinkedHashMap<>();
        skins.put("default", new PlayerRenderer(renderContext, false));
        skins.put("slim", new PlayerRenderer(renderContext, true));
        postToMods(buses, new EntityRenderersEvent.AddLayers(skins));
        postToMods(buses, new RegisterColorHandlersEvent.Item());
        setup(buses, new FMLClientSetupEvent());
        setup(buses, new FMLLoadCompleteEvent());

        commands = new Commands();
        server = new MinecraftServer(commands, null);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        for (FMLJavaModLoadingContext context : FMLJavaModLoadingContext.all()) {
            for (ModConfig config : context.getConfigs()) {
                if (config.getType() == ModConfig.Type.SERVER) {
                    config.getSpec().load(Map.of());
                    context.getModEventBus().post(new ModConfigEvent.Loading(config));
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        console = new CommandSourceStack(null, server.m_129783_(), server, 4);

        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        player = new ServerPlayer(server, server.m_129783_(), profile);
        server.m_6846_().placeNewPlayer(player);
        SimpleChannel.setLocalPlayer(() -> player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        mc.f_91073_ = new ClientLevel(Level.f_46428_);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, profile);
    }

    /** One game tick: the server's, then the client's. */
    public void tick() {
        server.tickServer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Runs a command as the server console does, prints what it answered, then ticks once. */
    public int runCommand(String command, PrintStream out) {
        int before = console.getSuccessMessages().size() + console.getFailureMessages().size();
        int result = commands.m_230957_(console, command);
        List<Component> said = new ArrayList<>(console.getSuccessMessages());
        said.addAll(console.getFailureMessages());
        said.stream().skip(before).forEach(m -> out.println(m.getString()));
        tick();
        return result;
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        server.saveAllData();
        ServerLifecycleHooks.handleServerStopped(server);
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    public List<Class<?>> getSubscribers() {
        return subscribers;
    }

    /** Every registry the mods filled, with the ids of each mod's entries. */
    public void printRegistrations(PrintStream out) {
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            List<String> ids = registry.getValues().stream().map(v -> String.valueOf(keyOf(registry, v)))
                    .filter(id -> !id.startsWith("forge:") && !id.startsWith("mineminenomi:")).collect(Collectors.toList());
            if (!ids.isEmpty()) {
                out.println(registry.getRegistryKey().m_135782_() + " (" + ids.size() + "): " + String.join(", ", ids));
            }
        }
        out.println("event subscribers (" + subscribers.size() + "): "
                + subscribers.stream().map(Class::getName).collect(Collectors.joining(", ")));
    }

    @SuppressWarnings("unchecked")
    private static <V> Object keyOf(ForgeRegistry<V> registry, Object value) {
        return registry.getKey((V) value);
    }

    private static void postToMods(List<IEventBus> buses, Event event) {
        for (IEventBus bus : buses) {
            bus.post(event);
        }
    }

    /** Posts a setup event to every mod, then runs the work they queued, in order. */
    private static void setup(List<IEventBus> buses, ParallelDispatchEvent event) {
        postToMods(buses, event);
        event.runQueuedWork();
    }

    private static String modId(Class<?> c) {
        Mod mod = c.getAnnotation(Mod.class);
        return mod == null ? "" : mod.value();
    }

    /** Loads, without initialising, every class beside this launcher, where the mods are built to. */
    private static List<Class<?>> scanClassPath() {
        List<Class<?>> classes = new ArrayList<>();
        Path root;
        try {
            root = Paths.get(StandInLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                try {
                    classes.add(Class.forName(name, false, StandInLauncher.class.getClassLoader()));
                } catch (Throwable notLoadable) {
                    // A class that cannot be loaded here is no mod and no subscriber.
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + root, e);
        }
        return classes;
    }
}
