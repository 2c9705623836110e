// Stand-in for Bukkit's FileConfiguration: YAML keys over defaults.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(InputStream values, InputStream defaults) {
		load(this.values, values);
		load(this.defaults, defaults);
	}
	private static void load(Map<String, Object> map, InputStream in) {
		Map<String, Object> loaded = in == null ? null : new Yaml().load(in);
		if (loaded != null) {
			map.putAll(loaded);
		}
	}
	public FileConfiguration options() {
		return this;
	}
	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}
	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}
	public String getString(String path) {
		return get(path) == null ? null : get(path).toString();
	}
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// A missing key gives null and a non-list value throws ClassCastException, unlike Bukkit,
		// which returns an empty list in both cases.
		return (List<String>) get(path);
	}
	public String saveToString() {
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : values);
		out.putAll(values);
		return new Yaml().dumpAsMap(out);
	}
}
