// Stand-in server's only world, "world": it prints each lightning, effect and spawned entity.
package stubserver;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class StubWorld implements World {
	private final StubServer server;

	StubWorld(StubServer server) {
		this.server = server;
	}

	public LightningStrike strikeLightning(Location loc) {
		server.print("[world] lightning at " + loc);
		return new StubEntity(server, "LIGHTNING", loc);
	}

	public LightningStrike strikeLightningEffect(Location loc) {
		server.print("[world] lightning effect at " + loc);
		return new StubEntity(server, "LIGHTNING", loc);
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
		server.print("[world] effect " + effect + " at " + location);
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		server.print("[world] spawned " + type + " at " + loc);
		// The entity made here is no Villager, unlike Bukkit's, whose spawned entity can be cast
		// to the type asked for.
		server.lastEntity = new StubEntity(server, type.name(), loc);
		return server.lastEntity;
	}
}
