/*
 * Empty listener that keeps the plugin instance in a static field.
 */
package tv.dallenix.lol.ShareHealth;

import org.bukkit.event.Listener;

public class Eventos implements Listener{

		public static Main plugin;
		
		public Eventos(Main main) {
			plugin = main;
		}

}
