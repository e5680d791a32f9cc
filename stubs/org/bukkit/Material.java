// Stand-in for Bukkit's item materials.
package org.bukkit;

public enum Material {
	/**
	 * Bukkit has far more materials than these two.
	 */
	AIR, STONE
}
