/*
 * Turns config strings of the form id=ticks into a map from block id to hold duration, and looks
 * up a block's duration in that map. One private parser backs both the validator and the map
 * builder, so both accept exactly the same entries.
 */
package com.velreto.slowbuilding.config;

import com.velreto.slowbuilding.SlowPlaceBlocks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.BlockItem;

public final class BlockHoldTicks {
    public static final int MIN_TICKS = 1;
    public static final int MAX_TICKS = 100;

    private BlockHoldTicks() {}

    public static boolean isValidEntry(Object value) {
        if (value instanceof String entry) {
            return parseEntry(entry) != null;
        }
        return false;
    }

    /**
     * Malformed or out-of-range entries are dropped silently, and a repeated block id keeps its
     * last value. The returned map is unmodifiable and has no defined iteration order.
     */
    public static Map<String, Integer> parse(List<? extends String> entries) {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (String entry : entries) {
            ParsedEntry parsed = parseEntry(entry);
            if (parsed != null) {
                map.put(parsed.blockId(), parsed.holdTicks());
            }
        }
        return Map.copyOf(map);
    }

    /**
     * Returns null when the block's id has no entry in the map.
     */
    public static Integer getHoldTicks(BlockItem blockItem, Map<String, Integer> blockHoldTicks) {
        return blockHoldTicks.get(SlowPlaceBlocks.getBlockId(blockItem.getBlock()));
    }

    private static ParsedEntry parseEntry(String entry) {
        // Splitting at the first '=' only means "a=b=3" gives "a" and "b=3", which then fails
        // integer parsing and is rejected.
        String[] parts = entry.split("=", 2);
        if (parts.length != 2) {
            return null;
        }

        String blockId = parts[0].trim();
        if (blockId.isEmpty()) {
            return null;
        }

        try {
            int holdTicks = Integer.parseInt(parts[1].trim());
            if (holdTicks < MIN_TICKS || holdTicks > MAX_TICKS) {
                return null;
            }
            return new ParsedEntry(blockId, holdTicks);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private record ParsedEntry(String blockId, int holdTicks) {}
}
