// Stand-in for the mod loader (Forge): the launcher that does the loader's part, written from the mod's callers.
package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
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
import top.theillusivec4.curios.api.CuriosApi;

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

    /** What the mods and the host logged at ERROR since the JVM started, as the game's console shows it. */
    private static final List<String> LOGGED_ERRORS = Collections.synchronizedList(new ArrayList<>());
    public static final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
    private static final List<Class<?>> subscribers = new ArrayList<>();
    private static boolean loaded;

    public final MinecraftServer server;
    public final Commands commands;
    /** The local player (a new entity after a respawn). */
    public ServerPlayer player;
    public final CommandSourceStack console;
    public final Path worldDir;
    private final int errorsBefore;

    /** Single player with cheats on: each line of the input is the local player typing it in chat. */
    public static void main(String[] args) throws IOException {
        StandInLauncher game = args.length > 0 ? start(Paths.get(args[0])) : start();
        game.printRegistrations(System.out);
        System.out.println("world folder: " + game.worldDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.isBlank()) {
                int seen = game.player.getReceivedMessages().size();
                game.chat(game.player, line.trim());
                game.player.getReceivedMessages().stream().skip(seen).forEach(m -> System.out.println(m.getString()));
            }
        }
        game.stop();
    }

    /** Starts a game on a fresh world folder. */
    public static StandInLauncher start() {
        return start((String) null);
    }

    /** Starts the integrated server on the given world folder, loading what a former start saved there. */
    public static StandInLauncher start(Path worldDir) {
        return start(worldDir, null);
    }

    /** Starts a game on a new superflat world of this preset, as the Create World screen's Superflat customisation makes it. */
    public static StandInLauncher start(String flatPreset) {
        try {
            return start(Files.createTempDirectory("blitzutility-world"), flatPreset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static synchronized StandInLauncher start(Path worldDir, String flatPreset) {
        if (!loaded) {
            loaded = true;
            keepErrors();
            loadMods();
        }
        return new StandInLauncher(worldDir, flatPreset);
    }

    /** The log4j appender the console stands for: keeps every ERROR event of the mods and the host. */
    private static void keepErrors() {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        AbstractAppender appender = new AbstractAppender("StandInConsole", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                Throwable thrown = event.getThrown();
                LOGGED_ERRORS.add("[" + event.getLoggerName() + "] " + event.getMessage().getFormattedMessage()
                        + (thrown == null ? "" : " " + thrown));
            }
        };
        appender.start();
        context.getConfiguration().getRootLogger().addAppender(appender, org.apache.logging.log4j.Level.ERROR, null);
        context.updateLoggers();
    }

    /** Loads the mods once per JVM, as the game does once per launch. */
    private static void loadMods() {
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
        Map<EntityType<?>, EntityRenderer<?>> built = new LinkedHashMap<>();
        entityRenderers.forEach((type, provider) -> built.put(type, provider.m_174009_(renderContext)));
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> builtBlockEntities = new LinkedHashMap<>();
        blockEntityRenderers.forEach((type, provider) -> builtBlockEntities.put(type, provider.m_173570_(new BlockEntityRendererProvider.Context(mc.m_167973_()))));
        mc.m_167982_().setRenderers(builtBlockEntities);
        Map<String, EntityRenderer<? extends Player>> skins = new LinkedHashMap<>();
        skins.put("default", new PlayerRenderer(renderContext, false));
        skins.put("slim", new PlayerRenderer(renderContext, true));
        postToMods(buses, new EntityRenderersEvent.AddLayers(skins));
        mc.m_91290_().setRenderers(built, skins);
        postToMods(buses, new RegisterColorHandlersEvent.Item(mc.getItemColors()));
        setup(buses, new FMLClientSetupEvent());
        setup(buses, new FMLLoadCompleteEvent());
    }

    private StandInLauncher(Path worldDir, String flatPreset) {
        this.worldDir = worldDir;
        this.errorsBefore = LOGGED_ERRORS.size();
        commands = new Commands();
        server = new MinecraftServer(commands, worldDir);
        if (flatPreset != null) {
            server.setFlatPreset(flatPreset);
        }
        ServerLifecycleHooks.handleServerAboutToStart(server);
        for (FMLJavaModLoadingContext context : FMLJavaModLoadingContext.all()) {
            for (ModConfig config : context.getConfigs()) {
                if (config.getType() == ModConfig.Type.SERVER) {
                    config.getSpec().load(config.read(worldDir.resolve("serverconfig")));
                    context.getModEventBus().post(new ModConfigEvent.Loading(config));
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        console = new CommandSourceStack(null, server.m_129783_(), server, 4);
        server.loadLevel();

        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        server.setSingleplayerProfile(profile);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel(Level.f_46428_);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, profile);
        mc.f_91080_ = null;
        player = new ServerPlayer(server, server.m_129783_(), profile);
        mc.f_91074_.m_20234_(player.m_19879_());
        SimpleChannel.setLocalPlayer(() -> player);
        join(player);
    }

    /** A second player joins, as on a LAN game; offline names get the offline UUID. */
    public ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        return join(new ServerPlayer(server, server.m_129783_(), profile));
    }

    private ServerPlayer join(ServerPlayer joined) {
        server.m_6846_().placeNewPlayer(joined);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
        return joined;
    }

    /** On the death screen the player clicks Respawn: a new player entity takes their place. Then the game ticks once. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer respawned = server.m_6846_().respawn(dead);
        if (dead == player) {
            player = respawned;
            Minecraft.m_91087_().f_91074_.m_20234_(respawned.m_19879_());
        }
        tick();
        return respawned;
    }

    /** A player leaves the game: their data is saved to the world folder and they leave the level. */
    public void leave(ServerPlayer leaving) {
        server.m_6846_().remove(leaving);
    }

    /**
     * The player types a line in chat: a command (a line starting with /) runs as the player's own
     * command source, other text goes to everyone. Then the game ticks once.
     */
    public int chat(ServerPlayer sender, String line) {
        int result = 1;
        if (line.startsWith("/")) {
            result = commands.m_230957_(sender.m_20203_(), line);
        } else {
            server.m_6846_().m_240416_(Component.m_237113_("<" + sender.m_36316_().getName() + "> " + line), false);
        }
        tick();
        return result;
    }

    /** The action runs on the game client of a LAN player: what it sends to the server comes from them. Then the game ticks once. */
    public void onClientOf(ServerPlayer other, Runnable action) {
        SimpleChannel.setLocalPlayer(() -> other);
        try {
            action.run();
        } finally {
            SimpleChannel.setLocalPlayer(() -> player);
        }
        tick();
    }

    /** The player clicks the part of a chat line they received that reads {@code text}: its command runs as chat. */
    public int click(ServerPlayer clicker, Component line, String text) {
        ClickEvent click = findClick(line, text);
        if (click == null) {
            throw new IllegalArgumentException("Nothing to click reads " + text + " in: " + line.getString());
        }
        return chat(clicker, click.value());
    }

    private static ClickEvent findClick(Component part, String text) {
        if (part.m_7383_().m_131182_() != null && part.getString().trim().equals(text)) {
            return part.m_7383_().m_131182_();
        }
        for (Component sibling : part.m_7360_()) {
            ClickEvent found = findClick(sibling, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The player's actions, each through the engine member the server runs for it; then the game ticks once.

    /** The player presses the number key of the hotbar slot that holds the item: it becomes the item in hand. */
    public void hold(ServerPlayer holder, Item item) {
        for (int slot = 0; slot < 9; slot++) {
            if (holder.m_150109_().m_8020_(slot).m_150930_(item)) {
                holder.m_150109_().f_35977_ = slot;
                tick();
                return;
            }
        }
        throw new IllegalArgumentException("No " + item + " on the hotbar of " + holder.m_6302_());
    }

    /** Right-click in the air with what the hand holds (food and drink then take their use duration in ticks). */
    public InteractionResult useItem(ServerPlayer user, InteractionHand hand) {
        InteractionResult result = user.f_8941_.useItem(user, user.m_9236_(), user.m_21120_(hand), hand);
        tick();
        return result;
    }

    /** The player lets go of the use key while using the item in hand (a bow or a gun fires). Then the game ticks once. */
    public void release(ServerPlayer user) {
        user.m_21253_();
        tick();
    }

    /** Right-click on a face of a block: the block's use, else the item's (a block item places its block). */
    public InteractionResult useItemOn(ServerPlayer user, InteractionHand hand, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        InteractionResult result = user.f_8941_.useItemOn(user, user.m_9236_(), user.m_21120_(hand), hand, hit);
        tick();
        return result;
    }

    public boolean breakBlock(ServerPlayer user, BlockPos pos) {
        boolean broken = user.f_8941_.destroyBlock(pos);
        tick();
        return broken;
    }

    /** The player turns their head (the mouse): the server takes the new rotation. */
    public void look(ServerPlayer player, float yaw, float pitch) {
        player.m_146922_(yaw);
        player.m_146926_(pitch);
        tick();
    }

    /** The player holds down (or lets go of) the sneak key. Then the game ticks once. */
    public void sneak(ServerPlayer player, boolean down) {
        player.m_20260_(down);
        tick();
    }

    /** The player double-taps jump: the server lets them fly (or land) as far as their abilities allow flight. */
    public void fly(ServerPlayer player, boolean flying) {
        player.m_150110_().f_35935_ = flying && player.m_150110_().f_35936_;
        tick();
    }

    /** The player's client moves them (walking, jumping, falling) by the given amount: the server moves them so, against the blocks. */
    public void move(ServerPlayer player, double x, double y, double z) {
        player.m_6478_(MoverType.PLAYER, new Vec3(x, y, z));
        tick();
    }

    /** The player presses the swap-hands key: what the main hand and the off hand hold trade places. */
    public void swapHands(ServerPlayer player) {
        ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
        player.m_21008_(InteractionHand.OFF_HAND, player.m_21120_(InteractionHand.MAIN_HAND));
        player.m_21008_(InteractionHand.MAIN_HAND, offHand);
        tick();
    }

    /** The player presses the drop key with the whole stack in hand (Ctrl+Q): it leaves the hand as an item in the world. */
    public void drop(ServerPlayer player) {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_36176_(held, true);
        tick();
    }

    /** Left-click on an entity: the attack, then the arm's swing the client sends with it. */
    public void attack(ServerPlayer attacker, Entity target) {
        attacker.m_5706_(target);
        attacker.m_21011_(InteractionHand.MAIN_HAND, true);
        tick();
    }

    /** Left-click in the air: the arm's swing the client sends. */
    public void swing(ServerPlayer swinger) {
        swinger.m_21011_(InteractionHand.MAIN_HAND, true);
        tick();
    }

    public InteractionResult interact(ServerPlayer user, Entity target, InteractionHand hand) {
        InteractionResult result = user.m_36157_(target, hand);
        tick();
        return result;
    }

    /** Shift-click on a worn piece in the inventory screen: it goes back into the inventory. (Right-click with armour puts it on.) */
    public void takeOff(ServerPlayer wearer, EquipmentSlot slot) {
        ItemStack worn = wearer.m_6844_(slot);
        if (!worn.m_41619_() && wearer.m_36356_(worn.m_41777_())) {
            wearer.m_8061_(slot, ItemStack.f_41583_);
        }
        tick();
    }

    /**
     * At a crafting table, the player lays one of each item from the inventory into the grid (row by row, null for an
     * empty cell), takes the result and closes the menu. Gives the result, or nothing when no recipe matches.
     */
    public ItemStack craft(ServerPlayer crafter, Item... grid) {
        CraftingMenu menu = new CraftingMenu(1, crafter);
        for (int cell = 0; cell < grid.length; cell++) {
            Inventory inventory = crafter.m_150109_();
            for (int slot = 0; grid[cell] != null && slot < inventory.m_6643_(); slot++) {
                if (inventory.m_8020_(slot).m_150930_(grid[cell])) {
                    menu.getCraftSlots().m_6836_(cell, inventory.m_7407_(slot, 1));
                    break;
                }
            }
        }
        ItemStack result = menu.takeResult();
        if (!result.m_41619_()) {
            crafter.m_36356_(result.m_41777_());
        }
        menu.m_6877_(crafter);
        tick();
        return result;
    }

    /** In the open menu, the player shift-clicks the first slot that holds the item: its stack moves across. Then the game ticks once. */
    public void quickMove(ServerPlayer mover, Item item) {
        AbstractContainerMenu menu = mover.f_36096_;
        for (int slot = 0; menu != null && slot < menu.f_38839_.size(); slot++) {
            if (menu.f_38839_.get(slot).m_7993_().m_150930_(item)) {
                menu.m_150399_(slot, 0, ClickType.QUICK_MOVE, mover);
                tick();
                return;
            }
        }
        throw new IllegalArgumentException("No " + item + " in the open menu of " + mover.m_6302_());
    }

    /** In the Curios screen, the player moves what the hand holds into a curio slot (false when it doesn't fit there). Then the game ticks once. */
    public boolean wearCurio(ServerPlayer wearer, String slot) {
        boolean worn = CuriosApi.equip(wearer, slot, wearer.m_21205_());
        if (worn) {
            wearer.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        tick();
        return worn;
    }

    /** The player closes the open screen (Escape). Then the game ticks once. */
    public void closeScreen(ServerPlayer closer) {
        closer.m_6915_();
        tick();
    }

    /** On the client: clicks the button of the open screen whose label reads {@code label}; an inactive one does nothing. */
    public boolean press(String label) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        for (GuiEventListener listener : screen == null ? List.<GuiEventListener>of() : screen.m_6702_()) {
            if (listener instanceof Button button && button.m_6035_().getString().equals(label)) {
                if (button.f_93623_) {
                    button.m_5691_();
                }
                return button.f_93623_;
            }
        }
        throw new IllegalArgumentException("No button " + label + " on " + screen);
    }

    /** On the client: types the text into the open screen's text box. */
    public void type(String text) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        for (GuiEventListener listener : screen == null ? List.<GuiEventListener>of() : screen.m_6702_()) {
            if (listener instanceof EditBox box) {
                box.m_94164_(text);
                return;
            }
        }
        throw new IllegalArgumentException("No text box on " + screen);
    }

    /** On the client: the lines the inventory screen shows for the stack under the mouse. */
    public List<Component> tooltip(ItemStack stack) {
        return stack.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_);
    }

    /** What the mods and the host logged at ERROR since this game started. */
    public List<String> loggedErrors() {
        return List.copyOf(LOGGED_ERRORS.subList(errorsBefore, LOGGED_ERRORS.size()));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** The client draws a frame between two ticks: what it drew, each entity and block entity through its renderer. */
    public List<Object> frame() {
        return Minecraft.m_91087_().f_91063_.m_109093_(0.5F, System.nanoTime(), true);
    }

    /** One game tick: the server's, then the client's. */
    public void tick() {
        server.tickServer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Runs a command as the server console does, prints what it answered, then ticks once. */
    public int runCommand(String command, PrintStream out) {
        int before = console.getMessages().size();
        int result = commands.m_230957_(console, command);
        console.getMessages().stream().skip(before).forEach(m -> out.println(m.getString()));
        tick();
        return result;
    }

    /** Stops the server: the players leave and the world is saved into its folder. */
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        for (ServerPlayer online : List.copyOf(server.m_6846_().m_11314_())) {
            leave(online);
        }
        server.saveAllData();
        ServerLifecycleHooks.handleServerStopped(server);
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    public static List<Class<?>> getSubscribers() {
        return subscribers;
    }

    /** Every registry the mods filled, with the ids of each mod's entries. */
    public void printRegistrations(PrintStream out) {
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            List<String> ids = registry.getValues().stream().map(v -> String.valueOf(keyOf(registry, v)))
                    .filter(id -> !id.startsWith("forge:") && !id.startsWith("mineminenomi:") && !id.startsWith("minecraft:")).collect(Collectors.toList());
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

    /**
     * Loads, without initialising, every class beside this launcher, where the mods are built to, once
     * the mixin configs found there are in place; the mixin classes themselves are only applied.
     */
    private static List<Class<?>> scanClassPath() {
        List<Class<?>> classes = new ArrayList<>();
        StandInMixinService.apply();
        Path root;
        try {
            root = Paths.get(StandInLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class")).sorted()::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                if (StandInMixinService.isMixin(name)) {
                    continue;
                }
                try {
                    classes.add(Class.forName(name, false, StandInLauncher.class.getClassLoader()));
                } catch (Throwable notLoadable) {
                    // A class that cannot be loaded here is no mod and no subscriber.
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + root, e);
        }
        StandInMixinService.checkApplied();
        return classes;
    }
}
