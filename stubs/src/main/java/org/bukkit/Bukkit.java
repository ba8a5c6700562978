// Stand-in for Bukkit's access to the running server.
package org.bukkit;

public final class Bukkit {
    public static Server server = new Server();

    /**
     * Both methods return the Server here, while Bukkit returns separate objects.
     */
    public static Server getPluginManager(){
        return server;
    }

    public static Server getScheduler(){
        return server;
    }
}
