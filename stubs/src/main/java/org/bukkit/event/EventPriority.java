// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.event;

/** Handlers are called in this order. */
public enum EventPriority {
	LOWEST, NORMAL, HIGH
}
