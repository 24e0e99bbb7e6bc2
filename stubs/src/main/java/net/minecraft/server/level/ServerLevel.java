package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Stand-in for Minecraft's ServerLevel, with the dedicated server's login and tick loop folded in.
 */
public class ServerLevel extends Level {
    private final GameRules gameRules = new GameRules();
    private final List<ServerPlayer> players = new ArrayList<>();

    public GameRules getGameRules() {
        return gameRules;
    }

    /**
     * Logs the player in, posting PlayerLoggedInEvent as the server's player list does.
     */
    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * One server tick: the game time goes up by 1, then each player ticks.
     */
    public void tick() {
        gameTime++;
        players.forEach(ServerPlayer::tick);
    }
}
