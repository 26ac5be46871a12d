// Stand-in for FML's loader: finds each mod by its META-INF/neoforge.mods.toml, constructs its @Mod classes, registers its
// @EventBusSubscriber classes on the right bus, then fires the registration and setup events.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.MixinAccessors;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("FML");
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static boolean loaded;
    private static boolean clientLoaded;

    private record LoadedMod(ModContainer container, Path root, List<Class<?>> classes) {}

    private ModLoader() {}

    /** Loads every mod on the class path for the given side; later calls do nothing. */
    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) discover(tomls.nextElement());
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mod list", e);
        }
        for (LoadedMod mod : MODS) construct(mod, dist, false);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());

        for (LoadedMod mod : MODS) {
            IEventBus bus = mod.container.getEventBus();
            NewRegistryEvent newRegistries = bus.post(new NewRegistryEvent());
            for (Registry<?> registry : newRegistries.getRegistries()) BuiltInRegistries.REGISTRY.register(registry.key().location(), registry);
        }
        for (Registry<?> registry : List.copyOf(BuiltInRegistries.REGISTRY.stream().toList()))
            postToAll(new RegisterEvent(registry.key(), registry));
        postToAll(new EntityAttributeCreationEvent());
        postToAll(new RegisterSpawnPlacementsEvent());
        postToAll(new RegisterPayloadHandlersEvent());
        postToAll(new FMLCommonSetupEvent());
        for (LoadedMod mod : MODS) LOGGER.info("Loaded mod {} ({} classes)", mod.container.getModId(), mod.classes.size());
    }

    /** Starts the client side of every loaded mod: its Dist.CLIENT @Mod classes and subscribers. */
    public static synchronized void loadClient() {
        if (clientLoaded) return;
        clientLoaded = true;
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.create();
        for (LoadedMod mod : MODS) construct(mod, Dist.CLIENT, true);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
        minecraft.call(() -> {
            postToAll(new RegisterMenuScreensEvent());
            postToAll(new RegisterParticleProvidersEvent());
            postToAll(new RegisterGuiLayersEvent());
            postToAll(new RegisterDimensionSpecialEffectsEvent());
            postToAll(new EntityRenderersEvent.RegisterRenderers());
            minecraft.getEntityRenderDispatcher().onResourceManagerReload();
            return null;
        });
        minecraft.start(net.minecraft.server.ConsoleHost.get().player());
        // The client runs one frame at the end of each server tick, after other listeners of
        // ServerTickEvent.Post, instead of on its own thread as the game does.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, ServerTickEvent.Post.class, e -> minecraft.runTick());
        net.minecraft.server.ConsoleHost.log("client started");
    }

    /** Posts an event on every mod's bus. */
    public static <T extends Event> T postToAll(T event) {
        for (LoadedMod mod : MODS) mod.container.getEventBus().post(event);
        return event;
    }

    /** The dimensions the mods ship as data/<namespace>/dimension/<name>.json. */
    public static List<ResourceKey<Level>> dimensions() {
        List<ResourceKey<Level>> out = new ArrayList<>();
        for (LoadedMod mod : MODS) {
            Path data = mod.root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.toList()) {
                    Path dir = ns.resolve("dimension");
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.list(dir)) {
                        files.map(f -> f.getFileName().toString()).filter(f -> f.endsWith(".json")).sorted().forEach(f ->
                            out.add(ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath(
                                ns.getFileName().toString().replace("/", ""), f.substring(0, f.length() - 5)))));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static void discover(URL toml) throws IOException {
        String text;
        try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        Matcher m = MOD_ID.matcher(text);
        // Only the first modId in the file is read, so a file declaring several [[mods]] entries
        // yields one mod here, where FML loads each entry.
        if (!m.find()) return;
        Path root = rootOf(toml);
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                name = name.substring(0, name.length() - ".class".length());
                // Nested classes are skipped, so a @Mod or @EventBusSubscriber on a nested class
                // is never acted on, unlike FML, which scans every class.
                if (name.contains("$") || name.endsWith("package-info")) continue;
                try {
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    LOGGER.warn("Skipping {}: {}", name, e.toString());
                }
            }
        }
        Matcher mixins = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"").matcher(text);
        while (mixins.find()) {
            try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream(mixins.group(1))) {
                if (in != null) MixinAccessors.readConfig(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        ModContainer container = new ModContainer(m.group(1));
        ModList.get().mods.put(container.getModId(), container);
        MODS.add(new LoadedMod(container, root, classes));
    }

    private static Path rootOf(URL toml) throws IOException {
        try {
            URI uri = toml.toURI();
            if (uri.getScheme().equals("jar")) {
                FileSystem fs;
                try { fs = FileSystems.newFileSystem(uri, Map.of()); } catch (java.nio.file.FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
                return fs.getPath("/");
            }
            return Paths.get(uri).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** Constructs the mod's @Mod classes for this side and registers its subscribers; onlyThisSide skips the common ones. */
    private static void construct(LoadedMod mod, Dist dist, boolean onlyThisSide) {
        ModContainer container = mod.container;
        ModLoadingContext.get().setActiveContainer(container);
        try {
            for (Class<?> cls : mod.classes) {
                Mod annotation = cls.getAnnotation(Mod.class);
                if (annotation == null || !annotation.value().equals(container.getModId())) continue;
                if (!Arrays.asList(annotation.dist()).contains(dist) || (onlyThisSide && annotation.dist().length != 1)) continue;
                instantiate(cls, container, dist);
            }
            for (Class<?> cls : mod.classes) {
                EventBusSubscriber sub = cls.getAnnotation(EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(dist) || (onlyThisSide && sub.value().length != 1)) continue;
                if (!sub.modid().isEmpty() && !sub.modid().equals(container.getModId())) continue;
                IEventBus bus = sub.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS;
                Object target = kotlinObject(cls);
                bus.register(target != null ? target : cls);
            }
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    private static void instantiate(Class<?> cls, ModContainer container, Dist dist) {
        try {
            // A class with a static INSTANCE field of its own type is taken as already built once
            // that field is read; FML itself would call a constructor.
            if (kotlinObject(cls) != null) return;
            // The first declared constructor is used, and any parameter that is not IEventBus,
            // ModContainer or Dist gets null, where FML refuses a constructor with other parameter
            // types.
            Constructor<?> ctor = cls.getDeclaredConstructors()[0];
            Object[] args = Arrays.stream(ctor.getParameterTypes()).map(t ->
                t == IEventBus.class ? container.getEventBus() : t == ModContainer.class ? container : t == Dist.class ? dist : null).toArray();
            ctor.setAccessible(true);
            ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod class " + cls.getName(), e);
        }
    }

    /** The INSTANCE of a Kotlin object (reading it runs the object's init), or null for a plain class. */
    private static Object kotlinObject(Class<?> cls) {
        try {
            Field field = cls.getDeclaredField("INSTANCE");
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != cls) return null;
            return field.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (ExceptionInInitializerError e) {
            throw new IllegalStateException("Failed to construct mod class " + cls.getName(), e.getCause());
        }
    }
}
