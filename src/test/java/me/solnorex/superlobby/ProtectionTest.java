package me.solnorex.superlobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

public class ProtectionTest {
	private static final String[] ACTIONS = { "rain %s", "damage Alex FALL", "hunger Alex", "break Alex", "place Alex", "burn %s",
			"drop Alex", "click Alex 3", "wear Alex", "pickup Alex", "explode %s" };

	@Rule
	public Lobby lobby = new Lobby();

	/** Each action in a lobby world is cancelled; void takes the player to the world spawn; no death message or drops. */
	@Test
	public void lobbyWorld() throws Exception {
		lobby.start();
		lobby.run("perm Alex useitems", "join Alex lobby");
		for (String action : ACTIONS) {
			assertTrue(action, lobby.run(String.format(action, "lobby")).endsWith("cancelled\n"));
		}
		assertTrue(lobby.run("hunger Alex").contains("Alex food level 20"));
		assertTrue(lobby.run("damage Alex VOID").equals("Alex teleported to lobby 0.0 64.0 0.0 0.0 0.0\ncancelled\n"));
		assertTrue(lobby.run("die Alex").equals("Alex drops []\n"));
	}

	/** The same actions outside the lobby worlds go on. */
	@Test
	public void otherWorld() throws Exception {
		lobby.start();
		lobby.run("perm Alex useitems", "join Alex", "tp Alex nether 0 64 0");
		for (String action : ACTIONS) {
			assertFalse(action, lobby.run(String.format(action, "nether")).contains("cancelled"));
		}
		assertTrue(lobby.run("die Alex").contains("death message: Alex died\nAlex drops [MILK_BUCKET"));
	}

	/** A protection whose key is false lets the action go on. */
	@Test
	public void keyOff() throws Exception {
		lobby.write("config.yml", "DisableBlockBreak: false\n");
		lobby.start();
		lobby.run("join Alex");
		assertFalse(lobby.run("break Alex").contains("cancelled"));
		assertTrue(lobby.run("place Alex").contains("cancelled"));
	}
}
