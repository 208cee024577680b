/*
 * Sends the tab-list header and footer packet to a player, or the packet built without arguments
 * through removeTab. Before sending, it checks by reflection that the player's client protocol is
 * 47 or newer. Color codes written with & are translated before the text is placed in a JSON text
 * object.
 */
package me.QuaroLio.Title;

import net.minecraft.server.v1_7_R4.ChatSerializer;
import net.minecraft.server.v1_7_R4.IChatBaseComponent;
import net.minecraft.util.io.netty.channel.Channel;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.spigotmc.ProtocolInjector;

public class TabList
{
  public static boolean setTabList(Player p, String header, String footer)
  {
    // Older clients receive nothing, and the caller gets false.
    if (canTab(p))
    {
      header = ChatColor.translateAlternateColorCodes('&', header);
      footer = ChatColor.translateAlternateColorCodes('&', footer);
      
      // The translated text is inserted as-is between the quotes of the JSON text field.
      IChatBaseComponent tabTitle = ChatSerializer.a("{\"text\": \"" + header + "\"}");
      IChatBaseComponent tabFooter = ChatSerializer.a("{\"text\": \"" + footer + "\"}");
      ProtocolInjector.PacketTabHeader tabHeader = new ProtocolInjector.PacketTabHeader(tabTitle, tabFooter);
      ((CraftPlayer)p).getHandle().playerConnection.sendPacket(tabHeader);
      return true;
    }
    return false;
  }
  
  public static void removeTab(Player p)
  {
    ProtocolInjector.PacketTabHeader tabHeader = new ProtocolInjector.PacketTabHeader();
    ((CraftPlayer)p).getHandle().playerConnection.sendPacket(tabHeader);
  }
  
  // the tab header packet needs client protocol 47 or newer
  public static boolean canTab(Player p)
  {
    if (getVersion(p) >= 47) {
      return true;
    }
    return false;
  }
  
  public static int getVersion(Player p)
  {
    try
    {
      // Walks from the player handle through playerConnection and networkManager to the network
      // manager's field m. It then passes that value to getVersion on the network manager.
      Object handle = Reflection.getHandle(p);
      Object connection = Reflection.getField(handle.getClass(), "playerConnection").get(handle);
      Object network = Reflection.getField(connection.getClass(), "networkManager").get(connection);
      Object channel = Reflection.getField(network.getClass(), "m").get(network);
      Object version = Reflection.getMethod(network.getClass(), "getVersion", Channel.class).invoke(network, channel);
      return (Integer)version;
    }
    catch (Exception e)
    {
      // Any reflection failure gives version 0, so canTab returns false instead of throwing.
      e.printStackTrace();
      return 0;
    }
  }
}
