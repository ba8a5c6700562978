// Stand-in for Bukkit's chat event; its line is String.format(format, name, message).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
    public String format = "<%1$s> %2$s";

    public AsyncPlayerChatEvent(Player player, String message){
        super(player, message);
    }

    /**
     * There is no check here, while Bukkit's setFormat throws on a bad format.
     */
    public void setFormat(String format){
        this.format = format;
    }
}
