// Stand-in for Bukkit's PlayerEvent, with the event's message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
	private final Player player;
	String message;

	public PlayerEvent(Player player) {
		this.player = player;
	}
	public Player getPlayer() {
		return player;
	}
	public String getMessage() {
		return message;
	}
}
