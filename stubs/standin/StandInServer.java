// Stand-in for the Minecraft server: starts the mod and rolls loot before and after the data loads.
package standin;

import com.lorrilor.chestlootreplacer.ChestLootReplacerMod;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.ForgeInternalHandler;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class StandInServer {
	private static final Pattern STACK = Pattern.compile("([^*{]+)(?:\\*(\\d+))?(\\{.*})?");

	public static void main(String[] args) throws IOException {
		start(Path.of("config"));
		try {
			System.out.println("during initial reload: " + roll(args));
			loadData();
			System.out.println("after reload: " + roll(args));
		} catch (IllegalArgumentException exception) {
			System.err.println(exception.getMessage());
			System.exit(1);
		}
	}

	public static void start(Path configFolder) {
		// Constructing the mod and posting its bus once takes the place of mod loading, so
		// registrations are in place before configs load.
		new ChestLootReplacerMod();
		FMLJavaModLoadingContext.get().getModEventBus().post();
		loadConfigs(configFolder);
	}

	public static void loadConfigs(Path configFolder) {
		for (ModConfig config : ModLoadingContext.CONFIGS) {
			config.spec().load(configFolder.resolve(config.fileName()));
		}
	}

	public static void loadData() throws IOException {
		LootModifierManager manager = new LootModifierManager();
		manager.load();
		ForgeInternalHandler.INSTANCE = manager;
	}

	/**
	 * Loot is built from the arguments, not generated from a loot table; the table id only reaches
	 * the modifiers through the context.
	 */
	public static ObjectArrayList<ItemStack> roll(String... args) {
		ResourceLocation tableId = args.length == 0 ? null : ResourceLocation.m_135820_(args[0]);
		if (tableId == null) {
			throw new IllegalArgumentException("usage: StandInServer <loot_table_id> <item>...");
		}
		ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
		for (int i = 1; i < args.length; i++) {
			Matcher matcher = STACK.matcher(args[i]);
			Item item = matcher.matches() ? ForgeRegistries.ITEMS.get(ResourceLocation.m_135820_(matcher.group(1))) : null;
			if (item == null) {
				throw new IllegalArgumentException("unknown item: " + args[i]);
			}
			ItemStack stack = new ItemStack(item, matcher.group(2) == null ? 1 : Integer.parseInt(matcher.group(2)));
			if (matcher.group(3) != null) {
				stack.m_41751_(new CompoundTag(matcher.group(3)));
			}
			loot.add(stack);
		}
		LootContext context = new LootContext(tableId, new RandomSource());
		for (IGlobalLootModifier modifier : ForgeInternalHandler.getLootModifierManager().getAllLootMods()) {
			loot = modifier.apply(loot, context);
		}
		return loot;
	}
}
