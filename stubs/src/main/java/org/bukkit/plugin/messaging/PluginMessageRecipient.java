// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.java.JavaPlugin;

public interface PluginMessageRecipient {
	void sendPluginMessage(JavaPlugin source, String channel, byte[] message);
}
