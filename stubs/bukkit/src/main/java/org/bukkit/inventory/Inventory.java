// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.inventory;

public interface Inventory {
	String getName();

	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);
}
