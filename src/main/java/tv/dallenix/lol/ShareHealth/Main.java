/*
 * Bukkit plugin that lets a player give part of their own health to another online player with the
 * SHeart command. On enable it writes default messages into the config, then reads each message
 * template once into a public field. The command handler checks the arguments, moves health from
 * sender to target, and fills placeholders in those cached templates. Because the templates are
 * read only in onEnable, config edits take effect only after the plugin is enabled again.
 */
package tv.dallenix.lol.ShareHealth;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public static Main plugin;
	private static Plugin instance = null;
	

	/**
	 * Built during construction, so Eventos.plugin is set before onEnable runs.
	 */
	public Eventos Eventos = new Eventos(this);
	
	
	
	public String TAG;
	public String YouHealed;
	public String YouHasBeenHealed;
	public String Sintax;
	public String NotConnected;
	public String InsufficientHearths;
	
	public static Plugin getInstance() {
		return instance;
	}
	
	
	public void onEnable() {

		
		this.getLogger().info("Enabling ShareHeart 0.1");
		// This must run before the message fields are read so that keys missing from the file are
		// filled from the defaults.
		loadConfiguration();
		plugin = this;
		instance = this;

		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(Eventos, this);
			
		TAG = plugin.getConfig().getString("TAG");
		// The tag is wrapped in red and then reset, so the message text after it keeps the default
		// colour.
		TAG = ChatColor.RED + TAG + ChatColor.RESET;
		
		YouHealed = plugin.getConfig().getString("Messages.YouHealed");
		YouHasBeenHealed = plugin.getConfig().getString("Messages.YouHasBeenHealed");
		Sintax = plugin.getConfig().getString("Messages.Sintax");
		NotConnected = plugin.getConfig().getString("Messages.NotConnected");
		InsufficientHearths = plugin.getConfig().getString("Messages.InsufficientHearths");
		


		
	}
	
	
	//Configuration file
	public void loadConfiguration(){
		FileConfiguration config = getConfig();
		
		// With copyDefaults on, saveConfig writes the defaults for any missing keys and keeps
		// values already in the file.
		config.options().copyDefaults(true);
		config.addDefault("TAG", "[ShareHeart] ");
		config.addDefault("MOTD", "ShareHeart is a plugin written by @PluginDev.");
		config.addDefault("Messages.YouHealed", "You have healed %healed% with %hearths% hearts!");
		config.addDefault("Messages.YouHasBeenHealed", "You have been healed by %healer% with %hearths% in their hearts!");
		config.addDefault("Messages.Sintax", "The sintax is /Sheart <nick> <hearts>");
		config.addDefault("Messages.NotConnected", "The player is not connected");
		config.addDefault("Messages.InsufficientHearths", "You dont have that amount to share.");
		saveConfig();
		
	}

	
	
	public void onDisable() {
		
		this.getLogger().info(TAG + "Disabling ShareHeart 0.1");
		

	}
	
	//Commands
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			
			// Console and other non-player senders get no reply. Returning true keeps Bukkit from
			// printing the usage text.
			if (!(sender instanceof Player)) {
				return (true);
			}
			
			Player p = (Player) sender;
			
			
			
			
			// Only the label SHeart matches, in any letter case. Players without SHeart.use get no
			// reply at all.
			if (label.equalsIgnoreCase("SHeart") && p.hasPermission("SHeart.use")) {
				if (args.length == 2) {
					// isNumeric accepts digits only, so negative or decimal amounts get the syntax
					// message.
					if (StringUtils.isNumeric(args[1])) {
						
					Player pdest = plugin.getServer().getPlayer(args[0]);
					// Hearts are converted to health points at two per heart, so an argument of 3
					// gives 6.0.
					double cantidad = new java.math.BigDecimal(args[1]).doubleValue()*2;
					
						if (pdest != null) {
							//\/To Healer, this runs the amount of health shared
							// Equality is allowed, so the healer may give away all current health.
							if (cantidad <= p.getHealth()) {
								
							// For example, a healer at 20 who shares 3 hearts drops to 14. Sharing
							// everything sets health to 0, which kills the healer.
							double saludNueva = p.getHealth() - cantidad;
							p.setHealth(saludNueva);
								
								//\/To Healed, Runs the amount of hearts added
								double curadoNueva = pdest.getHealth() + cantidad;
								
								// The result is capped at 20. A target at 16 who receives 6 ends
								// at 20, and the extra 2 is lost.
								if (curadoNueva <= 20) {
									pdest.setHealth(curadoNueva);
								}else if(curadoNueva > 20){
									pdest.setHealth(20);
								}
								
								
								String healer = p.getName();
								String healed = pdest.getName();
								
								
								String youHealedMessage = YouHealed.replaceAll("%healed%", healed);
								// The messages show args[1], the heart count as typed, not the
								// doubled health value.
								youHealedMessage = youHealedMessage.replaceAll("%hearths%", args[1]);
								String youHasBeenHealedMessage = YouHasBeenHealed.replaceAll("%healer%", healer);
								youHasBeenHealedMessage = youHasBeenHealedMessage.replaceAll("%hearths%", args[1]);
								
								p.sendMessage(TAG + youHealedMessage);
								pdest.sendMessage(TAG + youHasBeenHealedMessage);
							}else{
								p.sendMessage(TAG + InsufficientHearths);
							}
						} else {
							p.sendMessage(TAG + NotConnected);
						}
						
					} else {
						//Second argument is not a number
						p.sendMessage(TAG + Sintax);
					}
					
				}else {
					//If it is != 2 args must be wrong sintax :(
					p.sendMessage(TAG + Sintax);
				}
				
			}
				
			// The method always returns true, so Bukkit never shows the command's usage text.
			return (true);
			
		}
				
		
	
}
