/*
 * Before each test the main menu is shown and the saved level set to 9, so levels up to 10 open
 * and 11 is locked. The selection is reached from the main menu with FIRE, or in a game from the
 * pause menu's third entry. The tests check that the arrows change the stage and slide the
 * backgrounds, that a locked level does not start, that level 1 shows two help pages first, and
 * that Back returns to where the selection was opened. waitForLevel polls until the chosen level
 * is both running and on screen.
 */
package com.velritia.zuba.select;

import static com.velritia.zuba.Emulator.field;
import static com.velritia.zuba.Emulator.key;
import static com.velritia.zuba.Emulator.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velritia.games.loading.StageLoader;
import com.velritia.zuba.Emulator;
import com.velritia.zuba.Game;
import com.velritia.zuba.Main;
import com.velritia.zuba.Setting;
import com.velritia.zuba.SplashViewer;
import com.velritia.zuba.menu.MenuGame;
import com.velritia.zuba.menu.MenuSelect;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;

public class LevelSelectionTest {

    // points on the selection's level buttons (3x3 from x 30 and y 70, 65 apart), arrows and Back
    private static int xLevel(int index) {
        // The extra 25 lands inside a button: index 4 is column 1, row 1, so the point is (120,
        // 160).
        return 30 + (index % 3) * 65 + 25;
    }

    private static int yLevel(int index) {
        return 70 + (index / 3) * 65 + 25;
    }

    private Displayable menuScreen;

    @Before
    public void showMainMenu() throws Exception {
        Emulator.mainMenu();
        menuScreen = Main.getCurrent();
        // Levels up to 10, one past the saved level, may start.
        Setting.getInstance().setSavedLevel((byte) 9);
    }

    private MenuSelect openFromMainMenu() throws Exception {
        // FIRE on NEW_GAME, the main menu's first entry, opens the selection.
        key(Canvas.FIRE);
        return (MenuSelect) Emulator.waitForScreen(MenuSelect.class, 2000);
    }

    private static Game waitForLevel(final int level, long millis) throws Exception {
        Emulator.waitUntil("level " + level, millis, new Emulator.Condition() {
            public boolean holds() {
                // The level must be running and also be the shown screen, which it is only after
                // the stage loader has finished.
                return Main.currentGame != null && Main.currentGame.getLevelNumber() == level
                        && Main.currentGame.isRunning() && Main.getCurrent() == Main.currentGame;
            }
        });
        return Main.currentGame;
    }

    @Test
    public void playOpensStageOneTheArrowMovesTheBackgroundsAndFireStartsTheLevelAfterTheStageLoader() throws Exception {
        MenuSelect menuSelect = openFromMainMenu();
        LevelSelection selection = (LevelSelection) field(menuSelect, "levelSelection");
        assertEquals(1, ((Integer) field(selection, "stage")).intValue());

        // The right arrow near (200, 30) goes to stage 2 and moves the backgrounds one screen, 240
        // pixels, left.
        tap(200, 30);
        assertEquals(2, ((Integer) field(selection, "stage")).intValue());
        assertEquals(-240, ((Integer) field(menuSelect, "xStart")).intValue());
        key(Canvas.LEFT);
        assertEquals(1, ((Integer) field(selection, "stage")).intValue());
        assertEquals(0, ((Integer) field(menuSelect, "xStart")).intValue());
        // LEFT on stage 2 returns to stage 1 with level 9 in focus; RIGHT then moves focus to
        // level 10, which FIRE starts through the stage loader.
        assertEquals(9, ((Integer) field(selection, "focus")).intValue());
        key(Canvas.RIGHT);

        key(Canvas.FIRE);
        assertTrue(Main.getCurrent() instanceof StageLoader);
        assertEquals(10, waitForLevel(10, 5000).getLevelNumber());
    }

    @Test
    public void aLockedLevelDoesNotStart() throws Exception {
        MenuSelect menuSelect = openFromMainMenu();
        tap(200, 30);
        // level 11, above the saved level 9 + 1
        tap(xLevel(1), yLevel(1));
        assertEquals(11, ((Integer) field(field(menuSelect, "levelSelection"), "focus")).intValue());
        key(Canvas.FIRE);
        // Gives a wrongly started level time to appear before checking the selection is still
        // shown.
        Thread.sleep(300);
        assertSame(menuSelect, Main.getCurrent());
        key(Canvas.LEFT);
        key(Canvas.FIRE);
        assertTrue(Main.getCurrent() instanceof StageLoader);
    }

    @Test
    public void levelOneShowsTheTwoHelpPagesFirst() throws Exception {
        openFromMainMenu();
        // Level 1 shows two splash pages, each left with FIRE, the second a new SplashViewer.
        tap(xLevel(0), yLevel(0));
        SplashViewer first = (SplashViewer) Emulator.waitForScreen(SplashViewer.class, 2000);
        key(Canvas.FIRE);
        assertNotSame(first, Main.getCurrent());
        assertTrue(Main.getCurrent() instanceof SplashViewer);
        key(Canvas.FIRE);
        assertEquals(1, waitForLevel(1, 5000).getLevelNumber());
    }

    @Test
    public void inAGameSelectLevelStopsTheGameAndRunsTheChosenLevel() throws Exception {
        // Two DOWNs and FIRE open level selection from the pause menu; index 4 on stage 1 is level
        // 5, which replaces the stopped game.
        Game game = Emulator.play(3);
        Emulator.keyWithoutAction();
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        assertTrue(field(game, "drawable") instanceof LevelSelection);
        tap(xLevel(4), yLevel(4));
        Game next = waitForLevel(5, 5000);
        assertFalse(game.isRunning());
        assertNotSame(game, next);
    }

    @Test
    public void backReturnsToTheMainMenuAndInAGameToThePauseMenu() throws Exception {
        openFromMainMenu();
        // Back near (40, 290) returns to the kept main menu screen; in a game, GAME_A returns to
        // the pause menu with the game still running.
        tap(40, 290);
        assertSame(menuScreen, Main.getCurrent());

        Game game = Emulator.play(3);
        Emulator.keyWithoutAction();
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        key(Canvas.GAME_A);
        assertTrue(field(game, "drawable") instanceof MenuGame);
        assertTrue(game.isRunning());
    }
}
