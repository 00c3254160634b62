// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource extends Random {
	public double m_188500_() {
		return nextDouble();
	}
}
