/*
 * Holds the deferred register for global loot modifier codecs under the mod id. The name
 * "chest_item_replacer" is bound to the modifier's memoized codec supplier. The entry only takes
 * effect once register is called with the mod event bus, as ChestLootReplacerMod does.
 */
package com.lorrilor.chestlootreplacer;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {
	private static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS = DeferredRegister.create(
			ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
			ChestLootReplacerMod.MODID
	);

	public static final RegistryObject<Codec<? extends IGlobalLootModifier>> CHEST_ITEM_REPLACER =
			LOOT_MODIFIERS.register("chest_item_replacer", ChestItemReplacerModifier.CODEC);

	private ModLootModifiers() {
	}

	public static void register(IEventBus eventBus) {
		LOOT_MODIFIERS.register(eventBus);
	}
}
