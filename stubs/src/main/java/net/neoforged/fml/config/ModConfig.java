package net.neoforged.fml.config;

/**
 * Stand-in for FML's ModConfig: only its Type, which names the config's file.
 */
public class ModConfig {
    public enum Type {
        SERVER
    }
}
