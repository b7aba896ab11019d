/*
 * Shows four boolean options of config.yml in a 9-slot chest, one per slot, as an emerald block
 * when on or a redstone block when off. A click on one flips that option, saves the file and
 * reopens the menu so the blocks are redrawn. The menu is recognized only by its title, and every
 * click in it is cancelled so no item can be taken.
 */
package me.davi.cash.guis;

import java.util.Arrays;

import me.davi.cash.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigMenu implements Listener {
	private static final String NOME = "§3Configuração do Cash";
	/** As opções true/false da config.yml, uma por slot. */
	private static final String[] OPCOES = { "active_cash_effects", "command_broadcast.enable", "check_updates", "MySQL.Enable" };

	public static void open(Player p) {
		Inventory menu = Bukkit.createInventory(null, 9, NOME);
		for(int i = 0 ; i < OPCOES.length ; i++) {
			boolean ativo = Main.getPlugin().getConfig().getBoolean(OPCOES[i]);
			ItemStack item = new ItemStack(ativo ? Material.EMERALD_BLOCK : Material.REDSTONE_BLOCK);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName("§b" + OPCOES[i]);
			meta.setLore(Arrays.asList(ativo ? "§aAtivado" : "§cDesativado", "§7Clique para alterar"));
			item.setItemMeta(meta);
			menu.setItem(i, item);
		}
		p.openInventory(menu);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if(e.getInventory().getName().equals(NOME)) {
			e.setCancelled(true);
			// Clicks in the player's own inventory, at raw slot 9 and up, change nothing.
			if(e.getRawSlot() >= 0 && e.getRawSlot() < OPCOES.length) {
				String opcao = OPCOES[e.getRawSlot()];
				Main.getPlugin().getConfig().set(opcao, !Main.getPlugin().getConfig().getBoolean(opcao));
				Main.getPlugin().saveConfig();
				open((Player) e.getWhoClicked());
			}
		}
	}
}
