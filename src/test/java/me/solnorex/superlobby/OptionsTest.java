package me.solnorex.superlobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class OptionsTest {
	@Rule
	public Lobby lobby = new Lobby();

	@Before
	public void start() throws Exception {
		lobby.start();
		lobby.run("op Alex", "join Alex", "join Bob", "cmd Alex options");
	}

	/** The menu's title, panes, icons with On/Off below them, Close, glow for an option that is on. */
	@Test
	public void menu() {
		String out = lobby.run("inv Alex");
		assertTrue(out.startsWith("inventory \u00a7b\u00a7lPlayer Options\n  0: STAINED_GLASS_PANE:3 x1 \" \"\n"));
		assertTrue(out.contains("  53: STAINED_GLASS_PANE:3"));
		String[] icons = { "10: SUGAR", "12: FEATHER", "14: MAGMA_CREAM", "29: DIAMOND_BOOTS", "33: EYE_OF_ENDER", "16: PAPER", "40: NETHER_STAR" };
		for (String icon : icons) {
			assertTrue(icon, out.contains("  " + icon + ":0 x1"));
		}
		assertTrue(out.contains("  19: INK_SACK:8 x1 \"\u00a7c\u00a7lOff\""));
		assertTrue(out.contains("  25: INK_SACK:10 x1 \"\u00a7a\u00a7lOn\""));
		assertTrue(out.contains("  16: PAPER:0 x1 \"\u00a73\u00a7lChat\" glowing"));
		assertFalse(out.contains("  10: SUGAR:0 x1 \"\u00a73\u00a7lSpeed\" glowing"));
	}

	/** A toggle on and off, with its effect, note and refreshed menu; no permission; Close; clicks cancelled; none from the lower pane. */
	@Test
	public void toggles() {
		assertFalse(lobby.run("click Alex 55").contains("Alex gets"));
		String out = lobby.run("click Alex 10", "inv Alex");
		assertTrue(out.contains("cancelled\n"));
		assertTrue(out.contains("Alex gets SPEED 100000 ticks, amplifier 1\nAlex opens \u00a7b\u00a7lPlayer Options\nAlex hears PIANO note 15"));
		assertTrue(out.contains("  10: SUGAR:0 x1 \"\u00a73\u00a7lSpeed\" glowing") && out.contains("  19: INK_SACK:10"));
		out = lobby.run("click Alex 19", "inv Alex");
		assertTrue(out.contains("Alex loses SPEED") && out.contains("Alex hears PIANO note 0") && out.contains("  19: INK_SACK:8"));
		assertTrue(lobby.run("click Alex 12").contains("Alex may fly: true"));
		assertTrue(lobby.run("click Alex 40").contains("Alex closes the inventory"));

		out = lobby.run("cmd Bob options", "click Bob 29");
		assertTrue(out.contains("Bob closes the inventory\nBob: \u00a7e\u00ab"));
		assertTrue(out.contains("You not have permission to use this command") && !out.contains("Bob gets"));
	}

	/** Stacking when both have Stacker on; refused when the other has it off; a left click throws. */
	@Test
	public void stacker() {
		lobby.run("click Alex 14", "perm Bob sl.stacker", "cmd Bob options", "click Bob 14");
		assertTrue(lobby.run("stack Alex Carl").contains("Alex: \u00a7c\u2716 \u00a77The player has stacker disabled"));
		assertTrue(lobby.run("stack Alex Bob").contains("Alex carries Bob"));
		String out = lobby.run("left Alex");
		assertTrue(out.contains("Alex ejects Bob\nBob velocity"));
	}

	/** A player with chat off cannot send, and does not get others' messages. */
	@Test
	public void chat() {
		lobby.run("perm Bob sl.chat", "cmd Bob options", "click Bob 16");
		String out = lobby.run("chat Bob hi");
		assertTrue(out.contains("cancelled") && out.contains("Chat disabled, enable it at the preferences."));
		out = lobby.run("chat Alex hello");
		assertTrue(out.contains("Alex: <Alex> hello") && !out.contains("Bob: <Alex> hello"));
	}

	/** Visibility off hides everyone for the clicker, and a newcomer too; on again shows them. */
	@Test
	public void visibility() {
		assertTrue(lobby.run("click Alex 33").contains("Alex hides Bob"));
		assertTrue(lobby.run("join Carl").contains("Alex hides Carl"));
		assertTrue(lobby.run("cmd Alex options", "click Alex 42").contains("Alex shows Carl"));
	}
}
