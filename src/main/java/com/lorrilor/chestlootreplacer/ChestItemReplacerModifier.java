/*
 * Replaces some items in generated chest loot, following rules that ChestLootReplacerConfig parses
 * from the config file. The modifier does nothing when the config is disabled or when the queried
 * loot table's path does not look like a chest table. Otherwise it walks the generated list, edits
 * it in place by swapping some stacks for replacement items, and returns the same list.
 */
package com.lorrilor.chestlootreplacer;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public final class ChestItemReplacerModifier extends LootModifier {
	/**
	 * Memoized so that codec() and the registration in ModLootModifiers share one instance. It
	 * decodes only the base conditions, because the rules come from the config rather than from
	 * data.
	 */
	public static final Supplier<Codec<ChestItemReplacerModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.create(instance -> LootModifier.codecStart(instance)
			.apply(instance, ChestItemReplacerModifier::new)));

	public ChestItemReplacerModifier(LootItemCondition[] conditionsIn) {
		super(conditionsIn);
	}

	@Override
	protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		if (!ChestLootReplacerConfig.enabled() || !isChestLoot(context)) {
			return generatedLoot;
		}

		// The rules are parsed again on every call, so edits to the config apply the next time
		// loot is generated.
		List<ChestLootReplacerConfig.ReplacementRule> rules = ChestLootReplacerConfig.getReplacementRules();
		if (rules.isEmpty()) {
			return generatedLoot;
		}

		for (int i = 0; i < generatedLoot.size(); i++) {
			ItemStack originalStack = generatedLoot.get(i);
			// Stacks for which m_41619_ holds are left untouched and never roll.
			if (originalStack.m_41619_()) {
				continue;
			}

			// Each matching rule gets its own roll; the first successful one wins.
			for (ChestLootReplacerConfig.ReplacementRule rule : rules) {
				if (!originalStack.m_150930_(rule.sourceItem())) {
					continue;
				}

				if (context.m_230907_().m_188500_() < rule.chance()) {
					generatedLoot.set(i, createReplacementStack(originalStack, rule.replacementItem().m_7968_()));
					// Once one rule replaces the stack, later rules for the same slot are not
					// rolled.
					break;
				}
			}
		}

		return generatedLoot;
	}

	private static boolean isChestLoot(LootContext context) {
		String path = context.getQueriedLootTableId().m_135815_();
		// Both "chests/x" and "a/chests/x" pass, but "chestsx/y" does not.
		return path.startsWith("chests/") || path.contains("/chests/");
	}

	private static ItemStack createReplacementStack(ItemStack originalStack, ItemStack replacementTemplate) {
		ItemStack replacementStack = replacementTemplate.m_41777_();
		// A stack of 3 is replaced by 3 of the replacement, because the count is carried over.
		replacementStack.m_41764_(originalStack.m_41613_());
		// The tag is copied only when m_41782_ holds, and it is a m_6426_ copy, so the original
		// and the replacement share no tag object.
		if (originalStack.m_41782_()) {
			replacementStack.m_41751_(originalStack.m_41783_().m_6426_());
		}

		return replacementStack;
	}

	@Override
	public Codec<? extends IGlobalLootModifier> codec() {
		return CODEC.get();
	}
}
