// Stand-in for the Bukkit API (no registry here serves it): the members called here only.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {
    void setScoreboard(Scoreboard scoreboard);
}
