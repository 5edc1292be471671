package org.renribex.spigot_plugins.iencourager.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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

/** Runs in target/, where the host's working directory holds plugins/iEncourager/config.yml. */
class IEncouragerTest {
    World world = new World("world", 0, 64, 0);
    Player alice = new Player("alice", new Location(world, 0, 64, 0));
    Player bob = new Player("bob", new Location(world, 250, 64, 0));
    Player carol = new Player("carol", new Location(world, 400, 64, 0));
    File file = new File("plugins/iEncourager/config.yml");
    IEncourager plugin = new IEncourager();
    Command command = new Command("exhaustionmodifier");

    @BeforeEach
    void enable() {
        Bukkit.setServer(new Server(world));
        file.delete();
        plugin.onEnable();
    }

    @AfterEach
    void disable() {
        plugin.onDisable();
    }

    boolean run(String... args) {
        return plugin.onCommand(alice, command, "exhaustionmodifier", args);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(50);
        }
    }

    @Test
    void firstStartWritesEveryDefaultAndLaterStartsKeepTheEditedFile() throws Exception {
        assertEquals(IEncouragerConfigFile.getInstance().getConfig(), new Yaml().load(new FileReader(file)));

        Files.writeString(file.toPath(), "maxModifier: 0.7\nworldName: world\n");
        plugin.onEnable();
        assertEquals("0.7", IEncouragerConfigFile.getConfigValue("maxModifier"));
        assertEquals("null", IEncouragerConfigFile.getConfigValue("exhaustionModifierStartDistance"));
    }

    @Test
    void malformedFileFailsEnabling() throws Exception {
        Files.writeString(file.toPath(), "maxModifier: [\n");
        IEncouragerException e = assertThrows(IEncouragerException.class, plugin::onEnable);
        assertEquals("Impossible to create the configuration File due to an I/O problem", e.getMessage());
    }

    @Test
    void startAddsExhaustionByDistanceUntilStop() throws Exception {
        assertTrue(run("start"));
        await(() -> carol.getExhaustion() >= 1);
        assertTrue(run("stop"));
        assertTrue(ExhaustionModifier.getInstance().scheduler.awaitTermination(5, TimeUnit.SECONDS));

        float ticks = carol.getExhaustion() / .5f;
        assertEquals(Math.round(ticks), ticks, 1e-4);
        assertEquals(ticks * .1875f, bob.getExhaustion(), 1e-4);
        assertEquals(0, alice.getExhaustion());
        assertEquals(List.of("Activating ExhaustionModifier", "Stoping ExhaustionModifier", "Stopped ExhaustionModifier"),
                alice.getMessages());
    }

    @Test
    void disablingStopsTheModifier() throws Exception {
        assertTrue(run("start"));
        plugin.onDisable();
        assertTrue(ExhaustionModifier.getInstance().scheduler.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    void settingThatIsNotANumberIsLoggedAndItsCorrectionAppliesNextTick() throws Exception {
        List<String> severe = new CopyOnWriteArrayList<>();
        plugin.getLogger().setFilter(record -> record.getLevel() != Level.SEVERE || severe.add(record.getMessage()));
        try {
            IEncouragerConfigFile.setConfigValue("maxModifier", "much");
            assertTrue(run("start"));
            await(() -> !severe.isEmpty());
            assertTrue(severe.get(0).startsWith("Error when checking for distance of players: "));
            assertEquals(0, carol.getExhaustion());

            IEncouragerConfigFile.setConfigValue("maxModifier", "2");
            await(() -> carol.getExhaustion() >= 2);
        } finally {
            plugin.getLogger().setFilter(null);
        }
    }

    @Test
    void commandWithoutStartOrStopChangesNothing() {
        assertFalse(run());
        assertFalse(run("pause"));
        assertTrue(alice.getMessages().isEmpty());
    }

    @Test
    void broadcastReachesEveryPlayer() {
        Util.globalMessage("Hello");
        assertEquals(List.of("Hello"), bob.getMessages());
        assertEquals(List.of("Hello"), carol.getMessages());
    }

    @Test
    void roundKeepsTwoDecimals() {
        assertEquals(1.23, Util.round(1.234));
        assertEquals(2.35, Util.round(2.346f));
    }
}
