/*
 * Shows a title and subtitle, passing the tick timings after the texts to sendTitle.
 */
package me.solnorex.superlobby;

import org.bukkit.entity.Player;

public class Titles {

	/** Timings are in ticks. */
	public static void sendTitles(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
