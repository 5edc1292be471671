/*
 * JUnit tests drive the plugin against the stub server. Each test gets a fresh Server holding one
 * world, with alice at spawn and bob and carol 250 and 400 blocks east, and a deleted config file;
 * then onEnable runs, and onDisable runs after the test. Time passes only through seconds(), which
 * ticks the shared scheduler twenty times per second, so scheduled effects appear only after it is
 * called. Commands go through onCommand with alice as sender, so her message list records the
 * plugin's replies.
 */
package org.renribex.spigot_plugins.iencourager.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.renribex.spigot_plugins.iencourager.IEncourager;
import org.renribex.spigot_plugins.iencourager.IEncouragerConfigFile;
import org.renribex.spigot_plugins.iencourager.exceptions.IEncouragerException;
import org.renribex.spigot_plugins.iencourager.util.Util;
import org.yaml.snakeyaml.Yaml;

class IEncouragerTest {
    /**
     * JUnit builds a new instance for each test, so the world, players and plugin start fresh
     * every time; creating a Player adds it to this world's player list.
     */
    World world = new World("world", 0, 64, 0);
    Player alice = new Player("alice", new Location(world, 0, 64, 0));
    Player bob = new Player("bob", new Location(world, 250, 64, 0));
    Player carol = new Player("carol", new Location(world, 400, 64, 0));
    /**
     * Relative to the working directory; the first test reads the plugin's written configuration
     * back from this path.
     */
    File file = new File("plugins/iEncourager/config.yml");
    IEncourager plugin = new IEncourager();
    Command command = new Command("exhaustionmodifier");

    @BeforeEach
    void enable() {
        // A new Server brings a new scheduler, so tasks left over from an earlier test never tick
        // here.
        Bukkit.setServer(new Server(world));
        // Deleting first makes onEnable find no file, which is the case that writes every default.
        file.delete();
        plugin.onEnable();
    }

    @AfterEach
    void disable() {
        plugin.onDisable();
    }

    /**
     * Alice is always the sender, so replies land in her message list.
     */
    boolean run(String... args) {
        return plugin.onCommand(alice, command, "exhaustionmodifier", args);
    }

    /**
     * Tasks run inside these tick calls on the test thread, 20 calls per second.
     */
    static void seconds(int seconds) {
        for (int tick = 0; tick < seconds * 20; tick++) {
            Bukkit.getServer().getScheduler().tick();
        }
    }

    @Test
    void firstStartWritesEveryDefaultAndLaterStartsKeepTheEditedFile() throws Exception {
        // The freshly written file must parse to a map equal to what getConfig() returns.
        assertEquals(IEncouragerConfigFile.getInstance().getConfig(), new Yaml().load(new FileReader(file)));

        Files.writeString(file.toPath(), "maxModifier: 0.7\nworldName: world\n");
        plugin.onEnable();
        assertEquals("0.7", IEncouragerConfigFile.getConfigValue("maxModifier"));
        // Enabling again keeps the edited file: maxModifier reads back as the string 0.7, and a
        // key left out reads as the string null rather than its default.
        assertEquals("null", IEncouragerConfigFile.getConfigValue("exhaustionModifierStartDistance"));
    }

    @Test
    void malformedFileFailsEnabling() throws Exception {
        Files.writeString(file.toPath(), "maxModifier: [\n");
        // Malformed YAML, which the stub's load rejects, must make onEnable throw
        // IEncouragerException with exactly this message.
        IEncouragerException e = assertThrows(IEncouragerException.class, plugin::onEnable);
        assertEquals("Impossible to create the configuration File due to an I/O problem", e.getMessage());
    }

    @Test
    void startAddsExhaustionByDistanceUntilStop() {
        assertTrue(run("start"));
        seconds(2);
        assertTrue(run("stop"));
        seconds(1);

        // Exhaustion grows with distance from spawn: after two seconds carol at 400 has 1, bob at
        // 250 has .375 and alice at spawn none, and the extra second after stop must add nothing.
        assertEquals(1, carol.getExhaustion());
        assertEquals(.375f, bob.getExhaustion());
        assertEquals(0, alice.getExhaustion());
        assertEquals(List.of("Activating ExhaustionModifier", "Stoping ExhaustionModifier", "Stopped ExhaustionModifier"),
                alice.getMessages());
    }

    @Test
    void disablingStopsTheModifier() {
        assertTrue(run("start"));
        // onDisable right after start must cancel the work before any tick runs, so carol gains
        // nothing.
        plugin.onDisable();
        seconds(1);
        assertEquals(0, carol.getExhaustion());
    }

    @Test
    void settingThatIsNotANumberIsLoggedAndItsCorrectionAppliesNextTick() {
        List<String> severe = new ArrayList<>();
        // Every record still passes, because List.add returns true, while SEVERE messages are
        // copied into the list.
        plugin.getLogger().setFilter(record -> record.getLevel() != Level.SEVERE || severe.add(record.getMessage()));
        try {
            // A value that is not a number is set before start, so the first runs log an error and
            // add no exhaustion.
            IEncouragerConfigFile.setConfigValue("maxModifier", "much");
            assertTrue(run("start"));
            seconds(1);
            assertTrue(severe.get(0).startsWith("Error when checking for distance of players: "));
            assertEquals(0, carol.getExhaustion());

            // The corrected value is picked up while the task keeps running, without a restart,
            // and carol reaches 2 within one second.
            IEncouragerConfigFile.setConfigValue("maxModifier", "2");
            seconds(1);
            assertEquals(2, carol.getExhaustion());
        } finally {
            // The logger is looked up by name and shared across tests, so the filter is removed
            // even when an assertion fails.
            plugin.getLogger().setFilter(null);
        }
    }

    @Test
    void commandWithoutStartOrStopChangesNothing() {
        // Neither an empty argument list nor an unknown word is accepted, and the sender gets no
        // message.
        assertFalse(run());
        assertFalse(run("pause"));
        assertTrue(alice.getMessages().isEmpty());
    }

    @Test
    void broadcastReachesEveryPlayer() {
        // Every player gets the text once, not just one sender.
        Util.globalMessage("Hello");
        assertEquals(List.of("Hello"), bob.getMessages());
        assertEquals(List.of("Hello"), carol.getMessages());
    }

    @Test
    void roundKeepsTwoDecimals() {
        // Two decimals are kept: 1.234 gives 1.23, and the float 2.346f gives 2.35.
        assertEquals(1.23, Util.round(1.234));
        assertEquals(2.35, Util.round(2.346f));
    }
}
