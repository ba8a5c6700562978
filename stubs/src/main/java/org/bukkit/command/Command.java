// Stand-in for a plugin.yml command, run as a server runs it.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String permission;
    private CommandExecutor executor;
    private TabExecutor completer;

    public Command(String permission){
        this.permission = permission;
    }

    public String getPermission(){
        return permission;
    }

    public void setExecutor(CommandExecutor executor){
        this.executor = executor;
    }

    public void setTabCompleter(TabExecutor completer){
        this.completer = completer;
    }

    /**
     * Bukkit tells a sender without permission so and, on false, sends the plugin.yml usage rather
     * than "/" + label.
     */
    public void execute(CommandSender sender, String label, String... args){
        if(sender.hasPermission(permission) && !executor.onCommand(sender, this, label, args)){
            sender.sendMessage("/" + label);
        }
    }

    public List<String> tabComplete(CommandSender sender, String label, String... args){
        return completer.onTabComplete(sender, this, label, args);
    }
}
