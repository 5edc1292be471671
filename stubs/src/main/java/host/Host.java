/* Stand-in for the game server (the host) in the example run: it does the host's part and no more. */
package host;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Arguments name:x:z, one player each; standard input, one console command a line. */
public class Host {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        World world = new World("world", 0, 64, 0);
        Bukkit.setServer(new Server(world));
        for (String arg : args) {
            String[] fields = arg.split(":");
            new Player(fields[0], new Location(world, Double.parseDouble(fields[1]), 64, Double.parseDouble(fields[2])));
        }
        Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        // Calls onEnable without first calling onLoad, unlike Bukkit, which calls onLoad before
        // enabling a plugin.
        plugin.onEnable();
        ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
        mainThread.scheduleAtFixedRate(Bukkit.getServer().getScheduler()::tick, 50, 50, TimeUnit.MILLISECONDS);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().trim().split("\\s+");
            mainThread.submit(() -> {
                if (!commands.containsKey(words[0])) {
                    System.out.println("Unknown command");
                } else if (!plugin.onCommand(Bukkit.getServer().getConsoleSender(), new Command(words[0]), words[0],
                        Arrays.copyOfRange(words, 1, words.length))) {
                    // Prints the usage text as written, unlike Bukkit, which replaces <command>
                    // with the label and sends nothing when usage is empty or absent.
                    System.out.println(commands.get(words[0]).get("usage"));
                }
            }).get();
        }
        mainThread.submit(plugin::onDisable).get();
        mainThread.shutdown();
        for (Player player : world.getPlayers()) {
            System.out.println(player.getName() + ": " + player.getExhaustion());
        }
    }
}
