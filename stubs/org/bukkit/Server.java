// Stand-in for a Bukkit server: loads the plug-in and feeds it console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final CommandSender console = new CommandSender("CONSOLE");
	private final List<Listener> listeners = new ArrayList<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.dispatch(line);
		}
		server.plugin.onDisable();
	}
	public void load(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), ((Map<?, ?>) description.get("commands")).keySet());
		plugin.onEnable();
	}
	public void dispatch(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		Command command = plugin.getCommand(words[0]);
		if (words.length == 2 && words[0].matches("join|quit")) {
			Player player = new Player(words[1]);
			PlayerEvent event = words[0].equals("join") ? new PlayerJoinEvent(player) : new PlayerQuitEvent(player);
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					// Handlers run in list and reflection order and EventPriority is ignored,
					// unlike Bukkit, which calls them by priority.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
			System.out.println(event.getMessage());
		} else if (command != null) {
			command.execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			System.out.println("Unknown command");
		}
	}
	public CommandSender getConsoleSender() {
		return console;
	}
	/**
	 * Returns the server itself, unlike Bukkit, where this gives a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
}
