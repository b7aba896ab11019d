// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public interface World {
	LightningStrike strikeLightning(Location loc);

	LightningStrike strikeLightningEffect(Location loc);

	<T> void playEffect(Location location, Effect effect, T data);

	Entity spawnEntity(Location loc, EntityType type);
}
