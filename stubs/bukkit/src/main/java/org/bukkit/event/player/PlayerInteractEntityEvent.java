// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * The cancel flag is stored but never read, unlike in Bukkit, where cancelling blocks the
 * interaction.
 */
public class PlayerInteractEntityEvent {
	private final Player player;
	private final Entity clicked;
	private boolean cancelled;

	public PlayerInteractEntityEvent(Player player, Entity clicked) {
		this.player = player;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getRightClicked() {
		return clicked;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
