/*
 * Enabling loads or creates the configuration file, then passes this plugin to
 * ExhaustionModifier.getInstance. Later calls use the no-argument getInstance, and disabling stops
 * the modifier on behalf of the console. The exhaustionmodifier command, matched ignoring case,
 * takes exactly one argument, start or stop in any case, and forwards it to that instance. Any
 * other command name, argument count or word returns false.
 */
package org.renribex.spigot_plugins.iencourager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.renribex.spigot_plugins.iencourager.model.ExhaustionModifier;

public class IEncourager extends JavaPlugin {

    @Override
    public void onEnable() {
        IEncouragerConfigFile.getInstance().loadOrCreateConfigFile(this);
        ExhaustionModifier.getInstance(this);
    }

    @Override
    public void onDisable() {
        ExhaustionModifier.getInstance().stop(getServer().getConsoleSender());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!command.getName().equalsIgnoreCase("exhaustionmodifier") || args.length != 1) {
            return false;
        }
        if (args[0].equalsIgnoreCase("start")) {
            ExhaustionModifier.getInstance().start(sender);
        } else if (args[0].equalsIgnoreCase("stop")) {
            ExhaustionModifier.getInstance().stop(sender);
        } else {
            return false;
        }
        return true;
    }
}
