// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
	private final Location location;

	public EntityExplodeEvent(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
