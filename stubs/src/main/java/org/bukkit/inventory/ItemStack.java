// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	/** A copy: changes count once it is set back. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack other = (ItemStack) o;
		return type == other.type && amount == other.amount && damage == other.damage && meta.equals(other.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, damage, meta);
	}

	@Override
	public String toString() {
		return type + ":" + damage + " x" + amount + meta;
	}
}
