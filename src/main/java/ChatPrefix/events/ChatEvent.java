package ChatPrefix.events;

import ChatPrefix.Utils.Utils;
import ChatPrefix.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener {
    /**
     * Runs off the main thread; the format is set on every message while "Allowed.chat" is true.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        if(main.instance.getConfig().getBoolean("Allowed.chat")){
            // The format replaces Bukkit's default, so it must keep "%2$s" (via {message}) for the
            // text to show; any other '%' is doubled so that it shows as itself.
            e.setFormat(Utils.convertString(e.getPlayer(), main.instance.getConfig().getString("Format.chat")).replace("%", "%%").replace("%%2$s", "%2$s"));
        }
    }
}
