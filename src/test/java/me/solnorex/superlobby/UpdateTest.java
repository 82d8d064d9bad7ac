package me.solnorex.superlobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The update check goes through the JVM's HTTP proxy settings to a small server on this machine. */
public class UpdateTest {
	private static final String UP_TO_DATE = "Plugin is up to date.";
	private static final String UPDATE = "There is a resource update avaliable for Super Lobby.";
	private static final String FAILED = "Failed to check for a update on spigot. Now checking bukkit..";

	@Rule
	public Lobby lobby = new Lobby();
	private HttpServer site;
	private String reply;
	private volatile CountDownLatch hold;
	private CompletableFuture<Boolean> released = new CompletableFuture<Boolean>();

	@Before
	public void answer() throws Exception {
		site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", exchange -> {
			try {
				released.complete(hold == null || hold.await(3, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		site.start();
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
	}

	@After
	public void stop() {
		site.stop(0);
		System.setProperty("http.proxyPort", "1");
	}

	private String enable(String version) throws Exception {
		reply = version;
		String out = lobby.start();
		lobby.run("stop");
		return out;
	}

	/** Up to date, an update, a reply too long to be a version, and no answer at all. */
	@Test
	public void checkOnEnable() throws Exception {
		String out = enable("1.0");
		assertTrue(out.contains(UP_TO_DATE) && !out.contains(UPDATE));
		out = enable("2.0");
		assertTrue(out.contains(UPDATE) && !out.contains(UP_TO_DATE));
		out = enable("12345678");
		assertFalse(out.contains(UPDATE) || out.contains(UP_TO_DATE) || out.contains(FAILED));
		site.stop(0);
		assertTrue(enable("1.0").contains(FAILED));
	}

	/** An op gets the framed notice 120 ticks after joining, and a slow site holds up no join; a player who is not an op gets none. */
	@Test
	public void noticeToOps() throws Exception {
		reply = "2.0";
		lobby.start();
		hold = new CountDownLatch(1);
		released = new CompletableFuture<Boolean>();
		lobby.run("op Alex", "join Alex", "join Bob");
		hold.countDown();
		assertTrue(released.get(10, TimeUnit.SECONDS));
		String notice = "Alex: \u00a7a- \u00a77There is a resource update avaliable";
		assertFalse(lobby.run("wait 119").contains(notice));
		String out = lobby.run("wait 1");
		assertTrue(out.contains("Alex: \u00a7e\u00ab--------[\u00a77\u00a7l\u00a7oSuper Lobby\u00a7e]--------\u00bb\nAlex: \n" + notice));
		assertFalse(out.contains("Bob: \u00a7a- "));
	}
}
