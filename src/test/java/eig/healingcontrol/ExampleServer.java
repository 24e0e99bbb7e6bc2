package eig.healingcontrol;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import eig.healingcontrol.events.ClientModEvents;
import eig.healingcontrol.events.ServerEvents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

/**
 * The start, under the launcher agent: plays the dedicated server with one player, and prints a
 * line a second of game time. Arguments: health, food, saturation and seconds (10 20 5 30).
 */
public class ExampleServer {
    final ModContainer container = new ModContainer(HealingControl.MOD_ID);
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Player"));

    /**
     * Constructs the mod's entries for the dist and loads the SERVER config from the folder.
     */
    ExampleServer(Dist dist, Path configFolder) throws Exception {
        container.constructEntries(dist, HealingControl.class, ServerEvents.class, ClientModEvents.class);
        container.loadConfig(ModConfig.Type.SERVER, configFolder);
    }

    /**
     * A dedicated server on a new config folder whose file holds the given TOML.
     */
    ExampleServer(String toml) throws Exception {
        this(Dist.DEDICATED_SERVER, Files.writeString(Files.createTempDirectory("serverconfig")
                .resolve("healingcontrol-server.toml"), toml).getParent());
    }

    /**
     * Logs the player in with the given health, food and saturation.
     */
    ServerPlayer logIn(float health, int food, float saturation) {
        player.setHealth(health);
        player.getFoodData().setFoodLevel(food);
        player.getFoodData().setSaturation(saturation);
        level.addNewPlayer(player);
        return player;
    }

    void run(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
        }
    }

    public static void main(String[] args) throws Exception {
        float[] values = { 10, 20, 5, 30 };
        for (int i = 0; i < args.length; i++) {
            values[i] = Float.parseFloat(args[i]);
        }
        ExampleServer server = new ExampleServer(Dist.DEDICATED_SERVER, Path.of("run", "serverconfig"));
        ServerPlayer player = server.logIn(values[0], (int) values[1], values[2]);
        FoodData food = player.getFoodData();
        for (int second = 0; second <= values[3]; second++) {
            server.run(second == 0 ? 0 : 20);
            System.out.printf("%3d s  health %5.2f  food %2d  saturation %4.2f  exhaustion %5.2f%n", second,
                    player.getHealth(), food.getFoodLevel(), food.getSaturationLevel(), food.getExhaustionLevel());
        }
    }
}
