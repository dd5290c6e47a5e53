/*
 * Drives the Stellar plug-in through StandInServer: each test feeds console-style lines, captures
 * everything the server prints, and checks the replies and the config.yml written under a
 * temporary folder. The server is created on the first run call and kept for the rest of the test,
 * so later calls continue the same session with the last joined player as sender. Output keeps
 * accumulating across calls, which is why most checks use endsWith or contains.
 */
package fr.fennonex.test;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/** Each job through the stand-in server, which loads the plug-in from its plugin.yml as a server does. */
class MainTest {
    private static final String PREFIX = "§7{§bStellar§7} §7";
    /**
     * A fresh folder per test, so config.yml is absent at start and enabling writes the defaults.
     */
    @TempDir
    Path root;
    /**
     * Holds all output since the server started; run returns the whole of it, not just the latest
     * lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    /** Starts the server on the first call, feeds it the lines and returns all it has printed. */
    private String run(String... input) throws Exception {
        // Constructing the server enables the plug-in, which prints its enable line, so a bare
        // run() only enables.
        if (server == null) {
            server = new StandInServer(getClass().getClassLoader(), root.toFile(), new PrintStream(output, true, UTF_8));
        }
        // The lines are read to their end before returning, so every command of the batch has run
        // and been saved.
        server.run(new BufferedReader(new StringReader(String.join("\n", input))));
        return output.toString(UTF_8);
    }

    private String config() throws Exception {
        // The folder name comes from the name in plugin.yml, under root/plugins/.
        return Files.readString(root.resolve("plugins/Stellar/config.yml"));
    }

    @Test
    void enablingAnnouncesAndWritesTheDefaultConfig() throws Exception {
        assertEquals("§f{§6STELLAR§f} Plugin actif !\n", run());
        assertTrue(config().contains("title: '&b&lStellar'"));
        // The defaults hold empty slots from '0' through '15'.
        assertTrue(config().contains("'0': ''") && config().contains("'15': ''"));
    }

    @Test
    void testAnswersThatThePluginIsOn() throws Exception {
        assertTrue(run("join Alex", "/test").endsWith("[Alex] §b{Stellar}§7 Plugin bien activé\n"));
    }

    @Test
    void scbWithoutArgumentSendsTheHelp() throws Exception {
        String out = run("join Alex", "/scb");
        assertTrue(out.contains("[Alex] §3/scb settitle <text> §7: Permet de modifier le titre de la scoreboard.\n"));
        assertTrue(out.endsWith("[Alex] §8§m===================================\n"));
    }

    @Test
    void stellarWithoutArgumentSendsItsLineThenTheUsage() throws Exception {
        assertTrue(run("join Alex", "/stellar")
                .endsWith("[Alex] §3/stellar reload §7: Reload la configuration du plugin.\n[Alex] /stellar reload\n"));
    }

    @Test
    void isIntKeepsItsDocumentedRules() {
        assertTrue(Main.isInt("-3") && Main.isInt("+2"));
        // 2147483648 is one past Integer.MAX_VALUE, so it must be refused like non-numbers, empty
        // and null.
        assertFalse(Main.isInt("abc") || Main.isInt("") || Main.isInt(null) || Main.isInt("2147483648"));
    }

    @Test
    void settitleSavesTheTitleOrAsksForIt() throws Exception {
        // The &c in the input comes back as §c in both the reply and the saved title.
        String out = run("join Alex", "/scb settitle &cTitre", "/scb settitle");
        assertTrue(out.contains(PREFIX + "Vous avez set le titre de la scoreboard sur \"§cTitre§7\"\n"));
        assertTrue(out.endsWith(PREFIX + "Vous devez mettre le titre de la scoreboard.\n"));
        assertTrue(config().contains("title: §cTitre"));
    }

    @Test
    void addlineFillsTheFirstEmptySlotOrAsksForText() throws Exception {
        String out = run("join Alex", "/scb setline 1 un", "/scb addline deux", "/scb addline");
        assertTrue(out.endsWith(PREFIX + "Vous devez mettre le texte voulu.\n"));
        // Slot 1 was set, so addline picked slot 2; slot 0, though empty, is not where addline
        // writes.
        assertTrue(config().contains("'2': deux"));
    }

    @Test
    void addlineRefusesAFullBoard() throws Exception {
        run("join Alex");
        // Fills slots 1 to 15 on the same server, one call per slot.
        for (int slot = 1; slot <= 15; slot++) {
            run("/scb setline " + slot + " ligne" + slot);
        }
        assertTrue(run("/scb addline de-trop").endsWith(PREFIX + "Vous avez atteint votre maximum de ligne.\n"));
        assertFalse(config().contains("de-trop"));
    }

    @Test
    void setlineSavesTheSlot() throws Exception {
        assertTrue(run("join Alex", "/scb setline 3 &atrois")
                .endsWith(PREFIX + "Vous avez set la ligne §63 §7de la scoreboard sur \"§atrois§7\"\n"));
        assertTrue(config().contains("'3': §atrois"));
    }

    @Test
    void textWithSpacesIsSavedWhole() throws Exception {
        run("join Alex", "/scb settitle Mon Titre", "/scb addline un deux", "/scb setline 3 trois quatre");
        assertTrue(config().contains("title: Mon Titre") && config().contains("'1': un deux") && config().contains("'3': trois quatre"));
    }

    @Test
    void setlineRefusesANonNumericSlotAndWritesNothing() throws Exception {
        // Enables first so the default config exists before the snapshot.
        run();
        String before = config();
        assertTrue(run("join Alex", "/scb setline trois texte").endsWith(PREFIX + "Veuillez mettre un numéro de ligne\n"));
        assertEquals(before, config());
    }

    @Test
    void reloadReadsTheFileAgainForTheNextJoin() throws Exception {
        run();
        Path file = root.resolve("plugins/Stellar/config.yml");
        // Edits the file behind the plug-in's back; only reload makes the next join see it.
        Files.writeString(file, config().replace("'&b&lStellar'", "Nouveau"));
        // With every slot empty, only the placeholder line follows the title.
        assertTrue(run("/stellar reload", "join Alex").endsWith("[Alex] sidebar: Nouveau\n[Alex]   EDIT THIS LINE\n"));
    }

    @Test
    void joinShowsTheTitleThenThePlaceholderAndTheSlotsInOrder() throws Exception {
        // Lines follow slot number, not the order they were set: slot 2 was set first, yet §aun
        // shows above deux.
        assertTrue(run("join Alex", "/scb setline 2 deux", "/scb setline 1 &aun", "join Bea")
                .endsWith("[Bea] sidebar: §b§lStellar\n[Bea]   EDIT THIS LINE\n[Bea]   §aun\n[Bea]   deux\n"));
    }
}
