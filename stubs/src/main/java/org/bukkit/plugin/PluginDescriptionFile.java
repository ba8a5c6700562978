// Stand-in for Bukkit's plugin.yml description.
package org.bukkit.plugin;

public record PluginDescriptionFile(String version) {
    public String getVersion(){
        return version;
    }
}
