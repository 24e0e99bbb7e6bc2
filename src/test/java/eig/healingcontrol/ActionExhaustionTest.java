/*
 * Tests that jumping, moving and breaking a block, run through the mixins, add the amounts from an
 * [exhaustion] config section, and that vanilla's amounts come back with enable_mod false.
 * assertAdds measures the change in exhaustion around one action.
 */
package eig.healingcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

/**
 * The exhaustion of jumping, moving and breaking blocks, through the woven Player and Block.
 */
class ActionExhaustionTest {
    private static final String CONFIG = "[exhaustion]\nexhaustion_jumping = 0.3\nexhaustion_sprint_jumping = 0.7\n"
            + "exhaustion_swimming = 1.0\nexhaustion_walking_under_water = 2.0\nexhaustion_walking_on_water = 3.0\n"
            + "exhaustion_sprinting = 2.0\nexhaustion_crouch_walking = 0.25\nexhaustion_walking = 0.5\nexhaustion_block_broken = 0.4\n";

    @Test
    void configuredAmountsReplaceVanillaForAJumpAWalkAndABlockBreak() throws Exception {
        ServerPlayer player = new ExampleServer(CONFIG).player;
        assertAdds(0.3f, player, player::jumpFromGround);
        // No flags are set, so the walking branch runs: 5 horizontal metres × 0.5 = 2.5.
        assertAdds(2.5f, player, () -> player.checkMovementStatistics(3, 0, 4));
        assertAdds(0.4f, player, () -> new Block().playerDestroy(player.level(), player));
    }

    @Test
    void eachMovementKindReachesItsOwnKey() throws Exception {
        ServerPlayer player = new ExampleServer(CONFIG).player;
        player.sprinting = true;
        assertAdds(0.7f, player, player::jumpFromGround);
        // Sprinting: 5 × 2.0 = 10.
        assertAdds(10.0f, player, () -> player.checkMovementStatistics(3, 0, 4));
        player.sprinting = false;
        player.crouching = true;
        // 5 × 0.25 = 1.25; crouching is only reached once sprinting is off.
        assertAdds(1.25f, player, () -> player.checkMovementStatistics(3, 0, 4));
        // Each flag set from here on outranks the ones before it. In water counts only the 0.6
        // horizontal metres: 0.6 × 3.0 = 1.8.
        player.inWater = true;
        assertAdds(1.8f, player, () -> player.checkMovementStatistics(0.6, 0.8, 0));
        player.eyesUnderWater = true;
        // Eyes under water uses the full 1.0 metre: 1.0 × 2.0.
        assertAdds(2.0f, player, () -> player.checkMovementStatistics(0.6, 0.8, 0));
        player.swimming = true;
        assertAdds(1.0f, player, () -> player.checkMovementStatistics(0.6, 0.8, 0));
    }

    @Test
    void vanillaAmountsStayWithTheModOff() throws Exception {
        ServerPlayer player = new ExampleServer("enable_mod = false\n" + CONFIG).player;
        player.sprinting = true;
        assertAdds(0.2f, player, player::jumpFromGround);
        // Vanilla sprinting: 0.1 × 500 cm × 0.01 = 0.5.
        assertAdds(0.5f, player, () -> player.checkMovementStatistics(3, 0, 4));
        assertAdds(0.005f, player, () -> new Block().playerDestroy(player.level(), player));
    }

    private static void assertAdds(float exhaustion, ServerPlayer player, Runnable action) {
        float before = player.getFoodData().getExhaustionLevel();
        action.run();
        // The tolerance absorbs float rounding in these products.
        assertEquals(exhaustion, player.getFoodData().getExhaustionLevel() - before, 1e-5);
    }
}
