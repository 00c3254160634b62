// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

/**
 * Unlike Minecraft's constructor, this one accepts any namespace and path without checking them.
 */
public record ResourceLocation(String namespace, String path) {
	public static ResourceLocation m_135820_(String id) {
		String full = id.indexOf(':') < 0 ? "minecraft:" + id : id;
		int colon = full.indexOf(':');
		return full.matches("[a-z0-9_.-]+:[a-z0-9_./-]+") ? new ResourceLocation(full.substring(0, colon), full.substring(colon + 1)) : null;
	}

	public String m_135815_() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
