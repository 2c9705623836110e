// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static JavaPlugin loaded;
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		// Returns the plugin last passed through init, or null before any, unlike Bukkit, which
		// looks the plugin up by its class loader and throws when it has none.
		return type.cast(loaded);
	}
	public void init(Server server, File dataFolder, Set<?> commandNames) {
		this.server = server;
		this.dataFolder = dataFolder;
		for (Object name : commandNames) {
			commands.put(name.toString(), new Command());
		}
		loaded = this;
	}
	public Server getServer() {
		return server;
	}
	public File getDataFolder() {
		return dataFolder;
	}
	public Command getCommand(String name) {
		return commands.get(name);
	}
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try (InputStream values = file.exists() ? new FileInputStream(file) : null; InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			config = new FileConfiguration(values, defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			Files.write(new File(dataFolder, "config.yml").toPath(), getConfig().saveToString().getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public abstract void onEnable();
	public abstract void onDisable();
}
