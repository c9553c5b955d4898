// Stand-in for Minecraft: the vanilla blocks that the mod and the example host use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class Blocks {
    public static final Block SCAFFOLDING = register("scaffolding");
    public static final Block LADDER = register("ladder");
    public static final Block DIRT = register("dirt");
    public static final Block STONE = register("stone");

    private Blocks() {
    }

    private static Block register(String path) {
        // Sounds are named after each block's path; in Minecraft dirt uses gravel sounds.
        SoundType sounds = new SoundType(1.0f, 1.0f, sound("block." + path + ".place"),
                sound("block." + path + ".hit"));
        return BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("minecraft", path),
                new Block(sounds));
    }

    private static SoundEvent sound(String path) {
        return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
