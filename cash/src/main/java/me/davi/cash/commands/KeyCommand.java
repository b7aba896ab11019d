/*
 * Serves four commands, criarkey, ativarkey, removekey and verkeys, using key storage methods
 * inherited from Keys. criarkey makes a string with createStringKey and stores it with a cash
 * amount. ativarkey reads a key's amount, removes the key and credits that amount through
 * PlayerPoints, with the same broadcast, optional effects and Vault payment as /cash adicionar.
 * The branch is chosen by command name, and a name that matches none returns false.
 */
package me.davi.cash.commands;

import java.util.List;

import me.davi.cash.Keys;
import me.davi.cash.Main;
import me.davi.cash.Msgs;
import me.davi.cash.TweetAPI;
import me.davi.cash.VaultHook;
import me.davi.cash.apis.ChatInterativo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Extends Keys, so contains, getValue, addKey, removeKey and getKeys are called as inherited
 * methods.
 */
public class KeyCommand extends Keys implements CommandExecutor {
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("criarkey")){
			if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.criarkey")){
				if(args.length == 0){
					sender.sendMessage(Msgs.SERVER_NAME+" §bUtilize /criarkey (cash)");
					return true;
				} else {
					try {
						// The amount is parsed before the key is created, so invalid text reaches
						// the catch with nothing stored.
						Integer cash = Integer.valueOf(args[0]);
						String key = createStringKey();
						// When addKey returns false the key is not shown to the sender, only an
						// error.
						if(!addKey(key, cash)){
							sender.sendMessage(Msgs.SERVER_NAME+"§c Nao foi possivel gerar a key!");
							return true;
						}
						// Players get two clickable lines, each carrying a command with the key
						// filled in, while the console gets plain text.
						if(sender instanceof Player){
							Player p = (Player)sender;
							sender.sendMessage(" ");
							sender.sendMessage("§bKey gerada com sucesso! (§f "+key+" §b)");
							sender.sendMessage(" ");
							ChatInterativo.sendSuggestCommandText(p, "§a(Clique aqui para ativar)", "§aAtive a key", "ativarkey "+key);
							ChatInterativo.sendSuggestCommandText(p, "§c(Clique aqui para remover)", "§cRemova a key", "removekey "+key);
							sender.sendMessage(" ");
							sender.sendMessage(" ");
						} else {
							 sender.sendMessage("§bKey gerada com sucesso! (§a"+key+"§b)");
						}
						return true;
						
						
					} catch(Exception e){
						// Returns true even on a bad amount, so Bukkit prints no usage text.
						sender.sendMessage(Msgs.INVALID_VALOR);
						return true;
					}
				}
			} else {
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}
			
		} else if(cmd.getName().equalsIgnoreCase("ativarkey")) {
			// A console sender skips this branch and reaches return false.
			if(sender instanceof Player){
				Player p = (Player)sender;
				if(sender.hasPermission("cash.ativarkey")){
					if(args.length == 0){
						p.sendMessage(Msgs.SERVER_NAME+"§bUtilize /ativarkey (key)");
						return true;
					} else {
						String key = args[0];
						if(contains(key)){
							// The key's stored value is read before the key is removed, and that
							// value is what gets credited. Nothing is given when the key could not
							// be removed, so it cannot be activated twice.
							int cash = getValue(key); 
							if(!removeKey(key)){
								p.sendMessage(Msgs.SERVER_NAME+"§c Nao foi possivel ativar a key!");
								return true;
							}
							Main.playerPoints.getAPI().give(p.getName(), cash);
							Msgs.giveItens();
							// The update text carries the player name and the amount on two lines,
							// split by \n.
							TweetAPI.update("O Jogador: "+p.getName()+"\n Ativou "+cash+" de Cash!");		
							double money = Main.getPlugin().getConfig().getDouble("money_active");
							if(Main.getPlugin().getConfig().getBoolean("active_cash_effects")){
								Location loc = p.getLocation();
	 						    // Plays the sound at volume 1 and pitch 1 at the player's
	 						    // position.
	 						    p.playSound(loc, Sound.LEVEL_UP, 1, 1);
								p.getWorld().strikeLightningEffect(loc);
							    p.getWorld().strikeLightningEffect(loc);
								// The lightning strikes are the same as in /cash adicionar, and
								// add also moves loc.
								p.getWorld().strikeLightningEffect(loc.add(1, 0, 1));
							}
							if(money > 0.0){
								VaultHook.add(p.getName(), money);
							}
							 for(Player all : Bukkit.getOnlinePlayers()){
								 all.sendMessage(Msgs.ACTIVE_CASH_BROADCAST.replace("%player%", p.getName()).replace("%cash%", ""+cash));
							 }
							 return true;			
						 } else {
							 p.sendMessage(Msgs.INVALID_KEY);
							 return true;
						 }
					}	
				} else {
					sender.sendMessage(Msgs.NO_PERMISSION);
					return true;
				}
			}
		} else if(cmd.getName().equalsIgnoreCase("removekey")) {
			if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.removerkey")){
				if(args.length == 0){
					sender.sendMessage(Msgs.SERVER_NAME+"§bUtilize /removekey (key)");
					return true;
				} else {
					String key = args[0];
					// The confirmation is sent first and the key is removed after it.
					if(contains(key)){
						sender.sendMessage(Msgs.REMOVED_KEY);
						removeKey(key);
						return true;
					} else {
						sender.sendMessage(Msgs.INVALID_KEY);
						return true;
					}
				}
			} else {
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}
		} else if(cmd.getName().equalsIgnoreCase("verkeys")) {
			if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.verkeys")){
				// Prints each stored key on its own line between the header and footer, so an
				// empty list shows just the two rules.
				List<String> keys = getKeys();
				sender.sendMessage("§3§m---------------------§b§lKEYS§3§m-----------------------");
				for(String mensagens : keys) {
					sender.sendMessage(mensagens);
				}sender.sendMessage("§3§m-----------------------------------------------------");
				return true;
			} else {
				sender.sendMessage(Msgs.NO_PERMISSION);
				return true;
			}
		}return false;
		}
}
