// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit;

/** The materials that SuperLobby's default files name, with their numeric ids. */
public enum Material {
	STAINED_GLASS_PANE(160), FEATHER(288), DIAMOND_BOOTS(313), MILK_BUCKET(335), PAPER(339), INK_SACK(351), SUGAR(353),
	MAGMA_CREAM(378), EYE_OF_ENDER(381), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** Null when no material has the id. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
