/*
 * Runs as a thread that its own constructor starts. The thread reads the project's file list, and
 * if the last entry's name does not end with the plugin's version, it copies that entry's download
 * into the update folder next to the plugin file. Failures are printed to the console rather than
 * thrown to the caller.
 */
package me.QuaroLio.Title;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class Updater
  extends Thread
{
  public enum UpdateType
  {
    DEFAULT
  }
  
  public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce)
  {
    super(() -> {
      try
      {
        // The title.updater.host system property can redirect the listing host, as the tests do
        // with a file: URL.
        URL url = new URL(System.getProperty("title.updater.host", "https://api.curseforge.com") + "/servermods/files?projectIds=" + id);
        JSONArray files;
        try (InputStreamReader listing = new InputStreamReader(url.openStream()))
        {
          files = (JSONArray)JSONValue.parse(listing);
        }
        JSONObject latest = (JSONObject)files.get(files.size() - 1);
        // A name ending in " v1.0" matches version 1.0, and any other ending means a download.
        if (!((String)latest.get("name")).endsWith(" v" + plugin.getDescription().getVersion()))
        {
          File update = new File(file.getParentFile(), Bukkit.getUpdateFolder());
          update.mkdirs();
          try (InputStream download = new URL((String)latest.get("downloadUrl")).openStream())
          {
            Files.copy(download, new File(update, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      catch (Exception e)
      {
        Bukkit.getConsoleSender().sendMessage("§e[TITLE] §4Could not update: " + e);
      }
    });
    start();
  }
}
