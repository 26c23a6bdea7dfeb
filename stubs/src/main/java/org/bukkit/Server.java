// Stand-in for the game server.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> everyone = new HashSet<>();
	private Set<?> commands;
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		// Exact, case-insensitive lookup only; Bukkit's getPlayer also matches a name prefix.
		return players.get(name.toLowerCase());
	}

	public JavaPlugin load(File pluginsFolder) throws Exception {
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = ((Map<?, ?>) description.get("commands")).keySet();
		for (Map.Entry<?, ?> permission : ((Map<?, ?>) description.get("permissions")).entrySet()) {
			// Only default: true grants a permission; Bukkit's op and not op defaults are ignored
			// here.
			if (Boolean.TRUE.equals(((Map<?, ?>) permission.getValue()).get("default"))) {
				everyone.add((String) permission.getKey());
			}
		}
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		plugin.onEnable();
		return plugin;
	}

	public void join(String name) {
		players.put(name.toLowerCase(), new Player(name, everyone));
	}

	public void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = getPlayer(words[0]);
		CommandSender sender = player != null ? player : new CommandSender("CONSOLE", everyone);
		String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
		for (Object command : commands) {
			if (label.equalsIgnoreCase((String) command)) {
				plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	public void disable() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		for (String name : args) {
			server.join(name);
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.dispatch(in.nextLine());
		}
		server.disable();
	}
}
