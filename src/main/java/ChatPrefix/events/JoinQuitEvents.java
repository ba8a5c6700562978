/*
 * Replaces the server's join and quit messages with config templates rendered by
 * Utils.convertString, each only when its "Allowed" flag is true; otherwise the default message
 * stays. On join, if "updateChecker" is enabled and the player has the ChatPrefix.updateChecker
 * permission, it asks UpdateChecker for the latest version and sends that player a notice when the
 * running version is older.
 */
package ChatPrefix.events;

import ChatPrefix.Utils.UpdateChecker;
import ChatPrefix.Utils.Utils;
import ChatPrefix.main;

import java.lang.module.ModuleDescriptor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitEvents implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player player = e.getPlayer();
        if(main.instance.getConfig().getBoolean("Allowed.join")){
            // Join messages are not format strings, so a "{message}" in this template stays as the
            // literal text "%2$s".
            e.setJoinMessage(Utils.convertString(player, main.instance.getConfig().getString("Format.join")));
        }

        // A new UpdateChecker is created on every qualifying join.
        if(main.instance.getConfig().getBoolean("updateChecker") && player.hasPermission("ChatPrefix.updateChecker")){
            // ModuleDescriptor.Version compares numeric parts, so "1.2" counts as older than
            // "1.10" even though it sorts after it as text.
            new UpdateChecker(main.instance, main.id).getLatestVersion(version -> {
                // The same version comparison as at startup; nothing is sent to the player when up
                // to date.
                if (ModuleDescriptor.Version.parse(main.instance.getDescription().getVersion()).compareTo(ModuleDescriptor.Version.parse(version)) < 0) {
                    player.sendMessage("§7§m----------------------------------");
                    player.sendMessage("§c§oChatPrefix is outdated §4§l!");
                    player.sendMessage("§8§oNewest version §3: §6§l" + version);
                    player.sendMessage("§8§oYour version §3: §6§l" + main.instance.getDescription().getVersion());
                    player.sendMessage("§5§oPlease Update Here:\n §a↪ §7§ohttps://spigotmc.org/resources/" + main.id);
                    player.sendMessage("§7§m----------------------------------");
                }
            });
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        if(main.instance.getConfig().getBoolean("Allowed.quit")){
            // Uses the same rendering as joins, with the "Format.quit" template.
            e.setQuitMessage(Utils.convertString(e.getPlayer(), main.instance.getConfig().getString("Format.quit")));
        }
    }
}
