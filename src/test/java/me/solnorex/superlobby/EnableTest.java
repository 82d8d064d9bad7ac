/*
 * Checks that the first enable writes the five files with their defaults, and that after a restart
 * an edited value is kept while a deleted key is written back.
 */
package me.solnorex.superlobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;

public class EnableTest {
	@Rule
	public Lobby lobby = new Lobby();

	/** The five files are created with their defaults; an edited value stays, a missing key comes back. */
	@Test
	public void enableCreatesFilesAndKeepsEditedValues() throws Exception {
		assertTrue(lobby.start().contains("Super Lobby\u001B[37m v1.0 is being loaded..."));
		for (String name : new String[] { "config.yml", "items.yml", "spawn.yml", "parkour.yml", "playerOptions.yml" }) {
			assertTrue(name, lobby.file(name).exists());
		}
		assertTrue(lobby.read("config.yml").contains("DisableRain: true"));
		assertTrue(lobby.read("items.yml").contains("data-value: 0"));
		assertTrue(lobby.read("playerOptions.yml").contains("GlassColor: LightBlue"));

		// DisableRain is flipped and the VoidTP line deleted; after stop and start the file holds
		// DisableRain false and VoidTP true again, and rain in world is no longer cancelled.
		lobby.write("config.yml", lobby.read("config.yml").replace("DisableRain: true", "DisableRain: false").replace("VoidTP: true\n", ""));
		lobby.run("stop");
		lobby.start();
		YamlConfiguration config = new YamlConfiguration();
		config.load(lobby.file("config.yml"));
		assertFalse(config.getBoolean("DisableRain"));
		assertTrue(config.getBoolean("VoidTP"));
		assertFalse(lobby.run("rain world").contains("cancelled"));
	}
}
