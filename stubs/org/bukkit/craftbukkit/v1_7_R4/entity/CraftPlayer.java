// Stand-in for CraftBukkit's player, also its own handle.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.util.io.netty.channel.Channel;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player
{
  public final CraftPlayer playerConnection = this, networkManager = this;
  private Channel m;
  private final String name;
  private final int version;
  public Player killer;

  public CraftPlayer(String name, int version) { this.name = name; this.version = version; }
  public String getName() { return name; }
  public Player getKiller() { return killer; }
  public boolean hasPermission(String permission) { return false; }
  public CraftPlayer getHandle() { return this; }
  public int getVersion(Channel channel) { return version; }
  /**
   * Packets are printed to standard output, not sent to any client.
   */
  public void sendPacket(Object packet) { System.out.println("[to " + name + "] " + packet); }
}
