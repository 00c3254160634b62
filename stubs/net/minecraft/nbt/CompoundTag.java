// Stand-in for Minecraft's CompoundTag: kept as its SNBT text.
package net.minecraft.nbt;

public record CompoundTag(String text) {
	public CompoundTag m_6426_() {
		return new CompoundTag(text);
	}
}
