/*
 * Plugin entry point: on enable it writes default config values into config.yml, registers the
 * Join listener and the cjm command executor, then starts a background thread that fetches the
 * latest published version and prints a console banner saying whether an update exists. On disable
 * it prints a matching goodbye banner.
 */
package me.alvelin.marcolvr.customjoinmessages;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

	FileConfiguration config;
	File cfile;
	
	/**
	 * Compared as an exact string with the first line of the update response, so it must match the
	 * published version text character for character; e.g. a response of "1.2" reports no updates,
	 * "1.2.0" reports one.
	 */
	public String version = "1.2";
	/**
	 * A Java Thread can be started only once, so this checker runs a single time per plugin
	 * instance, off the server's main thread so the network request does not hold up enabling.
	 */
	Thread updateChecker = new Thread() {
		
		@Override
		public void run() {
			// The cjm.update-url system property can override the endpoint; otherwise the default
			// is used.
			URL url = null;
			try {
				// Checks if there is a new update from spigotmc.org
				url = new URL(System.getProperty("cjm.update-url", "https://api.spigotmc.org/legacy/update.php?resource=70979"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			URLConnection conn = null;
			try {
				conn = url.openConnection();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// try-with-resources closes the reader, and with it the connection's input stream,
			// whether the comparison succeeds or throws.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
				// Exact string match against version: any difference, including an older remote
				// version, is reported as an update. A null first line throws here.
				if(reader.readLine().equals(version)) {
					getServer().getConsoleSender().sendMessage("§a-------------------------");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§7[§a+§7] §eCustom Join Messages §7[§c-§7]");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§cNo updates available");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§aPlugin load complete!");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§fBy §9ExampleDev");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§bCopyright Example Studio 2019");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§a-------------------------");
				}else {
					getServer().getConsoleSender().sendMessage("§a-------------------------");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§7[§a+§7] §eCustom Join Messages §7[§c-§7]");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§6New updates available");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§aPlugin load complete!");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§fBy §9ExampleDev");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§bCopyright Example Studio 2019");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§a-------------------------");
					getServer().getConsoleSender().sendMessage("");
					getServer().getConsoleSender().sendMessage("§7[§bCJM§7] §aHey, here is the update download link: §dhttps://api.spiget.org/v2/resources/70979/versions/latest/download");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public void onEnable() {
		config = this.getConfig();
		// copyDefaults(true) adds keys missing from config.yml using the defaults bundled with the
		// plugin, and saveConfig writes them to disk, so lookups such as Join_Message find a
		// value.
		config.options().copyDefaults(true);
		this.saveConfig();
		cfile = new File(getDataFolder(), "config.yml");
		
		// Join looks up this plugin when it is constructed, so it is created here, once this
		// instance exists.
		getServer().getPluginManager().registerEvents(new Join(), this);
		
		// Registers the commands
		getCommand("cjm").setExecutor(new Commands());
		
		// Started after the listener and command are registered, so the banner appears once setup
		// is done.
		updateChecker.start();
	}
		

	@Override
	public void onDisable() {
		getServer().getConsoleSender().sendMessage("§a-------------------------");
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("§7[§a+§7] §eCustom Join Messages §7[§c-§7]");
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("§cPlugin unload complete! Goodbye");
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("§fBy §9ExampleDev");
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("§bCopyright Example Studio 2019");
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("§a-------------------------");
	}
	
	public static boolean isValid(String url) { 
		
	    /* Try creating a valid URL */
	    try { 
	        // Returns true only if the string parses as a URL with a known protocol and also
	        // converts to a URI; any exception, including one from a null argument, gives false.
	        new URL(url).toURI(); 
	        return true; 
	    } 
	      
	    // If there was an Exception 
	    // while creating URL object 
	    catch (Exception e) { 
	        return false; 
	    } 
	}
}
