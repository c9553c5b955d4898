// Example host, a stand-in for NeoForge and the game: loads the mod for one player and posts the game's events.
package examplehost;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.invoke.MethodHandles;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ExampleHost {
    static {
        // The bus logs through log4j-api, whose simple logger needs no setup.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private static final String COMMANDS = "commands: login | logout | hold <block id> [off] | look <x> <y> <z> <face>"
            + " | look none | move <x> <y> <z> | use | release | tick [n] | reload | config | close";
    private static final Vec3 START = new Vec3(0.5, 65.0, 2.5);
    private static final HitResult NO_TARGET = BlockHitResult.miss(START, Direction.UP, new BlockPos(0, 0, 0));

    private final Path gameDir;
    private final IEventBus modBus = BusBuilder.builder().build();
    private final IEventBus gameBus = BusBuilder.builder().build();
    private final ModContainer container;
    private final MinecraftServer server = new MinecraftServer();
    private final Level serverLevel = new Level(false);
    private final ServerPlayer serverPlayer;
    private final Minecraft minecraft;

    public ExampleHost(Path gameDir) throws IOException, ReflectiveOperationException, URISyntaxException {
        this.gameDir = gameDir;
        // The game registers its blocks at bootstrap.
        MethodHandles.lookup().ensureInitialized(Blocks.class);

        // The mod file is the class folder that holds the metadata.
        URL metadata = ExampleHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        String modId;
        try (Reader reader = new InputStreamReader(metadata.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            modId = mods.get(0).get("modId");
        }
        container = new ModContainer(modId, modBus);
        List<Class<?>> classes = modClasses(Path.of(metadata.toURI()).getParent().getParent());
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && onThisSide(mod.dist())) {
                // Only a public constructor taking exactly a ModContainer is used, and its absence
                // throws. NeoForge also injects the mod bus and Dist.
                type.getConstructor(ModContainer.class).newInstance(container);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && onThisSide(subscriber.value())) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        for (ModConfig config : container.getConfigs()) {
            loadConfig(config);
            modBus.post(new ModConfigEvent.Loading(config));
        }

        // Single player: the integrated server's player and the client's share one UUID.
        UUID uuid = UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8));
        serverPlayer = new ServerPlayer(serverLevel, uuid);
        ServerLifecycleHooks.setCurrentServer(server);
        minecraft = new Minecraft(new LocalPlayer(new Level(true), uuid));
        for (Player player : players()) {
            player.setPos(START);
            player.setLookTarget(NO_TARGET);
        }
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of("run"));
        System.out.println(COMMANDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                host.run(line);
            }
        }
    }

    public void run(String line) {
        System.out.println("> " + line);
        String[] args = line.trim().split("\\s+");
        try {
            switch (args[0]) {
                case "login" -> {
                    server.getPlayerList().getPlayers().add(serverPlayer);
                    gameBus.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
                }
                case "logout" -> {
                    gameBus.post(new ClientPlayerNetworkEvent.LoggingOut());
                    gameBus.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
                    server.getPlayerList().getPlayers().remove(serverPlayer);
                }
                case "hold" -> hold(args);
                case "look" -> look(args);
                case "move" -> players().forEach(player -> player.setPos(new Vec3(
                        Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]))));
                case "use" -> use();
                case "release" -> minecraft.options.keyUse.setDown(false);
                case "tick" -> tick(args.length > 1 ? Integer.parseInt(args[1]) : 1);
                case "reload" -> {
                    for (ModConfig config : container.getConfigs()) {
                        loadConfig(config);
                        modBus.post(new ModConfigEvent.Reloading(config));
                    }
                }
                case "config" -> container.getCustomExtension(IConfigScreenFactory.class)
                        .ifPresent(factory -> minecraft.setScreen(factory.createScreen(container, null)));
                case "close" -> minecraft.setScreen(null);
                default -> System.out.println(COMMANDS);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("bad arguments: " + e.getMessage() + "\n" + COMMANDS);
        }
    }

    private void hold(String[] args) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(args[1]));
        if (block == null) {
            System.out.println("unknown block " + args[1]);
            return;
        }
        boolean offHand = args.length > 2 && args[2].equals("off");
        for (Player player : players()) {
            ItemStack stack = new ItemStack(new BlockItem(block));
            player.setItemInHand(InteractionHand.MAIN_HAND, offHand ? ItemStack.EMPTY : stack);
            player.setItemInHand(InteractionHand.OFF_HAND, offHand ? stack : ItemStack.EMPTY);
        }
    }

    private void look(String[] args) {
        HitResult target;
        if (args[1].equals("none")) {
            target = NO_TARGET;
        } else {
            BlockPos pos = new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]),
                    Integer.parseInt(args[3]));
            Direction face = Direction.valueOf(args[4].toUpperCase(Locale.ROOT));
            // The hit point is the centre of the clicked face.
            Vec3 centre = Vec3.atCenterOf(pos);
            target = new BlockHitResult(new Vec3(centre.x + face.stepX * 0.5, centre.y + face.stepY * 0.5,
                    centre.z + face.stepZ * 0.5), face, pos);
        }
        players().forEach(player -> player.setLookTarget(target));
    }

    /** Presses the use key and right-clicks the looked-at block, on the client and then on the server. */
    private void use() {
        minecraft.options.keyUse.setDown(true);
        if (!(serverPlayer.pick(serverPlayer.blockInteractionRange(), 1.0f, false) instanceof BlockHitResult hit)
                || hit.getType() != HitResult.Type.BLOCK) {
            System.out.println("no block in reach");
            return;
        }
        // As in vanilla, an empty main hand leaves the click to the off hand.
        InteractionHand hand = serverPlayer.getItemInHand(InteractionHand.MAIN_HAND) == ItemStack.EMPTY
                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        if (gameBus.post(new PlayerInteractEvent.RightClickBlock(minecraft.player, hand, hit)).isCanceled()) {
            System.out.println("client holds back its placement");
        }
        PlayerInteractEvent.RightClickBlock event =
                gameBus.post(new PlayerInteractEvent.RightClickBlock(serverPlayer, hand, hit));
        ItemStack stack = serverPlayer.getItemInHand(hand);
        if (!event.isCanceled() && stack.getItem() instanceof BlockItem blockItem) {
            blockItem.place(new BlockPlaceContext(serverLevel, serverPlayer, hand, stack, hit));
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            serverLevel.tick();
            gameBus.post(new PlayerTickEvent.Post(serverPlayer));
            gameBus.post(new ClientTickEvent.Post());
            // One frame a tick, drawn as the tick ends.
            gameBus.post(new RenderGuiEvent.Post(new GuiGraphics(), runsNormally -> 0.0f));
        }
    }

    private void loadConfig(ModConfig config) {
        Path file = gameDir.resolve("config").resolve(config.getFileName());
        try {
            config.getSpec().load(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("config loaded from " + file);
    }

    private List<Player> players() {
        return List.of(serverPlayer, minecraft.player);
    }

    private static boolean onThisSide(Dist[] dists) {
        return Arrays.asList(dists).contains(FMLEnvironment.dist);
    }

    private static List<Class<?>> modClasses(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(".class"))
                    .map(file -> root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".")
                            .replaceAll("\\.class$", ""))
                    .map(ExampleHost::loadClass)
                    .toList();
        }
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, false, ExampleHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
