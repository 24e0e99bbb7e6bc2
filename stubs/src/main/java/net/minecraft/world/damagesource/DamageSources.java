package net.minecraft.world.damagesource;

/**
 * Stand-in for Minecraft's DamageSources: the one source the mod deals.
 */
public class DamageSources {
    public DamageSource starve() {
        return new DamageSource("starve");
    }
}
