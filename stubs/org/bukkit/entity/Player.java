// Stand-in for Bukkit's player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final UUID uuid;
	public final Set<String> permissions = new HashSet<String>();

	public Player(String name, UUID uuid) {
		this.name = name;
		this.uuid = uuid;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/**
	 * The message is printed to standard output with a name prefix instead of going to chat.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
