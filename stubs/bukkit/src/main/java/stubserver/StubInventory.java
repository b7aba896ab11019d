// Stand-in server's inventory: a title and its slots.
package stubserver;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Only keeps a title and a slot array, with no holder or viewers, unlike Bukkit inventories.
 */
public class StubInventory implements Inventory {
	private final String name;
	private final ItemStack[] items;

	StubInventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}
}
