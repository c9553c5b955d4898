/*
 * Client-only entry point that registers NeoForge's configuration screen for this mod, so its
 * config can be edited from the mods list.
 */
package com.velreto.slowbuilding;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = SlowBuildingMod.MODID, dist = Dist.CLIENT)
public class SlowBuildingClient {
    public SlowBuildingClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
