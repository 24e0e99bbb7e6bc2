package eig.healingcontrol.util;

import static eig.healingcontrol.util.ModLogging.LOGGER;

import eig.healingcontrol.config.Config.ServerConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;

/**
 * Hunger-side effects: starvation damage and exhaustion, scaled by the server config.
 */
public class PlayerHungerUtil {

    /**
     * Retrieves if starvation is applied in all difficulties regardless of 
     * current health.
     */
    public static boolean isStarvationInAllDifficulties() {
        return ServerConfig.STARVE_IN_ALL_DIFFICULTIES.getAsBoolean();
    }

    /**
     * Retrieves the minimum amount of food the player must have to heal
     */
    public static int getMinFoodLevelToHeal() {
        return ServerConfig.MIN_FOOD_TO_HEAL.get();
    }

    /**
     * Retrieves the amount of ticks between starvation damage
     */
    public static int getStarvationInterval() {
        return ServerConfig.STARVATION_DAMAGE_INTERVAL.get();
    }

    /**
     * Retrieves the starvation damage amount
     */
    public static float getStarvationDamageAmount() {
        return ServerConfig.STARVATION_DAMAGE_AMOUNT.get().floatValue();
    }

    /**
     * Applies starvation damage to the player
     */
    public static void applyStarvationDamage(ServerPlayer player) {
        // Damage applies if any one rule holds: the config forces it, health is above 10,
        // difficulty is HARD, or difficulty is NORMAL and health is above 1. Without the override,
        // starvation stops at 10 health on other difficulties and at 1 on NORMAL. On HARD it never
        // stops.
        Difficulty difficulty = player.level().getDifficulty(); 
        
        // Only apply damage based on certain conditions
        if(
            isStarvationInAllDifficulties() ||
            player.getHealth() > 10.0f || 
            difficulty == Difficulty.HARD || 
            player.getHealth() > 1.0f && difficulty == Difficulty.NORMAL
        ) {
            // The amount comes from config. FoodDataMixin calls this every getStarvationInterval()
            // ticks.
            player.hurt(player.damageSources().starve(), getStarvationDamageAmount());
        }
    }

    /**
     * Adds appropriate exhaustion according to how much health the player healed
     */
    public static void causeHealingExhaustion(Player player, float healthHealed) {
        // Exhaustion scales with the health healed. A factor of 6.0 and 0.5 HP healed give 3.0
        // exhaustion.
        float amount = ServerConfig.EXHAUSTION_HEALING.get().floatValue() * healthHealed;
        // Zero or negative results are skipped and not logged, so a negative config value can
        // never lower exhaustion.
        if(amount > 0) {
            player.getFoodData().addExhaustion(amount);
            LOGGER.debug("Caused {} exhaustion to {} for healing {} hp", amount, player.getGameProfile().name(), healthHealed);
        }
    }
    
    /**
     * Adds appropriate exhaustion according to how much the player has sprinted
     */
    public static void causeSprintingExhaustion(Player player, float distance) {
        // The distance is in metres, matching the log text. A factor of 0.1 over 2.5 m adds 0.25.
        // The same pattern, with the same positive-only guard, repeats for each kind of movement
        // below.
        float amount = ServerConfig.EXHAUSTION_SPRINTING.get().floatValue() * distance;
        if(amount > 0) {
            player.getFoodData().addExhaustion(amount);
            LOGGER.debug("Caused {} exhaustion to {} for sprinting {}m", amount, player.getGameProfile().name(), distance);
        }
    }

    /**
     * Adds appropriate exhaustion according to how much the player has crouch walked
     */
    public static void causeCrouchWalkingExhaustion(Player player, float distance) {
        float amount = ServerConfig.EXHAUSTION_CROUCH_WALKING.get().floatValue() * distance;
        if(amount > 0) {
            player.getFoodData().addExhaustion(amount);
            LOGGER.debug("Caused {} exhaustion to {} for crouch walking {}m", amount, player.getGameProfile().name(), distance);
        }
    }

    /**
     * Adds appropriate exhaustion according to how much the player has walked
     */
    public static void causeWalkingExhaustion(Player player, float distance) {
        float amount = ServerConfig.EXHAUSTION_WALKING.get().floatValue() * distance;
        if(amount > 0) {
            player.getFoodData().addExhaustion(amount);
            LOGGER.debug("Caused {} exhaustion to {} for walking {}m", amount, player.getGameProfile().name(), distance);
        }
    }

    /**
     * Adds appropriate exhaustion according to how much the player has walked underwater
     */
    public static void causeWalkingUnderWaterExhaustion(Player player, float distance) {
        float amount = ServerConfig.EXHAUSTION_WALKING_UNDER_WATER.get().floatValue() * distance;
        if(amount > 0) {
            player.getFoodData().addExhaustion(amount);
            LOGGER.debug("Caused {} exhaustion to {} for walking under water {}m", amount, player.getGameProfile().name(), distance);
        }
    }

    /**
     * Adds appropriate exhaustion according to how much the player has walked on water
     */
    public static void causeWalkingOnWaterExhaustion(Player player, float distance) {
        float amount = ServerConfig.EXHAUSTION_WALKING_ON_WATER.get().floatValue() * distance;
        if(amount > 0) {
            player.getFoodData().addExhaustion(amount);
            LOGGER.debug("Caused {} exhaustion to {} for walking on water {}m", amount, player.getGameProfile().name(), distance);
        }
    }

    /**
     * Adds appropriate exhaustion according to how much the player has swam
     */
    public static void causeSwimmingExhaustion(Player player, float distance) {
        float amount = ServerConfig.EXHAUSTION_SWIMMING.get().floatValue() * distance;
        if(amount > 0) {
            player.getFoodData().addExhaustion(amount);
            LOGGER.debug("Caused {} exhaustion to {} for swimming {}m", amount, player.getGameProfile().name(), distance);
        }
    }

    /**
     * Adds the configured passive exhaustion to the player
     */
    public static void causePassiveExhaustion(Player player) {
        // This adds a fixed amount on every call, so the real rate depends on how often the caller
        // runs it.
        float amount = ServerConfig.EXHAUSTION_PASSIVE.get().floatValue();
        if (amount > 0) {
            player.getFoodData().addExhaustion(amount);
            LOGGER.debug("Caused {} passive exhaustion to {}", amount, player.getGameProfile().name());
        }
    }

    /**
     * Adds the configured exhaustion for a jump
     */
    public static void causeJumpingExhaustion(Player player) {
        float amount = ServerConfig.EXHAUSTION_JUMPING.get().floatValue();
        // Unlike the methods above, the jump and block methods go through causeFoodExhaustion with
        // no positive-amount check. They always log, even when the configured amount is zero.
        player.causeFoodExhaustion(amount);
        LOGGER.debug("Caused {} exhaustion to {} for jump", amount, player.getGameProfile().name());
    }

    /**
     * Adds the configured exhaustion for a sprint jump
     */
    public static void causeSprintJumpingExhaustion(Player player) {
        float amount = ServerConfig.EXHAUSTION_SPRINT_JUMPING.get().floatValue();
        player.causeFoodExhaustion(amount);
        LOGGER.debug("Caused {} exhaustion to {} for sprint jump", amount, player.getGameProfile().name());
    }

    /**
     * Adds the configured exhaustion for breaking a block
     */
    public static void causeBlockBrokenExhaustion(Player player) {
        float amount = ServerConfig.EXHAUSTION_BLOCK_BROKEN.get().floatValue();
        player.causeFoodExhaustion(amount);
        LOGGER.debug("Caused {} exhaustion to {} for block broken", amount, player.getGameProfile().name());
    }
}
