/* Stand-in for the game server's Bukkit API. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
    private final String name;
    private final Location spawn;
    private final List<Player> players = new ArrayList<>();

    public World(String name, double spawnX, double spawnY, double spawnZ) {
        this.name = name;
        this.spawn = new Location(this, spawnX, spawnY, spawnZ);
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    /**
     * The live list that Player's constructor adds to is returned, while the real server builds a
     * new list on each call.
     */
    public List<Player> getPlayers() {
        return players;
    }
}
