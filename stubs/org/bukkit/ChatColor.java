// Stand-in for Bukkit's chat colours.
package org.bukkit;

public class ChatColor
{
  public static String translateAlternateColorCodes(char altColorChar, String text)
  {
    // Lowercase codes only; Bukkit also takes uppercase.
    return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "§");
  }
}
