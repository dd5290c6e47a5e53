// Stand-in for the Bukkit API, which no registry here serves: only the members that Stellar, the
// ScoreboardWrapper stand-in and the stand-in server call.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
