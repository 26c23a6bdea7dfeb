// Stand-in for the game server's API.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.event.Listener;

public class PluginManager {
	public final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
}
