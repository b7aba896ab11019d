// Stand-in for the Vault plugin: it registers an in-memory Economy that prints each deposit.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	@Override
	public void onEnable() {
		// Unlike Vault, which registers no Economy itself, this plugin serves as its own in-memory
		// Economy.
		Bukkit.getServicesManager().register(Economy.class, this, this, ServicePriority.Normal);
	}

	public EconomyResponse depositPlayer(String playerName, double amount) {
		double balance = (balances.containsKey(playerName) ? balances.get(playerName) : 0) + amount;
		balances.put(playerName, balance);
		Bukkit.getConsoleSender().sendMessage("[Vault] deposit " + amount + " to " + playerName + ", balance " + balance);
		return new EconomyResponse(amount, balance);
	}
}
