package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

/**
 * Stand-in for Minecraft's Level: its game time and difficulty. Only the server's level exists
 * here.
 */
public class Level {
    public Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public boolean isClientSide() {
        return false;
    }
}
