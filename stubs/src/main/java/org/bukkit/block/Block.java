// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.block;

import org.bukkit.World;

public class Block {
	private final World world;
	/** The host's side: the sign written on this block, if any. */
	public Sign sign;

	public Block(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}

	public BlockState getState() {
		return sign != null ? sign : new BlockState();
	}
}
