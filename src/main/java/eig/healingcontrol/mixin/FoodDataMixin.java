/*
 * Replaces FoodData.tick while the mod is enabled. It turns accumulated exhaustion into saturation
 * or food loss, then advances one shared tickTimer and, depending on food level, triggers
 * saturation healing, normal healing or starvation damage through the util classes. The shadowed
 * fields are FoodData's own, so changes persist on the player's food data.
 */
package eig.healingcontrol.mixin;

import eig.healingcontrol.util.ModLogging;
import eig.healingcontrol.util.PlayerHealingUtil;
import eig.healingcontrol.util.PlayerHungerUtil;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FoodData.class)
public class FoodDataMixin {
    @Shadow
    private int foodLevel;

    @Shadow
    private float exhaustionLevel;

    @Shadow
    private float saturationLevel;

    @Shadow
    private int tickTimer;

    /**
     * Runs at the head of tick and cancels whenever the mod is enabled, so none of the vanilla
     * tick body runs.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void overrideFoodTick(ServerPlayer player, CallbackInfo ci) {

        if (!PlayerHealingUtil.isModEnabled()) return;

        // Error check exhaustion level
        if (exhaustionLevel < 0.0f) {
            ModLogging.LOGGER.warn("Exhaustion level of {} is below 0.0f! Likely an issue with config or a bug in another mod. Resetting to 0.0f", player.getDisplayName());
            exhaustionLevel = 0.0f;
        }

        // Only one 4.0 chunk is removed per tick: exhaustion of 9.0 becomes 5.0 and costs one
        // saturation point, or one food point if saturation is 0, and the rest drains on later
        // ticks.
        if (exhaustionLevel > 4.0f) {
            exhaustionLevel -= 4.0f;
            if (saturationLevel > 0.0f) {
                saturationLevel = Math.max(saturationLevel - 1.0f, 0.0f);
            } else {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }

        ++tickTimer;

        if (PlayerHealingUtil.isSaturationHealingEnabled() && saturationLevel > 0.0f && foodLevel >= 20) {
            if (tickTimer >= PlayerHealingUtil.getHealingIntervalWithSaturation()) {
                PlayerHealingUtil.saturationHealPlayer(player);
                tickTimer = 0;
            }
        } else if (foodLevel >= PlayerHungerUtil.getMinFoodLevelToHeal()) {
            if (tickTimer >= PlayerHealingUtil.getHealingInterval()) {
                PlayerHealingUtil.naturallyHealPlayer(player);
                tickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (tickTimer >= PlayerHungerUtil.getStarvationInterval()) {
                PlayerHungerUtil.applyStarvationDamage(player);
                tickTimer = 0;
            }
        } else {
            // With food between 1 and the minimum, the timer is held at 0, so healing waits a full
            // interval after eating.
            tickTimer = 0;
        }

        ci.cancel();  // Prevent vanilla code from running
    }
}
