package me.solnorex.superlobby;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Item protections in lobby worlds, and the use of lobby items.
 */
public class ItemEvent implements Listener {

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if (BlockEvent.protects("DisableDropItem", e.getPlayer().getWorld())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onMove(InventoryClickEvent e) {
		if (BlockEvent.protects("DisableItemMove", e.getWhoClicked().getWorld())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onItemDamage(PlayerItemDamageEvent e) {
		if (BlockEvent.protects("DisableItemDamage", e.getPlayer().getWorld())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		if (BlockEvent.protects("DisablePickUpItems", e.getPlayer().getWorld())) {
			e.setCancelled(true);
		}
	}

	/**
	 * A right click holding a lobby item runs its commands after its delay in ticks:
	 * "player: cmd" the player runs /cmd, "tell: text" sends the text, "server: name" connects
	 * through BungeeCord. The items are built for this player, as they were given.
	 */
	@EventHandler
	public void onUse(PlayerInteractEvent e) {
		if (e.getItem() == null || (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		final Player p = e.getPlayer();
		Main.getInstance().loadItem(p);
		for (Item item : Main.items) {
			if (item.hasPermission(p) && item.getItemStack().equals(e.getItem())) {
				final List<String> commands = item.getCommands();
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					public void run() {
						for (String command : commands) {
							String[] parts = command.split(":", 2);
							String kind = parts[0].trim();
							String value = parts.length > 1 ? parts[1].trim() : "";
							if (kind.equalsIgnoreCase("player")) {
								p.performCommand(value);
							} else if (kind.equalsIgnoreCase("tell")) {
								p.sendMessage(Main.rColor(value));
							} else if (kind.equalsIgnoreCase("server")) {
								Main.getInstance().connectToBungeeServer(p, value);
							}
						}
					}
				}, item.getDelay());
			}
		}
	}
}
