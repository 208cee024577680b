/*
 * Shows configurable on-screen titles to players when they join, when the plugin is enabled while
 * they are online, when they kill another player, and when the bct command broadcasts one to
 * everyone online. It also sets the tab-list header and footer on join and on enable. Each case
 * reads a config section named after its type, using the keys enable, title, sub, time, fadein and
 * fadeout, and replaces %p with a player's name. loadConfig writes defaults for missing keys and
 * runs before any of these reads.
 */
package me.QuaroLio.Title;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
  implements Listener
{
  Updater updater;
  
  public void onEnable()
  {
    try
    {
      // Each lookup throws if the class is absent from the server, which jumps to the catch and
      // disables the plugin before listeners or config are set up.
      Class.forName("org.spigotmc.ProtocolInjector");
      Class.forName("net.minecraft.server.v1_7_R4.IChatBaseComponent");
      Class.forName("org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer");
      
      Bukkit.getPluginManager().registerEvents(this, this);
      // Defaults are written before the first read below, so the updater and tab keys exist when
      // checked.
      loadConfig();
      if (getConfig().getBoolean("updater")) {
        this.updater = new Updater(this, 85781, getFile(), Updater.UpdateType.DEFAULT, false);
      }
      // Players already online when the plugin enables are treated as a reload: they get the
      // reload title and, if enabled, the tab list.
      for (Player p : Bukkit.getOnlinePlayers())
      {
        showTitle(p, "reload");
        if (getConfig().getBoolean("tab.enable"))
        {
          String header = getConfig().getString("tab.header").replace("%p", p.getName());
          String footer = getConfig().getString("tab.footer").replace("%p", p.getName());
          TabList.setTabList(p, header, footer);
        }
      }
    }
    catch (Exception e)
    {
      // Any exception in the block ends here, not only a missing class.
      Bukkit.getConsoleSender().sendMessage("§e[TITLE] §4Could not load titles");
      Bukkit.getPluginManager().disablePlugin(this);
    }
  }
  
  private void loadConfig()
  {
    check("updater", true);
    
    check("tab.enable", true);
    check("tab.header", "&aMY &lSERVER");
    check("tab.footer", "&b&nwww.myserver.com");
    
    check("login.enable", true);
    check("login.title", "&cWelcome &a%p");
    check("login.sub", "To &lMY SERVER");
    check("login.time", 2);
    check("login.fadein", 1);
    check("login.fadeout", 1);
    
    check("reload.enable", true);
    check("reload.title", "&cServer reloaded");
    check("reload.sub", "");
    check("reload.time", 3);
    check("reload.fadein", 1);
    check("reload.fadeout", 1);
    
    check("kill.enable", true);
    check("kill.title", "&8You killed");
    check("kill.sub", "&c%p");
    check("kill.time", 3);
    check("kill.fadein", 1);
    check("kill.fadeout", 1);
    
    check("broadcast.time", 5);
    check("broadcast.fadein", 1);
    check("broadcast.fadeout", 1);
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (getEnable("login")) {
      showTitle(p, "login");
    }
    if (getConfig().getBoolean("tab.enable"))
    {
      String header = getConfig().getString("tab.header").replace("%p", p.getName());
      String footer = getConfig().getString("tab.footer").replace("%p", p.getName());
      TabList.setTabList(p, header, footer);
    }
  }
  
  @EventHandler
  public void onDeath(PlayerDeathEvent e)
  {
    Player p = e.getEntity();
    Player k = p.getKiller();
    // Deaths without a player killer show nothing.
    if (k == null) {
      return;
    }
    // the killer is told whom they killed
    if (getEnable("kill")) {
      Title.showTitle(k, getTitle("kill").replace("%p", p.getName()), 
        getSub("kill").replace("%p", p.getName()), 
        getTime("kill"), getIn("kill"), getOut("kill"));
    }
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if (cmd.getName().equalsIgnoreCase("bct"))
    {
      if (args.length == 0) {
        // Returning false makes Bukkit show the command's usage text.
        return false;
      }
      if (sender.hasPermission("title.broadcast"))
      {
        String text = "";
        String subText = "";
        // Arguments are joined with a trailing space, so the args Hi %n there give the text "Hi %n
        // there ".
        for (String s : args) {
          text = text + s + " ";
        }
        // "%n" separates the title from the subtitle
        if (text.contains("%n"))
        {
          // Only the parts before and after the first %n are kept, and anything after a second %n
          // is dropped; the example gives the text "Hi " and the subtitle " there ".
          subText = text.split("%n")[1];
          text = text.split("%n")[0];
        }
        for (Player p : Bukkit.getOnlinePlayers()) {
          Title.showTitle(p, text, subText, getTime("broadcast"), 
            getIn("broadcast"), 
            getOut("broadcast"));
        }
        sender.sendMessage("§cMessage broadcastet!");
      }
    }
    return true;
  }
  
  /**
   * Returns false when the type is disabled, otherwise the result of Title.showTitle; callers here
   * ignore it.
   */
  private boolean showTitle(Player p, String type)
  {
    if (getEnable(type)) {
      return Title.showTitle(p, getTitle(type).replace("%p", p.getName()), 
        getSub(type).replace("%p", p.getName()), 
        getTime(type), getIn(type), getOut(type));
    }
    return false;
  }
  
  /**
   * The file is saved once for every missing key, so a fresh config is saved many times on first
   * load.
   */
  private void check(String path, Object value)
  {
    if (!getConfig().contains(path))
    {
      getConfig().set(path, value);
      saveConfig();
    }
  }
  
  /**
   * The getters below build the key as the type plus a suffix, so kill gives kill.fadein;
   * getBoolean and getInt yield false or 0 for a missing key.
   */
  private boolean getEnable(String type)
  {
    return getConfig().getBoolean(type + ".enable");
  }
  
  private String getTitle(String type)
  {
    return getConfig().getString(type + ".title");
  }
  
  private String getSub(String type)
  {
    return getConfig().getString(type + ".sub");
  }
  
  private int getTime(String type)
  {
    return getConfig().getInt(type + ".time");
  }
  
  private int getIn(String type)
  {
    return getConfig().getInt(type + ".fadein");
  }
  
  private int getOut(String type)
  {
    return getConfig().getInt(type + ".fadeout");
  }
}
