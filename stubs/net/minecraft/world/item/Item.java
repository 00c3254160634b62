// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public record Item(ResourceLocation id) {
	public ItemStack m_7968_() {
		return new ItemStack(this, 1);
	}
}
