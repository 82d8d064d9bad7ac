// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server s) {
		server = s;
	}

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static void broadcastMessage(String message) {
		server.print("broadcast: " + message);
	}

	/** The inventory's getName() is the title. */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
