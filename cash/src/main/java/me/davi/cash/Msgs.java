/*
 * Holds chat messages built once, when the class first loads, from the plugin's config: each text
 * has & turned into the § colour code and is prefixed with the server name, so later config edits
 * are not picked up by these fields. It also runs the configured broadcast commands once for every
 * online player.
 */
package me.davi.cash;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Msgs {
	
	/**
	 * Captured at class load, so Main.plugin must already be assigned by then.
	 */
	static Main pl = Main.plugin;
	public static String SERVER_NAME = pl.getConfig().getString("server_name").replace("&", "§");
	public static String ACTIVE_CASH_BROADCAST = SERVER_NAME + pl.getConfig().getString("active_cash_broadcast").replace("&", "§");
	public static String NO_PERMISSION = SERVER_NAME + pl.getConfig().getString("no_permission").replace("&", "§");
	public static String ACTIVE_CASH_ALL_BROADCAST = SERVER_NAME + pl.getConfig().getString("active_cash_all_broadcast").replace("&", "§");
	public static String TITLE_ACTIVE_CASH_ALL_BROADCAST = SERVER_NAME + pl.getConfig().getString("title_active_cash_all_broadcast").replace("&", "§");
	public static String SUBTITLE_ACTIVE_CASH_ALL_BROADCAST = SERVER_NAME + pl.getConfig().getString("subtitle_active_cash_all_broadcast").replace("&", "§");
	public static String PLUGIN_RELOADED = SERVER_NAME + pl.getConfig().getString("plugin_reloaded").replace("&", "§");
	public static String INVALID_VALOR = SERVER_NAME + pl.getConfig().getString("invalid_valor").replace("&", "§");
	public static String INVALID_KEY = SERVER_NAME + pl.getConfig().getString("invalid_key").replace("&", "§");
	public static String REMOVED_KEY = SERVER_NAME + pl.getConfig().getString("removed_key").replace("&", "§");
	public static String MY_CASH = SERVER_NAME + pl.getConfig().getString("my_cash").replace("&", "§");
	public static String NOT_ONLINE_PLAYERS = SERVER_NAME + pl.getConfig().getString("not_online_players").replace("&", "§");
	public static String prefix = SERVER_NAME;
	
	/**
	 * Read once at class load, like the message fields.
	 */
	private static boolean giveItens = pl.getConfig().getBoolean("command_broadcast.enable");
	
	public static void giveItens() {
		if(giveItens == true) {
			// Commands form the outer loop and players the inner one: two commands and three
			// players give six console dispatches, each with %online% replaced by that player's
			// name.
			for(int i = 0 ; i < pl.getConfig().getStringList("command_broadcast.commands").size() ; i++) {
				for(Player all : Bukkit.getOnlinePlayers()) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), pl.getConfig().getStringList("command_broadcast.commands").get(i).replace("%online%", all.getName()));
				}
			}
		}else {	
			return;
		}
	}
}
