/*
 * Runs a repeating server task that raises the hunger exhaustion of players standing far from the
 * configured world's spawn. One shared instance holds the plugin handle and the id of the
 * scheduled task. Because of that id, start replaces a running task instead of stacking a second
 * one, and stop cancels it. Settings are reread from the config on each run, so changes made
 * through setConfigValue apply on the next run.
 */
package org.renribex.spigot_plugins.iencourager.model;

import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.renribex.spigot_plugins.iencourager.IEncouragerConfigFile;
import org.renribex.spigot_plugins.iencourager.util.Util;

public class ExhaustionModifier {
    JavaPlugin plugin = null;

    private ExhaustionModifier(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    private ExhaustionModifier() {
    }

    private static ExhaustionModifier INSTANCE = null;

    public static ExhaustionModifier getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExhaustionModifier();
        }
        return INSTANCE;
    }

    /**
     * The plugin argument is used only when this call creates the instance; later calls return the
     * existing one unchanged.
     */
    public static ExhaustionModifier getInstance(JavaPlugin plugin) {
        if (INSTANCE == null) {
            INSTANCE = new ExhaustionModifier(plugin);
        }
        return INSTANCE;
    }

    /**
     * Id of the last scheduled task, null until start first runs.
     */
    Integer taskId;

    public void start(CommandSender sender) {
        logBack(sender, "Activating ExhaustionModifier");
        if (taskId != null) {
            plugin.getServer().getScheduler().cancelTask(taskId);
        }
        // Runs on the main server thread every 20 ticks after a 20-tick delay; an exception inside
        // one run is logged and the next run still happens.
        taskId = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
            try {
                Location spawnLocation = Util.getSpawnLocation();

                Integer distanceLowerLimit = new Integer(
                        IEncouragerConfigFile.getConfigValue("exhaustionModifierStartDistance"));
                Integer distanceUpperLimit = new Integer(
                        IEncouragerConfigFile.getConfigValue("exhaustionModifierEndDistance"));
                Double maxModifier = new Double(IEncouragerConfigFile.getConfigValue("maxModifier"));

                for (Player player : Util.getWorld().getPlayers()) {
                    String playerWorld = player.getWorld().getName();
                    // Players are skipped by world-name suffix, so worlds whose names end in
                    // _nether or _end get no extra exhaustion.
                    if (playerWorld.endsWith("_nether") || playerWorld.endsWith("_end")) {
                        continue;
                    }

                    // Squared distance is compared with the limits as they stand, so the defaults
                    // 40000 and 100000 match 200 and about 316 blocks.
                    Float traveledDistance = new Float(spawnLocation.distanceSquared(player.getLocation()));
                    if (traveledDistance > distanceLowerLimit) {
                        Float distanceAfterLower = traveledDistance - distanceLowerLimit;
                        // Linear ramp from zero up to maxModifier, capped past the upper limit.
                        // With the defaults, a squared distance of 70000 gives 30000 * 0.5 / 60000
                        // = 0.25 added per run.
                        Double addedExhaustion = traveledDistance > distanceUpperLimit
                                ? maxModifier
                                : ((distanceAfterLower * maxModifier)
                                        / (distanceUpperLimit - distanceLowerLimit));
                        Float initialExhaustion = player.getExhaustion();
                        Double modifiedExhaustion = initialExhaustion + addedExhaustion;
                        player.setExhaustion(new Float(modifiedExhaustion));
                    }

                }
            } catch (Exception e) {
                plugin.getLogger().severe("Error when checking for distance of players: " + e);
            }
        }, 20, 20);
    }

    public void stop(CommandSender sender) {
        logBack(sender, "Stoping ExhaustionModifier");
        if (taskId != null) {
            plugin.getServer().getScheduler().cancelTask(taskId);
        }
        logBack(sender, "Stopped ExhaustionModifier");
    }

    private void logBack(CommandSender sender, String message) {
        if (!(sender instanceof Player)) {
            plugin.getLogger().log(Level.INFO, message);
        } else {
            Player player = (Player) sender;
            player.sendMessage(message);
            plugin.getLogger().log(Level.INFO, "Player " + player.getName() + ": " + message);
        }
    }
}
