// Stand-in for the Bukkit API (no registry here serves it): the members called here only.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static ConsoleCommandSender console;
    private static PluginManager pluginManager;
    private static final ScoreboardManager scoreboardManager = new ScoreboardManager();

    private Bukkit() {
    }

    /** Called by the stand-in server when it starts: its console and its plug-in manager. */
    public static void setServer(ConsoleCommandSender console, PluginManager pluginManager) {
        Bukkit.console = console;
        Bukkit.pluginManager = pluginManager;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
