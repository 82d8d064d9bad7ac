package me.solnorex.superlobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ItemUseTest {
	@Rule
	public Lobby lobby = new Lobby();

	@Before
	public void start() throws Exception {
		lobby.write("items.yml", "menu: {name: Menu, id: 339, slot: 0, delay: 5, permission: useitems, "
				+ "commands: ['player: superlobby', 'tell: &aHello', 'server: hub']}\n"
				+ "hub: {name: Hub, id: 288, slot: 1, commands: ['server:']}\n");
		lobby.start();
		lobby.run("perm Alex useitems", "perm Alex Staff", "join Alex", "wait 10");
	}

	/** The item's commands run after its delay: a command, a message, a BungeeCord connect; not without its permission. */
	@Test
	public void rightClickRunsCommands() throws Exception {
		assertEquals("", lobby.run("right Alex 0", "wait 4"));
		String out = lobby.run("wait 1");
		assertTrue(out.startsWith("Alex runs /superlobby\nAlex: \u00a7e\u00ab"));
		assertTrue(out.contains("Alex: \u00a7aHello\nAlex plugin message BungeeCord ..Connect..hub\n"));

		lobby.write("items.yml", lobby.read("items.yml").replace("useitems", "vip"));
		lobby.run("cmd Alex superlobby reload items");
		assertEquals("", lobby.run("right Alex 0", "wait 5"));
	}

	/** An empty server name is refused before anything is sent. */
	@Test
	public void emptyServerName() {
		assertEquals("Alex: (empty string) cannot connect to it.\n", lobby.run("right Alex 1", "wait 1"));
	}
}
