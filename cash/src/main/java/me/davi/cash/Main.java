/*
 * Bukkit plugin entry point that, on enable, stops unless PlayerPoints is loaded, then writes the
 * default config, binds command executors and listeners, hooks the economy and PlayerPoints,
 * stores itself in the static plugin field, opens the MySQL connection and optionally checks for
 * updates. The static plugin and playerPoints fields are shared state read by other classes.
 * Because plugin is assigned partway through onEnable, Msgs must not be first touched before that
 * point. On disable, listeners are unregistered and the connection is closed.
 */
package me.davi.cash;

import me.davi.cash.commands.CashCommand;
import me.davi.cash.commands.KeyCommand;
import me.davi.cash.guis.ConfigMenu;
import me.davi.cash.sql.Conexao;
import me.davi.cash.updater.SpigotUpdater;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Null until onEnable assigns it; read through getPlugin.
	 */
	public static Main plugin;
	/**
	 * Filled by hookPlayerPoints; stays null when PlayerPoints is not loaded.
	 */
	public static PlayerPoints playerPoints;

	public static Main getPlugin() {
		return Main.plugin;
	}

	/**
	 * Returns false when PlayerPoints is absent, since the cast passes null through. A plugin of
	 * another type under that name throws ClassCastException.
	 */
	public static boolean hookPlayerPoints() {
		Main.playerPoints = (PlayerPoints) Bukkit.getPluginManager().getPlugin("PlayerPoints");
		return Main.playerPoints != null;
	}

	@Override
	public void onEnable() {
		// Checked first, so a missing dependency disables the plugin before config is written,
		// MySQL opened or commands bound.
		if (getServer().getPluginManager().getPlugin("PlayerPoints") == null) {
			Bukkit.getConsoleSender().sendMessage("§b");
			Bukkit.getConsoleSender()
					.sendMessage("§cPlugin §4" + getDescription().getName() + " §cnao ativado com sucesso!");
			Bukkit.getConsoleSender().sendMessage("§cFalta da dependencia:§4 PLAYERPOINTS");
			Bukkit.getConsoleSender().sendMessage("§c");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		saveDefaultConfig();
		Bukkit.getConsoleSender().sendMessage("§b");
		Bukkit.getConsoleSender()
				.sendMessage("§bPlugin §a" + getDescription().getName() + " §bativado com sucesso!");
		Bukkit.getConsoleSender().sendMessage("§bVersao:§a " + getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§bAutor:§a " + getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage("§b");
		// The four key commands share the KeyCommand type but each gets a separate instance.
		getCommand("removekey").setExecutor(new KeyCommand());
		getCommand("criarkey").setExecutor(new KeyCommand());
		getCommand("ativarkey").setExecutor(new KeyCommand());
		getCommand("verkeys").setExecutor(new KeyCommand());
		getCommand("cash").setExecutor(new CashCommand());
		VaultHook.setupEconomy();
		hookPlayerPoints();
		Bukkit.getPluginManager().registerEvents(new ConfigMenu(), this);
		Bukkit.getPluginManager().registerEvents(new NPC(), this);
		// Must precede any first use of Msgs, whose static fields read the config through this
		// field.
		Main.plugin = this;
		Conexao.openConnectionMySQL();
		configSet();
		if(getConfig().getBoolean("check_updates") == true) {
			checkUpdate();
		}
	}
	
	/**
	 * Adds a Key_Size of 20 to the loaded config only when the key is absent; Keys.createStringKey
	 * uses it as the random key length.
	 */
	private void configSet() {
		if(!getConfig().contains("Key_Size")) {
			getConfig().set("Key_Size", 20);
		}
	}
	

	@Override
	public void onDisable() {
		HandlerList.unregisterAll(this);
		Conexao.close();
	}

	@Override
	public void onLoad() {
	}
	private void checkUpdate() {
		String ultimaVersao = SpigotUpdater.checkVersion();
		String atual = getDescription().getVersion();
		// Exact string comparison: any difference from the reported version, newer or not, takes
		// the second branch.
		if(ultimaVersao.equals(atual)) {
			Bukkit.getConsoleSender().sendMessage("§f"+ getDescription().getName() + " §aParabens, voce esta com a versao mais atualizada do plug-in!");
			Bukkit.getConsoleSender().sendMessage("§f"+ getDescription().getName() + " §aVersao: §f" + ultimaVersao);
		}else {
		Bukkit.getConsoleSender().sendMessage("§aFoi lancado uma nova versao do Plugin " + getDescription().getName());
		Bukkit.getConsoleSender().sendMessage("§cVersao Atual: §f" + getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§aVersao Nova: §f" + ultimaVersao);	
		}
	}
}
