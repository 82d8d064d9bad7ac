package me.solnorex.superlobby;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One lobby item of items.yml, as Main.loadItem builds it for a player.
 */
public class Item {
	private Material material;
	private int delay;
	private String permission;
	private String name;
	private int slot;
	private short data;
	private List<String> lore;
	private List<String> commands = new ArrayList<String>();

	public Item(Material material) {
		this.material = material;
	}

	/** Delay in ticks before the commands run. */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	/** Permission needed to get and use the item; null for none. */
	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	/** Data value. */
	public void setData(short data) {
		this.data = data;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public void setCommands(List<String> commands) {
		this.commands = commands;
	}

	public int getDelay() {
		return delay;
	}

	public List<String> getCommands() {
		return commands;
	}

	public boolean hasPermission(Player p) {
		return permission == null || p.hasPermission(permission);
	}

	/**
	 * The item as the player holds it, name and lore with '&' colours translated.
	 */
	public ItemStack getItemStack() {
		ItemStack stack = new ItemStack(material, 1, data);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(Main.rColor(name));
		if (lore != null) {
			meta.setLore(Main.rColorList(new ArrayList<String>(lore)));
		}
		stack.setItemMeta(meta);
		return stack;
	}

	public void give(Player p) {
		p.getInventory().setItem(slot, getItemStack());
	}
}
