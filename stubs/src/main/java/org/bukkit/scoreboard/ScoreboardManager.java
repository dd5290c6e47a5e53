// Stand-in for the Bukkit API (no registry here serves it): the members called here only.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
