// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.event;

import org.bukkit.Bukkit;

import stubserver.StubServer;

public class HandlerList {
	public static void unregisterAll() {
		((StubServer) Bukkit.getServer()).listeners.clear();
	}
}
