// Stand-in for the outside ScoreboardWrapper library, which no registry here serves, written from
// Stellar's calls: a sidebar with a title and lines shown top to bottom in the order they were added.
package me.johnnykpl.scoreboardwrapper;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardWrapper {
    private final Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
    private final Objective objective = scoreboard.registerNewObjective("sidebar", "dummy");
    private final List<String> lines = new ArrayList<>();

    public ScoreboardWrapper(String title) {
        objective.setDisplayName(title);
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    }

    public void addLine(String line) {
        // A scoreboard holds an entry once: a repeated line gets an invisible reset code to stay apart.
        while (lines.contains(line)) {
            line += "§r";
        }
        lines.add(line);
    }

    /** The first line added gets the highest score, so it shows at the top. */
    public Scoreboard getScoreboard() {
        for (int i = 0; i < lines.size(); i++) {
            objective.getScore(lines.get(i)).setScore(lines.size() - i);
        }
        return scoreboard;
    }
}
