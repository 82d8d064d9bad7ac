/*
 * Bukkit listener for players in lobby worlds, meaning the names returned by Main.getWorldss().
 * Depending on config flags it cancels damage and hunger, removes death messages and drops, and
 * sends anyone who falls into the void back to the world spawn. It gives lobby items again one
 * tick after a world change or a respawn. Void damage goes to onVoidDamage and all other damage to
 * onEntityDamage, so the two never act on the same event. For ops, a background task checks for a
 * plugin update on join.
 */
package me.solnorex.superlobby;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerE implements Listener {

	public Main m;

	public PlayerE(Main instance) {
		this.m = instance;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		// Void damage is left to onVoidDamage, which teleports the player instead of only
		// cancelling the damage.
		if ((e.getCause().equals(EntityDamageEvent.DamageCause.VOID))) {
		
		}
		else {
			if (Main.config.getBoolean("DisableDamage")) {
				if (Main.getWorldss().contains(e.getEntity().getWorld().getName())) {
					if (!e.isCancelled()) {
						e.setCancelled(true);
					}
				}
			}
		}
	}

	@EventHandler
	public void onPDeathM(PlayerDeathEvent e) {
		if (Main.config.getBoolean("DisableDeathMessage")) {
			if (Main.getWorldss().contains(e.getEntity().getWorld().getName())) {
				e.setDeathMessage(null);
			}
		}
	}

	@EventHandler
	public void PlayerJoin(PlayerJoinEvent e) {
		// The update check runs only for ops, and only when Update-Check is on.
		if (Main.config.getBoolean("Update-Check")) {
			final Player p = e.getPlayer();
			if (p.isOp()) {
				// The site is asked off the main thread, so a slow or unreachable host holds up no join.
				Bukkit.getScheduler().runTaskAsynchronously(m, new Runnable(){
					public void run(){
						HttpURLConnection con = null;
						try {
							// Ask the Spigot API for the latest published version
							con = (HttpURLConnection) new URL(
									"http://www.spigotmc.org/api/general.php").openConnection();
							// The request is a form-style POST; the first line of the reply is
							// taken as the latest version string.
							con.setDoOutput(true);
							con.setRequestMethod("POST");
							con.getOutputStream()
									.write("key=YOUR_API_KEY&resource=20400"
											.getBytes("UTF-8"));
							String version = new BufferedReader(new InputStreamReader(
									con.getInputStream())).readLine();
							// A notice is sent only for a reply of 7 characters or fewer that
							// differs, ignoring case, from the plugin.yml version; for example
							// "2.1" against "2.0" notifies. A longer reply is ignored, and any I/O
							// error or empty reply ends in the catch below, so the player sees
							// nothing.
							if(version.length() <= 7 && !version.equalsIgnoreCase(Main.getInstance().getDescription().getVersion())) {
								// Player messages are scheduled back onto the main thread; the
								// delay is 20L * 6 = 120 ticks, about six seconds at 20 ticks per
								// second.
								Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable(){
									public void run(){
										p.sendMessage(Main.rColor(Main.plugin_header));
										p.sendMessage("");
										p.sendMessage(Main.rColor("&a- &7There is a resource update avaliable for &7&l&oSuper Lobby&7. Please update to recieve latest version."));
										p.sendMessage(Main.rColor("&a- &7https://www.spigotmc.org/resources/super-lobby-demo-1-8-1-9-1-10-support.20400/"));
										p.sendMessage("");
										p.sendMessage(Main.rColor(Main.plugin_footer));
									}
								}, 20L * 6);
							}
						} catch (Exception e1) {
						} finally {
							// Disconnects in finally, so the connection is released whether the
							// request succeeded or failed.
							if (con != null) {
								con.disconnect();
							}
						}
					}
				});
			}
		}
	}


	@EventHandler
	public void changeWorldLobbyItem(PlayerChangedWorldEvent event) {

		if (Main.config.getBoolean("LobbyItems")) {
			final Player p = event.getPlayer();
			// Waits one tick before reading the world; because the player may quit during that
			// tick, the task checks isOnline before giving items.
			Bukkit.getScheduler().scheduleSyncDelayedTask(m, new Runnable(){
				public void run(){
					String world = p.getWorld().getName();
					if (!Main.getWorldss().contains(world)) {
						return;
					} else {
						if (!p.isOnline()) {
							return;
						}
						m.loadItem(p);
						for (Item item : Main.items) {
							if (item.hasPermission(p)) {
								item.give(p);
							}
						}

					}

				}
			}, 1L);
		}
	}

	@EventHandler
	public void onRespawnLobbyItem(PlayerRespawnEvent  e) {

		if (Main.config.getBoolean("LobbyItems")) {
			final Player p = e.getPlayer();
			// The respawn location is applied after this event, so the world is read a tick later
			// to see where the player actually respawned.
			Bukkit.getScheduler().scheduleSyncDelayedTask(m, new Runnable() {
				public void run() {

					String world = p.getWorld().getName();
					if (!Main.getWorldss().contains(world)) {
						return;
					} else {

						if (!p.isOnline()) {
							return;
						}

						m.loadItem(p);
						for (Item item : Main.items) {
							if (item.hasPermission(p)) {
								item.give(p);
							}
						}
					}
				}
			}, 1L);
		}

	}

	@EventHandler
	public void onPDeathD(PlayerDeathEvent e) {
		if (Main.config.getBoolean("ClearDropsOnDeath")) {
			if (Main.getWorldss().contains(e.getEntity().getWorld().getName())) {
				// Removes only the dropped item stacks, and only in lobby worlds.
				e.getDrops().clear();
			}
		}
	}

	@EventHandler
	public void onHunger(FoodLevelChangeEvent e) {
		if (!(e.getEntity() instanceof Player))
			return;
		if (Main.config.getBoolean("DisableHunger")) {
			if (Main.getWorldss().contains(e.getEntity().getWorld().getName())) {
				Player p = (Player) e.getEntity();
				// Cancels the change and sets the food level to 20, a full bar, so the level
				// cannot drift down.
				e.setCancelled(true);
				p.setFoodLevel(20);
			}
		}
	}

	@EventHandler
	public void onVoidDamage(EntityDamageEvent e) {
		if (e.getCause() != EntityDamageEvent.DamageCause.VOID)
			return;
		if (!Main.config.getBoolean("VoidTP"))
			return;
		if (!Main.getWorldss().contains(e.getEntity().getWorld().getName()))
			return;
		if (e.getEntity() == null)
			return;
		if (!(e.getEntity() instanceof Player))
			return;
		if (e.getEntity() instanceof Player) {
			// Sends the player to the world's own spawn point, not to Teleportspawn; resetting
			// fall distance stops the landing from dealing fall damage, and cancelling removes the
			// void damage.
			Location spawn = e.getEntity().getWorld().getSpawnLocation();
			e.getEntity().teleport(spawn);
			e.getEntity().setFallDistance(0.0F);
			e.setCancelled(true);
		}
	}


}
