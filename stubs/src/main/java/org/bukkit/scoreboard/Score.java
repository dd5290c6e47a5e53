// Stand-in for the Bukkit API (no registry here serves it): the members called here only.
package org.bukkit.scoreboard;

public class Score {
    private final Objective objective;
    private final String entry;
    private int score;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
        objective.scores.put(entry, this);
    }
}
