/*
 * Runs the plugin inside the test server in Bukkit and checks the printed packets and messages.
 * Before each test, output is captured, the config and listeners are cleared, and the update
 * listing points at local version 1.0 data.
 */
package me.QuaroLio.Title;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.junit.*;

public class MainTest
{
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final File config = new File("plugins/Title/config.yml");

  @Before
  public void clear() throws Exception
  {
    System.setOut(new PrintStream(out, true, "UTF-8"));
    System.setProperty("title.updater.host", "file:src/test/data/1.0");
    config.delete();
    Bukkit.players.clear();
    Bukkit.listeners.clear();
  }

  @Test
  public void startShowsTitlesAndTab() throws Exception
  {
    Bukkit.main(new String[] {"Hi", "%n", "there"});
    for (String line : new String[] {"§cServer reloaded", "Alex] PacketTabHeader", "TIMES, 20, 40, 20", "§cWelcome §aSteve",
      "Steve] PacketTitle [SUBTITLE, {\"text\": \"§cAlex", "\" there \"", "Message broadcastet!"})
      assertTrue(line, out.toString("UTF-8").contains(line));
    // Bob is built with version 5, not 47, and must receive nothing.
    assertFalse(out.toString().contains("Bob"));
  }

  @Test
  public void rulesHoldTitlesBack() throws Exception
  {
    config.getParentFile().mkdirs();
    // With login titles off and a tab header set, only the header is expected, with %p turned into
    // Steve.
    Files.write(config.toPath(), "login.enable: false\ntab.header: '&aHi %p'\n".getBytes());
    Bukkit.main(new String[0]);
    new Main().onCommand(Bukkit.players.get(0), new Command("bct"), "bct", new String[] {"Hi"});
    String printed = out.toString("UTF-8");
    assertTrue(printed.contains("Steve] PacketTabHeader [{\"text\": \"§aHi Steve") && !printed.contains("Welcome") && !printed.contains("broadcastet"));
  }

  @Test
  public void updaterTakesOnlyANewerVersion() throws Exception
  {
    File update = new File("plugins/update/Title.jar");
    update.delete();
    Main main = new Main();
    main.onEnable();
    // join waits for the updater thread, and listing 1.0 must count as the current version, so no
    // jar may appear.
    main.updater.join();
    assertFalse(update.exists());
    System.setProperty("title.updater.host", "file:src/test/data/1.1");
    main.onEnable();
    main.updater.join();
    // Listing 1.1 differs, so its download, expected to equal pom.xml, lands in plugins/update.
    assertArrayEquals(Files.readAllBytes(Paths.get("pom.xml")), Files.readAllBytes(update.toPath()));
  }
}
