/*
 * Runs /options: a player gets the options menu through Options.open, and any other sender goes to
 * Main.onlyPlayers, whose result is returned.
 */
package me.solnorex.superlobby;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /options opens the player options menu.
 */
public class CommandOptions implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return Main.onlyPlayers(sender);
		}
		Options.open((Player) sender);
		return true;
	}
}
