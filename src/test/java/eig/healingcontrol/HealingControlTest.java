/*
 * Tests the mod's setup through ExampleServer. It covers the server config written with defaults
 * and comments, the correction of out-of-range values, passive exhaustion tied to game time, the
 * login handler, and the configuration screen that only the client side registers.
 */
package eig.healingcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import eig.healingcontrol.util.PlayerHealingUtil;
import eig.healingcontrol.util.PlayerHungerUtil;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.food.FoodData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

/**
 * Loading the mod, its server config, its game events and its client entry.
 */
class HealingControlTest {
    @Test
    void dedicatedServerLoadsTheModWritingItsConfigWithDefaultsAndComments() throws Exception {
        Path folder = Files.createTempDirectory("serverconfig");
        ExampleServer server = new ExampleServer(Dist.DEDICATED_SERVER, folder);
        // The folder starts empty, so loading writes the file. The pattern checks the comment
        // above enable_mod, and that natural_healing_interval sits under [natural_regeneration],
        // ahead of [starvation].
        String written = Files.readString(folder.resolve("healingcontrol-server.toml"));
        assertTrue(written.matches("(?s)#Enable mod and override vanilla mechanics\nenable_mod = true\n.*\\[natural_regeneration\\]"
                + ".*natural_healing_interval = 80\n.*\\[starvation\\].*"), written);
        // No screen factory is registered on a dedicated server.
        assertTrue(server.container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }

    @Test
    void editedValuesAreReadAndOutOfRangeOnesCorrectedInTheFile() throws Exception {
        Path file = Files.createTempDirectory("serverconfig").resolve("healingcontrol-server.toml");
        // An interval of 0 is out of range and goes back to its default of 80, while 15 is kept.
        // The file is rewritten with the corrected value.
        Files.writeString(file, "[natural_regeneration]\nnatural_healing_interval = 0\nmin_food_to_heal = 15\n");
        new ExampleServer(Dist.DEDICATED_SERVER, file.getParent());
        assertEquals(80, PlayerHealingUtil.getHealingInterval());
        assertEquals(15, PlayerHungerUtil.getMinFoodLevelToHeal());
        String corrected = Files.readString(file);
        assertTrue(corrected.contains("natural_healing_interval = 80") && corrected.contains("min_food_to_heal = 15"), corrected);
    }

    @Test
    void passiveExhaustionIsAddedOnceASecondOfGameTime() throws Exception {
        ExampleServer server = new ExampleServer("[exhaustion]\nexhaustion_passive = 0.5\n");
        FoodData food = server.logIn(20, 20, 5).getFoodData();
        // Game time rises before each player tick, so these 19 ticks see times 1 to 19 and add
        // nothing. The next 21 reach 20 and 40, giving two additions of 0.5.
        server.run(19);
        assertEquals(0, food.getExhaustionLevel());
        server.run(21);
        assertEquals(1.0f, food.getExhaustionLevel());
    }

    @Test
    void loginClearsTheRecordedAttacker() throws Exception {
        ExampleServer server = new ExampleServer("");
        server.player.setLastHurtByMob(server.player);
        // Set before login; the login event handler clears it.
        server.logIn(20, 20, 5);
        assertNull(server.player.getLastHurtByMob());
    }

    @Test
    void clientModsListOpensTheConfigurationScreenForThisMod() throws Exception {
        // The client dist also constructs the client entry, which registers the screen factory for
        // this container.
        ExampleServer client = new ExampleServer(Dist.CLIENT, Files.createTempDirectory("serverconfig"));
        Screen screen = client.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(client.container, new Screen());
        assertSame(client.container, ((ConfigurationScreen) screen).container);
    }
}
