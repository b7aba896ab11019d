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
						// Non-numeric text makes this throw, and the catch sends INVALID_VALOR.
						// Zero and negative numbers still parse and get stored.
						Integer cash = Integer.valueOf(args[0]);
						String key = createStringKey();
						addKey(key, cash);
						sender.sendMessage("§bKey gerada com sucesso! (§a" + key + "§b)");
					}catch(Exception e) {
						sender.sendMessage(Msgs.INVALID_VALOR);
						return true;
					}
				}
			
		}else if(cmd.getName().equalsIgnoreCase("ativarkey")) {
				if (sender instanceof Player ){
					Player p = (Player)sender;
					if(args.length == 0) {
						p.sendMessage(Msgs.SERVER_NAME + "§bUtilize /ativakey (key)");
						return true;
					}else {
						String key = args[0];
						// The key must match the stored text exactly, since createStringKey
						// produces upper case.
						if(!contains(key)) {
							p.sendMessage(Msgs.INVALID_KEY);
							return true;
						}else {
							int cash = getValue(key);
							// An amount of 0 or less counts as an already used key.
							if(cash <= 0) {
								p.sendMessage(Msgs.USED_KEY);
								return true;
							}else {
								// Points are given first, then the key is deleted. Every online
								// player sees the broadcast with %player% and %cash% filled in.
								Main.playerPoints.getAPI().give(p.getName(), cash);
								removeKey(key);
								
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.sendMessage(Msgs.ACTIVE_CASH_BROADCAST.replace("%player%",p.getName()).replace("%cash%",cash+""));
								}
								return false;
							}
						}
					}
				}
				
			
		}else if (cmd.getName().equalsIgnoreCase("keys")){
			if (!sender.hasPermission("cash.admin")){
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}				
			List<String> top = Keys.getKeys();
			sender.sendMessage("§3§m---------------------§b§lKEYS§3§m-----------------------");
			for(String mensagens : top){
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
					// Keys worth 0 or less are reported as used and are not deleted.
					if(cash <= 0) {
						sender.sendMessage(Msgs.USED_KEY);
						return true;
					}else {
						sender.sendMessage(Msgs.REMOVED_KEY);
						removeKey(key);
											
					}
				}
			}
			}
		}else  if (cmd.getName().equalsIgnoreCase("keys")){
			if (!sender.hasPermission("cash.admin")){
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}				
			List<String> top = Keys.getKeys();
			sender.sendMessage("§3§m---------------------§b§lKEYS§3§m-----------------------");
			for(String mensagens : top){
				sender.sendMessage(mensagens);
			}
			sender.sendMessage("§3§m-----------------------------------------------------");
			return true;
		
		
		
	}
		return false;
	}
}
