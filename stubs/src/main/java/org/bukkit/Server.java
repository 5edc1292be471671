/* Stand-in for the game server's Bukkit API. */
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final List<World> worlds;
    private final CommandSender console = new CommandSender();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(World... worlds) {
        this.worlds = List.of(worlds);
    }

    public World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * Nothing is returned here, while Bukkit returns the number of recipients.
     */
    public void broadcastMessage(String message) {
        for (World world : worlds) {
            for (Player player : world.getPlayers()) {
                player.sendMessage(message);
            }
        }
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
