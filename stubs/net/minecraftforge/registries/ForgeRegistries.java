// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
	public static final Registry<Item> ITEMS = new Registry<>();

	static {
		// Only these items are registered, so getValue gives air for any other id, such as stone.
		for (String name : List.of("air", "iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots", "diamond_helmet", "diamond_chestplate", "diamond_leggings", "diamond_boots", "bread", "gold_ingot")) {
			ResourceLocation id = new ResourceLocation("minecraft", name);
			ITEMS.put(id, new Item(id));
		}
	}

	public static final class Keys {
		public static final Registry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = new Registry<>();
	}

	public static final class Registry<V> extends HashMap<ResourceLocation, V> {
		public V getValue(ResourceLocation id) {
			return getOrDefault(id, get(ResourceLocation.m_135820_("air")));
		}
	}
}
