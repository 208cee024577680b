// Stand-in for Spigot's 1.8 tab list and title packets.
package org.spigotmc;

import java.util.Arrays;
import net.minecraft.server.v1_7_R4.IChatBaseComponent;

public class ProtocolInjector
{
  static class Packet
  {
    private final String text;

    /**
     * Keeps only a printable text of the fields, and no packet data is written.
     */
    Packet(Object... fields) { text = getClass().getSimpleName() + " " + Arrays.asList(fields); }
    public String toString() { return text; }
  }

  public static class PacketTabHeader extends Packet
  {
    public PacketTabHeader(IChatBaseComponent header, IChatBaseComponent footer) { super(header, footer); }
    public PacketTabHeader() {}
  }

  public static class PacketTitle extends Packet
  {
    public enum Action { TITLE, SUBTITLE, TIMES }

    public PacketTitle(Action action, IChatBaseComponent text) { super(action, text); }
    public PacketTitle(Action action, int fadeIn, int stay, int fadeOut) { super(action, fadeIn, stay, fadeOut); }
  }
}
