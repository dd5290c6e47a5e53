// Stand-in for the Bukkit API, which no registry here serves: only the members that Stellar, the
// ScoreboardWrapper stand-in and the stand-in server call.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GOLD('6'), GRAY('7'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
