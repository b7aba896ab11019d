// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.inventory;

public interface InventoryHolder {
}
