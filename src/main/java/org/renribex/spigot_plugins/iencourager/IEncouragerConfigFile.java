/*
 * Supplies the plugin's default settings and folder name to the shared config-file logic in
 * ConfigFile, and exposes a single lazily built instance. Loading the file through that instance
 * fills the static configuration that every getConfigValue call later reads.
 */
package org.renribex.spigot_plugins.iencourager;

import java.util.HashMap;
import java.util.Map;

import org.renribex.spigot_plugins.iencourager.util.ConfigFile;

public class IEncouragerConfigFile extends ConfigFile {

    /**
     * Every value is a string, numbers included, and readers parse them, so a default such as ".5"
     * must stay parseable. These pairs are written only when no config file exists yet.
     */
    @Override
    public Map<String, String> getConfig() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("exhaustionModifierStartDistance", "40000");
        parameters.put("exhaustionModifierEndDistance", "100000");
        parameters.put("maxModifier", ".5");
        parameters.put("oneMinuteRemainingMessage", "The race to the spawn will start in 1 minute");
        parameters.put("unMinutoRestante", "La carrera al spawn iniciara en 1 minuto");
        parameters.put("tenSecsRemainingMessage", "The event has started! The closer to the spawn you get, the better!  RUUUN!");
        parameters.put("diezSegundosRestantes", "El evento ha iniciado! Entre m\u00e1s cerca del Spawn mejor! CORRE!!");
        parameters.put("worldName", "world");
        parameters.put("serverCommandToGiveMoney", "mh money give ");
        parameters.put("winEventDistance", "1000");
        parameters.put("outOfEventDistance", "60000");
        parameters.put("weekEventMinRewards", "4000");
        parameters.put("weekEventMaxRewards", "12000");
        parameters.put("dailyEventMinRewards", "1000");
        parameters.put("dailyEventMaxRewards", "5000");
        parameters.put("hourEventMinRewards", "500");
        parameters.put("hourEventMaxRewards", "1500");
        return parameters;
    }

    /**
     * Produces the path plugins/iEncourager/config.yml through getPATH.
     */
    @Override
    public String getPLUGIN_FOLDER_NAME() {
        return "iEncourager";
    }

    private IEncouragerConfigFile() {
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class IEncouragerConfigFileHolder {
        private static final IEncouragerConfigFile INSTANCE = new IEncouragerConfigFile();
    }

    public static IEncouragerConfigFile getInstance() {
        return IEncouragerConfigFileHolder.INSTANCE;
    }

}
