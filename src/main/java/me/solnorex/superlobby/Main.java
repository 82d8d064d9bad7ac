/*
 * Acts as the plugin's entry point: onEnable registers the event listeners and two command
 * executors, opens the outgoing BungeeCord channel and loads five YAML files into public static
 * FileConfiguration fields. Static lists, the spawn rotation index and the static instance hold
 * state at class level rather than per object. Spawn and parkour points share one layout: a
 * lowercased name key with world, x, y, z, yaw and pi entries. They are written from the player's
 * current location, saved by rewriting the whole file and read back when teleporting. onCommand
 * serves /Superlobby, whose setSpawn, remSpawn and reload subcommands answer inside a coloured
 * header and footer frame.
 */
package me.solnorex.superlobby;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import me.solnorex.superlobby.Storage.MYSQL_Data;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	/**
	 * Each load method assigns a new YamlConfiguration here, so a reference copied before a reload
	 * keeps the old contents.
	 */
	static FileConfiguration config;
	static FileConfiguration spawnConfig;
	static FileConfiguration parkourConfig;
	static FileConfiguration itemsConfig;
	static FileConfiguration playerOptionsConfig;
	/**
	 * loadItem replaces this list with a new one on every call instead of clearing it.
	 */
	public static List<Item> items = new ArrayList<Item>();
	/**
	 * The load methods set these files; saveSpawn and saveParkour write to sfile and pfile, so
	 * spawnConfig() and parkourConfig() must have run first.
	 */
	File cfile;
	File ifile;
	File sfile;
	File pfile;
	File mfile;
	/**
	 * Filled from the "Worlds" list only in onEnable, after config.yml is loaded.
	 */
	public static List<String> worlds = new ArrayList<String>();
	public static Main instance;
	/**
	 * Next spawn to hand out in Teleportspawn; it is static, so every player advances the same
	 * rotation.
	 */
	public static int spawnIndex = 0;
	/**
	 * Stays null unless MYSQLData.enable is true at startup; onDisable checks for null before
	 * closing.
	 */
	public static MYSQL_Data MYSQL;
	/**
	 * Public static lists; this class creates them but never reads or writes them.
	 */
	public static List<String> HidePlayer = new ArrayList<String>();
	public static List<String> Speed = new ArrayList<String>();
	public static List<String> Jump = new ArrayList<String>();
	public static List<String> Fly = new ArrayList<String>();
	public static List<String> HideChat = new ArrayList<String>();
	public static List<String> Stacker = new ArrayList<String>();

	/**
	 * ANSI escape sequences used only to colour console output.
	 */
	public static final String ANSI_RESET = "\u001B[0m";
	public static final String ANSI_BLACK = "\u001B[30m";
	public static final String ANSI_RED = "\u001B[31m";
	public static final String ANSI_GREEN = "\u001B[32m";
	public static final String ANSI_YELLOW = "\u001B[33m";
	public static final String ANSI_BLUE = "\u001B[34m";
	public static final String ANSI_PURPLE = "\u001B[35m";
	public static final String ANSI_CYAN = "\u001B[36m";
	public static final String ANSI_WHITE = "\u001B[37m";

	/**
	 * Uses '&' colour codes, which rColor translates before the text is sent to a player.
	 */
	public static String plugin_header = "&e\u00ab--------[&7&l&oSuper Lobby&e]--------\u00bb";
	public static String plugin_footer = "&e\u00ab------------------------------\u00bb";

	/**
	 * Registers listeners and executors first, then sets instance, loads the files and opens
	 * MySQL. config must be loaded before worlds, the MySQL check and checkForUpdates read it.
	 */
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();

		BlockEvent blockevent = new BlockEvent();
		pm.registerEvents(blockevent, this);

		Others others = new Others(this);
		pm.registerEvents(others, this);

		ItemEvent itemevent = new ItemEvent();
		pm.registerEvents(itemevent, this);

		PlayerE player = new PlayerE(this);
		pm.registerEvents(player, this);

		EntityE entity = new EntityE();
		pm.registerEvents(entity, this);

		OptionsEvent menu = new OptionsEvent();
		pm.registerEvents(menu,this);

		SignListener signlistener = new SignListener();
		pm.registerEvents(signlistener,this);

		// getCommand returns null for a command not declared in the plugin description, so these
		// names must be declared there.
		getCommand("Options").setExecutor(new CommandOptions());
		getCommand("Parkour").setExecutor(new CommandParkour());
		// connectToBungeeServer sends on this channel, so it has to be registered before any
		// connect request.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

		// Set only after the listener objects are constructed, so getInstance returns null before
		// this line runs.
		instance = this;
		
		System.out.println(ANSI_YELLOW + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=" + ANSI_WHITE);
		log(ANSI_YELLOW + "Super Lobby" + ANSI_WHITE + " v" + getDescription().getVersion() + " is being loaded..." );
		log("Plugin Create by " + ANSI_GREEN + "ExampleDev.");
		log("Dev by  " + ANSI_GREEN + "ExampleCraft.example");
		log("Loading configuration..." );
		// Each loader returns a status string; log prints it, and a null status would throw in
		// log.
		log(loadConfig());
		log(loadConfigItem());
		log(spawnConfig());
		log(parkourConfig());
		log(loadPlayerOptions());
		worlds = config.getStringList("Worlds");
		
		// A connection object is made and its table check run only when enabled in config.yml.
		if(config.getBoolean("MYSQLData.enable")) {
			MYSQL = new MYSQL_Data(config.getString("MYSQLData.host"),config.getInt("MYSQLData.port"),config.getString("MYSQLData.database"),config.getString("MYSQLData.username"),config.getString("MYSQLData.password"));
			MYSQL.sqlTableCheck();
		}
		
		// The update request runs synchronously inside onEnable and finishes before the closing
		// banner is printed.
		checkForUpdates();
		System.out.println(ANSI_YELLOW + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=" + ANSI_WHITE);
	}

	/**
	 * Closes the MySQL object only if onEnable created one.
	 */
	public void onDisable() {
		if (MYSQL != null) {
			MYSQL.close();
		}
	}

	/**
	 * Returns the live static list, so changes made by a caller show up here.
	 */
	public static List<String> getWorldss(){
		return worlds;
	}

	/**
	 * Does nothing unless Update-Check is true. It POSTs a form body, reads the first response
	 * line as the latest version and compares it with the plugin's own version, ignoring case.
	 */
	public void checkForUpdates() {
		if (config.getBoolean("Update-Check") == true) {
			HttpURLConnection con = null;
			try {
				con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.getOutputStream().write(("key=YOUR_SPIGOT_API_KEY&resource=20400").getBytes("UTF-8"));
				String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
				// Only answers of at most seven characters are compared; a longer first line logs
				// nothing.
				if (version.length() <= 7) {
					if (version.equalsIgnoreCase(getDescription().getVersion())) {
						log("Plugin is up to date.");
					} else {
						log("There is a resource update avaliable for Super Lobby. Please update to recieve latest version.");
						log("https://www.spigotmc.org/resources/super-lobby-demo-1-8-1-9-1-10-support.20400/");
					}
				}
			} catch (Exception ex) {
				log("Failed to check for a update on spigot. Now checking bukkit..");
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}
		}
	}
	public static Main getInstance()
	{
		return instance;
	}
	/**
	 * Logs through the plugin logger; the argument must be non-null because toString is called on
	 * it.
	 */
	public void log(Object object)
	{
		this.getLogger().info(ANSI_WHITE + object.toString() + ANSI_WHITE);
	}
	/**
	 * Static, so it works without the plugin instance; it prints straight to standard output with
	 * a cyan prefix.
	 */
	public static void slog(Object object)
	{		
		System.out.println(ANSI_CYAN + "SuperLobby -> " + ANSI_WHITE + object.toString() + ANSI_WHITE);
	}
	/**
	 * If config.yml is missing, only the defaults are saved. If it exists, the defaults are
	 * registered, the file is loaded, and copyDefaults plus save add any missing keys while
	 * keeping the file's values. The result contains "loaded." on success, which the reload
	 * command checks.
	 */
	public String loadConfig(){
		String status = null;
		config = new YamlConfiguration();
		cfile = new File(this.getDataFolder(), "config.yml");
		if (!cfile.exists()) {
			try {
				log("The config.yml file does not exist yet.");
				log("Creating and loading file config.yml.");
				// Defaults go in before copyDefaults so that the save writes them into the new
				// file.
				defaultConfig();
				config.options().copyDefaults(true);
				config.save(cfile);
				status = "config.yml " + ANSI_GREEN + "loaded.";
			} catch (Exception e) {
				status = "Error on loaded config.yml.";
				e.printStackTrace();
			}
		}else {
			try {
				log("config.yml "+ ANSI_GREEN + "loaded.");
				defaultConfig();
				config.load(cfile);
				config.options().copyDefaults(true);
				config.save(cfile);
				status = "config.yml " + ANSI_GREEN + "loaded.";
			} catch (IOException | InvalidConfigurationException e) {
				status = "Error on loaded config.yml.";
				e.printStackTrace();
			}
		}
		return status;
	}
	/**
	 * Follows loadConfig's pattern for playerOptions.yml: defaults are registered in both
	 * branches, so keys missing from an existing file are added on load.
	 */
	public String loadPlayerOptions(){
		String status = null;
		playerOptionsConfig = new YamlConfiguration();
		mfile = new File(this.getDataFolder(), "playerOptions.yml");
		if (!mfile.exists()) {
			try {
				log("The menu.yml file does not exist yet.");
				log("Creating and loading file playerOptions.yml.");
				defaultPlayerOptions();
				playerOptionsConfig.options().copyDefaults(true);
				playerOptionsConfig.save(mfile);
				status = "playerOptions.yml " + ANSI_GREEN + "loaded.";
			} catch (Exception e) {
				status = "Error on loaded playerOptions.yml.";
				e.printStackTrace();
			}
		}else {
			try {
				log("playerOptions.yml "+ ANSI_GREEN + "loaded.");
				defaultPlayerOptions();
				playerOptionsConfig.load(mfile);
				playerOptionsConfig.options().copyDefaults(true);
				playerOptionsConfig.save(mfile);
				status = "playerOptions.yml " + ANSI_GREEN + "loaded.";
			} catch (IOException | InvalidConfigurationException e) {
				status = "Error on loaded playerOptions.yml.";
				e.printStackTrace();
			}
		}
		return status;
	}
	/**
	 * A missing spawn.yml is saved empty, since spawns exist only as named keys added by
	 * saveLoction.
	 */
	public String spawnConfig(){
		String status = null;
		spawnConfig = new YamlConfiguration();
		sfile = new File(this.getDataFolder(), "spawn.yml");
		if (!sfile.exists()) {
			try {
				log("The spawn.yml file does not exist yet.");
				log("Creating and loading file spawn.yml.");
				spawnConfig.save(sfile);
				status = "spawn.yml" + ANSI_GREEN + " loaded.";
			} catch (Exception e) {
				status = "Error on loaded spawn.yml.";
				e.printStackTrace();
			}
		}else {
			try {
				log("Load " + "spawn.yml");
				// defaultConfig registers its defaults on config, not on spawnConfig, so
				// copyDefaults below has nothing to add to spawn.yml.
				defaultConfig();
				spawnConfig.load(sfile);
				spawnConfig.options().copyDefaults(true);
				spawnConfig.save(sfile);
				status = "spawn.yml" + ANSI_GREEN + " loaded.";
			} catch (IOException | InvalidConfigurationException e) {
				status = "Error on loaded spawn.yml.";
				e.printStackTrace();
			}
		}
		return status;
	}
	/**
	 * Same pattern as spawnConfig() with no defaults; keys are the lowercased names stored by
	 * saveParkourStart.
	 */
	public String parkourConfig(){
		String status = null;
		parkourConfig = new YamlConfiguration();
		pfile = new File(this.getDataFolder(), "parkour.yml");
		if (!pfile.exists()) {
			try {
				log("The parkour.yml file does not exist yet.");
				log("Creating and loading file parkour.yml.");
				parkourConfig.save(pfile);
				status = "parkour.yml" + ANSI_GREEN + " loaded.";
			} catch (Exception e) {
				status = "Error on loaded parkour.yml.";
				e.printStackTrace();
			}
		}else {
			try {
				log("Load " + "parkour.yml");
				parkourConfig.load(pfile);
				parkourConfig.options().copyDefaults(true);
				parkourConfig.save(pfile);
				status = "parkour.yml" + ANSI_GREEN + " loaded.";
			} catch (IOException | InvalidConfigurationException e) {
				status = "Error on loaded parkour.yml.";
				e.printStackTrace();
			}
		}
		return status;
	}
	/**
	 * Defaults are registered only when items.yml is missing, so the sample menu item appears only
	 * in a newly created file. An existing file is loaded unchanged apart from being saved back.
	 */
	public String loadConfigItem(){
		String status = null;
		itemsConfig = new YamlConfiguration();
		ifile = new File(this.getDataFolder(), "items.yml");
		if (!ifile.exists()) {
			try {
				log("The items.yml file does not exist yet.");
				log("Creating and loading file items.yml");
				defaultConfigItems();
				itemsConfig.options().copyDefaults(true);
				itemsConfig.save(ifile);
				status = "items.yml " + ANSI_GREEN + "loaded.";
			} catch (Exception e) {
				status = "Error on loaded items.yml.";
				e.printStackTrace();
			}
		}else {
			try {
				log("Load items.yml");
				itemsConfig.load(ifile);
				itemsConfig.options().copyDefaults(true);
				itemsConfig.save(ifile);
				status = "items.yml "+ ANSI_GREEN + "loaded.";
			} catch (IOException | InvalidConfigurationException e) {
				status = "Error on loaded items.yml.";
				e.printStackTrace();
			}
		}
		return status;
	}
	/**
	 * Each option has a Name with colour codes and an Id and Data pair of numbers; ItemOn and
	 * ItemOff share an Id and differ only in Data.
	 */
	public void defaultPlayerOptions(){
		playerOptionsConfig.addDefault("Name", "&b&lPlayer Options");
		playerOptionsConfig.addDefault("Glass", true);
		playerOptionsConfig.addDefault("GlassColor", "LightBlue");

		playerOptionsConfig.addDefault("Speed.Name", "&3&lSpeed");
		playerOptionsConfig.addDefault("Speed.Id", 353);
		playerOptionsConfig.addDefault("Speed.Data", 0);

		playerOptionsConfig.addDefault("Jump.Name", "&3&lJump");
		playerOptionsConfig.addDefault("Jump.Id", 313);
		playerOptionsConfig.addDefault("Jump.Data", 0);

		playerOptionsConfig.addDefault("Fly.Name", "&3&lFly");
		playerOptionsConfig.addDefault("Fly.Id", 288);
		playerOptionsConfig.addDefault("Fly.Data", 0);

		playerOptionsConfig.addDefault("Stacker.Name", "&3&lStacker");
		playerOptionsConfig.addDefault("Stacker.Id", 378);
		playerOptionsConfig.addDefault("Stacker.Data", 0);

		playerOptionsConfig.addDefault("Visibility.Name", "&3&lVisibility");
		playerOptionsConfig.addDefault("Visibility.Id", 381);
		playerOptionsConfig.addDefault("Visibility.Data", 0);


		playerOptionsConfig.addDefault("Chat.Name", "&3&lChat");
		playerOptionsConfig.addDefault("Chat.Id", 339);
		playerOptionsConfig.addDefault("Chat.Data", 0);

		playerOptionsConfig.addDefault("Close.Name", "&3&lClose");
		playerOptionsConfig.addDefault("Close.Id", 399);
		playerOptionsConfig.addDefault("Close.Data", 0);

		playerOptionsConfig.addDefault("ItemOn.Name", "&a&lOn");
		playerOptionsConfig.addDefault("ItemOn.Id", 351);
		playerOptionsConfig.addDefault("ItemOn.Data", 10);
		playerOptionsConfig.addDefault("ItemOff.Name", "&c&lOff");
		playerOptionsConfig.addDefault("ItemOff.Id", 351);
		playerOptionsConfig.addDefault("ItemOff.Data", 8);
	}

	/**
	 * Registers defaults only; loadConfig applies them and saves any missing keys to disk.
	 */
	public void defaultConfig(){
		config.addDefault("Update-Check", true);
		config.addDefault("Worlds",  Arrays.asList("world", "lobby", "hub"));
		config.addDefault("DisableRain", true);
		config.addDefault("DisableBlockBreak", true);
		config.addDefault("DisableBlockPlace", true);
		config.addDefault("DisableBlockBurn", true);
		config.addDefault("DisableDropItem", true);
		config.addDefault("DisableItemMove", true);
		config.addDefault("DisableItemDamage", true);
		config.addDefault("DisablePickUpItems", true);
		config.addDefault("DisableExplode", true);
		config.addDefault("DisableDamage", true);
		config.addDefault("DisableHunger", true);
		config.addDefault("DisableDeathMessage", true);
		config.addDefault("ClearDropsOnDeath", true);
		config.addDefault("JoinClearInventory", true);
		config.addDefault("JoinClearChat", true);
		config.addDefault("JoinSpawn", true);
		config.addDefault("LobbyItems", true);
		config.addDefault("VoidTP", true);

		config.addDefault("JoinTab.Enable", true);
		config.addDefault("JoinTab.Header", "&3Your &6&lServerName!");
		config.addDefault("JoinTab.Footer", "&bWebsite &c&lwww.yourpage.com");

		config.addDefault("JoinTitles.Enable", true);
		config.addDefault("JoinTitles.FadeIn", 20);
		config.addDefault("JoinTitles.Stay", 50);
		config.addDefault("JoinTitles.FadeOut", 10);
		config.addDefault("JoinTitles.Title", "&6<playername> &bWelcome to");
		config.addDefault("JoinTitles.Subtitle", "&6&lYourserver");

		config.addDefault("JoinMotd.Enable", true);
		config.addDefault("JoinMotd.Message",  Arrays.asList(
				"&8-----&7<30>&8-&7<31>&8-------------------------------------&7<30>&8-&7<31>&8-----",
				" ",
				"               &e<playername> &7Welcome to &b&lYourServer!    ", 
				" ",
				"          &a&l<11> &7Buy rank on &f&ohttp://yourpage.com/shop &a&l<11>",
				"        &1&l<ucodeFF20> &7Facebook &f&ohttp://facebook.com/Yourserver &1&l<ucodeFF20>",
				"",
				"&8-----&7<30>&8-&7<31>&8-------------------------------------&7<30>&8-&7<31>&8-----"));




		config.addDefault("JoinMessage.DisableMessage", true);
		config.addDefault("JoinMessage.SilentStaftJoin", true);
		config.addDefault("JoinMessage.Message","&eWelcome &a<playername> &eto the server!"); 

		config.addDefault("QuitMessage.DisableMessage", true);
		config.addDefault("QuitMessage.SilentStaftQuit", true);
		config.addDefault("QuitMessage.Message","&c<playername> &eleave the server!"); 



		// Read once in onEnable to build the MySQL connection; changing them needs a restart.
		config.addDefault("MYSQLData.enable", false);
		config.addDefault("MYSQLData.host", "localhost");
		config.addDefault("MYSQLData.port", 3306);
		config.addDefault("MYSQLData.database", "minecraft");
		config.addDefault("MYSQLData.username", "root");
		config.addDefault("MYSQLData.password", "1234");





	}
	/**
	 * Shows the item layout that loadItem reads: name, id, data-value, slot, commands, delay, lore
	 * and permission.
	 */
	public void defaultConfigItems(){

		itemsConfig.addDefault("menu.name", "&f<10> &5Modos de Juego &f<10> &7(Bot<o>n Derecho)");
		itemsConfig.addDefault("menu.id", 335);
		itemsConfig.addDefault("menu.data-value", 0);
		itemsConfig.addDefault("menu.slot", 1);
		itemsConfig.addDefault("menu.commands", Arrays.asList(
				"player: menu",
				"tell: Command executed"));
		itemsConfig.addDefault("menu.delay", 5);
		itemsConfig.addDefault("menu.lore",  Arrays.asList("&f<7> &7&oLista de los Servidores","&f<7> &7&oa los que puedes entrar")); 
		itemsConfig.addDefault("menu.permission", "useitems");
	}

	/**
	 * Builds one Item per top-level key of items.yml for the given player and replaces the static
	 * list. Name and lore pass through Variable.replaceVariables for that player, so the shared
	 * list reflects whoever was passed last.
	 */
	public void loadItem(Player player){

		items = new ArrayList<Item>();  
		Set<String> keys = itemsConfig.getKeys(false);
		for (String key: keys) {
			ConfigurationSection section = itemsConfig.getConfigurationSection(key);
			// Checks run in order, and each one skips the item with a log line: missing name,
			// missing id, then an id of 0 or one with no matching Material.
			if(!section.isSet("name")) {
				log("The item " + key + " has no name!");
				continue;
			}else if(!section.isSet("id")) {
				log("The item " + key + " has no ID!");
				continue;
			}else if(section.getInt("id") == 0 || Material.getMaterial(section.getInt("id")) == null) {
				log("The item " + key + " has an invalid item ID: " + section.getInt("id") + ".");
				continue;
			}

			// Numeric id lookup, already checked non-null above.
			Material material = Material.getMaterial(section.getInt("id"));
			// getInt returns 0 for an absent delay, slot or data-value, so those fields are
			// optional.
			int delay = section.getInt("delay");
			String name = section.getString("name");
			name = Variable.replaceVariables(name, player);
			String permission = section.getString("permission");
			int slot = section.getInt("slot");
			// The cast keeps the low 16 bits, so 70000 becomes 4464 (70000 minus 65536).
			short data = (short) section.getInt("data-value");
			Item item = new Item(material);

			item.setDelay(delay);
			item.setPermission(permission);
			item.setName(name);
			item.setSlot(slot);

			item.setData(data);

			// Lore is used only when it is a list; rVariablesList rewrites the fetched list in
			// place.
			if(section.isSet("lore") && section.isList("lore")) {
				List<String> lore = section.getStringList("lore");
				lore = rVariablesList(lore, player);
				item.setLore(lore);
			}

			if(section.isSet("commands") && section.isList("commands")) {
				List<String> commands = section.getStringList("commands");
				item.setCommands(commands);
			}

			items.add(item);

		}

	}
	/**
	 * Rewrites each element of the passed list in place and returns that same list.
	 */
	public static List<String> rColorList(List<String> list) {
		for (int i = 0; i < list.size(); i++) {
			String colored = ChatColor.translateAlternateColorCodes('&', list.get(i));
			list.set(i, colored);
		}
		return list;
	}

	public static String rColor(String nonColoredText) {
		return ChatColor.translateAlternateColorCodes('&', nonColoredText);
	}
	/**
	 * Same in-place pattern as rColorList, with variable replacement for the player instead of
	 * colour codes.
	 */
	public static List<String> rVariablesList(List<String> list,Player player) {
		for (int i = 0; i < list.size(); i++) {
			String replaced = Variable.replaceVariables(list.get(i), player);
			list.set(i, replaced);
		}
		return list;
	}

	/**
	 * The name is lowercased to match the key written by saveParkourStart. Missing coordinates
	 * read as 0, and yaw and pitch are read as whole numbers.
	 */
	public void tpParkour(Player p,String pa){
		String key = pa.toLowerCase();
		World world = getServer().getWorld(parkourConfig.getString(key+".world"));
		double x = parkourConfig.getDouble(key+".x");
		double y = parkourConfig.getDouble(key+".y");
		double z = parkourConfig.getDouble(key+".z");
		int yaw = parkourConfig.getInt(key+".yaw");
		int pi = parkourConfig.getInt(key+".pi");
		p.teleport(new Location(world,x,y,z,yaw,pi));
	}
	/**
	 * Hands out saved spawns in rotation, in the order getKeys returns them. With spawns a, b and
	 * c, calls go to a, b, c, and then the index 3 is not below 3, so it resets and the fourth
	 * call goes to a again.
	 */
	public void Teleportspawn(Player p){
		Set<String> keys = spawnConfig.getKeys(false);
		if(keys == null || keys.isEmpty() || keys.size() == 0) {
			// With no spawns saved, the notice is scheduled on the main thread 10 ticks later
			// instead of being sent at once.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(),new Runnable(){
				public void run() {
					p.sendMessage(Main.rColor(plugin_header));
					p.sendMessage( " ");
					p.sendMessage(Main.rColor( "&c\u2716 &7Spawn not set"));
					p.sendMessage( " ");
					p.sendMessage( Main.rColor(plugin_footer));
				}    
			}, 10L);
		}else {
			// Copies the keys into a list so a spawn can be fetched by its index.
			ArrayList<String> nodo = new ArrayList<String>();
			for (String key: keys) {
				nodo.add(key);
			}
			// Spawns are used in turn; the index wraps to the first one.
			if(spawnIndex < nodo.size()) {
				String key = nodo.get(spawnIndex);
				World world = getServer().getWorld(spawnConfig.getString(key+".world"));
				double x = spawnConfig.getDouble(key+".x");
				double y = spawnConfig.getDouble(key+".y");
				double z = spawnConfig.getDouble(key+".z");
				int yaw = spawnConfig.getInt(key+".yaw");
				int pi = spawnConfig.getInt(key+".pi");
				p.teleport(new Location(world,x,y,z,yaw,pi));
				spawnIndex++;
			}else {
				spawnIndex = 0;
				String key = nodo.get(spawnIndex);
				World world = getServer().getWorld(spawnConfig.getString(key+".world"));
				double x = spawnConfig.getDouble(key+".x");
				double y = spawnConfig.getDouble(key+".y");
				double z = spawnConfig.getDouble(key+".z");
				int yaw = spawnConfig.getInt(key+".yaw");
				int pi = spawnConfig.getInt(key+".pi");
				p.teleport(new Location(world,x,y,z,yaw,pi));
				spawnIndex++;
			}
		}
	}

	/**
	 * Stores the player's current location under the lowercased name and overwrites any spawn with
	 * that name. Returns whether spawn.yml was written.
	 */
	public boolean saveLoction(Player p,String name){
		String key = name.toLowerCase();
		spawnConfig.set(key+".world", p.getLocation().getWorld().getName());
		spawnConfig.set(key+".x", p.getLocation().getX());
		spawnConfig.set(key+".y", p.getLocation().getY());
		spawnConfig.set(key+".z", p.getLocation().getZ());
		spawnConfig.set(key+".yaw", p.getLocation().getYaw());
		spawnConfig.set(key+".pi", p.getLocation().getPitch());
		return saveSpawn();

	}
	/**
	 * Setting the key to null removes the whole section; the result is reported to the player
	 * inside the header and footer frame.
	 */
	public void removeLoction(Player p,String name){
		String key = name.toLowerCase();
		if(spawnConfig.contains(key)) {
			spawnConfig.set(key,null);
			if(saveSpawn()){
				p.sendMessage(rColor(plugin_header));
				p.sendMessage(" ");
				p.sendMessage(rColor("&a\u2714 &3" + key + " &7remove successfully"));
				p.sendMessage(" ");
				p.sendMessage(rColor(plugin_footer));

			}else {
				p.sendMessage(rColor(plugin_header));
				p.sendMessage(" ");
				p.sendMessage(rColor("&c\u2716 &7Error on create &3" + key + " &7location"));
				p.sendMessage(" ");
				p.sendMessage(rColor(plugin_footer));
			}
		}else {
			p.sendMessage(rColor(plugin_header));
			p.sendMessage(" ");
			p.sendMessage(rColor("&c\u2716&3" + key + " &7location no exists"));
			p.sendMessage(" ");
			p.sendMessage(rColor(plugin_footer));
		}

	}
	/**
	 * Same as removeLoction but without the frame, because the remSpawn all loop sends one header
	 * and footer around every line.
	 */
	public void removeLoctionAll(Player p,String name){
		String key = name.toLowerCase();
		if(spawnConfig.contains(key)) {
			spawnConfig.set(key,null);
			if(saveSpawn()){
				p.sendMessage(rColor("&a\u2714 &3" + key + " &7remove successfully"));

			}else {
				p.sendMessage(rColor("&c\u2716 &7Error on create &3" + key + " &7location"));
			}
		}else {
			p.sendMessage(rColor("&c\u2716&3" + key + " &7location no exists"));
		}

	}

	/**
	 * Matches the lowercased name against any path in parkour.yml.
	 */
	public boolean parkourExits(String name){
		String key = name.toLowerCase();
		if(parkourConfig.contains(key)) {
			return true;
		}else{
			return false;
		}

	}

	/**
	 * Writes the whole spawn configuration; an IOException prints its stack trace and gives false.
	 */
	public boolean saveSpawn(){
		try {
			spawnConfig.save(sfile);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	public boolean saveParkour(){
		try {
			parkourConfig.save(pfile);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Same layout as saveLoction, written to parkour.yml and read back by tpParkour.
	 */
	public boolean saveParkourStart(Player p,String name){
		String key = name.toLowerCase();
		parkourConfig.set(key+".world", p.getLocation().getWorld().getName());
		parkourConfig.set(key+".x", p.getLocation().getX());
		parkourConfig.set(key+".y", p.getLocation().getY());
		parkourConfig.set(key+".z", p.getLocation().getZ());
		parkourConfig.set(key+".yaw", p.getLocation().getYaw());
		parkourConfig.set(key+".pi", p.getLocation().getPitch());
		return saveParkour();
	}
	/**
	 * Sends the BungeeCord "Connect" message followed by the server name over the channel
	 * registered in onEnable. True only means the message was handed to the player, not that the
	 * switch happened; an empty name is refused with false.
	 */
	public boolean connectToBungeeServer(Player player, String server) {
		try {
			if (server.length() == 0) {
				player.sendMessage("(empty string) cannot connect to it.");
				return false;
			}
			ByteArrayDataOutput out = ByteStreams.newDataOutput();

			out.writeUTF("Connect");
			out.writeUTF(server);

			player.sendPluginMessage(this, "BungeeCord", out.toByteArray());

			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			player.sendMessage("Please notify OPs about this. (They should look at the console).");
			log("Could not handle BungeeCord command from " + player.getName() + ": tried to connect to \"" + server + "\".");
			return false;
		}
	}
	/** Sends one line framed by the header and footer, as the commands answer; true, as they return. */
	public static boolean framed(CommandSender sender, String message) {
		sender.sendMessage(rColor(plugin_header));
		sender.sendMessage(" ");
		sender.sendMessage(rColor(message));
		sender.sendMessage(" ");
		sender.sendMessage(rColor(plugin_footer));
		return true;
	}
	/**
	 * The commands act on the player who runs them; the console or a command block gets this
	 * framed message instead.
	 */
	public static boolean onlyPlayers(CommandSender sender) {
		return framed(sender, "&c\u2716 &7Only players can use this command");
	}
	/**
	 * Handles only "Superlobby"; any other command routed here returns false. Senders that are not
	 * players are turned away first, before the name check.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			return onlyPlayers(sender);
		}
		Player p = (Player)sender;
		if (cmd.getName().equalsIgnoreCase("Superlobby")) {
			String header = rColor( plugin_header);
			String footer = rColor(plugin_footer);
			String blank = " ";
			// With no arguments the three subcommands are listed.
			if (args.length == 0) {
				String message = rColor( "&a\u2714 &7Use &e/Superlobby &areload");
				String message2 = rColor( "&a\u2714 &7Use &e/Superlobby &asetspawn");
				String message3 = rColor( "&a\u2714 &7Use &e/Superlobby &aremSpawn");
				p.sendMessage(header);
				p.sendMessage(blank);
				p.sendMessage(message);
				p.sendMessage(message2);
				p.sendMessage(message3);
				p.sendMessage(blank);
				p.sendMessage(footer);
				return true;
			}else if (args[0].equalsIgnoreCase("setSpawn")) {
				if (p.hasPermission("Staff")){
					if (args.length == 1) {
						String message = rColor( "&a\u2714 &7Use &e/Superlobby &asetSpawn &3<name>");
						String message2 = rColor( "&a\u2714 &7Exanple &e/Superlobby &asetSpawn &3spawn1");
						p.sendMessage(header);
						p.sendMessage(blank);
						p.sendMessage(message);
						p.sendMessage(message2);
						p.sendMessage(blank);
						p.sendMessage(footer);
						return true;
					}else {
						// The name is shown as typed, but it is stored lowercased.
						if(saveLoction(p, args[1])) {
							String message = rColor( "&a\u2714 &3" + args[1] + " &7set successfully");
							p.sendMessage(header);
							p.sendMessage(blank);
							p.sendMessage(message);
							p.sendMessage(blank);
							p.sendMessage(footer);
							return true;
						}else {
							String message = rColor("&c\u2716 &7Error on create spawn location");
							p.sendMessage(header);
							p.sendMessage(blank);
							p.sendMessage(message);
							p.sendMessage(blank);
							p.sendMessage(footer);
							return true;
						}

					}
				}else {
					String message = rColor( "&c\u2716 &7You not have permission to use this command");
					p.sendMessage(header);
					p.sendMessage(blank);
					p.sendMessage(message);
					p.sendMessage(blank);
					p.sendMessage(footer);
					return true;
				}
			}else if (args[0].equalsIgnoreCase("remSpawn")) {
				if (p.hasPermission("Staff")){
					if (args.length == 1) {
						String message = rColor( "&a\u2714 &7Use &e/Superlobby &aremSpawn &3<name> &7| &3all");
						String message2 = rColor( "&a\u2714 &7Exanple &e/Superlobby &aremSpawn &3spawn1");
						p.sendMessage(header);
						p.sendMessage(blank);
						p.sendMessage(message);
						p.sendMessage(message2);
						p.sendMessage(blank);
						p.sendMessage(footer);
						return true;
					}else {
						// "all", in any case, removes every saved spawn; the header and footer are
						// sent once around one line per spawn.
						if(args[1].equalsIgnoreCase("All")){
							Set<String> keys = spawnConfig.getKeys(false);
							if(keys == null || keys.isEmpty() || keys.size() == 0) {
								String message = rColor("&a\u2714 &7No spawn location data");
								p.sendMessage(header);
								p.sendMessage(blank);
								p.sendMessage(message);
								p.sendMessage(blank);
								p.sendMessage(footer);
								return true;
							}else {
								p.sendMessage(header);
								p.sendMessage(blank);
								for (String key: keys) {
									removeLoctionAll(p,key);
								}
								p.sendMessage(blank);
								p.sendMessage(footer);
								return true;
							}

						}else {
							// removeLoction sends its own framed reply, so nothing else is sent
							// here.
							removeLoction(p, args[1]);
							return true;
						}
					}
				}else {
					String message = rColor( "&c\u2716 &7You not have permission to use this command");
					p.sendMessage(header);
					p.sendMessage(blank);
					p.sendMessage(message);
					p.sendMessage(blank);
					p.sendMessage(footer);
					return true;
				}
			}else if(args[0].equalsIgnoreCase("Reload")){
				if (p.hasPermission("Staff")){
					if (args.length == 1) {
						String message = rColor( "&a\u2714 &7Use &e/Superlobby &areload &3config");
						String message2 = rColor( "&a\u2714 &7Use &e/Superlobby &areload &3items");
						p.sendMessage(header);
						p.sendMessage(blank);
						p.sendMessage(message);
						p.sendMessage(message2);
						p.sendMessage(blank);
						p.sendMessage(footer);
						return true;
					}else if(args[1].equalsIgnoreCase("Config")){
						String message = rColor( " &9\u2042 &7Loading configuration...");
						String log = loadConfig();
						p.sendMessage(header);
						p.sendMessage(blank);
						p.sendMessage(message);
						if(log.contains("loaded.")) {
							p.sendMessage(rColor("&a\u2714 &7config.yml &aloaded."));
							p.sendMessage(blank);
							p.sendMessage(footer);
						}else{
							p.sendMessage(rColor("&c\u2716 &cError &7on loaded config.yml."));
							p.sendMessage(blank);
							p.sendMessage(footer);
						}
						return true;
					}else if(args[1].equalsIgnoreCase("Items")){
						String message = rColor( " &9\u2042 &7Loading configuration...");
						String log = loadConfigItem();
						p.sendMessage(header);
						p.sendMessage(blank);
						p.sendMessage(message);
						if(log.contains("loaded.")) {
							p.sendMessage(rColor("&a\u2714 &7items.yml &aloaded."));
							p.sendMessage(blank);
							p.sendMessage(footer);
						}else {
							p.sendMessage(rColor("&c\u2716 &cError &7on loaded items.yml."));
							p.sendMessage(blank);
							p.sendMessage(footer);
						}
						return true;
					}else {
						String message = rColor( "&c\u2716 &7Use &e/Superlobby &areload &3config");
						String message2 = rColor( "&c\u2716 &7Use &e/Superlobby &areload &3items");
						p.sendMessage(header);
						p.sendMessage(blank);
						p.sendMessage(message);
						p.sendMessage(message2);
						p.sendMessage(blank);
						p.sendMessage(footer);
						return true;
					}
				}else {
					String message = rColor("&c\u2716 &7You not have permission to use this command");
					p.sendMessage(header);
					p.sendMessage(blank);
					p.sendMessage(message);
					p.sendMessage(blank);
					p.sendMessage(footer);
					return true;
				}
			}else {
				String message = rColor("&c\u2716 &7Use &e/Superlobby &areload");
				String message2 = rColor("&c\u2716 &7Use &e/Superlobby &asetspawn");
				String message3 = rColor("&c\u2716 &7Use &e/Superlobby &aremSpawn");
				p.sendMessage(header);
				p.sendMessage(blank);
				p.sendMessage(message);
				p.sendMessage(message2);
				p.sendMessage(message3);
				p.sendMessage(blank);
				p.sendMessage(footer);
				return true;
			}
		}
		// Returning false makes the server show the command's usage message.
		return false;
	}
}
