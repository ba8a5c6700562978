/*
 * Plugin entry point. The constructor stores the instance in a static field, which the other
 * classes use to reach the config and the chat service. onEnable writes the default config if it
 * is missing, registers the command and both listeners, starts a version check, and then looks up
 * the chat service. chat stays null when no provider is registered, and Utils then uses an empty
 * prefix and suffix.
 */
package ChatPrefix;

import ChatPrefix.Utils.UpdateChecker;
import ChatPrefix.cmd.ChatPrefixCommand;
import ChatPrefix.events.ChatEvent;
import ChatPrefix.events.JoinQuitEvents;

import java.lang.module.ModuleDescriptor;
import java.util.logging.Level;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
    /**
     * Set in the constructor, so it is already available before onEnable registers anything.
     */
    public static main instance;
    public Chat chat;

    /**
     * Passed to UpdateChecker and appended to the update link in the console and player notices.
     */
    public static int id = 102679;

    public main() {
        instance = this;
    }

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when none exists, so edits made by the server owner
        // are kept.
        saveDefaultConfig();
        getLogger().info("ChatPrefix >> enabled");

        // Commands
        getCommand("ChatPrefix").setExecutor(new ChatPrefixCommand());
        // A second ChatPrefixCommand object serves tab completion; it holds no state, so sharing one or
        // using two behaves the same.
        getCommand("ChatPrefix").setTabCompleter(new ChatPrefixCommand());

        // Events
        Bukkit.getPluginManager().registerEvents(new ChatEvent(), this);
        Bukkit.getPluginManager().registerEvents(new JoinQuitEvents(), this);

        new UpdateChecker(this, id).getLatestVersion(version -> {
            // When the running version is equal to or newer than the latest one, only the "up to
            // date" line is logged.
            if (ModuleDescriptor.Version.parse(this.getDescription().getVersion()).compareTo(ModuleDescriptor.Version.parse(version)) < 0) {
                getLogger().log(Level.WARNING, "----------------------------------------------------------");
                getLogger().log(Level.WARNING, "ChatPrefix is outdated !");
                getLogger().log(Level.WARNING, "Newest version: " + version);
                getLogger().log(Level.WARNING, "Your version: " + this.getDescription().getVersion());
                getLogger().log(Level.WARNING, "Please Update Here: https://spigotmc.org/resources/" + id);
                getLogger().log(Level.WARNING, "----------------------------------------------------------");
            } else {
                getLogger().log(Level.INFO, "ChatPrefix is up to date !");
            }
        });

        // Initialization
        if(!setupChat()){
            // A failed lookup is only logged; the plugin keeps running, and prefixes and suffixes
            // resolve to empty strings.
            getLogger().log(Level.WARNING, "Vault integration failed, Using defaults");
        }

    }

    @Override
    public void onDisable() {
        getLogger().info("ChatPrefix >> disabled");
    }

    private boolean setupChat() {
        // getRegistration returns null when no plugin has registered a Chat provider.
        RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
        if (rsp == null) {
            return false;
        }
        chat = rsp.getProvider();
        return true;
    }

}
