package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

/**
 * Stand-in for NeoForge's built-in config screen. It only knows the container whose configs it
 * edits and the screen it returns to: the renderer's part is not rebuilt.
 */
public class ConfigurationScreen extends Screen {
    public final ModContainer container;
    public final Screen parent;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
        this.parent = parent;
    }
}
