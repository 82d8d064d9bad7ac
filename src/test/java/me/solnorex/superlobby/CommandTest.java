/*
 * Drives /superlobby, /parkour and parkour signs through console lines and checks the printed
 * output and the YAML files on disk. Each test starts with Alex holding Staff and sl.staff at
 * lobby 1.5 65 2.5, yaw 90, pitch 10, and Bob with no permission; expected texts use '§' because
 * '&' colour codes are translated before sending.
 */
package me.solnorex.superlobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class CommandTest {
	/**
	 * CommandParkour's refusal as sent, with '&c' and '&7' turned into '§c' and '§7'.
	 */
	private static final String NO_PERMISSION = "\u00a7c\u2716 \u00a77You not have permission to use this command";

	@Rule
	public Lobby lobby = new Lobby();

	@Before
	public void start() throws Exception {
		lobby.start();
		lobby.run("join Alex", "join Bob", "perm Alex Staff", "perm Alex sl.staff", "tp Alex lobby 1.5 65 2.5 90 10");
	}

	private YamlConfiguration yaml(String name) throws Exception {
		YamlConfiguration yaml = new YamlConfiguration();
		yaml.load(lobby.file(name));
		return yaml;
	}

	/** Framed usage, for no argument and an unknown one; the console is told the commands are for players. */
	@Test
	public void usage() {
		// The console gets the players-only message, and no error: line appears in the joined
		// output.
		String out = lobby.run("console superlobby", "console options", "console parkour set p1");
		assertTrue(out.contains("console: \u00a7c\u2716 \u00a77Only players can use this command") && !out.contains("error:"));
		// Bob, without staff permission, still gets the framed usage for no argument, and an
		// unknown argument gives the remSpawn usage.
		assertTrue(lobby.run("cmd Bob superlobby").contains("Bob: \u00a7e\u00ab--------[\u00a77\u00a7l\u00a7oSuper Lobby\u00a7e]--------\u00bb\n"
				+ "Bob:  \nBob: \u00a7a\u2714 \u00a77Use \u00a7e/Superlobby \u00a7areload\n"));
		assertTrue(lobby.run("cmd Bob superlobby x").contains("Bob: \u00a7c\u2716 \u00a77Use \u00a7e/Superlobby \u00a7aremSpawn"));
	}

	/** Set spawns in spawn.yml, remove one, an unknown one, all, then none left. */
	@Test
	public void setAndRemoveSpawns() throws Exception {
		assertTrue(lobby.run("cmd Alex superlobby setspawn").contains("Use \u00a7e/Superlobby \u00a7asetSpawn \u00a73<name>"));
		assertTrue(lobby.run("cmd Bob superlobby setspawn s1").contains(NO_PERMISSION));
		// Hub is stored under the key hub, with z 2.5, yaw 90 and pitch 10 under pi, all from the
		// setup location.
		assertTrue(lobby.run("cmd Alex superlobby setspawn Hub").contains("\u00a7a\u2714 \u00a73Hub \u00a77set successfully"));
		lobby.run("cmd Alex superlobby setspawn s2", "cmd Alex superlobby setspawn s3");
		YamlConfiguration spawns = yaml("spawn.yml");
		assertEquals("lobby", spawns.getString("hub.world"));
		assertEquals(2.5, spawns.getDouble("hub.z"), 0);
		assertEquals(90, spawns.getInt("hub.yaw"));
		assertEquals(10, spawns.getInt("hub.pi"));

		// HUB removes hub, as names match in any case; removing it again reports it missing.
		assertTrue(lobby.run("cmd Alex superlobby remspawn HUB").contains("\u00a73hub \u00a77remove successfully"));
		assertFalse(yaml("spawn.yml").contains("hub"));
		assertTrue(lobby.run("cmd Alex superlobby remspawn hub").contains("\u00a73hub \u00a77location no exists"));
		// all removes s2 and s3, leaving spawn.yml without keys; a second all reports no data.
		String out = lobby.run("cmd Alex superlobby remspawn all");
		assertTrue(out.contains("\u00a73s2 \u00a77remove successfully") && out.contains("\u00a73s3 \u00a77remove successfully"));
		assertTrue(yaml("spawn.yml").getKeys(false).isEmpty());
		assertTrue(lobby.run("cmd Alex superlobby remspawn all").contains("No spawn location data"));
	}

	/** Reload re-reads the file; another argument gives the usage; no permission. */
	@Test
	public void reload() throws Exception {
		// config.yml changes on disk, but rain stays cancelled until a staff reload; the rain
		// check after Bob's refused reload shows his attempt loaded nothing.
		lobby.write("config.yml", lobby.read("config.yml").replace("DisableRain: true", "DisableRain: false"));
		assertTrue(lobby.run("cmd Bob superlobby reload config").contains(NO_PERMISSION));
		assertTrue(lobby.run("rain lobby").contains("cancelled"));
		assertTrue(lobby.run("cmd Alex superlobby reload config").contains("\u00a7a\u2714 \u00a77config.yml \u00a7aloaded."));
		assertFalse(lobby.run("rain lobby").contains("cancelled"));
		assertTrue(lobby.run("cmd Alex superlobby reload items").contains("\u00a7a\u2714 \u00a77items.yml \u00a7aloaded."));
		assertTrue(lobby.run("cmd Alex superlobby reload x").contains("\u00a7c\u2716 \u00a77Use \u00a7e/Superlobby \u00a7areload \u00a73config"));
	}

	/** /parkour set writes the start to parkour.yml; usage; no permission. */
	@Test
	public void parkourSet() throws Exception {
		assertTrue(lobby.run("cmd Bob parkour set p1").contains(NO_PERMISSION));
		assertTrue(lobby.run("cmd Alex parkour").contains("Use \u00a7e/Parkour \u00a7aset \u00a73<name>"));
		// The reply echoes P1 as typed, while parkour.yml stores it under p1 with x 1.5.
		assertTrue(lobby.run("cmd Alex parkour set P1").contains("\u00a7a\u2714 \u00a73P1 \u00a77set successfully"));
		assertEquals("lobby", yaml("parkour.yml").getString("p1.world"));
		assertEquals(1.5, yaml("parkour.yml").getDouble("p1.x"), 0);
	}

	/** Join and Finish signs of an existing parkour; an unknown parkour and a player without sl.staff are refused. */
	@Test
	public void parkourSigns() {
		// p1 is saved at the setup location, then both players move to world 10 64 10 for the sign
		// and the click.
		lobby.run("cmd Alex parkour set p1", "tp Alex world 10 64 10", "tp Bob world 10 64 10");
		assertTrue(lobby.run("sign Alex [Parkour]|Join|P1|").contains("sign: \u00a7f[\u00a70Parkour\u00a7f] | \u00a7fJoin | \u00a70p1 | "));
		// The Join sign teleports Bob to the saved start, yaw 90 and pitch 10 included.
		assertTrue(lobby.run("right Bob").contains("Bob teleported to lobby 1.5 65.0 2.5 90.0 10.0"));

		lobby.run("tp Alex world 20 64 20", "tp Bob world 20 64 20", "sign Alex [Parkour]|Finish|p1|");
		// Ten ticks of output hold the completion broadcast and Spawn not set, as this test sets
		// no spawn.
		String out = lobby.run("right Bob", "wait 10");
		assertTrue(out.contains("broadcast: \u00a7a6\u272a\u00a77The player \u00a76Bob \u00a77complete the parkour \u00a7bp1"));
		assertTrue(out.contains("Bob: \u00a7c\u2716 \u00a77Spawn not set"));

		lobby.run("tp Alex world 30 64 30");
		out = lobby.run("sign Alex [Parkour]|Join|p2|");
		// A sign for the unknown p2 is cancelled, and so is Bob's for the existing p1, as he lacks
		// sl.staff.
		assertTrue(out.contains("cancelled") && out.contains("Parkour name: \u00a73p2 \u00a77 no create"));
		assertTrue(lobby.run("sign Bob [Parkour]|Join|p1|").contains("cancelled"));
	}
}
