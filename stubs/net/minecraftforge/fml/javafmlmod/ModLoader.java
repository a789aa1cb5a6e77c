// Stand-in for the host (Forge's mod loader, FML): loads a mod as FML does, for the start and the tests.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModLoader {
    private static FMLJavaModLoadingContext context;
    private static String modId;

    /**
     * Constructs the @Mod class, registers the classes beside it marked @Mod.EventBusSubscriber for
     * this side on their bus, reads the mod's configs from configDir, then posts the setup events.
     */
    public static Object load(Class<?> modClass, Path configDir) throws Exception {
        modId = modClass.getAnnotation(Mod.class).value();
        Language.load(modId);
        context = new FMLJavaModLoadingContext();
        Object mod = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(FMLEnvironment.dist)) continue;
            boolean modBus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
        }
        loadConfigs(configDir);
        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        context.getModEventBus().post(commonSetup);
        commonSetup.runQueuedWork();
        context.getModEventBus().post(new FMLClientSetupEvent());
        return mod;
    }

    /** Reads <modid>-client.toml and <modid>-common.toml again, as when the files change. */
    public static void loadConfigs(Path configDir) {
        context.configs.forEach((type, spec) ->
                spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }

    private static List<Class<?>> classesBeside(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) root = FileSystems.newFileSystem(root).getPath("/");
        Path base = root;
        List<String> names;
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            names = files.map(file -> base.relativize(file).toString()).filter(name -> name.endsWith(".class")).sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
            } catch (NoClassDefFoundError e) {
                // A class of the client's cannot load on a dedicated server; FML reads its annotations
                // without loading it, and it is no subscriber there.
            }
        }
        return classes;
    }
}
