/*
 * Spawns a villager at the player with a fixed colored name. As a listener, it makes a right-click
 * on any entity with that exact name run /cash ajuda for the clicker.
 */
package me.davi.cash;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class NPC implements Listener {
	private static final String NOME = "§b§lAJUDA DO CASH §f(Clique)";

	public static void spawnNpc(Player p) {
		Entity npc = p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
		npc.setCustomName(NOME);
		npc.setCustomNameVisible(true);
	}

	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		if(NOME.equals(e.getRightClicked().getCustomName())) {
			// Cancelling the interaction also keeps the villager's trade window from opening.
			e.setCancelled(true);
			e.getPlayer().performCommand("cash ajuda");
		}
	}
}
