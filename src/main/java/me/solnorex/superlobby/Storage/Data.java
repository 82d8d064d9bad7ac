/*
 * Moves a player's lobby toggles between in-memory name lists on Main and a MySQL row keyed by
 * UUID. save removes the player's name from each list, recording 0 or 1 per list in static flag
 * fields, and then inserts or updates the row depending on whether one exists. clear does the same
 * removal but writes nothing. Load resets the flags, reads the stored row and adds the name back
 * to each list only when the flag is 1 and the player holds the matching permission. The static
 * fields are scratch state shared by every call, so pn, pp and uuid must be set before the helpers
 * run.
 */
package me.solnorex.superlobby.Storage;

import java.sql.ResultSet;
import java.sql.SQLException;

import me.solnorex.superlobby.Main;

import org.bukkit.entity.Player;

public class Data {
	/**
	 * Each flag holds 0 or 1 for the player currently being processed and is overwritten by the
	 * next save, clear or Load call.
	 */
	static private int hideplayer;
	static private int speed;
	static private int jump;
	static private int fly;
	static private int hidechat;
	static private int stacker;
	static private String pn;
	static private String uuid;
	static private Player pp;
	
	
	/**
	 * Sets the flag to 1 only if pn was in the list, then removes the name, so after save or clear
	 * the player appears in none of the six toggle lists.
	 */
	private static void checkHidePlayer(){
		hideplayer=0;
		if(Main.HidePlayer.contains(pn)){
		hideplayer=1;
		Main.HidePlayer.remove(pn);
		}
	}
	
	private static void checkSpeed(){
		speed=0;
		if(Main.Speed.contains(pn)){
		speed=1;
		Main.Speed.remove(pn);
		}
	}
	
	private static void checkJump(){
		jump=0;
		if(Main.Jump.contains(pn)){
		jump=1;
		Main.Jump.remove(pn);
		}
	}
	
	private static void checkfly(){
		fly=0;
		if(Main.Fly.contains(pn)){
		fly=1;
		Main.Fly.remove(pn);
		}
	}
	
	private static void checkHideChat(){
		hidechat=0;
		if(Main.HideChat.contains(pn)){
		hidechat=1;
		Main.HideChat.remove(pn);
		}
	}
	
	private static void checkStacker(){
		stacker=0;
		if(Main.Stacker.contains(pn)){
		stacker=1;
		Main.Stacker.remove(pn);
		}
	}
	
	public static void save(Player p){
		pn= p.getName();
		uuid=p.getUniqueId().toString();
		checkHidePlayer();
		checkSpeed();
		checkJump();
		checkfly();
		checkHideChat();
		checkStacker();
		// checkData chooses between INSERT and UPDATE so each UUID keeps a single row; a lookup
		// that throws reports false, so an insert is attempted.
		if(!Main.MYSQL.checkData(uuid))
			Main.MYSQL.saveMYSQLDada(uuid, hideplayer, speed, jump, fly, hidechat, stacker);
		else 
			Main.MYSQL.udateMYSQLDada(uuid, hideplayer, speed, jump, fly, hidechat, stacker);

	}
	
	/**
	 * Runs the same removal as save, but the toggles are discarded instead of stored.
	 */
	public static void clear(Player p){
		pn= p.getName();
		checkHidePlayer();
		checkSpeed();
		checkJump();
		checkfly();
		checkHideChat();
		checkStacker();
	}
	
	public static void Load(Player p){
		pp=p;
		pn= p.getName();
		uuid=p.getUniqueId().toString();
		// Start from defaults so a player without a stored row doesn't inherit the previous player's values
		hideplayer=0;
		speed=0;
		jump=0;
		fly=0;
		hidechat=0;
		stacker=0;
		ResultSet r = Main.MYSQL.seleData(uuid);
		try {
			// A null result from a failed query, or an empty one for a new player, leaves every
			// flag at 0, so no list receives the name.
			if(r != null && r.next()){
				hideplayer=r.getInt("hideplayer");
				speed=r.getInt("speed");
				jump=r.getInt("jump");
				fly=r.getInt("fly");
				hidechat=r.getInt("hidechat");
				stacker=r.getInt("stacker");
			
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LoadHidePlayer();
		LoadSpeed();
		LoadJump();
		Loadfly();
		LoadHideChat();
		LoadStacker();
	}
	
	
	/**
	 * A stored 1 is restored only while the player still has the permission; for example speed=1
	 * without sl.speed leaves the name out of Speed.
	 */
	private static void LoadHidePlayer(){
		if(hideplayer==1 && pp.hasPermission("sl.visibility"))
			Main.HidePlayer.add(pn);
	}
	
	private static void LoadSpeed(){
		if(speed==1 && pp.hasPermission("sl.speed"))
			Main.Speed.add(pn);
	}
	
	private static void LoadJump(){
		if(jump==1 && pp.hasPermission("sl.jump"))
			Main.Jump.add(pn);
	}
	
	private static void Loadfly(){
		if(fly==1 && pp.hasPermission("sl.fly"))
			Main.Fly.add(pn);
	}
	
	private static void LoadHideChat(){
		if(hidechat==1 && pp.hasPermission("sl.chat"))
			Main.HideChat.add(pn);
	}
	
	private static void LoadStacker(){
		if(stacker==1 && pp.hasPermission("sl.stacker"))
			Main.Stacker.add(pn);
	}
	
}
