/*
 * Common entry point. It registers the common config spec, which supplies the block hold times,
 * and hooks payload registration onto the mod event bus.
 */
package com.velreto.slowbuilding;

import com.velreto.slowbuilding.config.SlowBuildingConfig;
import com.velreto.slowbuilding.network.SlowBuildingNetworking;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(SlowBuildingMod.MODID)
public class SlowBuildingMod {
    public static final String MODID = "slowbuilding";

    public SlowBuildingMod(ModContainer modContainer) {
        // Registered as COMMON, which is the only type the reload handler acts on.
        modContainer.registerConfig(ModConfig.Type.COMMON, SlowBuildingConfig.SPEC);
        modContainer.getEventBus().addListener(SlowBuildingNetworking::register);
    }
}
