/* Stand-in for the game server's Bukkit API. */
package org.bukkit.command;

/** The console: prints what it is sent. Player extends it. */
public class CommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
