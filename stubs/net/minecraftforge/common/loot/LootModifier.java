// Stand-in for Forge's LootModifier.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
	private final LootItemCondition[] conditions;

	protected LootModifier(LootItemCondition[] conditionsIn) {
		this.conditions = conditionsIn;
	}

	public static <T extends LootModifier> BiFunction<RecordCodecBuilder.Instance<T>, Function<LootItemCondition[], T>, Codec<T>> codecStart(RecordCodecBuilder.Instance<T> instance) {
		return (group, factory) -> json -> {
			// Any condition makes this codec throw, and the modifier always gets none; Forge's
			// codec decodes the listed conditions.
			if (!json.getAsJsonArray("conditions").isEmpty()) {
				throw new IllegalArgumentException("unknown condition in " + json);
			}
			return factory.apply(new LootItemCondition[0]);
		};
	}

	@Override
	public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		for (LootItemCondition condition : conditions) {
			if (!condition.test(context)) {
				return generatedLoot;
			}
		}
		return doApply(generatedLoot, context);
	}

	protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
