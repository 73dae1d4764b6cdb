// Stand-in for Forge 47.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.spongepowered.asm.mixin.Mixins;

/** The host's part of FML: finds each mod on the class path, constructs it, and fires its loading events (a client with its integrated server). */
public class StandInLoader {
    /**
     * Fixed to CLIENT, unlike FML, which takes the side from how the game was launched;
     * subscribers that omit CLIENT are skipped.
     */
    public static final Dist DIST = Dist.CLIENT;
    private static final List<IEventBus> modBuses = new ArrayList<>();
    private static boolean loaded;

    /** A data run: the mods' GatherDataEvent, whose generators write their files under the folder. */
    public static synchronized void runData(Path output) {
        load();
        DataGenerator generator = new DataGenerator(output);
        for (IEventBus modBus : modBuses) modBus.post(new GatherDataEvent(generator, new ExistingFileHelper()));
        generator.run();
    }

    /** Loads every mod once, as FML does: constructs it, registers its subscribers, loads its config, fires registry and setup events. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            Class.forName(Items.class.getName());
            Class.forName(SoundEvents.class.getName());
            Class.forName(net.minecraft.world.item.crafting.RecipeSerializer.class.getName());
            Enumeration<URL> tomls = Thread.currentThread().getContextClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                List<Config> entries;
                try (InputStream in = toml.openStream()) {
                    entries = new TomlParser().parse(in).get("mods");
                }
                for (Config entry : entries) {
                    String modId = entry.get("modId");
                    IEventBus modBus = new EventBus();
                    new FMLJavaModLoadingContext(modBus);
                    Path root = Path.of(toml.toURI()).getParent().getParent();
                    List<Class<?>> classes = classesIn(root);
                    for (Class<?> type : classes) {
                        Mod mod = type.getAnnotation(Mod.class);
                        if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
                    }
                    for (Class<?> type : classes) {
                        Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
                        if (sub == null || !List.of(sub.value()).contains(DIST) || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
                        (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                    }
                    ForgeConfigSpec common = ModLoadingContext.get().configs.remove(ModConfig.Type.COMMON);
                    // Uses the file name FML gives a common config, resolved against the working
                    // directory.
                    if (common != null) common.load(Path.of("config", modId + "-common.toml"));
                    try (InputStream in = Files.newInputStream(root.resolve("META-INF/MANIFEST.MF"))) {
                        for (String config : new Manifest(in).getMainAttributes().getValue("MixinConfigs").split(",")) Mixins.addConfiguration(config.trim());
                    }
                    ModList.get().loaded.add(modId);
                    modBuses.add(modBus);
                }
            }
            for (IEventBus modBus : modBuses) {
                for (IForgeRegistry<?> registry : ForgeRegistries.ALL.values()) modBus.post(new RegisterEvent(registry));
            }
            // Each setup event reaches the mods one at a time on this thread, where FML dispatches
            // it to mods in parallel.
            for (IEventBus modBus : modBuses) modBus.post(new FMLCommonSetupEvent());
            for (IEventBus modBus : modBuses) modBus.post(new FMLClientSetupEvent());
            for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
            VillagerTrades.buildTrades();
        } catch (Exception e) {
            throw new IllegalStateException("Loading mods failed", e);
        }
    }

    private static List<Class<?>> classesIn(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.').replace(".class", "");
                classes.add(Class.forName(name, false, Thread.currentThread().getContextClassLoader()));
            }
        }
        return classes;
    }

    /** The start: loads the mod, then prints what it registered; with --data DIR, runs the data generators into DIR. */
    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("--data")) {
            runData(Path.of(args[1]));
            System.out.println("Data written to " + Path.of(args[1]).toAbsolutePath());
            return;
        }
        load();
        ForgeRegistries.ALL.forEach((name, registry) -> registry.getValues().forEach(value -> {
            var key = ((IForgeRegistry<Object>) registry).getKey(value);
            if (!key.m_135827_().equals("minecraft")) System.out.println(name + ": " + key);
        }));
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            System.out.println("creative tab " + tab.m_40786_().getString() + ": " + tab.m_261235_().stream().map(s -> s.m_41786_().getString()).toList());
        }
        ForgeConfigSpec.printLoaded(System.out);
        System.out.println("menu screens: " + ForgeRegistries.MENU_TYPES.getValues().stream().filter(MenuScreens::hasScreen).map(ForgeRegistries.MENU_TYPES::getKey).toList());
        System.out.println("criteria triggers: " + net.minecraft.advancements.CriteriaTriggers.getIds());
    }
}
