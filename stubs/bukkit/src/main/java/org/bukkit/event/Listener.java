// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.event;

public interface Listener {
}
