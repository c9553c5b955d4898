// Stand-in for Minecraft: a block's position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.stepX, y + direction.stepY, z + direction.stepZ);
    }

    @Override
    public String toString() {
        // Space-separated, unlike Minecraft's BlockPos{x=..., y=..., z=...}.
        return x + " " + y + " " + z;
    }
}
