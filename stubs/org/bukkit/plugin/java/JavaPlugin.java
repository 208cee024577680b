// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
  public static final Map<?, ?> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
  private final File file = new File("plugins/" + description.get("name") + "/config.yml");
  private final Config config = new Config();

  {
    try (Reader in = new FileReader(file)) { config.putAll(new Yaml().load(in)); } catch (Exception e) {}
  }

  public void onEnable() {}
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
  /**
   * Gives plugins/<name>.jar rather than the jar the plugin was loaded from.
   */
  public File getFile() { return new File(file.getParent() + ".jar"); }
  public Description getDescription() { return new Description(); }
  public Config getConfig() { return config; }

  public void saveConfig()
  {
    file.getParentFile().mkdirs();
    try { Files.write(file.toPath(), new Yaml().dumpAsMap(config).getBytes()); } catch (IOException e) {}
  }

  public static class Description
  {
    public String getVersion() { return "" + description.get("version"); }
  }

  public static class Config extends LinkedHashMap<String, Object>
  {
    public boolean contains(String path) { return containsKey(path); }
    public void set(String path, Object value) { put(path, value); }
    /**
     * A missing path throws NullPointerException when unboxed, while Bukkit gives false.
     */
    public boolean getBoolean(String path) { return (Boolean) get(path); }
    public String getString(String path) { return (String) get(path); }
    public int getInt(String path) { return (Integer) get(path); }
  }
}
