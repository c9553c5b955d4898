// Stand-in for Minecraft: the client, set up by the example host.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final LocalPlayer player;
    public Screen screen;
    private final Window window = new Window();

    public Minecraft(LocalPlayer player) {
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        System.out.println(screen == null ? "screen closed" : "screen opened");
        if (screen != null) {
            screen.init();
        }
    }

    /** The game window at GUI scale. */
    public static class Window {
        public int getGuiScaledWidth() {
            // These sizes are fixed in this stub, while Minecraft's follow the window and GUI
            // scale.
            return 427;
        }

        public int getGuiScaledHeight() {
            return 240;
        }
    }
}
