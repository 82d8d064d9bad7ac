// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	/** The host's side: what the console sets. */
	public boolean op;
	public boolean online;
	public final Set<String> permissions = new HashSet<String>();
	public final Inventory inventory = new Inventory(36, "inventory");
	public Inventory open;
	public int held;

	public Player(String name, Location location) {
		super(name, location);
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnline() {
		return online;
	}

	/**
	 * Any op gets every permission here; on a real server an op is still refused a permission
	 * explicitly set false, or one registered with a default of false.
	 */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	/** From the name, as an offline-mode server makes it. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Prints a line to the console instead of sending the text to the player's client.
	 */
	public void sendMessage(String message) {
		Bukkit.getServer().print(getName() + ": " + message);
	}

	public boolean performCommand(String command) {
		show("runs /" + command);
		return Bukkit.getServer().dispatch(this, command);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		show("opens " + inventory.getName());
	}

	public void closeInventory() {
		open = null;
		show("closes the inventory");
	}

	/**
	 * Only prints the effect and always returns true; a real server applies it to the player. The
	 * methods below likewise change no player state and only print.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		show("gets " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		show("loses " + type);
	}

	public void playNote(Location location, Instrument instrument, Note note) {
		show("hears " + instrument + " " + note);
	}

	public void setAllowFlight(boolean flight) {
		show("may fly: " + flight);
	}

	public void hidePlayer(Player player) {
		show("hides " + player.getName());
	}

	public void showPlayer(Player player) {
		show("shows " + player.getName());
	}

	public void setFoodLevel(int level) {
		show("food level " + level);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title " + title + " | " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
	}

	public void setPlayerListHeaderFooter(String header, String footer) {
		show("tab " + header + " | " + footer);
	}

	/** Refused, as on a real server, on a channel the plug-in has not registered as outgoing. */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Plugin not registered to send on channel " + channel);
		}
		show("plugin message " + channel + " " + new String(message, StandardCharsets.UTF_8).replaceAll("\\p{Cntrl}", "."));
	}
}
