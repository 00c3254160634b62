// Stand-in for Forge's ForgeConfigSpec: values read from a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public final class ForgeConfigSpec {
	private UnmodifiableConfig config;

	public void load(Path file) {
		config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
	}

	public static final class Builder {
		private final ForgeConfigSpec spec = new ForgeConfigSpec();
		private final List<String> section = new ArrayList<>();

		public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> factory) {
			return Pair.of(factory.apply(this), spec);
		}

		public Builder push(String name) {
			section.add(name);
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		/**
		 * The text is dropped here, while Forge writes comments into the config file.
		 */
		public Builder comment(String... comment) {
			return this;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return value(List.of(name), () -> defaultValue, Boolean.class::isInstance)::get;
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> name, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
			return value(name, defaultSupplier, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator));
		}

		@SuppressWarnings("unchecked")
		private <T> ConfigValue<T> value(List<String> name, Supplier<T> defaultSupplier, Predicate<Object> validator) {
			List<String> path = new ArrayList<>(section);
			path.addAll(name);
			return () -> {
				// Before load, or for an invalid value, this gives the default; Forge's get throws
				// before load and corrects invalid values in the file.
				Object value = spec.config == null ? null : spec.config.get(path);
				return validator.test(value) ? (T) value : defaultSupplier.get();
			};
		}
	}

	public interface ConfigValue<T> {
		T get();
	}

	public interface BooleanValue extends ConfigValue<Boolean> {
	}
}
