/*
 * Cancels explosions in lobby worlds while DisableExplode is on, taking the world from the
 * explosion's location.
 */
package me.solnorex.superlobby;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityE implements Listener {

	@EventHandler
	public void onExplode(EntityExplodeEvent e) {
		if (BlockEvent.protects("DisableExplode", e.getLocation().getWorld())) {
			e.setCancelled(true);
		}
	}
}
