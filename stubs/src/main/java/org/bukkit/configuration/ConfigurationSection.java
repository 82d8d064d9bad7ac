// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values under dotted paths, in nested maps; a path that is not set reads from the defaults, if any. */
public class ConfigurationSection {
	protected Map<String, Object> values;
	protected ConfigurationSection defaults;

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> map, String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		Object child = map.get(path.substring(0, dot));
		return child instanceof Map ? find((Map<String, Object>) child, path.substring(dot + 1)) : null;
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = values;
		int dot;
		while ((dot = path.indexOf('.')) >= 0) {
			Object child = map.get(path.substring(0, dot));
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				map.put(path.substring(0, dot), child);
			}
			map = (Map<String, Object>) child;
			path = path.substring(dot + 1);
		}
		if (value == null) {
			map.remove(path);
		} else {
			map.put(path, value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** Set in this section itself, not only in the defaults. */
	public boolean isSet(String path) {
		return find(values, path) != null;
	}

	public boolean isList(String path) {
		return get(path) instanceof List;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** A new list that the caller may change; empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object element : (List<?>) value) {
				list.add(String.valueOf(element));
			}
		}
		return list;
	}

	/** A new set of the top-level keys, in their order, so the caller may change the section while it loops. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(values.keySet());
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
}
