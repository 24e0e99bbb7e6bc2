package eig.healingcontrol.util;

import static eig.healingcontrol.util.ModLogging.LOGGER;

import eig.healingcontrol.config.Config.ServerConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gamerules.GameRules;

public class PlayerHealingUtil {
    /**
     * Retrieves if the mod is enabled in the server config.
     */
    public static boolean isModEnabled() {
        return ServerConfig.ENABLE_MOD.getAsBoolean();
    }

    /** 
     * Retrieves if the player can regenerate based on both the mod config and game rules.
     */
    public static boolean isNaturalRegenerationEnabled(Player player) {
        // The client-side test must stay ahead of the ServerLevel cast, because && short-circuits
        // and a client level would fail the cast. isHurt() stops players at full health from
        // healing.
        return ServerConfig.ENABLE_NATURAL_REGENERATION.getAsBoolean() && !player.level().isClientSide()
                && ((ServerLevel) player.level()).getGameRules().get(GameRules.NATURAL_HEALTH_REGENERATION) &&
                player.isHurt();
    }

    /**
     * Retrieves the interval the player is healed on.
     */
    public static int getHealingInterval() {
        return ServerConfig.NATURAL_HEALING_INTERVAL.get();
    }

    /**
     * Retrieves if saturation healing is enabled in the mod config.
     */
    public static boolean isSaturationHealingEnabled() {
        return ServerConfig.ENABLE_SATURATION_HEALING.getAsBoolean();
    }

    /**
     * Retrieves the interval the player checks to see if it can heal the player with saturation
     */
    public static int getHealingIntervalWithSaturation() {
        return ServerConfig.SATURATION_HEALING_INTERVAL.get();
    }

    /** 
     * Retrieves factor to use for saturation healing.
     */
    public static float getSaturationHealingFactor() {
        return ServerConfig.SATURATION_HEALING_FACTOR.get().floatValue();
    }

    /** 
     * Calculates the amount a player should heal considering their healing interval.
     */
    private static float getAmountToHeal() {
        // Get current healing interval
        int interval = getHealingInterval();
        // Get amount to heal
        float baseAmount = ServerConfig.NATURAL_HEALING_AMOUNT.get().floatValue();
        // The base amount is treated as health per 20 ticks and scaled to the interval. For
        // example, a base of 1.0 with an interval of 10 heals 0.5.
        return (baseAmount / 20f) * interval;
    }

    /**
     * Retrieves if the player can heal based on a set of conditions 
     * such as game rules, delays after damage, etc.
     */
    private static boolean canHeal(ServerPlayer player) {
        // Get delays
        int timeSinceHurtByMob = player.tickCount - player.getLastHurtByMobTimestamp();
        // Both delay checks are strict. With a delay of 40, healing resumes once 41 ticks have
        // passed since the event.
        int timeSinceAttackedMob = player.tickCount - player.getLastHurtMobTimestamp();
        // Check for damage and delays to see if the player can regenerate
        return PlayerHealingUtil.isNaturalRegenerationEnabled(player) &&
                timeSinceAttackedMob > ServerConfig.DELAY_AFTER_ATTACKING_MOB.get()
                && timeSinceHurtByMob > ServerConfig.DELAY_AFTER_HURT_BY_MOB.get();
    }

    /**
     * Naturally heals the player and causes exhaustion
     */
    public static void naturallyHealPlayer(ServerPlayer player) {
        // Check to see if we can heal the player
        if (canHeal(player)) {
            // Handle normal healing
            float amountToHeal = getAmountToHeal();
            player.heal(amountToHeal);
            // Exhaustion is charged on the computed amount, not on the health actually gained
            // after heal().
            PlayerHungerUtil.causeHealingExhaustion(player, amountToHeal);
            LOGGER.debug("Naturally healed {} by {} HP", player.getGameProfile().name(), amountToHeal);
        }
    }

    /**
     * Heals the player using saturation
     */
    public static void saturationHealPlayer(ServerPlayer player) {
        // Check to see if we can heal the player
        if (canHeal(player)) {
            // Cap saturation to 6.0
            // Calculate healing using factor to know how much saturation translates to health
            float cappedSaturation = Math.min(player.getFoodData().getSaturationLevel(), 6f);
            // Saturation above 6 gives the full factor. With saturation 3 and factor 2, the player
            // heals 1.0. Zero saturation heals 0 and adds no exhaustion.
            float amountToHeal =  (cappedSaturation / 6f) * PlayerHealingUtil.getSaturationHealingFactor();
            player.heal(amountToHeal);
            PlayerHungerUtil.causeHealingExhaustion(player, amountToHeal);
            LOGGER.debug("Saturation healed {} by {} HP", player.getGameProfile().name(), amountToHeal);
        }
    }
}
