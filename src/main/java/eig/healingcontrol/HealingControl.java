/*
 * Mod entry point that registers the static handlers in ServerEvents on the game event bus, builds
 * the config spec and registers it as a server-side config.
 */
package eig.healingcontrol;

import eig.healingcontrol.config.Config;
import eig.healingcontrol.events.ServerEvents;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(HealingControl.MOD_ID)
public class HealingControl {
    public static final String MOD_ID = "healingcontrol";

    public HealingControl(IEventBus modEventBus, ModContainer modContainer) {

        NeoForge.EVENT_BUS.register(ServerEvents.class);
        // Must run before getSpec, which returns null until this has built SPEC.
        Config.ServerConfig.InitConfig();

        modContainer.registerConfig(ModConfig.Type.SERVER, Config.ServerConfig.getSpec());

    }
}
