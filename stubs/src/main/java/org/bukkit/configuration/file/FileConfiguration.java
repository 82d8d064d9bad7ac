// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A configuration kept in a YAML file. options() is the configuration itself here. */
public class FileConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaultValues = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
		defaults = new ConfigurationSection(defaultValues);
	}

	public void addDefault(String path, Object value) {
		defaults.set(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, save first adds each default whose path is missing. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				Object child = into.get(entry.getKey());
				if (!(child instanceof Map)) {
					if (child != null) {
						continue;
					}
					child = new LinkedHashMap<String, Object>();
					into.put(entry.getKey(), child);
				}
				copyMissing((Map<String, Object>) value, (Map<String, Object>) child);
			} else if (!into.containsKey(entry.getKey())) {
				into.put(entry.getKey(), value);
			}
		}
	}

	/** Writes the values, creating the folders above the file. */
	public void save(File file) throws IOException {
		if (copyDefaults) {
			copyMissing(defaultValues, values);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
	}

	/** Replaces the values with the file's; the defaults stay. */
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		try {
			Object loaded = new Yaml().load(text);
			values = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<String, Object>();
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}
}
