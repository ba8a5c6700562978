// Stand-in for Bukkit's Sound: the names config.yml uses.
package org.bukkit;

/**
 * Bukkit has many more names, and those throw in valueOf here.
 */
public enum Sound { ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO }
