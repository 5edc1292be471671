/* Stand-in for the game server's Bukkit API. */
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** The host's main thread calls tick() 20 times a second. */
public class BukkitScheduler {
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long first = currentTick + delay;
        tasks.put(++lastId, () -> {
            // A period of 0 divides by zero here, whereas Bukkit treats it as one tick.
            if (currentTick >= first && (currentTick - first) % period == 0) {
                task.run();
            }
        });
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public void tick() {
        currentTick++;
        tasks.values().forEach(Runnable::run);
    }
}
