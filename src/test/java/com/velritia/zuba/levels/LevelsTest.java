/*
 * Plays each of levels 1 to 63 in turn and checks what it sets up: how many stones each of the
 * four lanes holds, ammo from level 37 up, scarabs in given ranges of levels, and that the level
 * timer keeps moving. Level 1 is reached through the story and its two help splash screens; the
 * others start through Emulator.play. A second test clears the current game and background before
 * starting levels 46 and 55, so the background seen afterwards must come from starting that level.
 */
package com.velritia.zuba.levels;

import static com.velritia.zuba.Emulator.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velritia.zuba.Emulator;
import com.velritia.zuba.Game;
import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;
import com.velritia.zuba.SplashViewer;
import com.velritia.zuba.Story;
import com.velritia.zuba.objects.Channel;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LevelsTest {

    /** The stones of a level's four lanes, largest first. */
    private static String stones(int level) {
        // Each digit is one lane's stone count, largest first, as stonesOf builds it; for example
        // level 50 gives "2111", one lane with two stones and three with one. Levels not listed,
        // such as 1 to 18 and 37 to 40, have none.
        if (level == 19) return "1000";
        if (level >= 20 && level <= 22 || level >= 28 && level <= 30) return "1100";
        if (level >= 23 && level <= 24 || level >= 31 && level <= 33 || level == 55 || level == 57) return "1110";
        if (level >= 25 && level <= 27 || level >= 34 && level <= 36 || level >= 41 && level <= 49
                || level == 56 || level == 58) return "1111";
        if (level >= 50 && level <= 54 || level == 59 || level == 61) return "2111";
        if (level == 60 || level == 62) return "2211";
        if (level == 63) return "2221";
        return "0000";
    }

    private static boolean hasScarabs(int level) {
        // Levels 10 to 18, 28 to 36, and 46 and above.
        return level >= 10 && level <= 18 || level >= 28 && level <= 36 || level >= 46;
    }

    private static String stonesOf(Game game) {
        Vector channels = game.getVecChannels();
        // One count per channel, taken from its head.
        int[] counts = new int[channels.size()];
        for (int j = 0; j < counts.length; j++) {
            counts[j] = ((Channel) channels.elementAt(j)).getHead().getNumberStones();
        }
        // Sorting ascending and appending from the end gives largest first whatever the lane
        // order: counts {1, 2, 1, 1} sort to {1, 1, 1, 2} and read back as "2111".
        Arrays.sort(counts);
        StringBuffer text = new StringBuffer();
        for (int j = counts.length - 1; j >= 0; j--) {
            text.append(counts[j]);
        }
        return text.toString();
    }

    private static int consumedTime(Game game) {
        return ((Integer) field(field(game, "timer"), "consumedTime")).intValue();
    }

    /** The game thread goes on cycling and drawing: its level timer keeps moving. */
    private static void assertPlays(Game game) throws Exception {
        // A level that is paused or stopped fails this; 700 ms of sleep against a required rise of
        // over 300 leaves room for slow cycles.
        int before = consumedTime(game);
        Thread.sleep(700);
        assertTrue("level " + game.getLevelNumber() + " stands still", consumedTime(game) > before + 300);
    }

    @Test
    public void everyLevelRunsWithItsStagesElements() throws Exception {
        Emulator.start();
        for (int level = 1; level <= 63; level++) {
            final Game game;
            if (level == 1) {
                // Level 1 opens with the story, two splash pages that each take a FIRE, and then
                // Level01.
                new Story(1);
                Emulator.waitForScreen(SplashViewer.class, 2000);
                Emulator.key(Canvas.FIRE);
                Emulator.key(Canvas.FIRE);
                Emulator.waitForScreen(Level01.class, 5000);
                game = Main.currentGame;
            } else {
                game = Emulator.play(level);
            }
            assertEquals("stones of level " + level, stones(level), stonesOf(game));

            // The ammo vector read here is checked for emptiness only after the level has played,
            // and only below level 37.
            Vector ammo = (Vector) field(game.getAmmoController(), "vector");
            if (level >= 37) {
                Emulator.waitUntil("ammo in level " + level, 3000, new Emulator.Condition() {
                    public boolean holds() {
                        return ((Vector) field(game.getAmmoController(), "vector")).size() > 0;
                    }
                });
            }

            if (hasScarabs(level)) {
                final Object scarabs = field(game, "scarabController");
                // The test sets the scarab controller's counter to 0 and then expects a scarab
                // within 3 s.
                Emulator.setField(scarabs, "counter", Integer.valueOf(0));
                Emulator.waitUntil("a scarab in level " + level, 3000, new Emulator.Condition() {
                    public boolean holds() {
                        return ((Vector) field(scarabs, "vecScarab")).size() > 0;
                    }
                });
            }

            assertPlays(game);
            // Levels below 37 must hold no ammo even after playing.
            assertTrue("level " + level, level >= 37 || ammo.isEmpty());
        }
    }

    @Test
    public void stagesSixAndSevenStartedFirstDrawTheirBackgrounds() throws Exception {
        Emulator.mainMenu();
        int[] levels = {46, 55};
        // Matched by position with levels: 46 draws BACKGROUND6 and 55 draws BACKGROUND7.
        Object[] backgrounds = {Resources.BACKGROUND6, Resources.BACKGROUND7};
        for (int j = 0; j < levels.length; j++) {
            Emulator.mainMenu();
            // With no current game and no background left over, the identity check below proves
            // that starting this level chose the background.
            Main.currentGame = null;
            Resources.BACKGROUND = null;
            Game game = Emulator.play(levels[j]);
            assertSame(backgrounds[j], Resources.BACKGROUND);
            assertPlays(game);
        }
    }
}
