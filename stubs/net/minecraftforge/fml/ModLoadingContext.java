// Stand-in for FML's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
	public static final List<ModConfig> CONFIGS = new ArrayList<>();

	public static ModLoadingContext get() {
		return new ModLoadingContext();
	}

	/**
	 * Configs go into one static list here, not to the active mod's container.
	 */
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
		CONFIGS.add(new ModConfig(type, spec, fileName));
	}
}
