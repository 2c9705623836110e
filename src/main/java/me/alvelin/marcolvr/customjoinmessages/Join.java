/*
 * Replaces the join and quit broadcast messages with text from the plugin config, translating &
 * colour codes, putting the player's name in place of %player% and removing apostrophes. When
 * Player_Join_Motd is true, each line of Join_Motd is also sent privately to the joining player.
 * Config values are read again on every event.
 */
package me.alvelin.marcolvr.customjoinmessages;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class Join extends PlaceholderExpansion implements Listener {
	public void JoinMSG(Player p, PlayerJoinEvent event) {
		String joinMsg = plugin.getConfig().getString("Join_Message").replace("%player%", p.getName()).replace("'", "");
		event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', joinMsg).replace("%player%", p.getName()).replace("'", ""));
	}
	public void JoinMotd(Player p, PlayerJoinEvent event) {
		for (String x : plugin.getConfig().getStringList("Join_Motd")) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', x).replace("%player%", p.getName()).replace("'", ""));
		}
}
	
	Plugin plugin = Main.getPlugin(Main.class);
	/**
	 * HIGHEST priority runs this handler after lower-priority listeners, so the join message set
	 * here replaces theirs.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// Join messages
		if (plugin.getConfig().getBoolean("Player_Join_Motd")) {
			JoinMSG(p, event);
			JoinMotd(p, event);
		}
			// Runs whether or not the MOTD is enabled, so the join message is always set.
			JoinMSG(p, event);
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		String quitMsg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Quit_Message")).replace("%player%", p.getName()).replace("'", "");
		event.setQuitMessage(quitMsg);
	}
	@Override
	public String getIdentifier() {
		return null;
	}
	@Override
	public String getAuthor() {
		return null;
	}
	@Override
	public String getVersion() {
		return null;
	}
}
