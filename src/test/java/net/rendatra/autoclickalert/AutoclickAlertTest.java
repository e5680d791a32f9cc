/*
 * Runs the plugin end to end: each test feeds a script of console lines to the stub server's main
 * in a separate JVM that works in a fresh temporary folder, then checks the printed messages and
 * the YAML files the plugin leaves behind. Seed files are written before run, because the plugin
 * reads them only inside that process.
 */
package net.rendatra.autoclickalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AutoclickAlertTest {

	static final String ALICE = "00000000-0000-0000-0000-00000000000a";
	static final String BOB = "00000000-0000-0000-0000-00000000000b";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Path file(String path) {
		// The path must match the data folder that the stub builds from the plugin's name under
		// the child's working directory.
		Path file = folder.getRoot().toPath().resolve("plugins/AutoclickAlert/" + path);
		file.getParent().toFile().mkdirs();
		return file;
	}

	String read(String path) throws Exception {
		return new String(Files.readAllBytes(file(path)));
	}

	void run(String input, String... lines) throws Exception {
		File in = folder.newFile(), out = folder.newFile();
		Files.write(in.toPath(), input.getBytes());
		new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "org.bukkit.Bukkit")
				.directory(folder.getRoot()).redirectInput(in).redirectOutput(out).redirectErrorStream(true).start().waitFor();
		String output = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		// Each expected line must appear whole, ending with the newline that println adds; the
		// failure message is the full output.
		for (String line : lines)
			assertTrue(output, output.contains(line + "\n"));
	}

	@Test
	public void enableSavesConfigAndAnswersAlerts() throws Exception {
		run("join Alice\ncmd Alice alerts\n", "[Alice] §7Alerts: §c0");
		assertTrue(read("config.yml").contains("maxclicks: 13"));
	}

	@Test
	public void joinCreatesFileAndRenameKeepsAlerts() throws Exception {
		Files.write(file("userdata/" + ALICE + ".yml"), "alerts: 3".getBytes());
		run("join Alicia 0 " + ALICE + "\njoin Bob 0 " + BOB + "\n");
		// SnakeYAML dumps a flat map on one line in insertion order, so the loaded alerts key
		// stays ahead of the added name, while a new file gets name first.
		assertEquals("{alerts: 3, name: Alicia}\n", read("userdata/" + ALICE + ".yml"));
		assertEquals("{name: Bob, alerts: 0}\n", read("userdata/" + BOB + ".yml"));
	}

	@Test
	public void alertsShowsCountsAndRefuses() throws Exception {
		Files.write(file("userdata/" + ALICE + ".yml"), "alerts: 2".getBytes());
		run("join Alice 0 " + ALICE + "\njoin Bob\nperm Bob autoclick.alert\ncmd Alice alerts\ncmd Bob alerts Alice\ncmd Alice alerts Bob\n"
				+ "cmd Bob alerts Nobody\ncmd Bob alerts Alice Bob\n", "[Alice] §7Alerts: §c2", "[Bob] §7Alice's Alerts: §c2",
				"[Alice] §cYou do not have permission!", "[Bob] §cThis player is not online!", "[Bob] §cToo much arguments!");
	}

	@Test
	public void countsClicksAndAlertsStaffOncePerWindow() throws Exception {
		String alert = " §cAlice §7clicks §c15.5 §7CPS, ping §c42";
		// In the last test, 31 clicks in a window alert at maxclicks 15 and 30 do not. The 26
		// clicks after the first window therefore sit at the default 13 and leave the count at 1.
		run("join Alice 42\njoin Bob\njoin Carol\nperm Bob autoclick.alert\nperm Carol autoclick.alert\nclick Alice 29\n"
				+ "click Alice 1 LEFT_CLICK_BLOCK\nclick Alice 5 RIGHT_CLICK_AIR\ninv Alice STONE\ninv Alice AIR\ninv Alice\ntick 40\n"
				+ "click Alice 26\ntick 40\ncmd Bob alerts Alice\n", "[Bob]" + alert, "[Carol]" + alert, "[Bob] §7Alice's Alerts: §c1");
	}

	@Test
	public void maxclicksIsTheCutoffAndAlertsCountWithNoStaffOnline() throws Exception {
		// The file is written before enable, so copying the default config finds it already there
		// and leaves it as it is.
		Files.write(file("config.yml"), "maxclicks: 15".getBytes());
		run("join Alice\nclick Alice 31\ntick 40\nclick Alice 30\ntick 40\ncmd Alice alerts\n", "[Alice] §7Alerts: §c1");
	}
}
