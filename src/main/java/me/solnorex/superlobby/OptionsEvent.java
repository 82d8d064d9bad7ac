/*
 * Handles the player-facing side of the options menu and the preferences it toggles. Clicks in any
 * inventory whose title matches the coloured configured menu name are cancelled. menuClick maps
 * the clicked raw slot to one toggle, checks a permission, flips the player's name in the matching
 * collection from Main, applies the effect and calls Options.open to redraw. Other handlers act on
 * those same collections: stacking players and launching them, hiding players and chat, and
 * loading or saving data on join and quit when MYSQLData.enable is set.
 */
package me.solnorex.superlobby;

import static me.solnorex.superlobby.Main.*;

import me.solnorex.superlobby.Storage.Data;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class OptionsEvent implements Listener {

	/**
	 * Matches by title alone, so the menu is recognised without holding a reference to it.
	 * Cancelling stops items being moved in or out of it.
	 */
	@EventHandler
	public void InventoryClick(InventoryClickEvent e) {
		if (e.getInventory().getName().equals(rColor(playerOptionsConfig.getString("Name")))) {
			e.setCancelled(true);
		}
	}

	/**
	 * A left click in the air while carrying a passenger throws it. The passenger is ejected from
	 * its vehicle, which is the player, then sent along the look direction at three times its unit
	 * length.
	 */
	@EventHandler
	public void Launch(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getAction() == Action.LEFT_CLICK_AIR) {
			if (p.getPassenger() != null) {
				Entity entity = p.getPassenger();
				entity.getVehicle().eject();
				Vector dir = p.getLocation().getDirection();
				entity.setVelocity(dir.multiply(3));
				// A large negative fall distance means the thrown entity must fall a very long way
				// before its fall counts toward damage.
				entity.setFallDistance(-10000);
			}
		}
	}

	/**
	 * Right-clicking another player stacks that player on the clicker. This only happens in worlds
	 * listed by getWorldss and with sl.stacker, and both names must be in Stacker. Each refusal
	 * says which side has stacking disabled.
	 */
	@EventHandler
	public void onStack(PlayerInteractAtEntityEvent e) {
		Player p = e.getPlayer();
		String world = p.getWorld().getName();
		if (getWorldss().contains(world)) {
			if (p.hasPermission("sl.stacker")) {
				Entity entity = e.getRightClicked();
				if (entity.getType() == EntityType.PLAYER) {
					String h = rColor(plugin_header);
					String f = rColor(plugin_footer);
					String b = " ";
					String m;
					if (Stacker.contains(p.getName())) {
						if (Stacker.contains(entity.getName())) {
							p.setPassenger(entity);
						} else {
							m = rColor("&c\u2716 &7The player has stacker disabled");
							// Notices use the same five-line frame throughout this class: header,
							// blank, message, blank, footer.
							p.sendMessage(h);
							p.sendMessage(b);
							p.sendMessage(m);
							p.sendMessage(b);
							p.sendMessage(f);
						}
					} else {
						m = rColor("&c\u2716 &7You has stacker disabled");
						p.sendMessage(h);
						p.sendMessage(b);
						p.sendMessage(m);
						p.sendMessage(b);
						p.sendMessage(f);

					}
				}
			}
		}
	}

	/**
	 * With MYSQLData.enable set, the player's data is saved on quit; otherwise it is cleared.
	 */
	@EventHandler
	public void onLeaveSaveData(PlayerQuitEvent e) {
		if (config.getBoolean("MYSQLData.enable")) {
			Data.save(e.getPlayer());
		} else {
			Data.clear(e.getPlayer());
		}

	}

	/**
	 * Only loads when MYSQLData.enable is set; otherwise nothing is restored at join.
	 */
	@EventHandler
	public void onJoinLeadeData(PlayerJoinEvent e) {
		if (config.getBoolean("MYSQLData.enable")) {
			Data.Load(e.getPlayer());
		}
	}

	/**
	 * The hidePlayer loop in menuClick only affects players online at that moment. So each player
	 * who has already hidden others also hides whoever joins later.
	 */
	@EventHandler
	public void onJoinHidePlayer(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		for (Player r : Bukkit.getOnlinePlayers()) {
			if (HidePlayer.contains(r.getName())) {
				r.hidePlayer(p);
			}

		}
	}

	/**
	 * Runs at HIGH priority. A sender whose name is not in HideChat reaches everyone except
	 * recipients in HideChat. A sender in HideChat has the message cancelled and gets a notice
	 * instead.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void ChatDisable(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (!HideChat.contains(p.getName())) {
			for (Player r : Bukkit.getOnlinePlayers()) {
				if (HideChat.contains(r.getName())) {
					e.getRecipients().remove(r);
				}

			}
		} else {
			e.setCancelled(true);
			String h = rColor(plugin_header);
			String f = rColor(plugin_footer);
			String b = " ";
			String m = rColor("&c\u2716 &7Chat disabled, enable it at the preferences.");
			p.sendMessage(h);
			p.sendMessage(b);
			p.sendMessage(m);
			p.sendMessage(b);
			p.sendMessage(f);
		}
	}

	@EventHandler
	public void menuClick(InventoryClickEvent e) {
		if (e.getInventory().getName().equals(rColor(playerOptionsConfig.getString("Name")))) {
			Player p = (Player) e.getWhoClicked();
			String pn = p.getName();
			String h = rColor(plugin_header);
			String f = rColor(plugin_footer);
			String b = " ";
			String m;

			// Each toggle answers clicks on both its icon slot and its indicator slot, matching
			// the pairs Options places. Raw slots 54 and above belong to the player's own
			// inventory, so those clicks match nothing here.
			if (e.getRawSlot() == 10 || e.getRawSlot() == 19) {
				if (p.hasPermission("sl.speed")) {
					if (Speed.contains(pn)) {
						Speed.remove(pn);
						p.removePotionEffect(PotionEffectType.SPEED);
						Options.open(p);
						// Note 0 marks turning off and note 15 turning on. Options.open runs
						// first, so the redrawn indicator already shows the new state.
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0));
					} else {
						Speed.add(pn);
						// 100000 ticks is about 5000 seconds at 20 ticks per second, and amplifier
						// 1 is level II.
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 1));
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(15));
					}
				} else {
					// Without permission the menu closes before the five-line notice is sent.
					p.closeInventory();
					m = rColor("&c\u2716 &7You not have permission to use this command");
					p.sendMessage(h);
					p.sendMessage(b);
					p.sendMessage(m);
					p.sendMessage(b);
					p.sendMessage(f);
				}
			}
			if (e.getRawSlot() == 29 || e.getRawSlot() == 38) {
				if (p.hasPermission("sl.jump")) {
					if (Jump.contains(pn)) {
						Jump.remove(pn);
						p.removePotionEffect(PotionEffectType.JUMP);
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0));
					} else {
						Jump.add(pn);
						p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, 1));
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(15));
					}
				} else {
					p.closeInventory();
					m = rColor("&c\u2716 &7You not have permission to use this command");
					p.sendMessage(h);
					p.sendMessage(b);
					p.sendMessage(m);
					p.sendMessage(b);
					p.sendMessage(f);
				}
			}
			if (e.getRawSlot() == 12 || e.getRawSlot() == 21) {
				if (p.hasPermission("sl.fly")) {
					if (Fly.contains(pn)) {
						Fly.remove(pn);
						// setAllowFlight only permits flying; it does not put the player into
						// flight.
						p.setAllowFlight(false);
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0));
					} else {
						Fly.add(pn);
						p.setAllowFlight(true);
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(15));
					}
				} else {
					p.closeInventory();
					m = rColor("&c\u2716 &7You not have permission to use this command");
					p.sendMessage(h);
					p.sendMessage(b);
					p.sendMessage(m);
					p.sendMessage(b);
					p.sendMessage(f);
				}
			}
			if (e.getRawSlot() == 14 || e.getRawSlot() == 23) {
				if (p.hasPermission("sl.stacker")) {
					if (Stacker.contains(pn)) {
						Stacker.remove(pn);
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0));
					} else {
						Stacker.add(pn);
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(15));
					}
				} else {
					p.closeInventory();
					m = rColor("&c\u2716 &7You not have permission to use this command");
					p.sendMessage(h);
					p.sendMessage(b);
					p.sendMessage(m);
					p.sendMessage(b);
					p.sendMessage(f);
				}
			}
			if (e.getRawSlot() == 33 || e.getRawSlot() == 42) {
				if (p.hasPermission("sl.visibility")) {
					// A name in HidePlayer means others are hidden. Removing it shows every online
					// player and plays the high note; adding it hides them all and plays the low
					// note.
					if (HidePlayer.contains(pn)) {
						HidePlayer.remove(pn);
						for (Player players : Bukkit.getOnlinePlayers()) {
							p.showPlayer(players);
						}
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(15));
					} else {
						HidePlayer.add(pn);
						for (Player players : Bukkit.getOnlinePlayers()) {
							p.hidePlayer(players);
						}
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0));
					}
				} else {
					p.closeInventory();
					m = rColor("&c\u2716 &7You not have permission to use this command");
					p.sendMessage(h);
					p.sendMessage(b);
					p.sendMessage(m);
					p.sendMessage(b);
					p.sendMessage(f);
				}
			}

			if (e.getRawSlot() == 16 || e.getRawSlot() == 25) {
				if (p.hasPermission("sl.chat")) {
					// Removing the name from HideChat turns chat back on, hence note 15 here and
					// note 0 when adding.
					if (HideChat.contains(pn)) {
						HideChat.remove(pn);
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(15));
					} else {
						HideChat.add(pn);
						Options.open(p);
						p.playNote(p.getLocation(), Instrument.PIANO, new Note(0));
					}
				} else {
					p.closeInventory();
					m = rColor("&c\u2716 &7You not have permission to use this command");
					p.sendMessage(h);
					p.sendMessage(b);
					p.sendMessage(m);
					p.sendMessage(b);
					p.sendMessage(f);
				}
			}
			// Slot 40 holds the close item placed by Options.setClose.
			if (e.getRawSlot() == 40) {
				p.closeInventory();
			}
		}

	}

}
