/*
 * Redirects each exhaustion call in Block.playerDestroy. With the mod enabled, a broken block
 * costs the amount PlayerHungerUtil applies for it; otherwise the call goes through with vanilla's
 * own amount.
 */
package eig.healingcontrol.mixin;

import eig.healingcontrol.util.PlayerHealingUtil;
import eig.healingcontrol.util.PlayerHungerUtil;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Replaces vanilla's fixed exhaustion for breaking a block with the configured amount while the
 * mod is enabled.
 */
@Mixin(Block.class)
public class BlockMixin {
    @Redirect(method = "playerDestroy", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;causeFoodExhaustion(F)V"))
    private void blockBroken(Player player, float vanilla) {
        if (PlayerHealingUtil.isModEnabled()) {
            PlayerHungerUtil.causeBlockBrokenExhaustion(player);
        } else {
            // Keeps the amount playerDestroy passed (0.005 in the test), so turning the mod off
            // restores vanilla.
            player.causeFoodExhaustion(vanilla);
        }
    }
}
