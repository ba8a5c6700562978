/*
 * Builds the display text for chat, join and quit lines from a configured template. convertString
 * replaces each brace placeholder with the player's prefix, display name, suffix, world name or
 * world environment, and then turns '&' colour codes into section codes. getPrefix and getSuffix
 * read the primary group's values from the chat service held on the plugin instance, and return an
 * empty string when there is no service or no value.
 */
package ChatPrefix.Utils;

import ChatPrefix.main;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {
    public static String convertString(Player player, String string){
        // Replacements run in order, so a prefix that contains "{player}" also gets the name
        // filled in, and its '&' codes are translated because translation runs last; NETHER
        // becomes "Nether" and THE_END becomes "The end".
        return ChatColor.translateAlternateColorCodes('&',
                string
                        .replace("{prefix}", getPrefix(player))
                        .replace("{player}", player.getDisplayName())
                        .replace("{suffix}", getSuffix(player))
                        .replace("{message}", "%2$s")
                        .replace("{world}", player.getWorld().getName().replace("_", " "))
                        .replace("{type}", StringUtils.capitalize(player.getWorld().getEnvironment().name().toLowerCase().replace("_", " ")))
                );
    }

    public static String getPrefix(Player player){
        // No Vault chat provider: fall back to an empty prefix
        if(main.instance.chat == null){
            return "";
        }
        // The lookup uses the player's current world and primary group, so the prefix can differ
        // between worlds.
        String prefix = main.instance.chat.getGroupPrefix(player.getWorld(), main.instance.chat.getPrimaryGroup(player));
        if(prefix != null){
            return prefix;
        }
        return "";
    }

    public static String getSuffix(Player player){
        // No Vault chat provider: fall back to an empty suffix
        if(main.instance.chat == null){
            return "";
        }
        String suffix = main.instance.chat.getGroupSuffix(player.getWorld(), main.instance.chat.getPrimaryGroup(player));
        if(suffix != null){
            return suffix;
        }
        return "";
    }
}
