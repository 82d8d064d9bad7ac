// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit;

public class Note {
	private final int note;

	public Note(int note) {
		this.note = note;
	}

	@Override
	public String toString() {
		return "note " + note;
	}
}
