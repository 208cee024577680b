/*
 * Sends one player a title and subtitle when TabList.canTab allows it, and returns whether it did.
 * Times arrive in seconds and go out as ticks at 20 per second, so fadeIn 1, time 2 and fadeOut 1
 * become 20, 40 and 20. The timing packet goes before the subtitle and title.
 */
package me.QuaroLio.Title;

import net.minecraft.server.v1_7_R4.ChatSerializer;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.spigotmc.ProtocolInjector.PacketTitle;

public class Title
{
  public static boolean showTitle(Player p, String title, String subtitle, int time, int fadeIn, int fadeOut)
  {
    if (TabList.canTab(p))
    {
      title = ChatColor.translateAlternateColorCodes('&', title);
      subtitle = ChatColor.translateAlternateColorCodes('&', subtitle);
      
      ((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketTitle(PacketTitle.Action.TIMES, fadeIn * 20, time * 20, fadeOut * 20));
      ((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketTitle(PacketTitle.Action.SUBTITLE, ChatSerializer.a("{\"text\": \"" + subtitle + "\"}")));
      ((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketTitle(PacketTitle.Action.TITLE, ChatSerializer.a("{\"text\": \"" + title + "\"}")));
      return true;
    }
    return false;
  }
}
