// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	public PlayerJoinEvent(Player player, String joinMessage) {
		super(player);
		this.joinMessage = joinMessage;
	}

	/** Null: nothing is broadcast. */
	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() {
		return joinMessage;
	}
}
