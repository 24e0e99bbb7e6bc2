/*
 * Static NeoForge event handlers, registered as a class by HealingControl. Each player gains
 * passive exhaustion once per second, and on login the player's last attacker is cleared while the
 * mod is enabled.
 */
package eig.healingcontrol.events;

import eig.healingcontrol.HealingControl;
import eig.healingcontrol.util.PlayerHealingUtil;
import eig.healingcontrol.util.PlayerHungerUtil;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@Mod(HealingControl.MOD_ID)
public class ServerEvents {

    @SubscribeEvent
    private static void onPlayerTickEvent(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        long tick = player.level().getGameTime();

        // Keyed on level game time, so at 20 ticks per second this fires once per second, on the
        // same tick for every player in a level.
        if (tick % 20 == 0) {
            PlayerHungerUtil.causePassiveExhaustion(player);
        }
    }

    @SubscribeEvent
    private static void onPlayerJoinEvent(PlayerEvent.PlayerLoggedInEvent event) {
        LivingEntity player = event.getEntity();

        if (PlayerHealingUtil.isModEnabled()) {
            player.setLastHurtByMob(null);
        }
    }
}
