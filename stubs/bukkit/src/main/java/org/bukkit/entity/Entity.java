// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();

	World getWorld();

	UUID getUniqueId();

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);
}
