/*
 * Handles /parkour for players: checks sl.staff, then the set <name> usage, then saves through
 * saveParkourStart, sending the one result message through Main.framed.
 */
package me.solnorex.superlobby;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /parkour set <name> saves the player's location as the start of that parkour.
 */
public class CommandParkour implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return Main.onlyPlayers(sender);
		}
		Player p = (Player) sender;
		String message;
		// Checked first, so a player without sl.staff is refused even with valid arguments.
		if (!p.hasPermission("sl.staff")) {
			message = "&c\u2716 &7You not have permission to use this command";
		} else if (args.length < 2 || !args[0].equalsIgnoreCase("set")) {
			message = "&a\u2714 &7Use &e/Parkour &aset &3<name>";
		} else if (Main.getInstance().saveParkourStart(p, args[1])) {
			message = "&a\u2714 &3" + args[1] + " &7set successfully";
		} else {
			message = "&c\u2716 &7Error on create parkour location";
		}
		return Main.framed(p, message);
	}
}
