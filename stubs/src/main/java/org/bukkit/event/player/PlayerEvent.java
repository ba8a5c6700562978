// Stand-in for Bukkit's PlayerEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
    /**
     * One field holds the chat, join or quit message; Bukkit's events keep these apart.
     */
    public String message;
    private final Player player;

    protected PlayerEvent(Player player, String message){
        this.player = player;
        this.message = message;
    }

    public Player getPlayer(){
        return player;
    }
}
