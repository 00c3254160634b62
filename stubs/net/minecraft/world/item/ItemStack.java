// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	/**
	 * Only the count decides here; Minecraft's isEmpty also treats an air stack as empty.
	 */
	public boolean m_41619_() {
		return count <= 0;
	}

	public boolean m_150930_(Item other) {
		return item.equals(other);
	}

	public ItemStack m_41777_() {
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	public int m_41613_() {
		return count;
	}

	public void m_41764_(int newCount) {
		count = newCount;
	}

	public boolean m_41782_() {
		return tag != null;
	}

	public CompoundTag m_41783_() {
		return tag;
	}

	public void m_41751_(CompoundTag newTag) {
		tag = newTag;
	}

	@Override
	public String toString() {
		return item.id() + "*" + count + (tag == null ? "" : tag.text());
	}
}
