// Stand-in for a Bukkit server (stubs/), not the real server: the host's part for SuperLobby, and its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Loads one plug-in, gives it plugins/NAME/ below the server's folder, and runs console actions, one a line.
 * Players and worlds exist from their first use.
 */
public class Server {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Messenger messenger = new Messenger();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<Player> online = new ArrayList<Player>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private JavaPlugin plugin;
	private final CommandSender console = message -> print("console: " + message);

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new Server replaces the one Bukkit holds, because the stub's setServer allows a
		// second call, whereas Bukkit's refuses to redefine its server once set.
		Bukkit.setServer(this);
	}

	/** java org.bukkit.Server PLUGIN: PLUGIN is the plug-in's jar or classes folder; actions come on standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.run(line)) {
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	/**
	 * In Bukkit, getWorld gives null for a name that no loaded world has; this stub instead
	 * creates and keeps a world for any name, with its spawn at 0 64 0, so every name resolves.
	 */
	public World getWorld(String name) {
		World world = worlds.get(name);
		if (world == null) {
			world = new World(name);
			worlds.put(name, world);
		}
		return world;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(online);
	}

	public void print(String line) {
		out.println(line);
	}

	/** Loads the plug-in from its plugin.yml in a class loader of its own, as a server does, and enables it. */
	public void load(File source) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResource("plugin.yml").openStream());
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	/** A command line as a player types it after the slash, or the console types it. */
	public boolean dispatch(CommandSender sender, String commandLine) {
		// Only the loaded plug-in's commands are looked up, so a server's own commands, which
		// Bukkit's dispatchCommand would run, get the unknown-command reply here.
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private <T extends Event> T call(T event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			print("cancelled");
		}
		return event;
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(name, getWorld("world").getSpawnLocation());
			players.put(name, player);
		}
		return player;
	}

	/** The block a location stands in. */
	private Block block(Location at) {
		String key = at.getWorld().getName() + " " + (int) Math.floor(at.getX()) + " " + (int) Math.floor(at.getY()) + " " + (int) Math.floor(at.getZ());
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(at.getWorld());
			blocks.put(key, block);
		}
		return block;
	}

	private void list(Inventory inventory) {
		print("inventory " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				print("  " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	private void quit(Player p) {
		PlayerQuitEvent event = call(new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game"));
		if (event.getQuitMessage() != null) {
			print("quit message: " + event.getQuitMessage());
		}
		online.remove(p);
		p.online = false;
	}

	/** Runs one console action; false after stop. A fault is printed and the console goes on. */
	public boolean run(String line) {
		String[] a = line.trim().split(" +");
		String[] head = line.trim().split(" +", 3);
		String rest = head.length > 2 ? head[2] : "";
		try {
			Player p = a.length > 1 ? player(a[1]) : null;
			switch (a[0]) {
			case "join":
				if (a.length > 2) {
					p.teleport(getWorld(a[2]).getSpawnLocation());
				}
				online.add(p);
				p.online = true;
				PlayerJoinEvent join = call(new PlayerJoinEvent(p, "\u00a7e" + p.getName() + " joined the game"));
				if (join.getJoinMessage() != null) {
					print("join message: " + join.getJoinMessage());
				}
				break;
			case "quit":
				quit(p);
				break;
			case "op":
				p.op = true;
				break;
			case "perm":
				p.permissions.add(a[2]);
				break;
			case "cmd":
				p.performCommand(rest);
				break;
			case "console":
				dispatch(console, line.trim().split(" +", 2)[1]);
				break;
			case "chat":
				AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(p, new LinkedHashSet<Player>(online)));
				if (!chat.isCancelled()) {
					for (Player recipient : chat.getRecipients()) {
						recipient.sendMessage("<" + p.getName() + "> " + rest);
					}
				}
				break;
			case "click":
				call(new InventoryClickEvent(p, p.open != null ? p.open : p.inventory, Integer.parseInt(a[2])));
				break;
			case "right":
				if (a.length > 2) {
					p.held = Integer.parseInt(a[2]);
				}
				Block at = block(p.getLocation());
				boolean onSign = at.sign != null;
				call(new PlayerInteractEvent(p, onSign ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, p.inventory.getItem(p.held), onSign ? at : null));
				break;
			case "left":
				call(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, p.inventory.getItem(p.held), null));
				break;
			case "stack":
				call(new PlayerInteractAtEntityEvent(p, player(a[2])));
				break;
			case "sign":
				String[] lines = Arrays.copyOf(rest.split("\\|", -1), 4);
				for (int i = 0; i < 4; i++) {
					lines[i] = lines[i] == null ? "" : lines[i];
				}
				if (!call(new SignChangeEvent(p, lines)).isCancelled()) {
					block(p.getLocation()).sign = new Sign(lines);
					print("sign: " + String.join(" | ", lines));
				}
				break;
			case "tp":
				World from = p.getWorld();
				p.teleport(new Location(getWorld(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]),
						a.length > 7 ? Float.parseFloat(a[6]) : 0, a.length > 7 ? Float.parseFloat(a[7]) : 0));
				if (p.getWorld() != from) {
					call(new PlayerChangedWorldEvent(p));
				}
				break;
			case "break":
				call(new BlockBreakEvent(block(p.getLocation())));
				break;
			case "place":
				call(new BlockPlaceEvent(block(p.getLocation())));
				break;
			case "burn":
				call(new BlockBurnEvent(block(getWorld(a[1]).getSpawnLocation())));
				break;
			case "explode":
				call(new EntityExplodeEvent(getWorld(a[1]).getSpawnLocation()));
				break;
			case "rain":
				call(new WeatherChangeEvent(getWorld(a[1])));
				break;
			case "drop":
				call(new PlayerDropItemEvent(p));
				break;
			case "pickup":
				call(new PlayerPickupItemEvent(p));
				break;
			case "wear":
				call(new PlayerItemDamageEvent(p));
				break;
			case "damage":
				call(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(a[2])));
				break;
			case "hunger":
				call(new FoodLevelChangeEvent(p));
				break;
			case "die":
				List<ItemStack> drops = new ArrayList<ItemStack>();
				for (int slot = 0; slot < p.inventory.getSize(); slot++) {
					if (p.inventory.getItem(slot) != null) {
						drops.add(p.inventory.getItem(slot));
					}
				}
				PlayerDeathEvent death = call(new PlayerDeathEvent(p, drops, p.getName() + " died"));
				if (death.getDeathMessage() != null) {
					print("death message: " + death.getDeathMessage());
				}
				p.inventory.clear();
				print(p.getName() + " drops " + drops);
				break;
			case "respawn":
				call(new PlayerRespawnEvent(p));
				break;
			case "inv":
				if (p.open != null) {
					list(p.open);
				}
				list(p.inventory);
				break;
			case "wait":
				scheduler.advance(Long.parseLong(a[1]));
				break;
			case "stop":
				for (Player player : getOnlinePlayers()) {
					quit(player);
				}
				plugin.onDisable();
				return false;
			default:
				print("unknown action: " + a[0]);
			}
		} catch (RuntimeException e) {
			print("error: " + e);
			e.printStackTrace(out);
		}
		return true;
	}
}
