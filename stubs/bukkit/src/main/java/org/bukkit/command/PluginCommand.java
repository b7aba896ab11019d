// Stand-in for the Bukkit 1.8 API: only what the plugin calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final String usage;
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) {
		super(name);
		this.usage = usage;
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor of an enabled plugin; when it returns false the sender gets the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor == null || !owner.isEnabled()) {
			return false;
		}
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return true;
	}
}
