package me.solnorex.superlobby;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener {
	
	/**
	 * Coloured header that onSignChange writes and both click handlers compare against; a sign
	 * whose first line differs from it gets no click handling.
	 */
	private String prefijo = ChatColor.WHITE + "[" + ChatColor.BLACK + "Parkour" + ChatColor.WHITE + "]";
	
	
	@EventHandler
	public void finish(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// getClickedBlock is non-null for RIGHT_CLICK_BLOCK, so the block is read only after the
		// action check.
		if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getClickedBlock().getState() instanceof Sign)) {
	        Sign sign = (Sign)e.getClickedBlock().getState();
	        // Line 2 holds the parkour name, written in colour; the colour is stripped and the name
	        // lowercased so the lookup ignores both.
	        String s = ChatColor.stripColor(sign.getLine(2)).toLowerCase();
			 if ((sign.getLine(0).equalsIgnoreCase(prefijo)) && (sign.getLine(1).equalsIgnoreCase(ChatColor.WHITE + "Finish"))) {
				 // Looks the name up in Main.parkourConfig directly, while join and onSignChange
				 // use parkourExits.
				 if (!Main.parkourConfig.contains(s)) {
					 String h = Main.rColor(Main.plugin_header);
					 String f = Main.rColor(Main.plugin_footer);
					 String b = " ";
						p.sendMessage(h);
						p.sendMessage(b);
						p.sendMessage(Main.rColor("&c✖ &7Parkour name: &3"+s+" &7 no create"));
						p.sendMessage(b);
						p.sendMessage(f);
				 }else {
					 // On a valid finish, the interaction is cancelled, the player is sent to
					 // spawn, and every online player is told.
					 e.setCancelled(true);
					 Main.getInstance().Teleportspawn(p);
					 Bukkit.broadcastMessage(Main.rColor("&a6✪&7The player &6"+p.getName()+" &7complete the parkour &b"+s));
				 }
			 }
		}
	}
	
	@EventHandler
	public void join(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getClickedBlock().getState() instanceof Sign)) {
	        Sign sign = (Sign)e.getClickedBlock().getState();
	        String s = ChatColor.stripColor(sign.getLine(2)).toLowerCase();
			if ((sign.getLine(0).equalsIgnoreCase(prefijo)) && (sign.getLine(1).equalsIgnoreCase(ChatColor.WHITE + "Join"))) {
				if (!Main.getInstance().parkourExits(s)) {
					String h = Main.rColor(Main.plugin_header);
					String f = Main.rColor(Main.plugin_footer);
					String b = " ";
					p.sendMessage(h);
					p.sendMessage(b);
					p.sendMessage(Main.rColor("&c✖ &7Parkour name: &3"+s+" &7 no create"));
					p.sendMessage(b);
					p.sendMessage(f);
				}else {
					e.setCancelled(true);
					Main.getInstance().tpParkour(p, s);
				}
			}
			
		}
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		// Only a first line of "[Parkour]", in any case, is handled; other signs are left
		// unchanged.
		if (e.getLine(0).equalsIgnoreCase("[Parkour]")){
			String h = Main.rColor(Main.plugin_header);
			String f = Main.rColor(Main.plugin_footer);
			String b = " ";
			String m = "";
			// Without sl.staff, the event is cancelled so the sign text is not applied.
			if (!p.hasPermission("sl.staff")) {
				m=Main.rColor("&c✖ &7You not have permission to use this");
				p.sendMessage(h);
				p.sendMessage(b);
				p.sendMessage(m);
				p.sendMessage(b);
				p.sendMessage(f);
				e.setCancelled(true);
			}else {
					// The name is lowercased before it is written back, so "Tower" is stored as
					// "tower", which matches the lowercase lookup in the click handlers.
					String s = String.valueOf(e.getLine(2)).toLowerCase();
					if (e.getLine(1).equalsIgnoreCase("Join")) {
					 // Needs an existing parkour and a non-empty third line; otherwise the sign is
					 // refused.
					 if ((Main.getInstance().parkourExits(s)) && (e.getLine(2).isEmpty()==false)) {
							e.setLine(0,prefijo);
							e.setLine(1,ChatColor.WHITE + "Join");
							// The black colour prefix is stripped again by stripColor when the
							// sign is clicked.
							e.setLine(2,ChatColor.BLACK + s);
							p.sendMessage(h);
							p.sendMessage(b);
							p.sendMessage(Main.rColor("&c✖ &7Parkour Join Sing name: &3"+s+" &7 create"));
							p.sendMessage(b);
							p.sendMessage(f);
				     }else {
				    	 	p.sendMessage(h);
							p.sendMessage(b);
							p.sendMessage(Main.rColor("&c✖ &7Parkour name: &3"+s+" &7 no create"));
							p.sendMessage(b);
							p.sendMessage(f);
				    	 e.setCancelled(true);
				     }
				    }else if(e.getLine(1).equalsIgnoreCase("Finish")) {
				    	if ((Main.getInstance().parkourExits(s)) && (e.getLine(2).isEmpty()==false)) {
							e.setLine(0,prefijo);
							e.setLine(1,ChatColor.WHITE + "Finish");
							e.setLine(2,ChatColor.BLACK + s);
							p.sendMessage(h);
							p.sendMessage(b);
							p.sendMessage(Main.rColor("&c✖ &7Parkour Finish Sing name: &3"+s+" &7 create"));
							p.sendMessage(b);
							p.sendMessage(f);
				    	}else {
					    	 p.sendMessage(h);
							 p.sendMessage(b);
							 p.sendMessage(Main.rColor("&c✖ &7Parkour name: &3"+s+" &7 no create"));
							 p.sendMessage(b);
							 p.sendMessage(f);
					    	 e.setCancelled(true);
					     }
				    }else {
						// Any second line other than Join or Finish cancels the sign.
						p.sendMessage(h);
						p.sendMessage(b);
						p.sendMessage(Main.rColor("&c✖ &7Arguments to create the Sing invalids"));
						p.sendMessage(b);
						p.sendMessage(f);
						e.setCancelled(true);
				    }
		 }
		}
	}
	
}
