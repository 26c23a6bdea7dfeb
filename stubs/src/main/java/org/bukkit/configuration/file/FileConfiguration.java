// Stand-in for the game server's API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private Map<String, Object> values = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				values = new Yaml().load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		// Unlike Bukkit, which keeps defaults and lets getString fall back to them, this stub
		// drops defaults unless copyDefaults(true) came first.
		if (!copyDefaults) {
			return;
		}
		Map<String, Object> node = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			node.putIfAbsent(keys[i], new LinkedHashMap<>());
			node = (Map<String, Object>) node.get(keys[i]);
		}
		node.putIfAbsent(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object node = values;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node == null ? null : node.toString();
	}

	public void save() {
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
