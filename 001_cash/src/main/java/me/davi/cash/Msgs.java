/*
 * Builds every chat message once from config entries, turning & color codes into §, and puts the
 * server_name text in front of each. The values are read when the class is first loaded, so
 * Main.plugin and its config must be ready by then, and later config changes are not picked up.
 */
package me.davi.cash;

public class Msgs
{
	static Main pl = Main.plugin;
	
    public static String SERVER_NAME = pl.getConfig().getString("server_name").replace("&","§");
    public static String ACTIVE_CASH_BROADCAST = SERVER_NAME + pl.getConfig().getString("active_cash_broadcast").replace("&","§");
    public static String NO_PERMISSION = SERVER_NAME + pl.getConfig().getString("no_permission").replace("&","§");
    public static String PLUGIN_RELOADED = SERVER_NAME + pl.getConfig().getString("plugin_reloaded").replace("&","§");
    public static String INVALID_VALOR = SERVER_NAME + pl.getConfig().getString("invalid_valor").replace("&","§");
    public static String INVALID_KEY = SERVER_NAME + pl.getConfig().getString("invalid_key").replace("&","§");
    public static String USED_KEY = SERVER_NAME + pl.getConfig().getString("used_key").replace("&","§");
    public static String REMOVED_KEY = SERVER_NAME + pl.getConfig().getString("removed_key").replace("&","§");

    public static String prefix = SERVER_NAME;
}
