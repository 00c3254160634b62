// Stand-in for Forge's ForgeInternalHandler, with its mixins' HEAD injectors applied.
package net.minecraftforge.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import net.minecraftforge.common.loot.LootModifierManager;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class ForgeInternalHandler {
	public static LootModifierManager INSTANCE;

	private static final List<Method> HEAD_INJECTORS = new ArrayList<>();

	static {
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
				try (InputStream in = url.openStream()) {
					String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
					for (String name : configs == null ? new String[0] : configs.split(",\\s*")) {
						JsonObject config = LootModifierManager.read(name);
						for (JsonElement mixin : config.getAsJsonArray("mixins")) {
							for (Method method : Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()).getDeclaredMethods()) {
								Inject inject = method.getAnnotation(Inject.class);
								if (inject != null && inject.at()[0].value().equals("HEAD") && List.of(inject.method()).contains("getLootModifierManager")) {
									method.setAccessible(true);
									HEAD_INJECTORS.add(method);
								}
							}
						}
					}
				}
			}
		} catch (IOException | ReflectiveOperationException exception) {
			throw new ExceptionInInitializerError(exception);
		}
	}

	/**
	 * Instead of woven bytecode, this stub calls each collected injector with one shared callback
	 * and stops once one cancels; Forge's own method only returns INSTANCE or throws while it is
	 * unset.
	 */
	public static LootModifierManager getLootModifierManager() {
		CallbackInfoReturnable<LootModifierManager> callback = new CallbackInfoReturnable<>("getLootModifierManager", true);
		try {
			for (Method injector : HEAD_INJECTORS) {
				if (!callback.isCancelled()) {
					injector.invoke(null, callback);
				}
			}
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(exception);
		}
		if (callback.isCancelled()) {
			return callback.getReturnValue();
		}
		if (INSTANCE == null) {
			throw new IllegalStateException("no loot modifiers loaded yet");
		}
		return INSTANCE;
	}
}
