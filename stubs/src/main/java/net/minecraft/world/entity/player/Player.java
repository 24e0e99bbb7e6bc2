package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's Player: its profile (the display name is plain text), food data, the
 * movement state its statistics read, and vanilla's fixed exhaustion for jumping and moving.
 */
public class Player extends LivingEntity {
    public boolean sprinting;
    public boolean crouching;
    public boolean swimming;
    public boolean inWater;
    public boolean eyesUnderWater;
    /**
     * Starts true, where a new Minecraft entity starts off the ground.
     */
    public boolean onGround = true;
    private final GameProfile gameProfile;
    private final FoodData foodData = new FoodData();

    public Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public String getDisplayName() {
        return gameProfile.name();
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /**
     * Skips Minecraft's check that adds nothing to an invulnerable player.
     */
    public void causeFoodExhaustion(float exhaustion) {
        if (!level().isClientSide()) {
            foodData.addExhaustion(exhaustion);
        }
    }

    /**
     * Does only the exhaustion: Minecraft's jump also moves the player and awards a statistic.
     */
    public void jumpFromGround() {
        if (sprinting) {
            causeFoodExhaustion(0.2F);
        } else {
            causeFoodExhaustion(0.05F);
        }
    }

    /**
     * Vanilla's exhaustion for a move of dx, dy, dz metres, counted in whole centimetres.
     */
    public void checkMovementStatistics(double dx, double dy, double dz) {
        int distance = Math.round((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
        int horizontal = Math.round((float) Math.sqrt(dx * dx + dz * dz) * 100.0F);
        if (swimming) {
            if (distance > 0) {
                causeFoodExhaustion(0.01F * distance * 0.01F);
            }
        } else if (eyesUnderWater) {
            if (distance > 0) {
                causeFoodExhaustion(0.01F * distance * 0.01F);
            }
        } else if (inWater) {
            if (horizontal > 0) {
                causeFoodExhaustion(0.01F * horizontal * 0.01F);
            }
        } else if (onGround && horizontal > 0) {
            if (sprinting) {
                causeFoodExhaustion(0.1F * horizontal * 0.01F);
            } else if (crouching) {
                causeFoodExhaustion(0.0F * horizontal * 0.01F);
            } else {
                causeFoodExhaustion(0.0F * horizontal * 0.01F);
            }
        }
    }
}
