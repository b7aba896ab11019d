// Stand-in for Vault's Economy: only what the cash plugin calls.
package net.milkbowl.vault.economy;

public interface Economy {
	EconomyResponse depositPlayer(String playerName, double amount);
}
