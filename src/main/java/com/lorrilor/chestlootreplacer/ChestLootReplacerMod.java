/*
 * Mod entry point: its constructor attaches the loot modifier register to the mod event bus and
 * registers ChestLootReplacerConfig.SPEC as a common config under FILE_NAME. This is what lets the
 * modifier's codec and its config values load.
 */
package com.lorrilor.chestlootreplacer;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ChestLootReplacerMod.MODID)
public final class ChestLootReplacerMod {
	public static final String MODID = "chestlootreplacer";

	/**
	 * Shared with ChestLootReplacerConfig, which logs skipped rules through it.
	 */
	public static final Logger LOGGER = LogUtils.getLogger();

	public ChestLootReplacerMod() {
		ModLootModifiers.register(FMLJavaModLoadingContext.get().getModEventBus());
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ChestLootReplacerConfig.SPEC, ChestLootReplacerConfig.FILE_NAME);
	}
}
