// Stand-in for Bukkit's YAML configuration.
package org.bukkit.configuration.file;

/**
 * Bukkit declares loadConfiguration here, not on FileConfiguration.
 */
public class YamlConfiguration extends FileConfiguration {
}
