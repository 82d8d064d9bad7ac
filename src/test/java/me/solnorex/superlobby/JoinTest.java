/*
 * Follows players through join, quit, death, respawn and world changes, checking spawn teleports,
 * join and quit messages, title, tab list and MOTD texts, chat clearing and lobby items. Each test
 * starts the server itself, some after writing config.yml, spawn.yml or items.yml.
 */
package me.solnorex.superlobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

public class JoinTest {
	@Rule
	public Lobby lobby = new Lobby();

	/** Spawns in turn, wrapping to the first and going on; none set: a message 10 ticks later. */
	@Test
	public void joinSpawn() throws Exception {
		lobby.start();
		// With no spawn set, the message is absent after nine ticks and arrives on the tenth.
		assertFalse(lobby.run("join Alex", "wait 9").contains("Spawn not set"));
		assertTrue(lobby.run("wait 1").contains("Alex: \u00a7c\u2716 \u00a77Spawn not set"));
		lobby.run("stop");
		// Two spawns, s1 in world and s2 in lobby; joins A to D land on s1, s2, s1, s2, wrapping
		// back to the first.
		lobby.write("spawn.yml", "s1: {world: world, x: 1.5, y: 64.0, z: 1.5, yaw: 90.0, pi: 0.0}\n"
				+ "s2: {world: lobby, x: 2.5, y: 70.0, z: 2.5, yaw: 0.0, pi: 0.0}\n");
		lobby.start();
		String out = lobby.run("join A", "join B", "join C", "join D");
		assertTrue(out.contains("A teleported to world 1.5 64.0 1.5 90.0 0.0"));
		assertTrue(out.contains("B teleported to lobby 2.5 70.0 2.5"));
		assertTrue(out.contains("C teleported to world 1.5"));
		assertTrue(out.contains("D teleported to lobby 2.5"));
	}

	/** Join and quit messages with the name; none when disabled or for silent staff. */
	@Test
	public void joinAndQuitMessages() throws Exception {
		lobby.start();
		assertFalse(lobby.run("join Bob").contains("join message"));
		lobby.run("stop");
		// Only the message sections are written; the other keys come back as defaults on enable,
		// as EnableTest checks.
		lobby.write("config.yml", "JoinMessage: {DisableMessage: false}\nQuitMessage: {DisableMessage: false}\n");
		lobby.start();
		assertTrue(lobby.run("join Bob").contains("join message: \u00a7eWelcome \u00a7aBob \u00a7eto the server!"));
		// Alex is op, so he joins and quits with no message, while Bob gets both with his name.
		assertFalse(lobby.run("op Alex", "join Alex").contains("join message"));
		assertFalse(lobby.run("quit Alex").contains("quit message"));
		assertTrue(lobby.run("quit Bob").contains("quit message: \u00a7cBob \u00a7eleave the server!"));
	}

	/** Title, tab list and MOTD with the player's name, numbered and ucode tags. */
	@Test
	public void titleTabAndMotd() throws Exception {
		lobby.start();
		String out = lobby.run("join Alex");
		assertTrue(out.contains("Alex title \u00a76Alex \u00a7bWelcome to | \u00a76\u00a7lYourserver (20/50/10)"));
		assertTrue(out.contains("Alex tab \u00a73Your \u00a76\u00a7lServerName! | \u00a7bWebsite \u00a7c\u00a7lwww.yourpage.com"));
		assertTrue(out.contains("Alex:                \u00a7eAlex \u00a77Welcome to"));
		assertTrue(out.contains("\u00a7a\u00a7l\u2714 \u00a77Buy rank"));
		assertTrue(out.contains("\u00a71\u00a7l\uff20 \u00a77Facebook"));
	}

	/** Chat pushed away; the inventory cleared in a lobby world only. */
	@Test
	public void clearOnJoin() throws Exception {
		lobby.start();
		String out = lobby.run("perm Alex useitems", "perm Alex Staff", "join Alex");
		// Chat is pushed away by 120 empty lines sent to the joining player.
		assertTrue(out.contains(String.join("", Collections.nCopies(120, "Alex: \n"))));
		lobby.write("config.yml", lobby.read("config.yml").replace("LobbyItems: true", "LobbyItems: false"));
		lobby.run("quit Alex", "cmd Alex superlobby reload config");
		// With LobbyItems off, a join into nether keeps the slot 1 item and a join into world
		// clears it; the clear depends on the world joined.
		assertTrue(lobby.run("join Alex nether", "inv Alex").contains("  1: MILK_BUCKET"));
		assertFalse(lobby.run("quit Alex", "join Alex world", "inv Alex").contains("  1: MILK_BUCKET"));
	}

	/** Lobby items with their permission, on join, respawn and a change into a lobby world; a bad id skipped. */
	@Test
	public void lobbyItems() throws Exception {
		// menu needs useitems and carries data value 3, a <playername> tag and '&' codes; bad has
		// id 9999, which is reported and leaves slot 5 empty.
		lobby.write("items.yml", "menu: {name: '&aMenu <playername>', id: 339, data-value: 3, slot: 4, lore: ['&7Line'], permission: useitems}\n"
				+ "bad: {name: Bad, id: 9999, slot: 5}\n");
		lobby.start();
		String item = "  4: PAPER:3 x1 \"\u00a7aMenu Alex\" lore [\u00a77Line]";
		assertFalse(lobby.run("join Bob", "inv Bob").contains("  4: "));
		String out = lobby.run("perm Alex useitems", "join Alex", "inv Alex");
		assertTrue(out.contains(item));
		assertTrue(out.contains("The item bad has an invalid item ID: 9999."));
		assertFalse(out.contains("  5: "));
		// After a respawn the item is missing until a tick passes; in nether it is not given, and
		// a teleport back to lobby gives it a tick later.
		lobby.run("die Alex", "respawn Alex");
		assertFalse(lobby.run("inv Alex").contains(item));
		assertTrue(lobby.run("wait 1", "inv Alex").contains(item));
		lobby.run("die Alex", "tp Alex nether 0 64 0", "wait 1");
		assertFalse(lobby.run("inv Alex").contains(item));
		assertTrue(lobby.run("tp Alex lobby 0 64 0", "wait 1", "inv Alex").contains(item));
	}
}
