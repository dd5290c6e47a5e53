// Stand-in server: plays the host's part for the plug-in and no more. It loads the plug-in as a
// server does (plugin.yml, the class that main names, the data folder plugins/<name>/), enables it,
// then reads lines until their end: "join NAME" lets a player join, and "/command args" runs a
// command as the player who joined last (as the console before any join).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Map<String, Object>> commands;
    private final JavaPlugin plugin;
    private CommandSender sender;

    /** Usage: java -jar bukkit-stand-in.jar PLUGIN.jar, with the commands on standard input. */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                StandInServer.class.getClassLoader());
        new StandInServer(loader, new File("."), System.out)
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Loads and enables the plug-in whose plugin.yml the loader holds, under root/plugins/. */
    @SuppressWarnings("unchecked")
    public StandInServer(ClassLoader loader, File root, PrintStream out) throws Exception {
        this.out = out;
        ConsoleCommandSender console = out::println;
        sender = console;
        Bukkit.setServer(console, pluginManager);
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        commands = (Map<String, Map<String, Object>>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + description.get("name")));
        // An exception from onEnable leaves this constructor here; Bukkit catches it, logs it and
        // disables the plug-in.
        plugin.onEnable();
    }

    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            try {
                if (line.startsWith("join ")) {
                    join(line.substring(5).trim());
                } else if (line.startsWith("/")) {
                    dispatch(line.substring(1).split(" "));
                } else if (!line.isEmpty()) {
                    out.println("Unknown input: " + line);
                }
            } catch (Exception e) {
                // Bukkit tells the sender an internal error occurred; here the exception goes to
                // the output and reading goes on.
                out.println("Error: " + e);
            }
        }
    }

    private void join(String name) {
        Player player = new Player() {
            public void sendMessage(String message) {
                out.println("[" + name + "] " + message);
            }

            public void setScoreboard(Scoreboard scoreboard) {
                Objective sidebar = scoreboard.getObjective(DisplaySlot.SIDEBAR);
                out.println("[" + name + "] sidebar: " + sidebar.getDisplayName());
                scoreboard.getEntries().stream()
                        .sorted(Comparator.comparingInt(entry -> -sidebar.getScore(entry).getScore()))
                        .forEach(entry -> out.println("[" + name + "]   " + entry));
            }
        };
        sender = player;
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void dispatch(String[] words) {
        String label = words[0];
        String name = label.toLowerCase(Locale.ROOT);
        // Only the names under commands in plugin.yml are looked up, without their aliases or any
        // permission check, both of which Bukkit applies.
        Map<String, Object> spec = commands.get(name);
        if (spec == null) {
            sender.sendMessage("Unknown command: /" + label);
        } else if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length))
                && spec.get("usage") != null) {
            sender.sendMessage(spec.get("usage").toString().replace("<command>", label));
        }
    }
}
