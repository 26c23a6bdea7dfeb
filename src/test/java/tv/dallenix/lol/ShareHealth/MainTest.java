/*
 * Tests the ShareHeart plugin by loading it into the stub Server over a temporary plugins folder,
 * joining Alice and Bob, and sending it text command lines. Standard output is captured so that
 * replies and health changes printed by the stubs can be compared as strings. start runs before
 * every test, so each test gets a fresh server and plugin.
 */
package tv.dallenix.lol.ShareHealth;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	static final String TAG = "\u00a7c[ShareHeart] \u00a7r";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server = new Server();
	Main main;

	@Before
	public void start() throws Exception {
		// Autoflushing capture, because sendMessage and setHealth in the stubs print to standard
		// output.
		System.setOut(new PrintStream(out, true));
		main = (Main) server.load(folder.getRoot());
		server.join("Alice");
		server.join("Bob");
	}

	@Test
	public void enableWritesMissingDefaultsAndKeepsEditedValues() throws Exception {
		assertSame(main, Main.getInstance());
		assertEquals(Arrays.asList(main, main.Eventos), server.getPluginManager().listeners);
		Path config = folder.getRoot().toPath().resolve("ShareHeart/config.yml");
		Files.write(config, "TAG: '[Edited] '\n".getBytes());
		// A second load over the same folder reads the edited file, so the edited TAG survives
		// enabling and is wrapped in the red and reset codes.
		assertEquals("\u00a7c[Edited] \u00a7r", ((Main) new Server().load(folder.getRoot())).TAG);
		String saved = new String(Files.readAllBytes(config));
		// (?s) lets .* span lines; the edited TAG must stay first, with the missing defaults
		// written after it.
		assertTrue(saved, saved.matches("(?s)TAG: '\\[Edited\\] '\nMOTD: .*\n  NotConnected: .*"));
	}

	@Test
	public void shareMovesHeartsAndCapsTheReceiver() {
		Player alice = server.getPlayer("Alice");
		Player bob = server.getPlayer("Bob");
		server.dispatch("Alice sheart Bob 3");
		// 3 hearts are 6 health, so Alice goes from 20 to 14, while Bob, already at 20, stays
		// capped.
		assertEquals("14.0 20.0", alice.getHealth() + " " + bob.getHealth());
		assertTrue(out.toString().contains("[to Alice] " + TAG + "You have healed Bob with 3 hearts!\n[to Bob] " + TAG
				+ "You have been healed by Alice with 3 in their hearts!"));
		bob.setHealth(18.5);
		// Lowercase names, a leading slash and a mixed-case label must still match; Bob at 18.5 is
		// capped at 20 and Alice drops from 14 to 12.
		server.dispatch("alice /SHeart bob 1");
		assertEquals("12.0 20.0", alice.getHealth() + " " + bob.getHealth());
	}

	void assertReply(String line, String reply) {
		out.reset();
		server.dispatch(line);
		assertEquals("[to Alice] " + TAG + reply + "\n", out.toString());
	}

	@Test
	public void wrongRequestsMoveNoHealth() {
		assertReply("Alice sheart Bob", main.Sintax);
		assertReply("Alice sheart Bob -1", main.Sintax);
		assertReply("Alice sheart Carol 1", main.NotConnected);
		// 11 hearts would take 22 health, more than Alice's 20.
		assertReply("Alice sheart Bob 11", main.InsufficientHearths);
		out.reset();
		// Carol never joined, so the stub sends this as CONSOLE, and Dave holds no permissions;
		// neither may print anything.
		server.dispatch("Carol sheart Bob 1");
		main.onCommand(new Player("Dave", new HashSet<>()), null, "SHeart", new String[] {"Bob", "1"});
		assertEquals("", out.toString());
	}

	@Test
	public void disableLogsWithTheTag() {
		StreamHandler log = new StreamHandler(out, new SimpleFormatter());
		main.getLogger().addHandler(log);
		server.disable();
		log.flush();
		assertTrue(out.toString().contains(TAG + "Disabling ShareHeart 0.1"));
	}
}
