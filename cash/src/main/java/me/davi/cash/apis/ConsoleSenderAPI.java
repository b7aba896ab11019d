/*
 * Writes error and warning lines to the server console, each prefixed with a fixed coloured tag
 * and label.
 */
package me.davi.cash.apis;

import org.bukkit.Bukkit;

public class ConsoleSenderAPI {
	public static void sendError(String error) {
		Bukkit.getConsoleSender().sendMessage("§b[§aPlayerPointsAddon§b] §cERRO:" + error);
	}
	public static void sendWarn(String warn) {
		Bukkit.getConsoleSender().sendMessage("§b[§aPlayerPointsAddon§b] §eAVISO:" + warn);
	}
}
