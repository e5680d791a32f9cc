/*
 * Acts as the plugin entry point. On enable it stores itself in static fields, registers itself
 * and an AutoclickAlert listener, starts the rate task and writes the default config. It keeps one
 * YAML file per player UUID under userdata: the file is created with the player's name and an
 * alerts total of 0 on first join, and its name is refreshed on later joins. The /alerts command
 * reads that total back for the sender, or for another online player when the sender has
 * autoclick.alert.
 */
package net.rendatra.autoclickalert;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener, CommandExecutor {
	
	public static Main instance;

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		plugin = this;
		instance = this;
		this.getCommand("alerts").setExecutor(this);
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new AutoclickAlert(), this);
		AutoclickAlert.updateRates();
		this.saveDefaultConfig();
	}

	public void onDisable() {
		// After disable, getPlugin returns null until the plugin is enabled again.
		plugin = null;
	}

	private static Plugin plugin;

	public static Plugin getPlugin() {
		return plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders get false, so the server shows the command's usage text; player senders
		// always get true.
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equals("alerts")) {
				if (args.length == 0) {
					File userfile = new File(getPlugin().getDataFolder() + File.separator + "userdata" + File.separator
							+ p.getUniqueId() + ".yml");
					FileConfiguration userconfig = YamlConfiguration.loadConfiguration(userfile);
					int alerts = userconfig.getInt("alerts");
					p.sendMessage("§4AutoclickAlerts");
					p.sendMessage("§7Alerts: §c" + alerts);
				} else if (args.length == 1) {
					if (p.hasPermission("autoclick.alert")) {
						// Looks up online players only, so an offline player's total cannot be
						// read this way.
						Player p2 = Bukkit.getPlayer(args[0]);
						if (p2 != null) {
							File userfile = new File(getPlugin().getDataFolder() + File.separator + "userdata"
									+ File.separator + p2.getUniqueId() + ".yml");
							FileConfiguration userconfig = YamlConfiguration.loadConfiguration(userfile);
							int alerts = userconfig.getInt("alerts");
							p.sendMessage("§4AutoclickAlerts");
							p.sendMessage("§7" + p2.getName() + "'s Alerts: §c" + alerts);
						} else {
							p.sendMessage("§cThis player is not online!");
						}
					} else {
						p.sendMessage("§cYou do not have permission!");
					}
				} else {
					p.sendMessage("§cToo much arguments!");

				}
			}
			return true;
		}
		return false;
	}
	
	public static FileConfiguration userconfig = null;

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerJoin(PlayerJoinEvent e) throws IOException {

		File userfile = new File(plugin.getDataFolder() + File.separator + "userdata" + File.separator
				+ e.getPlayer().getUniqueId() + ".yml");
		// On first join, the folders and file are created, then the name and an alerts count of
		// zero are stored.
		if (!userfile.exists()) {
			userfile.getParentFile().mkdirs();
			userfile.createNewFile();
			userconfig = YamlConfiguration.loadConfiguration(userfile);
			userconfig.set("name", e.getPlayer().getName());
			userconfig.set("alerts", 0);
			userconfig.save(userfile);
		} else {
			if (userfile.exists() || userconfig.getString("name") != e.getPlayer().getName()) {
				// Reloads the existing file so the alerts count kept by AutoclickAlert survives
				// while the name is refreshed.
				userconfig = YamlConfiguration.loadConfiguration(userfile);
				userconfig.set("name", e.getPlayer().getName());
				userconfig.save(userfile);
			}
		}
	}

}
