// Stand-in for Minecraft: an item that places nothing.
package net.minecraft.world.item;

public class Item {
}
