// Stand-in for Forge's mod config: its type names the file, <modid>-client.toml.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT
    }
}
