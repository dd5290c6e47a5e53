// Stand-in for the Bukkit API (no registry here serves it): the members called here only.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
