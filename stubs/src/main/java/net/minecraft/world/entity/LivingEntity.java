package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's Entity and LivingEntity, folded into one, with a maximum health of 20.
 */
public class LivingEntity {
    public int tickCount;
    private final Level level;
    private float health = 20.0F;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private int lastHurtMobTimestamp;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, 20.0F));
    }

    public boolean isHurt() {
        return health > 0.0F && health < 20.0F;
    }

    public void heal(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    /**
     * Subtracts the amount and always returns true, unlike Minecraft, which applies
     * invulnerability and armour first.
     */
    public boolean hurt(DamageSource source, float amount) {
        setHealth(health - amount);
        return true;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    /**
     * The mob is ignored here; Minecraft also stores it.
     */
    public void setLastHurtMob(LivingEntity mob) {
        lastHurtMobTimestamp = tickCount;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }
}
