// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.plugin;

import java.util.List;

/**
 * Keeps only the name, version and authors; Bukkit's also holds the main class, commands and
 * permissions.
 */
public final class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final List<String> authors;

	public PluginDescriptionFile(String name, String version, List<String> authors) {
		this.name = name;
		this.version = version;
		this.authors = authors;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public List<String> getAuthors() {
		return authors;
	}
}
