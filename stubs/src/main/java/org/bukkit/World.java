// Stand-in for a Bukkit world.
package org.bukkit;

public record World(String name, World.Environment environment) {
    public enum Environment { NORMAL, NETHER, THE_END }

    public String getName(){
        return name;
    }

    public Environment getEnvironment(){
        return environment;
    }
}
