// Stand-in for Forge's LootModifierManager: loads the data files from the class path.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifierManager {
	private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

	public void load() throws IOException {
		// Only the first such file on the class path is read, where Forge merges this list from
		// every data pack.
		for (JsonElement entry : read("data/forge/loot_modifiers/global_loot_modifiers.json").getAsJsonArray("entries")) {
			ResourceLocation id = ResourceLocation.m_135820_(entry.getAsString());
			JsonObject json = read("data/" + id.namespace() + "/loot_modifiers/" + id.m_135815_() + ".json");
			modifiers.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(ResourceLocation.m_135820_(json.get("type").getAsString())).decode(json));
		}
	}

	public List<IGlobalLootModifier> getAllLootMods() {
		return modifiers;
	}

	public static JsonObject read(String resource) throws IOException {
		try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
