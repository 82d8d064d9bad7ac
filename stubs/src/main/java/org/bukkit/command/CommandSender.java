// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
