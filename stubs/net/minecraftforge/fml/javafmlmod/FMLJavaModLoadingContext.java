// Stand-in for Forge's mod loading context.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final ModContainer container;
    private final Path configDir;
    private final EventBus modEventBus = new EventBus();

    public FMLJavaModLoadingContext(ModContainer container, Path configDir) {
        this.container = container;
        this.configDir = configDir;
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // Loads the file at once; Forge only registers the config here and loads it later.
        spec.load(configDir.resolve(container.modId + "-" + type.name().toLowerCase() + ".toml"));
    }

    public static class EventBus {
        private final List<Consumer<Object>> listeners = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <T> void addListener(Consumer<T> listener) {
            listeners.add((Consumer<Object>) listener);
        }

        public void post(Object event) {
            // Every listener gets every event whatever its type, unlike Forge's bus.
            listeners.forEach(listener -> listener.accept(event));
        }
    }
}
