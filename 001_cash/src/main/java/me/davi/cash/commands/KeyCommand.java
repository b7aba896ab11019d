/*
 * Handles the key commands by command name. An admin with cash.admin generates a random key worth
 * an amount, lists stored keys or deletes one. A player redeems a key: it must exist and hold more
 * than zero, it is deleted first, and only then are its points given and announced to everyone
 * online.
 */
package me.davi.cash.commands;

import java.util.List;

import me.davi.cash.Keys;
import me.davi.cash.Main;
import me.davi.cash.Msgs;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KeyCommand extends Keys implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lb, String[] args) {
		if(cmd.getName().equalsIgnoreCase("gerarkey")) {
			if (!sender.hasPermission("cash.admin")){
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}
				if(args.length == 0) {
					sender.sendMessage(Msgs.SERVER_NAME + " §bUtilize /gerarkey (cash)"); 
					return true;
				}else {
					try {
						// Text that is not a number, such as "abc", throws here and is answered
						// with INVALID_VALOR below; "-5" is accepted and stored, and later counts
						// as used.
						Integer cash = Integer.valueOf(args[0]);
						String key = createStringKey();
						if(!addKey(key, cash)) {
							sender.sendMessage(Msgs.SERVER_NAME + "§c Nao foi possivel gerar a key!");
							return true;
						}
						// Only the sender sees the new key here; /keys lists it too.
						sender.sendMessage("§bKey gerada com sucesso! (§a" + key + "§b)");
						return true;
					}catch(Exception e) {
						sender.sendMessage(Msgs.INVALID_VALOR);
						return true;
					}
				}
			
		}else if(cmd.getName().equalsIgnoreCase("ativarkey")) {
				// A sender that is not a player skips every branch and ends at return false.
				if (sender instanceof Player ){
					Player p = (Player)sender;
					if(args.length == 0) {
						p.sendMessage(Msgs.SERVER_NAME + "§bUtilize /ativakey (key)");
						return true;
					}else {
						String key = args[0];
						if(!contains(key)) {
							p.sendMessage(Msgs.INVALID_KEY);
							return true;
						}else {
							int cash = getValue(key);
							// getValue also returns 0 when the lookup fails, so such a key is
							// reported as used.
							if(cash <= 0) {
								p.sendMessage(Msgs.USED_KEY);
								return true;
							}else {
								// The key is deleted first, and points are given only when that
								// worked. Every online player sees the broadcast with %player% and
								// %cash% filled in.
								if(!removeKey(key)) {
									p.sendMessage(Msgs.SERVER_NAME + "§c Nao foi possivel ativar a key!");
									return true;
								}
								// Points go to the player by name, in the amount stored with the
								// key.
								Main.playerPoints.getAPI().give(p.getName(), cash);
								
								for(Player all : Bukkit.getOnlinePlayers()) {
									// For player Steve and a key worth 500, %player% becomes Steve
									// and %cash% becomes 500.
									all.sendMessage(Msgs.ACTIVE_CASH_BROADCAST.replace("%player%",p.getName()).replace("%cash%",cash+""));
								}
								return true;
							}
						}
					}
				}
				
			
		}else if (cmd.getName().equalsIgnoreCase("keys")){
			if (!sender.hasPermission("cash.admin")){
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}				
			// Keys come newest first, each numbered from 1; with none stored only the two border
			// lines are sent.
			List<String> keys = Keys.getKeys();
			sender.sendMessage("§3§m---------------------§b§lKEYS§3§m-----------------------");
			for(String mensagens : keys){
				sender.sendMessage(mensagens);
			}
			sender.sendMessage("§3§m-----------------------------------------------------");
			return true;
		}else if(cmd.getName().equalsIgnoreCase("removekey")) {
			if (!sender.hasPermission("cash.admin")){
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}else{
				
				if(args.length == 0) {
					sender.sendMessage(Msgs.SERVER_NAME + "§bUtilize /removekey (key)");
					return true;
				}else {
					String key = args[0];
				if(!contains(key)) {
					sender.sendMessage(Msgs.INVALID_KEY);
					return true;
				}else {
					int cash = getValue(key);
					// Same rule as redeeming: a stored amount of zero or less counts as used.
					if(cash <= 0) {
						sender.sendMessage(Msgs.USED_KEY);
						return true;
					}else {
						sender.sendMessage(Msgs.REMOVED_KEY);
						removeKey(key);
						return true;
											
					}
				}
			}
			}
		}else  if (cmd.getName().equalsIgnoreCase("keys")){
			if (!sender.hasPermission("cash.admin")){
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}				
			List<String> keys = Keys.getKeys();
			sender.sendMessage("§3§m---------------------§b§lKEYS§3§m-----------------------");
			for(String mensagens : keys){
				sender.sendMessage(mensagens);
			}
			sender.sendMessage("§3§m-----------------------------------------------------");
			return true;
		
		
		
	}
		// Reached for a non-player running ativarkey or an unmatched name; Bukkit then shows the
		// command's usage text.
		return false;
	}
}
