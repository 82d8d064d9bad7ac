package me.solnorex.superlobby;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.rules.TemporaryFolder;

/**
 * The stand-in server in a folder of its own, loading SuperLobby from target/classes by its
 * plugin.yml, as the start does; actions are console lines, and each call returns what they printed.
 */
class Lobby extends TemporaryFolder {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	File file(String name) {
		return new File(getRoot(), "plugins/SuperLobby/" + name);
	}

	/** A file of plugins/SuperLobby/, written before the plug-in is enabled. */
	void write(String name, String text) throws IOException {
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	/** A new server, with the plug-in loaded and enabled. */
	String start() throws Exception {
		server = new Server(getRoot(), new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		return run();
	}

	String run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
		out.reset();
		return printed;
	}
}
