/*
 * Static helpers that find the world named by the worldName setting and its spawn, broadcast a
 * message, and round numbers to two decimals.
 */
package org.renribex.spigot_plugins.iencourager.util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.renribex.spigot_plugins.iencourager.IEncouragerConfigFile;

public abstract class Util {

    public static final Location getSpawnLocation() {
        return getWorld().getSpawnLocation();
    }

    public static void globalMessage(String message) {
        Bukkit.getServer().broadcastMessage(message);
    }

    public static final World getWorld() {
        return Bukkit.getServer().getWorld(IEncouragerConfigFile.getConfigValue("worldName"));
    }

    /**
     * Rounds half up to two decimals: 3.14159 becomes 314 hundredths, then 3.14.
     */
    public static Double round(Double value) {
        return (double) Math.round(value * 100) / 100;
    }

    public static Double round(Float value) {
        return (double) Math.round(value * 100) / 100;
    }
}
