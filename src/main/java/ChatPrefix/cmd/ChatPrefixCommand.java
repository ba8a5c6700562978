/*
 * Handles the ChatPrefix command and its tab completion. A console sender gets the "Console"
 * message. A player who passes the single argument "reload", in any case, causes the config to
 * reload and then gets the "Reload" message and sound; any other arguments give the "Usage"
 * message and sound. These messages only have their '&' colour codes translated, with no player
 * placeholders.
 */
package ChatPrefix.cmd;

import ChatPrefix.main;

import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

/*
 * Format placeholders:
 * ="{prefix}" >> Gets prefix from permission manager
 * ="{suffix}" >> Gets suffix from permission manager
 * ="{player}" >> Gets player displayname
 * ="{message}" >> Gets player message
 * ="{world}" >> Gets player world
 * ="{type}" >> Gets player world type
 */
public class ChatPrefixCommand implements CommandExecutor, TabExecutor {

    private static String convertString(final String string){
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the first argument is completed, and only for senders who hold the command's
        // permission; returning null leaves Bukkit's default completion of player names.
        if(sender.hasPermission(cmd.getPermission()) && args.length == 1){
            return Collections.singletonList("reload");
        }
        return null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)){
            //Console Usage
            sender.sendMessage(convertString(main.instance.getConfig().getString("Console")));
        } else{

            //Player Usage
            Player player = (Player) sender;

            if(args.length == 1 && args[0].equalsIgnoreCase("reload")){
                // The config is reloaded before the reply is read, so the message and sound come
                // from the new file.
                main.instance.reloadConfig();
                player.sendMessage(convertString(main.instance.getConfig().getString("Reload.msg")));
                // The config value must exactly match a Sound constant name, because Sound.valueOf
                // throws IllegalArgumentException for any other text; volume and pitch are both 1.
                player.playSound(player.getLocation(), Sound.valueOf(main.instance.getConfig().getString("Reload.sound")), 1, 1);
            } else{
                player.sendMessage(convertString(main.instance.getConfig().getString("Usage.msg")));
                player.playSound(player.getLocation(), Sound.valueOf(main.instance.getConfig().getString("Usage.sound")), 1, 1);
            }

        }

        // Always returning true means Bukkit never prints the command's registered usage text.
        return true;
    }
}
