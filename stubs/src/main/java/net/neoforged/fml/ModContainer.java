package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Stand-in for FML's mod container: the mod's bus, configs and extension points. It also
 * constructs the mod's entry classes, which FML finds by scanning and which are handed in here.
 */
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final Map<ModConfig.Type, ModConfigSpec> configs = new HashMap<>();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    /**
     * Constructs each entry of this mod whose @Mod dist holds the given dist, handing in the mod
     * bus, this container or the dist by parameter type.
     */
    public void constructEntries(Dist dist, Class<?>... entries) throws ReflectiveOperationException {
        for (Class<?> entry : entries) {
            Mod mod = entry.getAnnotation(Mod.class);
            if (mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist)) {
                Constructor<?> constructor = entry.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(type -> type == IEventBus.class ? eventBus : type == Dist.class ? dist : this)
                        .toArray());
            }
        }
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    /**
     * Loads the config of the type from its file in the folder, e.g. healingcontrol-server.toml.
     */
    public void loadConfig(ModConfig.Type type, Path folder) throws IOException {
        configs.get(type).load(folder.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
