package com.lorrilor.chestlootreplacer;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraftforge.common.ForgeInternalHandler;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class ChestLootReplacerTest {
	@ClassRule
	public static final TemporaryFolder CONFIG = new TemporaryFolder();

	private static final String HELMET_RULE = "rules = ['iron_helmet=diamond_helmet,1.0']";
	private static final String UNCHANGED = "[minecraft:iron_helmet*2{Damage:3}, minecraft:bread*5]";
	private static final String REPLACED = "[minecraft:diamond_helmet*2{Damage:3}, minecraft:bread*5]";

	@BeforeClass
	public static void startServer() {
		StandInServer.start(CONFIG.getRoot().toPath());
	}

	/**
	 * The values go under a [chest_replacements] header, then every registered config is reloaded.
	 */
	private static void config(String values) throws IOException {
		Files.writeString(CONFIG.getRoot().toPath().resolve(ChestLootReplacerConfig.FILE_NAME), "[chest_replacements]\n" + values);
		StandInServer.loadConfigs(CONFIG.getRoot().toPath());
	}

	private static String roll(String table) {
		return StandInServer.roll(table, "iron_helmet*2{Damage:3}", "bread*5").toString();
	}

	@Test
	public void badRulesAreSkipped() throws IOException {
		// Only the first rule should survive; the rest lack a replacement, name an unregistered or
		// uppercase item, or give a chance that is not a number or is above 1.
		config("rules = ['bread=gold_ingot,0.5', 'bread', 'bread=,0.5', 'bread=stone,0.5', 'Bread=bread,0.5', 'bread=bread,x', 'bread=bread,NaN', 'bread=bread,1.5']");
		assertEquals("[ReplacementRule[sourceItem=Item[id=minecraft:bread], replacementItem=Item[id=minecraft:gold_ingot], chance=0.5]]", ChestLootReplacerConfig.getReplacementRules().toString());
	}

	@Test
	public void chestLootIsReplacedOnceTheDataHasLoaded() throws IOException {
		config(HELMET_RULE);
		// Clearing INSTANCE makes getLootModifierManager throw unless a HEAD injector cancels it,
		// so this roll checks that loot passes through before data loads.
		ForgeInternalHandler.INSTANCE = null;
		assertEquals(UNCHANGED, roll("chests/simple_dungeon"));
		StandInServer.loadData();
		assertEquals(REPLACED, roll("chests/simple_dungeon"));
		// Any namespace is expected to match when the path holds chests/.
		assertEquals(REPLACED, roll("x:loot/chests/y"));
		assertEquals(UNCHANGED, roll("entities/zombie"));
		config("enabled = false\n" + HELMET_RULE);
		assertEquals(UNCHANGED, roll("chests/simple_dungeon"));
	}
}
