/*
 * Shows a title to one player by having the console dispatch three vanilla title commands in
 * order: the times, then the subtitle, then the title, since only the title command displays the
 * pair.
 */
package me.davi.cash.apis;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Title {
	/** Mostra um titulo ao jogador pelos comandos "title" do 1.8 (tempos em ticks). */
	public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + p.getName() + " times " + fadeIn + " " + stay + " " + fadeOut);
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + p.getName() + " subtitle {\"text\":" + ChatInterativo.json(subtitle) + "}");
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + p.getName() + " title {\"text\":" + ChatInterativo.json(title) + "}");
	}
}
