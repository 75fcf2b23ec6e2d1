/*
 * Walks one long test through the pause menu on level 2, reading its state from the game's
 * drawable and paused fields. Entries are picked by counting DOWN presses from the first: 0
 * resumes, 1 replays the level as a new game, 3 opens options, 4 ends the game for the main menu,
 * and UP from the first wraps to the exit entry. The test also pauses the game from outside, once
 * by pausing and resuming the MIDlet and once by covering its screen with another canvas.
 */
package com.velritia.zuba.menu;

import static com.velritia.zuba.Emulator.field;
import static com.velritia.zuba.Emulator.key;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velritia.zuba.Emulator;
import com.velritia.zuba.Game;
import com.velritia.zuba.Main;
import com.velritia.zuba.levels.Level02;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class PauseMenuTest {

    private static boolean paused(Game game) {
        return ((Boolean) field(game, "paused")).booleanValue();
    }

    private static void assertPauseMenu(Game game) {
        // A pause menu is shown when the drawable is a MenuGame and the game is paused.
        assertTrue(field(game, "drawable") instanceof MenuGame);
        assertTrue(paused(game));
    }

    private static void select(int index) throws Exception {
        // Counts from the first entry, so it assumes the menu opens with its first entry selected.
        for (int i = 0; i < index; i++) {
            key(Canvas.DOWN);
        }
        key(Canvas.FIRE);
    }

    @Test
    public void pauseMenuResumesReplaysShowsOptionsEndsTheGameOpensByItselfAndExits() throws Exception {
        Emulator.start();
        final Game game = Emulator.play(2);
        // the platform pauses the MIDlet, as for a call, and resumes it: the level goes on
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        // The platform's pause and resume leave the same game current.
        access.pauseApp();
        access.startApp();
        Emulator.keyWithoutAction();
        assertSame(game, Main.getCurrent());
        assertPauseMenu(game);
        select(0);
        // Resuming clears the drawable and the pause.
        assertNull(field(game, "drawable"));
        assertFalse(paused(game));

        // the pause button opens on the press; the release reaches the pause menu, on no entry
        Emulator.tap(49, 295);
        assertPauseMenu(game);
        assertSame(game, Main.getCurrent());
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Main);
        select(1);
        // Replay makes a new Level02 current and stops the old game.
        Emulator.waitUntil("the level again", 3000, new Emulator.Condition() {
            public boolean holds() {
                return Main.getCurrent() instanceof Level02 && Main.getCurrent() != game;
            }
        });
        assertFalse(game.isRunning());

        final Game replayed = Main.currentGame;
        Emulator.keyWithoutAction();
        // Options, then FIRE back to the pause menu of the replayed game.
        select(3);
        assertTrue(field(replayed, "drawable") instanceof Options);
        key(Canvas.FIRE);
        assertPauseMenu(replayed);
        select(0);

        // another screen covers the game's
        Display display = (Display) field(Main.currentGame, "currentDisplay");
        Object shown = field(display, "current");
        // An empty canvas replaces the displayed screen, so the game is no longer shown and must
        // open its pause menu by itself within 3 s.
        Emulator.setField(display, "current", new Canvas() {
            protected void paint(Graphics g) {
            }
        });
        Emulator.waitUntil("the pause menu", 3000, new Emulator.Condition() {
            public boolean holds() {
                return field(replayed, "drawable") instanceof MenuGame;
            }
        });
        // Puts the game's screen back so the keys that follow reach it.
        Emulator.setField(display, "current", shown);
        assertTrue(paused(replayed));

        // Entry 4 ends the game and shows the main menu canvas.
        select(4);
        Emulator.waitForScreen(MenuMainCanvas.class, 3000);
        assertFalse(replayed.isRunning());

        Emulator.play(3);
        Emulator.keyWithoutAction();
        // UP from the first entry wraps to exit, ending the MIDlet.
        key(Canvas.UP);
        key(Canvas.FIRE);
        Emulator.waitUntil("the launcher", 3000, new Emulator.Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() instanceof Launcher;
            }
        });
    }
}
