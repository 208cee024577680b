// Stand-in for the server's chat JSON reader.
package net.minecraft.server.v1_7_R4;

public class ChatSerializer
{
  public static IChatBaseComponent a(String json)
  {
    // Keeps the raw JSON; the server parses it.
    return new IChatBaseComponent() { public String toString() { return json; } };
  }
}
