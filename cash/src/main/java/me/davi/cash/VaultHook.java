/*
 * setupEconomy stores Vault's Economy service in a static field and must run before add. add
 * deposits only when a provider was found and otherwise does nothing.
 */
package me.davi.cash;

import me.davi.cash.apis.ConsoleSenderAPI;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHook {
	private static Economy economy = null;

	public static void setupEconomy() {
		if(Bukkit.getPluginManager().getPlugin("Vault") == null) {
			ConsoleSenderAPI.sendWarn(" Vault nao encontrado, o money por ativacao esta desativado");
			return;
		}
		RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration(Economy.class);
		// Vault loaded with no registered Economy leaves economy null, and no warning is printed.
		if(rsp != null) {
			economy = rsp.getProvider();
		}
	}

	public static void add(String player, double money) {
		if(economy != null) {
			economy.depositPlayer(player, money);
		}
	}
}
