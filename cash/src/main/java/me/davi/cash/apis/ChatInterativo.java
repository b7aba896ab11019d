package me.davi.cash.apis;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatInterativo {
	/**
	 * Envia ao jogador um texto que mostra "hover" ao passar o mouse e coloca "/command" no chat ao clicar.
	 */
	public static void sendSuggestCommandText(Player p, String text, String hover, String command) {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + p.getName() + " {\"text\":" + json(text)
				+ ",\"hoverEvent\":{\"action\":\"show_text\",\"value\":" + json(hover)
				+ "},\"clickEvent\":{\"action\":\"suggest_command\",\"value\":" + json("/" + command) + "}}");
	}

	/** Texto entre aspas, escapado para JSON. */
	public static String json(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
