// Stand-in server's player: joins at (0, 64, 0), is op only after "op NAME", prints what it receives.
// Without op it has the permissions that a plugin.yml gives by default.
package stubserver;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StubPlayer extends StubEntity implements Player {
	boolean op;
	Inventory open;

	StubPlayer(StubServer server, String name) {
		super(server, name, new Location(server.world, 0, 64, 0));
	}

	public String getName() {
		return kind;
	}

	public void sendMessage(String message) {
		server.print("[" + kind + "] " + message);
	}

	public boolean hasPermission(String name) {
		// An op passes every check here, while in Bukkit a permission declared with default false
		// is denied to ops as well.
		return op || server.everyone.contains(name);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[" + kind + "] sound " + sound + " at " + location);
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		server.print("[" + kind + "] opened inventory " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				server.print("  slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
			}
		}
		return new InventoryView() {
		};
	}

	public void closeInventory() {
		open = null;
	}
}
