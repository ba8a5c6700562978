// Stand-in for Bukkit's JavaPlugin; its config lives in plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private final FileConfiguration description = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml"));
    private final Path configFile = Path.of("plugins", description.getString("name"), "config.yml");
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable(){
    }

    public void onDisable(){
    }

    public Server getServer(){
        return Bukkit.server;
    }

    /**
     * Bukkit's PluginLogger adds a bracketed plugin-name prefix to each message; this plain logger
     * does not.
     */
    public Logger getLogger(){
        return Logger.getLogger(description.getString("name"));
    }

    public PluginDescriptionFile getDescription(){
        return new PluginDescriptionFile(description.getString("version"));
    }

    public Command getCommand(String name){
        return commands.computeIfAbsent(name, key -> new Command(description.getString("commands." + name + ".permission")));
    }

    public FileConfiguration getConfig(){
        if(config == null){
            reloadConfig();
        }
        return config;
    }

    public void saveDefaultConfig(){
        try {
            Files.createDirectories(configFile.getParent());
            if(!Files.exists(configFile)){
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig(){
        // A missing file throws here; Bukkit's reloadConfig does not, and it also sets the jar's
        // config.yml as defaults.
        try (InputStream stream = Files.newInputStream(configFile)) {
            config = new FileConfiguration(stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
