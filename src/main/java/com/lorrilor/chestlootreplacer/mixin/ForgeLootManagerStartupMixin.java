/*
 * Injects at the head of ForgeInternalHandler's static getLootModifierManager and reads its
 * INSTANCE field by reflection. If the field is null, or if the lookup throws, the call is
 * cancelled and a fresh, empty LootModifierManager is returned. When INSTANCE is set, the original
 * method runs unchanged.
 */
package com.lorrilor.chestlootreplacer.mixin;

import java.lang.reflect.Field;

import net.minecraftforge.common.loot.LootModifierManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraftforge.common.ForgeInternalHandler", remap = false)
public abstract class ForgeLootManagerStartupMixin {
	// While Forge's handler instance does not exist yet, hand out an empty manager instead.
	@Inject(method = "getLootModifierManager", at = @At("HEAD"), cancellable = true, remap = false)
	private static void chestlootreplacer$returnEmptyManagerDuringInitialReload(CallbackInfoReturnable<LootModifierManager> cir) {
		try {
			Class<?> handlerClass = Class.forName("net.minecraftforge.common.ForgeInternalHandler");
			Field instanceField = handlerClass.getDeclaredField("INSTANCE");
			// Lets get succeed whatever the field's access modifier is.
			instanceField.setAccessible(true);
			if (instanceField.get(null) == null) {
				// A new manager is made on each such call, and nothing is loaded into it.
				cir.setReturnValue(new LootModifierManager());
			}
		} catch (ReflectiveOperationException ignored) {
			// A failed class or field lookup is treated the same as a missing instance.
			cir.setReturnValue(new LootModifierManager());
		}
	}
}
