/*
 * Client-only entry point that registers NeoForge's built-in ConfigurationScreen as this mod's
 * config screen, giving the registered config an in-game editor.
 */
package eig.healingcontrol.events;

import eig.healingcontrol.HealingControl;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = HealingControl.MOD_ID, dist = Dist.CLIENT)
public class ClientModEvents {
    public ClientModEvents(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
