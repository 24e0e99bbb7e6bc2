package net.minecraft.world.level.block;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's Block. playerDestroy takes only the level and the player, and does only
 * its exhaustion: drops and statistics are left out.
 */
public class Block {
    public void playerDestroy(Level level, Player player) {
        player.causeFoodExhaustion(0.005F);
    }
}
