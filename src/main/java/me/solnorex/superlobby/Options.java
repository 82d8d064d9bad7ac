/*
 * Builds and opens a six-row options inventory for one player at a time. open stores the player's
 * name in the shared static pn and calls MenuCrete to make a fresh inventory with optional filler.
 * Each set method then places an icon and an on/off indicator by testing pn against a name
 * collection from Main. The order matters because every set method writes into the Menu that
 * MenuCrete has just replaced. Item names, ids and data values all come from playerOptionsConfig.
 */
package me.solnorex.superlobby;

import static me.solnorex.superlobby.Main.*;

import java.util.List;

import me.solnorex.superlobby.Utils.EnchantGlow;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Options {
	/**
	 * These static fields are shared by every call. open rewrites all of them, so the set methods
	 * read whichever player and inventory open last prepared.
	 */
	private static Inventory Menu;
	private static int slot;
	private static ItemStack item;
	private static String pn;

	/**
	 * Rows are clamped through getSlot, so MenuCrete(6) gives 54 slots. When Glass is true, every
	 * slot gets a filler item with numeric id 160 and the GlassColor index as its data value, and
	 * the set methods later overwrite their own slots on top of it.
	 */
	public static void MenuCrete(int Row) {
		slot = getSlot(Row);
		String title = rColor(playerOptionsConfig.getString("Name"));
		Menu = Bukkit.createInventory(null, slot, title);
		if (playerOptionsConfig.getBoolean("Glass")) {
			// Looked up once before the loop, so every filler slot uses the same index.
			int color = color();
			for (int i = 0; i < slot; i++) {
				item = createItem(" ", 160, color);
				Menu.setItem(i, item);
			}
		}
	}

	/**
	 * Maps the GlassColor name, case-insensitively, to an index from 0 to 15. Any name not listed
	 * falls back to 0, the same as white.
	 */
	private static int color() {
		switch (playerOptionsConfig.getString("GlassColor").toLowerCase()) {
		case "white":
			return 0;
		case "orange":
			return 1;
		case "magenta":
			return 2;
		case "lightblue":
			return 3;
		case "yellow":
			return 4;
		case "lime":
			return 5;
		case "pink":
			return 6;
		case "gray":
			return 7;
		case "lightgray":
			return 8;
		case "cyan":
			return 9;
		case "purple":
			return 10;
		case "blue":
			return 11;
		case "brown":
			return 12;
		case "green":
			return 13;
		case "red":
			return 14;
		case "black":
			return 15;
		default:
			return 0;
		}
	}

	/**
	 * Each toggle uses two slots nine apart: an icon and the indicator directly below it. Slot 10
	 * is row 1 column 1, and 19 is row 2 column 1. When the name is in Speed the icon glows and
	 * the ItemOn item is shown; otherwise the icon is plain and ItemOff is shown.
	 */
	public static void setSpeed() {
		if (Speed.contains(pn)) {
			item = createItem(playerOptionsConfig.getString("Speed.Name"), playerOptionsConfig.getInt("Speed.Id"),
					playerOptionsConfig.getInt("Speed.Data"));
			EnchantGlow.addGlow(item);
			Menu.setItem(10, item);
			item = createItem(playerOptionsConfig.getString("ItemOn.Name"), playerOptionsConfig.getInt("ItemOn.Id"),
					playerOptionsConfig.getInt("ItemOn.Data"));
			Menu.setItem(19, item);
		} else {
			item = createItem(playerOptionsConfig.getString("Speed.Name"), playerOptionsConfig.getInt("Speed.Id"),
					playerOptionsConfig.getInt("Speed.Data"));
			Menu.setItem(10, item);
			item = createItem(playerOptionsConfig.getString("ItemOff.Name"), playerOptionsConfig.getInt("ItemOff.Id"),
					playerOptionsConfig.getInt("ItemOff.Data"));
			Menu.setItem(19, item);
		}
	}

	/**
	 * Same pattern as setSpeed, with the icon in slot 29 and the indicator in slot 38.
	 */
	public static void setJump() {
		if (Jump.contains(pn)) {
			item = createItem(playerOptionsConfig.getString("Jump.Name"), playerOptionsConfig.getInt("Jump.Id"),
					playerOptionsConfig.getInt("Jump.Data"));
			EnchantGlow.addGlow(item);
			Menu.setItem(29, item);
			item = createItem(playerOptionsConfig.getString("ItemOn.Name"), playerOptionsConfig.getInt("ItemOn.Id"),
					playerOptionsConfig.getInt("ItemOn.Data"));
			Menu.setItem(38, item);
		} else {
			item = createItem(playerOptionsConfig.getString("Jump.Name"), playerOptionsConfig.getInt("Jump.Id"),
					playerOptionsConfig.getInt("Jump.Data"));
			Menu.setItem(29, item);
			item = createItem(playerOptionsConfig.getString("ItemOff.Name"), playerOptionsConfig.getInt("ItemOff.Id"),
					playerOptionsConfig.getInt("ItemOff.Data"));
			Menu.setItem(38, item);
		}
	}

	/**
	 * Same pattern as setSpeed, with the icon in slot 12 and the indicator in slot 21.
	 */
	public static void setFly() {
		if (Fly.contains(pn)) {
			item = createItem(playerOptionsConfig.getString("Fly.Name"), playerOptionsConfig.getInt("Fly.Id"),
					playerOptionsConfig.getInt("Fly.Data"));
			EnchantGlow.addGlow(item);
			Menu.setItem(12, item);
			item = createItem(playerOptionsConfig.getString("ItemOn.Name"), playerOptionsConfig.getInt("ItemOn.Id"),
					playerOptionsConfig.getInt("ItemOn.Data"));
			Menu.setItem(21, item);
		} else {
			item = createItem(playerOptionsConfig.getString("Fly.Name"), playerOptionsConfig.getInt("Fly.Id"),
					playerOptionsConfig.getInt("Fly.Data"));
			Menu.setItem(12, item);
			item = createItem(playerOptionsConfig.getString("ItemOff.Name"), playerOptionsConfig.getInt("ItemOff.Id"),
					playerOptionsConfig.getInt("ItemOff.Data"));
			Menu.setItem(21, item);
		}
	}

	/**
	 * Slot 40 holds the close item, and OptionsEvent.menuClick closes the inventory when that slot
	 * is clicked.
	 */
	public static void setClose() {
		item = createItem(playerOptionsConfig.getString("Close.Name"), playerOptionsConfig.getInt("Close.Id"),
				playerOptionsConfig.getInt("Close.Data"));
		Menu.setItem(40, item);

	}

	/**
	 * Same pattern as setSpeed, with the icon in slot 14 and the indicator in slot 23.
	 */
	public static void setStacker() {
		if (Stacker.contains(pn)) {
			item = createItem(playerOptionsConfig.getString("Stacker.Name"), playerOptionsConfig.getInt("Stacker.Id"),
					playerOptionsConfig.getInt("Stacker.Data"));
			EnchantGlow.addGlow(item);
			Menu.setItem(14, item);
			item = createItem(playerOptionsConfig.getString("ItemOn.Name"), playerOptionsConfig.getInt("ItemOn.Id"),
					playerOptionsConfig.getInt("ItemOn.Data"));
			Menu.setItem(23, item);
		} else {
			item = createItem(playerOptionsConfig.getString("Stacker.Name"), playerOptionsConfig.getInt("Stacker.Id"),
					playerOptionsConfig.getInt("Stacker.Data"));
			Menu.setItem(14, item);
			item = createItem(playerOptionsConfig.getString("ItemOff.Name"), playerOptionsConfig.getInt("ItemOff.Id"),
					playerOptionsConfig.getInt("ItemOff.Data"));
			Menu.setItem(23, item);
		}
	}

	/**
	 * The test is inverted: HidePlayer holds players who chose to hide others. The glowing icon
	 * and ItemOn therefore mean other players are visible, which is when the name is absent.
	 */
	public static void setHidePlayer() {
		if (!HidePlayer.contains(pn)) {
			item = createItem(playerOptionsConfig.getString("Visibility.Name"),
					playerOptionsConfig.getInt("Visibility.Id"), playerOptionsConfig.getInt("Visibility.Data"));
			EnchantGlow.addGlow(item);
			Menu.setItem(33, item);
			item = createItem(playerOptionsConfig.getString("ItemOn.Name"), playerOptionsConfig.getInt("ItemOn.Id"),
					playerOptionsConfig.getInt("ItemOn.Data"));
			Menu.setItem(42, item);
		} else {
			item = createItem(playerOptionsConfig.getString("Visibility.Name"),
					playerOptionsConfig.getInt("Visibility.Id"), playerOptionsConfig.getInt("Visibility.Data"));
			Menu.setItem(33, item);
			item = createItem(playerOptionsConfig.getString("ItemOff.Name"), playerOptionsConfig.getInt("ItemOff.Id"),
					playerOptionsConfig.getInt("ItemOff.Data"));
			Menu.setItem(42, item);
		}
	}

	/**
	 * Inverted like setHidePlayer: on means the name is not in HideChat, so chat is shown.
	 */
	public static void setChat() {
		if (!HideChat.contains(pn)) {
			item = createItem(playerOptionsConfig.getString("Chat.Name"), playerOptionsConfig.getInt("Chat.Id"),
					playerOptionsConfig.getInt("Chat.Data"));
			EnchantGlow.addGlow(item);
			Menu.setItem(16, item);
			item = createItem(playerOptionsConfig.getString("ItemOn.Name"), playerOptionsConfig.getInt("ItemOn.Id"),
					playerOptionsConfig.getInt("ItemOn.Data"));
			Menu.setItem(25, item);
		} else {
			item = createItem(playerOptionsConfig.getString("Chat.Name"), playerOptionsConfig.getInt("Chat.Id"),
					playerOptionsConfig.getInt("Chat.Data"));
			Menu.setItem(16, item);
			item = createItem(playerOptionsConfig.getString("ItemOff.Name"), playerOptionsConfig.getInt("ItemOff.Id"),
					playerOptionsConfig.getInt("ItemOff.Data"));
			Menu.setItem(25, item);
		}
	}

	/**
	 * The menu is rebuilt from scratch on every call. This is how OptionsEvent refreshes the
	 * indicators after a toggle: it changes a collection and then calls open again.
	 */
	public static void open(Player p) {
		pn = p.getName();
		MenuCrete(6);
		setSpeed();
		setJump();
		setFly();
		setClose();
		setStacker();
		setHidePlayer();
		setChat();
		p.openInventory(Menu);
	}

	/**
	 * Clamps the row count to 1..6 and converts it to slots: 0 or less gives 9, 3 gives 27, and 7
	 * or more gives 54.
	 */
	public static int getSlot(int rows) {
		if (rows <= 0) {
			return 9;
		} else if (rows > 6) {
			return 54;
		}
		return rows * 9;
	}

	/**
	 * Creates a single item with the given numeric material id. data is cast to short and used as
	 * the data value. The name and every lore line have colour codes translated.
	 */
	public static ItemStack createItem(String name, List<String> Lore, int id, int data) {
		// The short cast keeps only the low 16 bits, so a data value of 70000 becomes 4464.
		ItemStack i = new ItemStack(Material.getMaterial(id), 1, (short) data);
		ItemMeta im = i.getItemMeta();
		name = rColor(name);
		im.setDisplayName(name);
		// Lore is replaced by the coloured list before it is stored on the meta.
		Lore = rColorList(Lore);
		im.setLore(Lore);
		i.setItemMeta(im);
		return i;
	}

	/**
	 * Same as the lore overload but leaves the lore unset; every item built in this class goes
	 * through this one.
	 */
	public static ItemStack createItem(String name, int id, int data) {
		ItemStack i = new ItemStack(Material.getMaterial(id), 1, (short) data);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(rColor(name));
		i.setItemMeta(im);
		return i;
	}
}
