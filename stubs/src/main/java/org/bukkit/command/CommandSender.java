/* Stand-in for the game server's Bukkit API. */
package org.bukkit.command;

public class CommandSender {
    /**
     * Prints to standard output, whereas in Bukkit CommandSender is an interface.
     */
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
