// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
