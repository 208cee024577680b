// Stand-in for the Bukkit server, its plug-in manager and its start.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit
{
  public static final List<Player> players = new ArrayList<Player>();
  public static final List<Listener> listeners = new ArrayList<Listener>();

  public static Collection<Player> getOnlinePlayers() { return players; }
  public static Bukkit getPluginManager() { return new Bukkit(); }
  public static CommandSender getConsoleSender() { return new CommandSender() {}; }
  /**
   * Always "update" here, while Bukkit reads the folder name from the server settings.
   */
  public static String getUpdateFolder() { return "update"; }

  public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
  /**
   * Removes only the plugin object itself from listeners, while Bukkit's disablePlugin also
   * unregisters every listener the plugin registered.
   */
  public void disablePlugin(JavaPlugin plugin) { listeners.remove(plugin); }

  public void callEvent(Object event) throws Exception
  {
    for (Listener listener : listeners)
      for (Method method : listener.getClass().getMethods())
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(listener, event);
  }

  public static void main(String[] words) throws Exception
  {
    CraftPlayer alex = new CraftPlayer("Alex", 47), steve = new CraftPlayer("Steve", 47);
    Collections.addAll(players, alex, new CraftPlayer("Bob", 5));
    JavaPlugin plugin = (JavaPlugin) Class.forName("" + JavaPlugin.description.get("main")).newInstance();
    plugin.onEnable();
    players.add(steve);
    getPluginManager().callEvent(new PlayerJoinEvent(steve));
    alex.killer = steve;
    getPluginManager().callEvent(new PlayerDeathEvent(alex));
    plugin.onCommand(getConsoleSender(), new Command("bct"), "bct", words);
  }
}
