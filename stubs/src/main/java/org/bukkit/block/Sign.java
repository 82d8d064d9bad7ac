// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.block;

/** Keeps its lines exactly as they were set. */
public class Sign extends BlockState {
	private final String[] lines;

	public Sign(String[] lines) {
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}
}
