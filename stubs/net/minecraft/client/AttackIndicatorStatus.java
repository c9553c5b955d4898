// Stand-in for Minecraft: where the attack indicator is drawn.
package net.minecraft.client;

public enum AttackIndicatorStatus {
    OFF,
    CROSSHAIR
}
