/*
 * Defines the common config, with an enabled switch and a list of "source=replacement,chance"
 * strings, and turns that list into typed ReplacementRule values on demand. Items are looked up in
 * the registry while parsing. Every bad entry is logged and dropped, so one malformed line does
 * not disable the others.
 */
package com.lorrilor.chestlootreplacer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.tuple.Pair;

public final class ChestLootReplacerConfig {
	/**
	 * ChestLootReplacerMod registers SPEC under this file name.
	 */
	public static final String FILE_NAME = "chestlootreplacer-common.toml";

	public static final ForgeConfigSpec SPEC;

	private static final Values VALUES;

	static {
		// configure() builds Values against the builder and returns it paired with the finished
		// spec. That lets the config reads below go through VALUES.
		Pair<Values, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Values::new);
		VALUES = pair.getLeft();
		SPEC = pair.getRight();
	}

	private ChestLootReplacerConfig() {
	}

	public static boolean enabled() {
		return VALUES.enabled.get();
	}

	public static List<ReplacementRule> getReplacementRules() {
		// Parsing happens on each call, so a rule naming an unknown item logs its warning every
		// time chest loot is generated.
		List<? extends String> configuredRules = VALUES.rules.get();
		if (configuredRules == null || configuredRules.isEmpty()) {
			return Collections.emptyList();
		}

		List<ReplacementRule> parsedRules = new ArrayList<>();
		for (String rawRule : configuredRules) {
			ReplacementRule parsedRule = parseRule(rawRule);
			if (parsedRule != null) {
				parsedRules.add(parsedRule);
			}
		}

		return parsedRules;
	}

	private static ReplacementRule parseRule(String rawRule) {
		if (rawRule == null) {
			return null;
		}

		String trimmedRule = rawRule.trim();
		if (trimmedRule.isEmpty()) {
			return null;
		}

		int equalsIndex = trimmedRule.indexOf('=');
		// The last comma is used, so the chance is whatever follows the final comma.
		int commaIndex = trimmedRule.lastIndexOf(',');
		// For "a=b,0.5" the equals sign is at 1, the comma at 3 and the length is 7, so the rule
		// passes. "=b,1", "a=,1" and "a=b," all fail.
		if (equalsIndex <= 0 || commaIndex <= equalsIndex + 1 || commaIndex >= trimmedRule.length() - 1) {
			logInvalidRule(rawRule, "expected format source_item=replacement_item,chance");
			return null;
		}

		String sourceId = trimmedRule.substring(0, equalsIndex).trim();
		String replacementId = trimmedRule.substring(equalsIndex + 1, commaIndex).trim();
		String chanceText = trimmedRule.substring(commaIndex + 1).trim();

		ResourceLocation sourceLocation = ResourceLocation.m_135820_(sourceId);
		ResourceLocation replacementLocation = ResourceLocation.m_135820_(replacementId);
		// An id that m_135820_ cannot turn into a location comes back as null and rejects the
		// rule.
		if (sourceLocation == null || replacementLocation == null) {
			logInvalidRule(rawRule, "item ids must be valid namespaced ids");
			return null;
		}

		Item sourceItem = ForgeRegistries.ITEMS.getValue(sourceLocation);
		Item replacementItem = ForgeRegistries.ITEMS.getValue(replacementLocation);
		// Presence is checked with containsKey because getValue alone does not show that the id
		// was registered.
		if (!ForgeRegistries.ITEMS.containsKey(sourceLocation) || !ForgeRegistries.ITEMS.containsKey(replacementLocation)) {
			logInvalidRule(rawRule, "one of the item ids does not exist");
			return null;
		}

		double chance;
		try {
			chance = Double.parseDouble(chanceText);
		} catch (NumberFormatException exception) {
			logInvalidRule(rawRule, "chance must be a number between 0.0 and 1.0");
			return null;
		}

		// parseDouble accepts "NaN" and "Infinity", so the finite check is needed on top of the
		// 0.0 to 1.0 range.
		if (!Double.isFinite(chance) || chance < 0.0 || chance > 1.0) {
			logInvalidRule(rawRule, "chance must be between 0.0 and 1.0");
			return null;
		}

		return new ReplacementRule(sourceItem, replacementItem, chance);
	}

	private static void logInvalidRule(String rawRule, String reason) {
		// The reason is lower-cased before logging.
		ChestLootReplacerMod.LOGGER.warn("Skipping invalid chest replacement rule '{}': {}", rawRule, reason.toLowerCase(Locale.ROOT));
	}

	public record ReplacementRule(Item sourceItem, Item replacementItem, double chance) {
	}

	private static final class Values {
		private final ForgeConfigSpec.BooleanValue enabled;
		private final ForgeConfigSpec.ConfigValue<List<? extends String>> rules;

		private Values(ForgeConfigSpec.Builder builder) {
			builder.push("chest_replacements");
			this.enabled = builder.comment("If false, no chest loot replacements are applied.").define("enabled", true);
			// defineListAllowEmpty lets the list be empty, and its validator keeps only String
			// entries.
			this.rules = builder.comment("Rules that replace generated chest loot items.", "Format: source_item=replacement_item,chance", "Chance is from 0.0 to 1.0.", "Example: minecraft:iron_chestplate=examplemod:reinforced_iron_chestplate,0.75")
					.defineListAllowEmpty(List.of("rules"), Values::defaultRules, value -> value instanceof String);
			builder.pop();
		}

		/**
		 * Every default rule has chance 0.0, so the shipped config names rules without making any
		 * of them fire.
		 */
		private static List<String> defaultRules() {
			List<String> defaults = new ArrayList<>();
			defaults.add("minecraft:iron_helmet=minecraft:diamond_helmet,0.0");
			defaults.add("minecraft:iron_chestplate=minecraft:diamond_chestplate,0.0");
			defaults.add("minecraft:iron_leggings=minecraft:diamond_leggings,0.0");
			defaults.add("minecraft:iron_boots=minecraft:diamond_boots,0.0");
			return defaults;
		}
	}
}
