package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Stand-in for Minecraft's ServerPlayer: its tick posts PlayerTickEvent.Pre, runs the food tick
 * and counts up tickCount.
 */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        getFoodData().tick(this);
        tickCount++;
    }
}
