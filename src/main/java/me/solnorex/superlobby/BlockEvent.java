package me.solnorex.superlobby;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Keeps the blocks of lobby worlds as they are, each protection by its config.yml key.
 */
public class BlockEvent implements Listener {

	/**
	 * True when the config.yml key is on and the world is a lobby world. Shared by the
	 * protections of ItemEvent and EntityE.
	 */
	static boolean protects(String key, World world) {
		return Main.config.getBoolean(key) && Main.getWorldss().contains(world.getName());
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (protects("DisableBlockBreak", e.getBlock().getWorld())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (protects("DisableBlockPlace", e.getBlock().getWorld())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onBurn(BlockBurnEvent e) {
		if (protects("DisableBlockBurn", e.getBlock().getWorld())) {
			e.setCancelled(true);
		}
	}
}
