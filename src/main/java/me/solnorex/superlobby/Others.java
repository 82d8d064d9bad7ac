/*
 * Bukkit listener that applies lobby settings read from Main.config on each event, so every
 * handler checks its own flag each time it fires. It keeps the weather unchanged in listed worlds,
 * hides or rewrites join and quit messages, and on join can give lobby items, send titles and a
 * tab header and footer, clear the inventory and chat, send a message list and teleport to spawn.
 * Several handlers share PlayerJoinEvent, and Bukkit runs them by priority: LOWEST first (titles,
 * tab, clearing), then the default NORMAL (lobby items), then HIGH (messages, MOTD, spawn).
 */
package me.solnorex.superlobby;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class Others implements Listener {

	/**
	 * Plugin instance, used for loadItem and Teleportspawn.
	 */
	public Main m;

	public Others(Main instance) {
		this.m = instance;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void NoRain(WeatherChangeEvent e) {
		// A WeatherChangeEvent fires both when weather starts and when it stops, so cancelling it
		// keeps whatever weather the listed world already has.
		if (Main.config.getBoolean("DisableRain")) {
			List<String> worlds = Main.config.getStringList("Worlds");
			if (worlds.contains(e.getWorld().getName())) {
				if (!e.isCancelled()) {
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onJoinMessage(PlayerJoinEvent e) {
		if (Main.config.getBoolean("JoinMessage.DisableMessage")) {
			// A null join message makes Bukkit show no join line at all.
			e.setJoinMessage(null);
		} else {

			// Ops are silenced even without the "Staft" permission.
			if (Main.config.getBoolean("JoinMessage.SilentStaftJoin") && (e.getPlayer().isOp() || e.getPlayer().hasPermission("Staft"))) {
				e.setJoinMessage(null);
			} else {
				// Placeholders are replaced before colour codes are translated, so any '&' codes
				// that come in through a variable value are also coloured.
				String JoinMessage = Main.config.getString("JoinMessage.Message");
				JoinMessage = Variable.replaceVariables(JoinMessage, e.getPlayer());
				e.setJoinMessage(Main.rColor(JoinMessage));
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onQuitMessage(PlayerQuitEvent e) {

		if (Main.config.getBoolean("QuitMessage.DisableMessage")) {
			e.setQuitMessage(null);
		} else {

			// Uses the same rule as the join message: ops, or holders of the "Staft" permission,
			// quit silently when SilentStaftQuit is on.
			if (Main.config.getBoolean("QuitMessage.SilentStaftQuit") && (e.getPlayer().isOp() || e.getPlayer().hasPermission("Staft"))) {
				e.setQuitMessage(null);
			} else {
				// Despite its name, this variable holds the quit text.
				String JoinMessage = Main.config.getString("QuitMessage.Message");
				JoinMessage = Variable.replaceVariables(JoinMessage, e.getPlayer());
				e.setQuitMessage(Main.rColor(JoinMessage));
			}
		}
	}

	@EventHandler
	public void onJoinLobbyItem(PlayerJoinEvent e) {
		if(Main.config.getBoolean("LobbyItems")) {
			Player p = e.getPlayer();
			String world = p.getWorld().getName();
			// Lobby items are given only in lobby worlds. loadItem runs first, and then each item
			// in Main.items is given only when its permission check passes.
			if (Main.getWorldss().contains(world)) {
				m.loadItem(p);
				for (Item item : Main.items) {
					if (item.hasPermission(p)) {
						item.give(p);
					}
				}
			} else {
				return;
			}
		}
}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onJoinTAT(PlayerJoinEvent e) {
		// Title and subtitle each get placeholders and then colours, the same way as the join
		// message, before both go to Titles.sendTitles.
		if (Main.config.getBoolean("JoinTitles.Enable")) {
			Player p = e.getPlayer();
			int fadeIn = Main.config.getInt("JoinTitles.FadeIn");
			int stay = Main.config.getInt("JoinTitles.Stay");
			int fadeOut = Main.config.getInt("JoinTitles.FadeOut");

			String t = Main.config.getString("JoinTitles.Title");
			t = Variable.replaceVariables(t, p);
			t = Main.rColor(t);
			String st = Main.config.getString("JoinTitles.Subtitle");
			st = Variable.replaceVariables(st, p);
			st = Main.rColor(st);
			Titles.sendTitles(p, fadeIn, stay, fadeOut, t, st);
		}

		// Checked on its own, so the tab header and footer can be sent with titles turned off.
		if (Main.config.getBoolean("JoinTab.Enable")) {
				Player p = e.getPlayer();
				String h = Main.config.getString("JoinTab.Header");
				h = Variable.replaceVariables(h, p);
				h = Main.rColor(h);
				String f = Main.config.getString("JoinTab.Footer");
				f = Variable.replaceVariables(f, p);
				f = Main.rColor(f);
				TabTitles.send(p, h, f);
		}
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onJoinClear(PlayerJoinEvent e) {
		if (Main.config.getBoolean("JoinClearInventory")) {
			// Reads the "Worlds" key directly, whereas the lobby item handlers use
			// Main.getWorldss().
			List<String> worlds = Main.config.getStringList("Worlds");
			Player p = e.getPlayer();
			if (worlds.contains(p.getWorld().getName())) {
				// Runs at LOWEST, so it empties the inventory before onJoinLobbyItem (NORMAL)
				// gives items on the same join, and those items are kept.
				p.getInventory().clear();
			}
		}
		if (Main.config.getBoolean("JoinClearChat")) {

			// Push previous chat out of view with blank lines
			for (int i = 0; i < 120; i++) {
				Player p = e.getPlayer();
				p.sendMessage("");
			}

		}
		else {
			return;
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onJoinMotd(PlayerJoinEvent e) {
		if (Main.config.getBoolean("JoinMotd.Enable")) {
			Player p = e.getPlayer();
			List<String> motd = Main.config.getStringList("JoinMotd.Message");
			// Each line gets placeholders and then colours, and lines are sent in the order they
			// appear in the config.
			motd = Main.rVariablesList(motd, p);
			motd = Main.rColorList(motd);
			String str;
			for (int i = 0; i < motd.size(); i++) {
				str = motd.get(i);
				p.sendMessage(str);
			}

		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onJoinSpawn(PlayerJoinEvent e) {
		if (Main.config.getBoolean("JoinSpawn")) {

			Player p = e.getPlayer();

			// Runs at HIGH, after the LOWEST and NORMAL join handlers have finished.
			m.Teleportspawn(p);

		}
	}

}
