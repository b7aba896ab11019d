/*
 * Starts the plugin only when a plugin named PlayerPoints is loaded; otherwise it logs the missing
 * dependency and disables itself. On a normal start it writes the default config, routes all four
 * key commands to KeyCommand, stores the PlayerPoints handle and the static plugin reference, and
 * then opens the database through Conexao. On disable it unregisters listeners and closes that
 * shared connection.
 */
package me.davi.cash;

import me.davi.cash.commands.KeyCommand;
import me.davi.cash.sql.Conexao;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Conexao reads config and the data folder through this field, and Msgs reads it when first
	 * loaded, so it must be set before either is used.
	 */
	public static Main plugin;
	
	/**
	 * Set by hookPlayerPoints; KeyCommand uses it to give points when a key is redeemed.
	 */
	public static PlayerPoints playerPoints;
	
	  /**
	   * The cast passes null through, so the result is true only when a plugin named
	   * PlayerPoints is loaded.
	   */
	  private boolean hookPlayerPoints()
	  {
	    playerPoints = (PlayerPoints) this.getServer().getPluginManager().getPlugin("PlayerPoints");
	    if (playerPoints!=null) {
	        return true;
	    }
	    return false;
	}
	  
	public static Main getPlugin() {
		return plugin;
	}

	public void onEnable() {
		if(getServer().getPluginManager().getPlugin("PlayerPoints") == null){
			Bukkit.getConsoleSender().sendMessage("§b");
			Bukkit.getConsoleSender().sendMessage("§cPlugin §4" + getDescription().getName() + " §cnao ativado com sucesso!");
			Bukkit.getConsoleSender().sendMessage("§cFalta da dependencia:§4 PLAYERPOINTS");
			Bukkit.getConsoleSender().sendMessage("§c");
			getServer().getPluginManager().disablePlugin(this);
		}else{
			saveDefaultConfig();
			
			Bukkit.getConsoleSender().sendMessage("§b");
			Bukkit.getConsoleSender().sendMessage("§bPlugin §a" + getDescription().getName() + " §bativado com sucesso!");
			Bukkit.getConsoleSender().sendMessage("§bVersao:§a " + getDescription().getVersion());
			Bukkit.getConsoleSender().sendMessage("§bAutor:§a " + getDescription().getAuthors());
			Bukkit.getConsoleSender().sendMessage("§b");
			
			// The executor picks its branch by command name, so each command can get its own
			// instance.
			getCommand("removekey").setExecutor(new KeyCommand());
			getCommand("gerarkey").setExecutor(new KeyCommand());
			getCommand("ativarkey").setExecutor(new KeyCommand());
			getCommand("keys").setExecutor(new KeyCommand());
			
			hookPlayerPoints();
			
			// This must come before openConnectionMySQL, which calls getPlugin for config and the
			// data folder.
			plugin = this;
			
			Conexao.openConnectionMySQL();
		}
	}

	public void onDisable() {
		HandlerList.unregisterAll(this);
		Conexao.close();
	}
}
