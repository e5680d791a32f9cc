// Stand-in for the Bukkit server and its console.
package org.bukkit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static final Map<UUID, Player> players = new LinkedHashMap<UUID, Player>();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Iterable<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Only an exact, case-sensitive name is found here; CraftBukkit also accepts a
	 * case-insensitive prefix.
	 */
	public static Player getPlayer(String name) {
		for (Player player : players.values())
			if (player.getName().equals(name))
				return player;
		return null;
	}

	public static void main(String[] args) throws Exception {
		// Bukkit has no such entry point. Here the one plugin named by plugin.yml on the classpath
		// is enabled, then driven by console lines until input ends or a stop line arrives.
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.description = description;
		plugin.onEnable();
		Scanner input = new Scanner(System.in);
		String line;
		while (input.hasNextLine() && !(line = input.nextLine().trim()).equals("stop")) {
			String[] words = line.split(" +");
			Player player = getPlayer(words.length > 1 ? words[1] : "");
			switch (words[0]) {
			case "join":
				UUID uuid = words.length > 3 ? UUID.fromString(words[3])
						: UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes("UTF-8"));
				player = new CraftPlayer(words[1], uuid, words.length > 2 ? Integer.parseInt(words[2]) : 0);
				players.put(uuid, player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				break;
			case "perm":
				player.permissions.add(words[2]);
				break;
			case "click":
				for (int i = Integer.parseInt(words[2]); i > 0; i--)
					pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words.length > 3 ? words[3] : "LEFT_CLICK_AIR")));
				break;
			case "inv":
				pluginManager.callEvent(new InventoryClickEvent(player, words.length > 2 ? new ItemStack(Material.valueOf(words[2])) : null));
				break;
			case "tick":
				for (int i = Integer.parseInt(words[1]); i > 0; i--)
					scheduler.tick();
				break;
			case "cmd":
				Command command = plugin.getCommand(words[2]);
				command.executor.onCommand(player, command, words[2], Arrays.copyOfRange(words, 3, words.length));
			}
		}
		plugin.onDisable();
	}
}
