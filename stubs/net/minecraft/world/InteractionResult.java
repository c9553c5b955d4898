// Stand-in for Minecraft: whether a use of an item took effect.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    FAIL;

    public boolean consumesAction() {
        return this == SUCCESS;
    }
}
