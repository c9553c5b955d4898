// Stand-in for Minecraft: the block registry, ids both ways.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    private BuiltInRegistries() {
    }

    public static final class Registry<T> {
        private final Map<ResourceLocation, T> byId = new HashMap<>();
        private final Map<T, ResourceLocation> byValue = new HashMap<>();

        public T register(ResourceLocation id, T value) {
            byId.put(id, value);
            byValue.put(value, id);
            return value;
        }

        public ResourceLocation getKey(T value) {
            return byValue.get(value);
        }

        public T get(ResourceLocation id) {
            // An unknown id gives null here; Minecraft's block registry gives its default, air.
            return byId.get(id);
        }
    }
}
