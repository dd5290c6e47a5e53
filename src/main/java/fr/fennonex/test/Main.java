/*
 * Runs a Bukkit plugin that shows a sidebar scoreboard built from the plugin config and lets
 * players edit that config by command. On enable it registers itself as the event listener and
 * writes the default settings to the config file. onJoin reads the title and line slots 0 to 15
 * from that config and gives the joining player a freshly built board. onCommand writes the same
 * keys and saves the file, so a player sees an edit only when a board is next built for them at
 * join.
 */
package fr.fennonex.test;

import java.util.Arrays;

import me.johnnykpl.scoreboardwrapper.ScoreboardWrapper;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin entry point and its own join listener, so the same instance owns the
 * config, the command handler and the scoreboard field.
 */
public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Replaced on every join and never read outside onJoin, so it only ever holds the wrapper
	 * built for the most recent player to join.
	 */
	private ScoreboardWrapper sc_wrapper;
	
	/**
	 * Reports whether Integer.parseInt accepts the whole string: "12" and "-3" give true, while
	 * "1.5", "" and values past the int range give false.
	 */
	public static boolean isInt(String s)
	{
	    try
	    { 
	        Integer.parseInt(s); 
	    }
	    catch(NumberFormatException nfe) 
	    {
	        return false; 
	    }
	    return true;
	}
    /**
     * Chat prefix put before the plugin's replies; the § codes colour the brackets and the name,
     * and the trailing code leaves the reply text grey.
     */
    String prefix = "§7{§bStellar§7} §7";
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "{" + ChatColor.GOLD + "STELLAR" + ChatColor.WHITE + "} Plugin actif !");
		// Registering this instance is what lets the @EventHandler method onJoin receive
		// PlayerJoinEvent.
		Bukkit.getPluginManager().registerEvents(this, this);
        // Done at enable so the config file already holds every default key before the first join
        // or command reads it.
        this.loadConfiguration();
	}
    
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
    	Player player = e.getPlayer();
        // Config text uses & as the colour marker, and the board needs §, so "&aTitle" becomes
        // "§aTitle".
        this.sc_wrapper = new ScoreboardWrapper(this.getConfig().getString("scoreboard.title").replace("&", "§"));
        // When slot 0 holds the empty string, a placeholder line is added instead, and the length
        // test below then skips slot 0, so the board never starts without a line.
        if(this.getConfig().getString("scoreboard.lines.0").length() == 0) {
        	this.sc_wrapper.addLine("EDIT THIS LINE");
        }
        if(this.getConfig().getString("scoreboard.lines.0").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.0").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.1").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.1").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.2").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.2").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.3").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.3").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.4").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.4").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.5").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.5").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.6").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.6").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.7").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.7").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.8").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.8").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.9").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.9").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.10").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.10").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.11").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.11").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.12").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.12").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.13").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.13").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.14").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.14").toString().replace("&", "§"));
        if(this.getConfig().getString("scoreboard.lines.15").length() >= 1) this.sc_wrapper.addLine(this.getConfig().getString("scoreboard.lines.15").toString().replace("&", "§"));
        // Only the joining player gets this board; players already online keep the one they
        // received when they joined.
        player.setScoreboard(this.sc_wrapper.getScoreboard());
    }
	
    /**
     * copyDefaults(true) merges the defaults bundled with the plugin into the live config, and
     * saveConfig writes the result to disk, so missing keys appear in the file without overwriting
     * values already set.
     */
    public void loadConfiguration() {
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	// Replies and returns true so Bukkit does not print the command's usage text.
    	if(cmd.getName().equalsIgnoreCase("test")) {
    		sender.sendMessage(ChatColor.AQUA + "{Stellar}" + ChatColor.GRAY + " Plugin bien activé");
    		return true;
    	}
    	
    	// Arguments are dispatched by count. Text containing spaces is first joined back into
    	// one argument: everything after the subcommand, or after the slot for setline.
    	if(cmd.getName().equalsIgnoreCase("scb")) {
    		// Every scb branch sends replies through the Player, so other senders such as the
    		// console are turned away here.
    		if(!(sender instanceof Player)) {
    			sender.sendMessage(prefix + "Seul un joueur peut utiliser cette commande.");
    			return true;
    		}
    		Player player = (Player)sender;
    		// setline keeps its slot number as a separate argument, so its text starts at index 2;
    		// every other subcommand's text starts at index 1.
    		int textIndex = args.length > 0 && args[0].equals("setline") ? 2 : 1;
    		// The merge runs only when the text spans more than one word; "/scb addline Hello big
    		// world" gives [addline, Hello, big, world], length 4 > 2, and becomes [addline,
    		// "Hello big world"].
    		if(args.length > textIndex + 1) {
    			String joined = String.join(" ", Arrays.copyOfRange(args, textIndex, args.length));
    			// Truncating to textIndex + 1 keeps the subcommand (and the slot for setline) and
    			// leaves one cell for the joined text, so the length checks below see 2 for
    			// settitle or addline and 3 for setline.
    			args = Arrays.copyOf(args, textIndex + 1);
    			args[textIndex] = joined;
    		}
    		if(args.length == 0) {
        		player.sendMessage("§8§m============§r §8Scoreboard §8§m============");
        		player.sendMessage("§3/scb settitle <text> §7: Permet de modifier le titre de la scoreboard.");
        		player.sendMessage("§3/scb setline <line> <text> §7: Permet de modifier une ligne de la scoreboard.");
        		player.sendMessage("§3/scb addline <text> §7: Permet d'ajouter une ligne à la scoreboard.");
        		player.sendMessage("§8§m===================================");
        		return true;
    		}
    		else if(args.length == 1) {
    			if(args[0].equals("settitle")) {
        			player.sendMessage(prefix + "Vous devez mettre le titre de la scoreboard.");
        			return true;
        		} else if(args[0].equals("setline")) {
        			player.sendMessage(prefix + "Vous devez mettre la ligne et le texte voulu.");
        			return true;
        		} else if(args[0].equals("addline")) {
        			player.sendMessage(prefix + "Vous devez mettre le texte voulu.");
        			return true;
        		}
    			return true;
    		}
    		else if(args.length == 2) {
        		if(args[0].length() > 0) {
        			if(args[0].equals("settitle")) {
        				if(args[1].length() >= 1) {
        					// The stored title already has & turned into §, so the replace done
        					// again in onJoin finds no & left to change.
        					this.getConfig().set("scoreboard.title", args[1].toString().replace("&", "§"));
        					// The trailing §7 puts the colour back to grey after the user's own
        					// colour codes, so the closing quote matches the prefix.
        					sender.sendMessage(prefix + "Vous avez set le titre de la scoreboard sur \"" + args[1].replace("&", "§") + "§7\"");
        					this.saveConfig();
        					return true;
        				}
        				return true;
        			} else if(args[0].equals("addline")) {
        				if(args[1].length() >= 1) {
        					// Fill the first empty line slot from 1 to 15
        					int line = 1;
        					// Slot 0 is never chosen here; it can only be written through setline,
        					// while addline takes the lowest of slots 1 to 15 whose value is the
        					// empty string.
        					if(this.getConfig().getString("scoreboard.lines.1").length() == 0) {
        						line = 1;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.2").length() == 0) {
        						line = 2;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.3").length() == 0) {
        						line = 3;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.4").length() == 0) {
        						line = 4;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.5").length() == 0) {
        						line = 5;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.6").length() == 0) {
        						line = 6;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.7").length() == 0) {
        						line = 7;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.8").length() == 0) {
        						line = 8;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.9").length() == 0) {
        						line = 9;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.10").length() == 0) {
        						line = 10;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.11").length() == 0) {
        						line = 11;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.12").length() == 0) {
        						line = 12;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.13").length() == 0) {
        						line = 13;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.14").length() == 0) {
        						line = 14;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else if(this.getConfig().getString("scoreboard.lines.15").length() == 0) {
        						line = 15;
        						this.getConfig().set("scoreboard.lines."+line+"", args[1].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez ajouter une ligne sur la scoreboard ; \"" + args[1].replace("&", "§") + "§7\"");
        					} else {
        						sender.sendMessage(prefix + "Vous avez atteint votre maximum de ligne.");
        					}
        					this.saveConfig();
        					return true;
        				}
        				return true;
        			}
        			return true;
        		}
        		return true;
        	}
        	else if(args.length == 3) {
        		// With three arguments only setline is handled; any other first word returns
        		// without a reply.
        		if(args[0].equals("setline")) {
        			// Only the slots 0 to 15 that onJoin reads, written as it reads them, are accepted.
        			if(isInt(args[1]) && args[1].matches("[0-9]|1[0-5]")) {
        	    		if(args[1].length() >= 1) {
            				// Existing and new keys take the same write path, so a slot missing
            				// from the file is created instead of refused.
            				if(this.getConfig().contains("scoreboard.lines." + args[1] + "")) {
                				if(args[2].length() >= 1) {
                					this.getConfig().set("scoreboard.lines." + args[1] + "", args[2].toString().replace("&", "§"));
            						// The confirmation reads the value back from the config, so it
            						// shows exactly the text that was stored.
            						sender.sendMessage(prefix + "Vous avez set la ligne §6" + args[1] + " §7de la scoreboard sur \"" + this.getConfig().getString("scoreboard.lines." + args[1] + "").replace("&", "§") + "§7\"");
    	        					this.saveConfig();
    	        					return true;
                				}
                				return true;
            				}
            				if(args[2].length() >= 1) {
            					this.getConfig().set("scoreboard.lines." + args[1] + "", args[2].toString().replace("&", "§"));
        						sender.sendMessage(prefix + "Vous avez set la ligne §6" + args[1] + " §7de la scoreboard sur \"" + this.getConfig().getString("scoreboard.lines." + args[1] + "").replace("&", "§") + "§7\"");
	        					this.saveConfig();
	        					return true;
            				}
            				return true;
    	        		}
    	        		return true;
        			} else {
        				// Any other slot is refused before anything is written.
        				player.sendMessage(prefix + "Veuillez mettre un numéro de ligne");
        				return true;
        			}
        		}
        		return true;
        	}
        	return true;
        }

        // Only "/stellar reload" does anything; any other single argument returns true with no
        // reply.
        if(cmd.getName().equalsIgnoreCase("stellar")) {
        	if(args.length == 1) {
        		if(args[0].equals("reload")) {
        			// reloadConfig rereads the file from disk, so hand edits made while the server
        			// runs take effect, but boards already shown change only when a player joins
        			// again.
        			this.reloadConfig();
        			sender.sendMessage(prefix + "Vous avez §breload §7la configuration du plugin.");
        		}
        		return true;
        	}
        	// Sent when the argument count is not one; the false returned below also makes Bukkit
        	// print the usage text declared for the command.
        	sender.sendMessage("§3/stellar reload §7: Reload la configuration du plugin.");
        }
    	// Also reached for any other command name, which Bukkit then treats as not handled.
    	return false;
    }
}
