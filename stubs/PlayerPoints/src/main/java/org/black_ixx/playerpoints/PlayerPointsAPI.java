// Stand-in for the PlayerPoints API: balances by player name, in memory, starting at 0.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerPointsAPI {
	private final Map<String, Integer> points = new HashMap<String, Integer>();

	public boolean give(String playerName, int amount) {
		return set(playerName, look(playerName) + amount);
	}

	/** Gives to the online player with that id. */
	public boolean give(UUID playerId, int amount) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getUniqueId().equals(playerId)) {
				give(player.getName(), amount);
			}
		}
		// Returns true even if no online player matches, while PlayerPoints also keeps points for
		// offline ids.
		return true;
	}

	public boolean take(String playerName, int amount) {
		return set(playerName, look(playerName) - amount);
	}

	public boolean set(String playerName, int amount) {
		points.put(playerName, amount);
		return true;
	}

	public boolean reset(String playerName, int amount) {
		return set(playerName, amount);
	}

	public int look(String playerName) {
		Integer amount = points.get(playerName);
		return amount == null ? 0 : amount;
	}
}
