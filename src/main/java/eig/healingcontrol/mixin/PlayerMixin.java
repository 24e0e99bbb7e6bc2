/*
 * Redirects the exhaustion calls in Player.jumpFromGround and Player.checkMovementStatistics. With
 * the mod enabled, each call site adds the amount PlayerHungerUtil applies for its kind of
 * movement; otherwise isVanilla passes the original amount on. Each handler is bound by ordinal to
 * one call, so ordinals 0 to 5 must follow the target's order of swimming, eyes under water, in
 * water, sprinting, crouching and walking, and ordinals 0 and 1 in jumpFromGround the sprinting
 * jump then the plain jump. The movement handlers also take the target's dx, dy and dz, which
 * Mixin hands in after the redirected call's own arguments.
 */
package eig.healingcontrol.mixin;

import eig.healingcontrol.util.PlayerHealingUtil;
import eig.healingcontrol.util.PlayerHungerUtil;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Replaces vanilla's fixed exhaustion for jumping and moving with the configured amounts while the
 * mod is enabled. Each handler takes one causeFoodExhaustion call, by its order in the method.
 */
@Mixin(Player.class)
public class PlayerMixin {
    private static final String EXHAUST = "Lnet/minecraft/world/entity/player/Player;causeFoodExhaustion(F)V";
    private static final String MOVE = "checkMovementStatistics";

    /**
     * Ordinal 0 is the call made while sprinting; ordinal 1 below is the plain jump.
     */
    @Redirect(method = "jumpFromGround", at = @At(value = "INVOKE", target = EXHAUST, ordinal = 0))
    private void sprintJumping(Player player, float vanilla) {
        if (isVanilla(player, vanilla)) return;
        PlayerHungerUtil.causeSprintJumpingExhaustion(player);
    }

    @Redirect(method = "jumpFromGround", at = @At(value = "INVOKE", target = EXHAUST, ordinal = 1))
    private void jumping(Player player, float vanilla) {
        if (isVanilla(player, vanilla)) return;
        PlayerHungerUtil.causeJumpingExhaustion(player);
    }

    @Redirect(method = MOVE, at = @At(value = "INVOKE", target = EXHAUST, ordinal = 0))
    private void swimming(Player player, float vanilla, double dx, double dy, double dz) {
        if (isVanilla(player, vanilla)) return;
        // Passes the full 3-D distance in metres, unrounded, where vanilla counts whole
        // centimetres: a move of (0.6, 0.8, 0) gives 1.0.
        PlayerHungerUtil.causeSwimmingExhaustion(player, (float) Math.sqrt(dx * dx + dy * dy + dz * dz));
    }

    @Redirect(method = MOVE, at = @At(value = "INVOKE", target = EXHAUST, ordinal = 1))
    private void walkingUnderWater(Player player, float vanilla, double dx, double dy, double dz) {
        if (isVanilla(player, vanilla)) return;
        PlayerHungerUtil.causeWalkingUnderWaterExhaustion(player, (float) Math.sqrt(dx * dx + dy * dy + dz * dz));
    }

    @Redirect(method = MOVE, at = @At(value = "INVOKE", target = EXHAUST, ordinal = 2))
    private void walkingOnWater(Player player, float vanilla, double dx, double dy, double dz) {
        if (isVanilla(player, vanilla)) return;
        // From here on only the horizontal distance counts: (3, 0, 4) gives 5.0, and any vertical
        // part is dropped.
        PlayerHungerUtil.causeWalkingOnWaterExhaustion(player, (float) Math.hypot(dx, dz));
    }

    @Redirect(method = MOVE, at = @At(value = "INVOKE", target = EXHAUST, ordinal = 3))
    private void sprinting(Player player, float vanilla, double dx, double dy, double dz) {
        if (isVanilla(player, vanilla)) return;
        PlayerHungerUtil.causeSprintingExhaustion(player, (float) Math.hypot(dx, dz));
    }

    @Redirect(method = MOVE, at = @At(value = "INVOKE", target = EXHAUST, ordinal = 4))
    private void crouchWalking(Player player, float vanilla, double dx, double dy, double dz) {
        if (isVanilla(player, vanilla)) return;
        PlayerHungerUtil.causeCrouchWalkingExhaustion(player, (float) Math.hypot(dx, dz));
    }

    @Redirect(method = MOVE, at = @At(value = "INVOKE", target = EXHAUST, ordinal = 5))
    private void walking(Player player, float vanilla, double dx, double dy, double dz) {
        if (isVanilla(player, vanilla)) return;
        PlayerHungerUtil.causeWalkingExhaustion(player, (float) Math.hypot(dx, dz));
    }

    /**
     * With the mod disabled, adds vanilla's amount and returns true.
     */
    private static boolean isVanilla(Player player, float vanilla) {
        // The call below is not redirected again, since Mixin rewrites only the call sites inside
        // the target methods.
        if (PlayerHealingUtil.isModEnabled()) return false;
        player.causeFoodExhaustion(vanilla);
        return true;
    }
}
