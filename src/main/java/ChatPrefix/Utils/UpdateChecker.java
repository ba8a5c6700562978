/*
 * Fetches a resource's newest version as text on an async task and hands it, trimmed, to the
 * consumer; on an I/O failure it logs a warning instead.
 */
package ChatPrefix.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {
    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId){
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getLatestVersion(Consumer<String> consumer){
        // A ChatPrefix.updateUrl system property replaces the base URL; the id is appended either
        // way.
        String url = System.getProperty("ChatPrefix.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (InputStream stream = new URL(url).openStream()) {
                // The consumer runs on the task's thread; an HTTP error reply such as 404 makes
                // openStream throw.
                consumer.accept(new String(stream.readAllBytes()).trim());
            } catch (IOException e) {
                plugin.getLogger().warning("Cannot look for updates: " + e);
            }
        });
    }
}
