// Stand-in for Bukkit's CommandSender, as the console; it keeps what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
    public final List<Object> received = new ArrayList<>();

    public void sendMessage(String message){
        received.add(message);
    }

    public boolean hasPermission(String permission){
        return true;
    }
}
