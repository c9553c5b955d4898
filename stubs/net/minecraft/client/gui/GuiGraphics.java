// Stand-in for Minecraft: draws the GUI, here by printing each rectangle.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        System.out.printf("fill %d %d %d %d #%08X%n", minX, minY, maxX, maxY, color);
    }
}
