// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.plugin;

public interface PluginLoader {
	void disablePlugin(Plugin plugin);
}
