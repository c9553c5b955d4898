// Stand-in for NeoForge: the generated config screen, here printing each entry of the mod's configs.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    /**
     * The parent screen is ignored; NeoForge returns to it when this screen closes.
     */
    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    @Override
    public void init() {
        System.out.println("config screen of " + container.getModId());
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                System.out.println("  " + value.getPath() + " = " + value.get());
            }
        }
    }
}
