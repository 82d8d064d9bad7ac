/*
 * Checks that the speed and fly toggles of the options menu are stored in a MySQL table on quit
 * and restored on join, one row per player UUID, and cleared on quit when MySQL is off.
 */
package me.solnorex.superlobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;

/** Against the MariaDB that lobby.sh test starts, with the database and user it creates. */
public class MysqlTest {
	/**
	 * Status slots under the speed and fly icons; INK_SACK data 10 shows On and 8 shows Off.
	 */
	private static final String SPEED_ON = "  19: INK_SACK:10", FLY_ON = "  21: INK_SACK:10", FLY_OFF = "  21: INK_SACK:8";

	@Rule
	public Lobby lobby = new Lobby();

	/**
	 * The name-based UUID that offline-mode servers give a player, which the rows are keyed by.
	 */
	private String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	/** The first column of the query's first row for the player. */
	private String row(Connection db, String sql, String name) throws Exception {
		PreparedStatement query = db.prepareStatement(sql);
		query.setString(1, uuid(name));
		ResultSet result = query.executeQuery();
		result.next();
		return result.getString(1);
	}

	/** Toggles stored on quit in one row, back on join, each only with its permission. */
	@Test
	public void preferencesKeptInMysql() throws Exception {
		Connection db = DriverManager.getConnection("jdbc:mysql://localhost:3306/superlobby", "superlobby", "superlobby");
		lobby.write("config.yml", "MYSQLData: {enable: true, host: localhost, port: 3306, database: superlobby, username: superlobby, password: superlobby}\n");
		lobby.start();
		// Mia's row from an earlier run is deleted so the count starts from none.
		PreparedStatement delete = db.prepareStatement("DELETE FROM superlobby WHERE uuid = ?");
		delete.setString(1, uuid("Mia"));
		delete.executeUpdate();

		// Clicks 10 and 12 turn speed and fly on, and the quit writes them.
		lobby.run("perm Mia sl.speed", "perm Mia sl.fly", "join Mia", "cmd Mia options", "click Mia 10", "click Mia 12", "quit Mia");
		assertEquals("1", row(db, "SELECT COUNT(*) FROM superlobby WHERE uuid = ?", "Mia"));
		// Both flags read back as 1, concatenated to 11.
		assertEquals("11", row(db, "SELECT CONCAT(speed, fly) FROM superlobby WHERE uuid = ?", "Mia"));
		String menu = lobby.run("join Mia", "cmd Mia options", "inv Mia");
		assertTrue(menu.contains(SPEED_ON) && menu.contains(FLY_ON));
		lobby.run("quit Mia", "stop");
		// A second quit and a stop still leave one row.
		assertEquals("1", row(db, "SELECT COUNT(*) FROM superlobby WHERE uuid = ?", "Mia"));

		lobby.start();
		// After a restart only sl.speed is granted, so fly shows Off though it is stored on.
		menu = lobby.run("perm Mia sl.speed", "join Mia", "cmd Mia options", "inv Mia");
		assertTrue(menu.contains(SPEED_ON) && menu.contains(FLY_OFF));
		db.close();
	}

	/** Without MySQL the toggles are cleared on quit. */
	@Test
	public void clearedWithoutMysql() throws Exception {
		lobby.start();
		lobby.run("perm Mia sl.speed", "join Mia", "cmd Mia options", "click Mia 10", "quit Mia");
		assertTrue(lobby.run("join Mia", "cmd Mia options", "inv Mia").contains("  19: INK_SACK:8"));
	}
}
