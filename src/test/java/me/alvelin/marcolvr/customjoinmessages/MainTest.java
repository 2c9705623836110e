/*
 * Runs the plugin end to end through org.bukkit.Server and reads its console output as text. Each
 * test writes files into a JUnit temporary folder, points the cjm.update-url property at a local
 * latest.txt holding 1.2, and redirects System.out into a buffer. enable then loads a fresh server
 * and waits for the update check, and send feeds console lines to that server.
 */
package me.alvelin.marcolvr.customjoinmessages;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	private static final String CONFIG = "CustomJoinMessages/config.yml";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;

	@Before
	public void setUp() throws Exception {
		write("latest.txt", "1.2");
		System.setProperty("cjm.update-url", new File(tmp.getRoot(), "latest.txt").toURI().toString());
		// Autoflush makes every println reach the buffer at once, and UTF-8 matches how the buffer
		// is decoded later, so the § signs survive.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}
	@After
	public void tearDown() {
		System.setOut(stdout);
	}
	private void write(String name, String text) throws Exception {
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}
	private String enable(String... lines) throws Exception {
		// Clearing first makes each enable return only the output of its own load.
		out.reset();
		server = new Server();
		server.load(tmp.getRoot());
		Main.getPlugin(Main.class).updateChecker.join();
		return send(lines);
	}
	private String send(String... lines) throws Exception {
		for (String line : lines) {
			server.dispatch(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesConfigAndDisableSaysGoodbye() throws Exception {
		enable();
		String yml = new String(Files.readAllBytes(new File(tmp.getRoot(), CONFIG).toPath()), "UTF-8");
		assertTrue(yml.matches("(?s)Player_Join_Motd: .*Join_Message: .*Join_Motd:\n- .*Quit_Message: .*"));
		Main.getPlugin(Main.class).onDisable();
		assertTrue(send().contains("[CONSOLE] §cPlugin unload complete! Goodbye"));
	}
	@Test
	public void updateCheckComparesVersion() throws Exception {
		String console = enable();
		assertTrue(console.contains("[CONSOLE] §cNo updates available"));
		write("latest.txt", "1.3");
		console = enable();
		assertTrue(console.contains("§6New updates available"));
		assertTrue(console.contains("§dhttps://api.spiget.org/v2/resources/70979/versions/latest/download"));
	}
	@Test
	public void joinSetsMessageAndSendsMotdWhenOn() throws Exception {
		assertTrue(enable("join Steve").endsWith("[Steve] §aHi §bSteve\n[Steve] §7Have fun\n§eSteve joined\n"));
		// Keys left out of this file fall back to the bundled defaults in FileConfiguration, so
		// only the motd switch changes.
		write(CONFIG, "Player_Join_Motd: false\n");
		String console = enable("join Steve");
		assertFalse(console.contains("[Steve]"));
		assertTrue(console.endsWith("§eSteve joined\n"));
	}
	@Test
	public void quitKeepsPlainAmpersand() throws Exception {
		write(CONFIG, "Quit_Message: '&e%player% & friends left'\n");
		// The lone & stays as it is, since a space rather than a colour code letter follows it.
		assertTrue(enable("quit Steve").endsWith("\n§eSteve & friends left\n"));
	}
	@Test
	public void cjmShowsUsageAndReloads() throws Exception {
		assertTrue(enable("cjm").endsWith("[CONSOLE] §7[§bCJM§7] §eUsage: /cjm reload §7(v1.2)\n"));
		write(CONFIG, "Join_Message: '&cWelcome back %player%'\n");
		// send keeps the buffer, so only the ending is checked, after reload has reread the file
		// written above.
		assertTrue(send("cjm reload", "join Alex").endsWith("\n§cWelcome back Alex\n"));
	}
	@Test
	public void isValidChecksUrl() {
		assertTrue(Main.isValid("https://example.com/latest"));
		assertFalse(Main.isValid("not a url"));
	}
}
