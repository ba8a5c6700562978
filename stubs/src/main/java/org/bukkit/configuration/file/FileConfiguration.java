// Stand-in for Bukkit's YAML configuration, read by dotted path.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;

    public FileConfiguration(InputStream stream){
        root = new Yaml().load(stream);
    }

    public String getString(String path){
        Object value = root;
        for(String key : path.split("\\.")){
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path){
        // A quoted "true" string also counts here; Bukkit's getBoolean needs a YAML boolean.
        return "true".equals(getString(path));
    }
}
