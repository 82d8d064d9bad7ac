/*
 * Sets a player's tab list header and footer together.
 */
package me.solnorex.superlobby;

import org.bukkit.entity.Player;

public class TabTitles {

	public static void send(Player p, String header, String footer) {
		p.setPlayerListHeaderFooter(header, footer);
	}
}
