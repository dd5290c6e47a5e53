// Stand-in for the Bukkit API (no registry here serves it): the members called here only.
// The YAML itself is read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Nested sections addressed by dot-separated paths; every key is kept as a string. */
public class FileConfiguration {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private Map<String, Object> values = new LinkedHashMap<>();
    private Map<String, Object> defaults = new LinkedHashMap<>();

    /** Reads the file when it is there, and the defaults when there are any. */
    public void load(File file, URL defaultsUrl) {
        try {
            if (defaultsUrl != null) {
                try (InputStream in = defaultsUrl.openStream()) {
                    defaults = read(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            }
            if (file.isFile()) {
                try (Reader in = Files.newBufferedReader(file.toPath())) {
                    values = read(in);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** With copyDefaults set, the keys that are missing are first taken from the defaults. */
    public void save(File file) {
        if (options.copyDefaults()) {
            copyMissing(defaults, values);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.createDirectories(file.toPath().getParent());
            Files.writeString(file.toPath(), new Yaml(dumper).dump(values));
        } catch (IOException e) {
            // Bukkit's save declares a checked IOException; this stub wraps the failure in
            // UncheckedIOException instead.
            throw new UncheckedIOException(e);
        }
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public String getString(String path) {
        Object value = get(values, path);
        if (value == null) {
            value = get(defaults, path);
        }
        return value == null ? null : value.toString();
    }

    public boolean contains(String path) {
        return get(values, path) != null || get(defaults, path) != null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        // A null value is stored here as a null entry, so getString falls back to the default;
        // Bukkit's set removes the key when given null.
        section.put(keys[keys.length - 1], value);
    }

    private static Object get(Map<String, Object> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    private static Map<String, Object> read(Reader in) {
        Object data = new Yaml().load(in);
        return data instanceof Map ? withStringKeys((Map<?, ?>) data) : new LinkedHashMap<>();
    }

    private static Map<String, Object> withStringKeys(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        map.forEach((key, value) ->
                result.put(String.valueOf(key), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value));
        return result;
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> into) {
        from.forEach((key, value) -> {
            Object kept = into.computeIfAbsent(key, k -> value instanceof Map ? new LinkedHashMap<String, Object>() : value);
            if (value instanceof Map && kept instanceof Map) {
                copyMissing((Map<String, Object>) value, (Map<String, Object>) kept);
            }
        });
    }
}
