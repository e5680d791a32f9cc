// Stand-in for Bukkit's inventory click.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player player;
	private final ItemStack item;

	public InventoryClickEvent(Player player, ItemStack item) {
		this.player = player;
		this.item = item;
	}

	public ItemStack getCurrentItem() {
		return item;
	}

	/**
	 * In Bukkit this returns a HumanEntity, not a Player.
	 */
	public Player getWhoClicked() {
		return player;
	}
}
