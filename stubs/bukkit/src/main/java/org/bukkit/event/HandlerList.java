// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import stubserver.StubServer;

public class HandlerList {
	public static void unregisterAll(Plugin plugin) {
		((StubServer) Bukkit.getServer()).listeners.values().removeIf(plugin::equals);
	}
}
