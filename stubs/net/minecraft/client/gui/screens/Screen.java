// Stand-in for Minecraft: a screen over the game.
package net.minecraft.client.gui.screens;

public class Screen {
    /** Called when the screen is opened. */
    public void init() {
    }
}
