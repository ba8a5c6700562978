// Stand-in for an online player.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final String name;
    private final World world;
    private final List<String> permissions;

    public Player(String name, World world, String... permissions){
        this.name = name;
        this.world = world;
        this.permissions = Arrays.asList(permissions);
    }

    public String getDisplayName(){
        return name;
    }

    public World getWorld(){
        return world;
    }

    public Location getLocation(){
        return new Location();
    }

    @Override
    public boolean hasPermission(String permission){
        return permissions.contains(permission);
    }

    /**
     * Records the sound in received instead of playing it; location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch){
        received.add(sound);
    }
}
