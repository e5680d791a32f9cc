/*
 * Counts each player's clicks and, every two seconds, turns those counts into clicks per second.
 * The two static maps are shared by the event handlers and a repeating task: the handlers add to
 * clickCount, and the task reads and zeroes it, then stores the result in clickRate. When a rate
 * is above the configured maxclicks, each online holder of autoclick.alert gets the templated
 * message, and the offender's alerts total in their userdata YAML file goes up by one.
 */
package net.rendatra.autoclickalert;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class AutoclickAlert implements Listener {


	/**
	 * Keys are player UUIDs. Once a key is added it stays, and each window resets its value to 0
	 * instead of removing it.
	 */
	static HashMap<UUID,Integer> clickCount = new HashMap<UUID,Integer>();
	static HashMap<UUID, Double> clickRate = new HashMap<UUID, Double>();
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void clickBlock(PlayerInteractEvent e){
		// Block and air left clicks both count, so swinging at nothing still raises the total.
		if(e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR){
			int newCount = 1;
			if(clickCount.get(e.getPlayer().getUniqueId()) != null)
				newCount += clickCount.get(e.getPlayer().getUniqueId());
			clickCount.put(e.getPlayer().getUniqueId(), newCount);
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void clickInventory(InventoryClickEvent e){
		try{
			// Only clicks on a slot that holds a real item are counted; empty slots are ignored.
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR){
				int newCount = 1;
				if(clickCount.get(e.getWhoClicked().getUniqueId()) != null)
					newCount += clickCount.get(e.getWhoClicked().getUniqueId());
				clickCount.put(e.getWhoClicked().getUniqueId(), newCount);
			}
		}catch(Exception ex){
			
		}
	}
	
	
	
	public static void updateRates(){
		// Runs every 40 ticks (2 seconds), so clicks counted / 2 gives clicks per second
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				for(Player p : Bukkit.getOnlinePlayers())
				if(clickCount.containsKey(p.getUniqueId())){
					double count = clickCount.get(p.getUniqueId());
					double rate = count/2.0;
					clickRate.put(p.getUniqueId(), rate);
					clickCount.put(p.getUniqueId(), 0);
				}
				for(Player p : Bukkit.getOnlinePlayers()){
					if(clickRate.containsKey(p.getUniqueId())){
						double rate = clickRate.get(p.getUniqueId());
						int maxcps = Main.getPlugin().getConfig().getInt("maxclicks");
						// The cutoff is maxclicks: at 13, 27 clicks in a window (13.5) alert, 26 do not.
						if(rate > maxcps){
							// The alert repeats in every window where the rate stays above the
							// limit.
							for(Player player : Bukkit.getOnlinePlayers()){
								if(player.hasPermission("autoclick.alert")){
									String ping = Integer.toString(getPing(p));
									String name = p.getName();
									String message = Main.getPlugin().getConfig().getString("alertmessage");
									// The & becomes the § colour prefix, then the %player%, %rate%
									// and %ping% placeholders are filled in; a 27-click window
									// shows %rate% as 13.5.
									player.sendMessage(message.replaceAll("&", "§").replace("%player%", name).replace("%rate%", Double.toString(rate)).replace("%ping%", ping));
								}
							}
							File userfile = new File(Main.getPlugin().getDataFolder() + File.separator + "userdata" + File.separator
									+ p.getUniqueId() + ".yml");
							FileConfiguration userconfig;
							userconfig = YamlConfiguration.loadConfiguration(userfile);
							// getInt yields 0 when the key is absent, so a player without a file
							// starts at 1.
							int alerts = userconfig.getInt("alerts");
							userconfig.set("alerts", alerts+1);
							try {
								userconfig.save(userfile);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}, 0, 40);
	}

	public static int getPing(Player p)
	{
		// Reads the ping field from the server's own player object, so this works only where the
		// Player is that version's CraftPlayer.
		return ((CraftPlayer)p).getHandle().ping;
	}

}
