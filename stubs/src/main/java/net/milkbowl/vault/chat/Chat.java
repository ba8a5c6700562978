// Stand-in for Vault's Chat service, which a permissions plugin provides.
package net.milkbowl.vault.chat;

import org.bukkit.World;
import org.bukkit.entity.Player;

public abstract class Chat {
    public abstract String getPrimaryGroup(Player player);

    public abstract String getGroupPrefix(World world, String group);

    public abstract String getGroupSuffix(World world, String group);
}
