// Stand-in server's entity (a spawned mob or a lightning bolt); it prints the name it is given.
package stubserver;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.LightningStrike;

/**
 * Every entity here, even a spawned villager, is a LightningStrike, and setCustomNameVisible does
 * nothing.
 */
public class StubEntity implements LightningStrike {
	final StubServer server;
	final String kind;
	private final Location location;
	private final UUID id = UUID.randomUUID();
	private String customName;

	StubEntity(StubServer server, String kind, Location location) {
		this.server = server;
		this.kind = kind;
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return server.world;
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
		server.print("[world] " + kind + " named " + name);
	}

	public void setCustomNameVisible(boolean flag) {
	}
}
