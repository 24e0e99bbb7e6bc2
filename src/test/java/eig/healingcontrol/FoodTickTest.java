/*
 * Tests the hunger tick that ExampleServer runs once per server tick for each logged-in player. It
 * covers natural and saturation healing, the strict delays after combat, the game rule, exhaustion
 * draining saturation then food, starvation and its difficulty floors, and vanilla's tick with
 * enable_mod false.
 */
package eig.healingcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.Test;

/**
 * The hunger tick that FoodDataMixin takes over, run through the woven FoodData.
 */
class FoodTickTest {
    private static final String NO_DELAY = "[natural_regeneration]\ndelay_after_hurt_by_mob = 0\n";

    @Test
    void naturalHealingHealsTheConfiguredAmountEachInterval() throws Exception {
        ExampleServer server = new ExampleServer("");
        // Saturation 0 keeps saturation healing out, and the 80th tick reaches the default
        // interval of 80.
        ServerPlayer player = server.logIn(10, 20, 0);
        server.run(79);
        assertEquals(10, player.getHealth());
        server.run(1);
        assertEquals(10.4f, player.getHealth(), 1e-5);
        // The default heal adds 0.4 health and 1.6 exhaustion, below the 4.0 that would drain
        // saturation or food.
        assertEquals(1.6f, player.getFoodData().getExhaustionLevel(), 1e-5);
    }

    @Test
    void bothDelaysAreStrict() throws Exception {
        ExampleServer server = new ExampleServer("[natural_regeneration]\nnatural_healing_interval = 1\nnatural_healing_amount = 20.0\n"
                + "delay_after_attacking_mob = 5\ndelay_after_hurt_by_mob = 10\n");
        ServerPlayer player = server.logIn(10, 20, 0);
        // Food ticks here see tickCount 0 to 10 and a hurt timestamp of 0; 10 is not more than the
        // 10-tick delay, so nothing heals. The next tick, at tickCount 11, heals once.
        server.run(11);
        assertEquals(10, player.getHealth());
        server.run(1);
        // Recorded at tickCount 12, so the next heal waits for tickCount 18, more than 5 ticks
        // later.
        player.setLastHurtMob(player);
        server.run(6);
        assertEquals(11, player.getHealth());
        server.run(1);
        assertEquals(12, player.getHealth());
    }

    @Test
    void noHealingWithTheGameRuleOffOrAtFullHealth() throws Exception {
        ExampleServer server = new ExampleServer(NO_DELAY);
        server.level.getGameRules().set(GameRules.NATURAL_HEALTH_REGENERATION, false);
        ServerPlayer player = server.logIn(10, 20, 0);
        server.run(80);
        assertEquals(10, player.getHealth());
        server.level.getGameRules().set(GameRules.NATURAL_HEALTH_REGENERATION, true);
        player.setHealth(20);
        server.run(80);
        assertEquals(0, player.getFoodData().getExhaustionLevel());
    }

    @Test
    void saturationHealingUsesTheFactorAndInterval() throws Exception {
        ExampleServer server = new ExampleServer(NO_DELAY + "enable_saturation_healing = true\nsaturation_healing_factor = 2.0\n"
                + "saturation_healing_interval = 5\n");
        // Food 20 with saturation 3 puts the player on the saturation path, whose 5-tick interval
        // is reached once.
        ServerPlayer player = server.logIn(10, 20, 3);
        server.run(5);
        assertEquals(11, player.getHealth(), 1e-5);
    }

    @Test
    void exhaustionDrainsSaturationThenFoodAndANegativeValueIsReset() throws Exception {
        ExampleServer server = new ExampleServer("");
        server.level.difficulty = Difficulty.PEACEFUL;
        FoodData food = server.logIn(20, 20, 1).getFoodData();
        food.addExhaustion(9);
        // At most 4 exhaustion is drained per tick. The first tick takes 9 to 5 and removes the
        // last saturation. The second takes 5 to 1 and, with saturation at 0, removes a food point
        // even on Peaceful.
        server.run(2);
        assertEquals(1, food.getExhaustionLevel());
        assertEquals(0, food.getSaturationLevel());
        assertEquals(19, food.getFoodLevel());
        // This leaves −2, which the next tick resets to 0.
        food.addExhaustion(-3);
        server.run(1);
        assertEquals(0, food.getExhaustionLevel());
    }

    @Test
    void starvationDealsTheConfiguredDamageEachInterval() throws Exception {
        ExampleServer server = new ExampleServer("[starvation]\nstarvation_damage_interval = 10\nstarvation_damage_amount = 3.0\n");
        ServerPlayer player = server.logIn(20, 0, 0);
        server.run(9);
        assertEquals(20, player.getHealth());
        server.run(1);
        assertEquals(17, player.getHealth());
    }

    @Test
    void starvationFollowsTheDifficultyRulesUnlessForced() throws Exception {
        // Rows are the forced flag, difficulty, starting health and whether the first tick hurts.
        // Unforced, Easy spares 10 or less, Normal spares 1 and Hard spares none; forcing starves
        // even on Peaceful.
        Object[][] cases = { { false, Difficulty.EASY, 10, false }, { false, Difficulty.EASY, 11, true },
                { false, Difficulty.NORMAL, 1, false }, { false, Difficulty.NORMAL, 2, true },
                { false, Difficulty.HARD, 1, true }, { true, Difficulty.PEACEFUL, 1, true } };
        for (Object[] c : cases) {
            ExampleServer server = new ExampleServer("[starvation]\nstarvation_damage_interval = 1\nstarve_in_all_difficulties = " + c[0] + "\n");
            server.level.difficulty = (Difficulty) c[1];
            server.logIn((int) c[2], 0, 0);
            server.run(1);
            assertEquals(c[3], server.player.getHealth() < (int) c[2], c[1] + " at " + c[2]);
        }
    }

    @Test
    void timerStaysAtZeroBetweenZeroFoodAndTheMinimum() throws Exception {
        ExampleServer server = new ExampleServer(NO_DELAY);
        ServerPlayer player = server.logIn(10, 5, 0);
        // With food 5 the player neither starves nor heals, so 100 ticks must leave the timer at
        // 0. The 79 ticks after refilling then fall short of the 80-tick interval.
        server.run(100);
        player.getFoodData().setFoodLevel(20);
        server.run(79);
        assertEquals(10, player.getHealth());
    }

    @Test
    void vanillaTickRunsWithTheModOff() throws Exception {
        ExampleServer server = new ExampleServer("enable_mod = false\n");
        ServerPlayer player = server.logIn(10, 20, 0);
        server.run(80);
        // Vanilla heals 1 for 6 exhaustion every 80 ticks. The 6 stays because draining happens at
        // the start of the next tick.
        assertEquals(11, player.getHealth());
        assertEquals(6, player.getFoodData().getExhaustionLevel());
    }
}
