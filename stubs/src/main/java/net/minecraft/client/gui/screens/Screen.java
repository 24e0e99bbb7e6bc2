package net.minecraft.client.gui.screens;

/**
 * Stand-in for Minecraft's Screen. Rendering is not rebuilt.
 */
public class Screen {
}
