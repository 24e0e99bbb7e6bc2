package net.minecraft.world.damagesource;

/**
 * Stand-in for Minecraft's DamageSource: only the name of its damage type.
 */
public record DamageSource(String type) {
}
