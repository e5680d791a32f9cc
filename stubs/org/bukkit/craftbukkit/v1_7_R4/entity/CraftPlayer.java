// Stand-in for the v1_7_R4 player, its own handle.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.UUID;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

	/**
	 * CraftBukkit keeps ping on the EntityPlayer handle, not on CraftPlayer.
	 */
	public final int ping;

	public CraftPlayer(String name, UUID uuid, int ping) {
		super(name, uuid);
		this.ping = ping;
	}

	public CraftPlayer getHandle() {
		return this;
	}
}
