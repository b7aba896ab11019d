/*
 * Handles the /cash command, which reads and changes player balances through the PlayerPoints API
 * held in Main.playerPoints. With no arguments a player is shown their own balance. Otherwise
 * args[0] picks a subcommand, compared case-insensitively, and most admin subcommands need
 * cash.admin plus a node of their own. Amounts are parsed with Integer.valueOf, and a parse
 * failure is reported with Msgs.INVALID_VALOR. Crediting can also pay Vault money set by
 * money_active and play effects when active_cash_effects is on, and a false return lets Bukkit
 * show the command's usage text.
 */
package me.davi.cash.commands;

import me.davi.cash.Main;
import me.davi.cash.Msgs;
import me.davi.cash.NPC;
import me.davi.cash.VaultHook;
import me.davi.cash.apis.Title;
import me.davi.cash.guis.ConfigMenu;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CashCommand implements CommandExecutor {
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other command name skips every branch and returns false.
		if(cmd.getName().equalsIgnoreCase("cash")) {
			if(args.length == 0) {
				if(sender instanceof Player) {
					Player p = (Player) sender;
					// look reads the stored balance by player name, and the empty-string
					// concatenation turns it into text for the %cash% placeholder.
					p.sendMessage(Msgs.MY_CASH.replace("%cash%",""+Main.playerPoints.getAPI().look(p.getName())));
					
				} else {
					// A console sender has no balance of its own, so it gets a hint to use the
					// help subcommand instead.
					sender.sendMessage(Msgs.SERVER_NAME + "§bPara ajuda utilize: /cash ajuda");	
				}
				return true;
				
			} else {
				if(args[0].equalsIgnoreCase("adicionar")) {
					// Both nodes are required, so holding cash.admin alone is not enough.
					if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.adicionar")) {
						// args[0] is the subcommand, so a target and an amount need three
						// elements: "/cash adicionar Steve 50" gives [adicionar, Steve, 50].
						if(args.length < 3) {
							sender.sendMessage(Msgs.SERVER_NAME + " §bUtilize /cash adicionar <Player> <Cash>");
							return true;
							
						} else {
							
							String player = args[1];
							try {
								// Integer.valueOf throws for text like "5x" or a value outside int
								// range, and the outer catch reports that as an invalid value.
								Integer cash = Integer.valueOf(args[2]);
								try {
									
									// Credits by name. An exception from the API goes to the inner
									// catch, so it is reported as a failed credit, not as a parse
									// error.
									Main.playerPoints.getAPI().give(player, cash);
									sender.sendMessage(Msgs.prefix + " §bVoce adicinou §f"+cash+" §b do Player §f"+player);
									for(Player all : Bukkit.getOnlinePlayers()) {
										all.sendMessage(Msgs.ACTIVE_CASH_BROADCAST.replace("%player%", player).replace("%cash%", ""+cash));
									}
											Msgs.giveItens();
										// The value is read from the config on each use, so a
										// reload applies at once. getDouble gives 0.0 when the key
										// is missing and has no default, which skips the Vault
										// payment.
										double money = Main.getPlugin().getConfig().getDouble("money_active");
										if(Main.getPlugin().getConfig().getBoolean("active_cash_effects")) {
											// Bukkit.getPlayer finds only online players, so for
											// an offline target the method returns at the next
											// line.
											Player p = Bukkit.getPlayer(player);
											if(p == null) return true;
											Location loc = p.getLocation();
											p.getWorld().playEffect(p.getLocation(), Effect.NOTE, 5.0F);
											// strikeLightningEffect is visual only, so the player
											// takes no damage. The last effect is moved by one
											// block on x and z, and add changes loc itself.
											p.getWorld().strikeLightningEffect(loc);
											p.getWorld().strikeLightningEffect(loc);
											p.getWorld().strikeLightningEffect(loc.add(1, 0, 1));
										}
										// Only a positive amount is paid. With money_active at
										// 100.0 each activation pays 100.0, and 0.0 or less pays
										// nothing.
										if(money > 0.0) {
											VaultHook.add(player, money);
										}
									return true;
								} catch(Exception e) {
									sender.sendMessage(Msgs.prefix + " §cNao foi possivel adicionar o cash a este jogador");
									return false;
								}
							} catch(Exception e) {
								sender.sendMessage(Msgs.INVALID_VALOR);
								return false;
							}
						}
					} else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}
				} else if(args[0].equalsIgnoreCase("enviar")) {
					// Sending debits the sender's own balance, so only a player can use it. A
					// console sender skips the branch and reaches return false.
					if(sender instanceof Player){
					if(sender.hasPermission("cash.enviar")) {
						if(args.length < 3) {
							sender.sendMessage(Msgs.SERVER_NAME + " §bUtilize /cash enviar <Player> <Cash>");
							return true;
							
						} else {
							// The cast holds because of the instanceof check above.
							Player p = (Player)sender;
							String player = args[1];
							try {
								Integer cash = Integer.valueOf(args[2]);
								// A negative amount would move cash from the target to the sender.
								if(cash < 0) {
									sender.sendMessage(Msgs.INVALID_VALOR);
									return true;
								}
								// With a balance of 30, sending 30 passes (30 >= 30), while
								// sending 31 gets the "not enough cash" message.
								if(Main.playerPoints.getAPI().look(p.getName()) >= cash) {
									try {
										
										// The target is credited first, then the sender is debited
										// by the same amount.
										Main.playerPoints.getAPI().give(player, cash);
										Main.playerPoints.getAPI().take(p.getName(), cash);
										p.sendMessage(Msgs.SERVER_NAME + " §bVoce enviou §f"+cash+" §b ao jogador §f"+player);
										return true;
									} catch(Exception e) {
										sender.sendMessage(Msgs.prefix + " §cNao foi possivel adicionar o cash a este jogador");
										return false;
									}
								} else {
									p.sendMessage(Msgs.SERVER_NAME+"§c Voce nao possui cash suficiente!");
									return true;
								}
							} catch(Exception e) {
								sender.sendMessage(Msgs.INVALID_VALOR);
								return false;
							}
						}
					} else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}
					}
				} else if(args[0].equalsIgnoreCase("remover")) {
					// The remover branch checks its nodes the same way as adicionar.
					if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.remover")) {
						if(args.length < 3) {
							sender.sendMessage(Msgs.SERVER_NAME + " §bUtilize /cash remover <Player> <Cash>");
							return true;
							
						} else {
							String player = args[1];
							try {
								Integer cash = Integer.valueOf(args[2]);
								try {
									// take works by name and lowers the balance by the parsed
									// amount.
									Main.playerPoints.getAPI().take(player, cash);
									sender.sendMessage(Msgs.prefix + " §bVoce retirou §f"+cash+" §b do Player §f"+player);
									return true;
								} catch(Exception e) {
									// This catch has no return, so control drops through to the
									// final return false.
									sender.sendMessage(Msgs.prefix + " §cNao foi possivel retirar o cash deste jogador");
								}
							} catch(Exception e) {
								sender.sendMessage(Msgs.INVALID_VALOR);
							}
						}
					} else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}
				} else if(args[0].equalsIgnoreCase("setar")) {
					if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.setar")) {
						if(args.length < 3) {
							sender.sendMessage(Msgs.SERVER_NAME + " §bUtilize /cash setar <Player> <Cash>");
							return true;
							
						} else {
							String player = args[1];
							try {
								Integer cash = Integer.valueOf(args[2]);
								try {
									// set overwrites the balance: "setar Steve 200" leaves Steve
									// at 200 whatever he had before.
									Main.playerPoints.getAPI().set(player, cash);
									sender.sendMessage(Msgs.prefix + " §bVoce setou para o player §f"+player+" §b o Cash de §f"+cash);
									return true;
								} catch(Exception e) {
									sender.sendMessage(Msgs.prefix + " §cNao foi possivel setar ao jogador este cash");
								}
							} catch(Exception e) {
								sender.sendMessage(Msgs.INVALID_VALOR);
							}
						}
					} else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}
				} else if(args[0].equalsIgnoreCase("ver")) {
					// ver has no permission check, and it works from the console as well.
					if(args.length < 2) {
						sender.sendMessage(Msgs.SERVER_NAME + " §bUtilize /cash ver <Player>");
						return true;
						
					} else {
						sender.sendMessage(Msgs.SERVER_NAME + " §bO jogador §f"+args[1]+" §bPossui §f"+Main.playerPoints.getAPI().look(args[1])+"§b de Cash");
						return true;
					}
					
				} else if(args[0].equalsIgnoreCase("all")) {
					if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.all")) {
						if(args.length < 2) {
							sender.sendMessage(Msgs.SERVER_NAME + " §bUtilize /cash all <Cash>");
							return true;
	
						} else {
							// With nobody online the command stops here, before the amount is
							// parsed.
							if(Bukkit.getOnlinePlayers().size() == 0) {
								sender.sendMessage(Msgs.NOT_ONLINE_PLAYERS);
								return true;
							}	
							try {
								// The amount is parsed once and then given unchanged to every
								// online player.
								Integer cash = Integer.valueOf(args[1]);
								for(Player all : Bukkit.getOnlinePlayers()) {
									// The config is read again on each loop pass, once per online
									// player.
									double money = Main.getPlugin().getConfig().getDouble("money_active");
									if(money > 0.0) {
										VaultHook.add(all.getName(), money);
									}
									// This branch credits by UUID, while the other subcommands
									// credit by name.
									Main.playerPoints.getAPI().give(all.getUniqueId(), cash);
									// The same %cash% substitution fills both the title and the
									// subtitle.
									Title.sendTitle(all,10, 20,10, Msgs.TITLE_ACTIVE_CASH_ALL_BROADCAST.replace("%cash%", ""+cash),
											Msgs.SUBTITLE_ACTIVE_CASH_ALL_BROADCAST.replace("%cash%", ""+cash));
								}
								// broadcastMessage reaches everyone, so it runs once, after the loop.
								Bukkit.broadcastMessage(Msgs.ACTIVE_CASH_ALL_BROADCAST.replace("%cash%", ""+cash));
								return true;
								
							} catch(Exception e) {
								sender.sendMessage(Msgs.INVALID_VALOR);
								return false;
							}
						} 
					} else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}	
					
				} else if(args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("ajuda") || args[0].equalsIgnoreCase("help")) {
					// The help list depends on cash.admin: other senders see only the player
					// commands, and admins get the full list.
					if(!sender.hasPermission("cash.admin")) {
						sender.sendMessage("§3§m---------------------§b§lAJUDA§3§m-----------------------");
						sender.sendMessage(" ");
						sender.sendMessage("§b/cash - §f Ve o seu cash");
						sender.sendMessage("§b/cash ver - §f Ve o cash do jogador");
						sender.sendMessage("§b/cash enviar - §f Envia do seu cash a outro jogador");
						sender.sendMessage("§b/cash ajuda/?/help - §f Ve os comandos");
						sender.sendMessage("§b/ativarkey - §fAtiva 1 key existente");
						sender.sendMessage(" ");
						sender.sendMessage("§3§m-------------------------------------------------");
						return true;
						
					} else {
						sender.sendMessage("§3§m---------------------§b§lAJUDA§3§m-----------------------");
						sender.sendMessage(" ");
						sender.sendMessage("§b/cash adicionar - §f Adiciona cash ao jogador");
						sender.sendMessage("§b/cash all - §f Adiciona cash a todos os jogadores");
						sender.sendMessage("§b/cash remover - §f Remove cash do jogador");
						sender.sendMessage("§b/cash setar - §f Seta o cash do jogador");
						sender.sendMessage("§b/cash resetar - §f Reset o cash do jogador");
						sender.sendMessage("§b/cash npc - §f Spawna o NPC de ajuda");
						sender.sendMessage("§b/cash ver - §f Ve o cash do jogador");
						sender.sendMessage("§b/cash reiniciar - §f Reinicia a config.yml");
						sender.sendMessage("§b/cash enviar - §f Envia do seu cash a outro jogador");
						sender.sendMessage("§b/cash menu - §f Abre o menu de configuração");
						sender.sendMessage("§b/cash ajuda/?/help - §f Ve os comandos");
						sender.sendMessage("§b/criarkey - §fGera 1 key de cash");
						sender.sendMessage("§b/ativarkey - §fAtiva 1 key existente");
						sender.sendMessage("§b/verkeys - §fMostra todas as keys existentes");
						sender.sendMessage("§b/removekey - §fRemove 1 key existente");
						sender.sendMessage(" ");
						sender.sendMessage("§3§m-------------------------------------------------");
						return true;
					}
				} else if(args[0].equalsIgnoreCase("reiniciar")) {
					if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.reiniciar")) {
						try {
							// Reads config.yml back, so edits made to the file take effect.
							Main.getPlugin().reloadConfig();
							sender.sendMessage(Msgs.SERVER_NAME+" §b'config.yml'§a reiniciada com sucesso!");
							return true;
						} catch(Exception e) {
                            // This catch has no return and falls through to return false.
                            sender.sendMessage(Msgs.SERVER_NAME + "§b'config.yml' §cNao foi possivel reiniciar!");							
						}
					} else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}
				} else if(args[0].equalsIgnoreCase("npc")){
					// npc needs only cash.admin. An admin at the console matches no inner branch
					// and reaches return false.
					if(sender.hasPermission("cash.admin")) {
					  if(sender instanceof Player) {
						  Player p = (Player)sender;
						   NPC.spawnNpc(p);
						   p.sendMessage("§aNpc spawnado com sucesso!");
						   return true;
					  }
				   } else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}
				} else if(args[0].equalsIgnoreCase("resetar")) {
					if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.resetar")) {
						if(args.length < 2) {
							sender.sendMessage(Msgs.SERVER_NAME + " §bUtilize /cash resetar <Player>");
							return true;
							
						} else {
							String player = args[1];
							  try {
								  // Passes the name and 0 to the API's reset. A thrown exception
								  // lands in the catch, which falls through to return false.
								  Main.playerPoints.getAPI().reset(player, 0);
								  sender.sendMessage(Msgs.prefix + " §bVoce resetou o cash do player §f"+player);
								  return true;
							  } catch(Exception e) {
								  sender.sendMessage(Msgs.prefix + " §cNao foi possivel resetar o cash do jogador");
							  }
						}
					} else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}
				} else if(args[0].equalsIgnoreCase("menu")) {
					// Both inner paths end at the shared return true, including the console
					// message.
					if(sender.hasPermission("cash.admin") && sender.hasPermission("cash.menu")) {
						if(sender instanceof Player) {
							Player p = (Player) sender;
							ConfigMenu.open(p);
						} else {
							sender.sendMessage(Msgs.SERVER_NAME+" §cComando apenas para jogadores");
						} return true;
					} else {
						sender.sendMessage(Msgs.NO_PERMISSION);
						return true;
					}
				}
			}
		}
		// Reached for an unknown command name, an unknown subcommand, or a branch that ended
		// without a return of its own.
		return false;
	}
	
}
