// Stand-in for Bukkit's TabExecutor.
package org.bukkit.command;

import java.util.List;

public interface TabExecutor extends CommandExecutor {
    /**
     * Bukkit declares this method in TabCompleter, which its TabExecutor extends.
     */
    List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args);
}
