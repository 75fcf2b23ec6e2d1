/*
 * Before each test the main menu is shown and its screen kept, so tests can check they come back
 * to that same screen. Points to tap are computed from the menu's own layout fields, landing on
 * the middle of a given entry. The tests cover key moves with wrapping, the help pages, about, the
 * options screen (sound level, vibration and their saving to the record store), Back from options
 * in the main and the pause menu, and a saved level above nine surviving a reload. Stored values
 * are read straight from the record store and polled for up to 3 s instead of checked once.
 */
package com.velritia.zuba.menu;

import static com.velritia.zuba.Emulator.field;
import static com.velritia.zuba.Emulator.key;
import static com.velritia.zuba.Emulator.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velritia.zuba.Emulator;
import com.velritia.zuba.Game;
import com.velritia.zuba.GameStore;
import com.velritia.zuba.Help;
import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;
import com.velritia.zuba.Setting;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

    private Menu menu;

    /**
     * Compared by identity in assertOnMenu, so returning to a new menu screen would fail.
     */
    private Displayable menuScreen;

    @Before
    public void showMainMenu() throws Exception {
        menu = Emulator.mainMenu();
        menuScreen = Main.getCurrent();
    }

    private int selectedType() {
        return ((Element) field(menu, "selectedElement")).getType();
    }

    private int menuField(String name) {
        return ((Integer) field(menu, name)).intValue();
    }

    // the middle of the main menu's entries
    private int xEntry() {
        return menuField("menuX") + menuField("elementWidth") / 2;
    }

    private int yEntry(int index) {
        // Entries are stacked from menuY, each taking elementHeight plus spacer, and half a height
        // more reaches the middle: with menuY 100, height 30 and spacer 10, entry 2 lies at 100 +
        // 2 * 40 + 15 = 195.
        return menuField("menuY") + index * (menuField("elementHeight") + menuField("spacer"))
                + menuField("elementHeight") / 2;
    }

    private void assertOnMenu() {
        assertSame(menuScreen, Main.getCurrent());
        // Also checks the game's MIDlet is still running, not the launcher.
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Main);
    }

    private static int shownSound() {
        // The level the options screen shows, as opposed to the one held in Setting.
        Options options = (Options) field(Main.getCurrent(), "options");
        return ((Integer) field(field(options, "soundOptions"), "sound")).intValue();
    }

    private int helpPage() {
        return ((Integer) field(Main.getCurrent(), "index")).intValue();
    }

    private static byte[] storedSetting() throws Exception {
        // false means the store is not created, so it must already exist.
        RecordStore store = RecordStore.openRecordStore(GameStore.NAME_RECORD_STORE, false);
        byte[] record = store.getRecord(GameStore.SETTING_RECORD);
        store.closeRecordStore();
        return record;
    }

    /**
     * Byte 0 of the record holds the sound level and byte 1 the vibration, 1 for on, as the
     * options test relies on.
     */
    private static void waitForStored(final int index, final int value) throws Exception {
        Emulator.waitUntil("the stored setting", 3000, new Emulator.Condition() {
            public boolean holds() throws Exception {
                return storedSetting()[index] == value;
            }
        });
    }

    @Test
    public void keysWrapAndFireOpensTheEntryTouchOpensTheTappedOne() throws Exception {
        // NEW_GAME is selected first, UP from it wraps to QUIT and DOWN comes back, so QUIT is the
        // last entry.
        assertEquals(Types.NEW_GAME, selectedType());
        key(Canvas.UP);
        assertEquals(Types.QUIT, selectedType());
        key(Canvas.DOWN);
        assertEquals(Types.NEW_GAME, selectedType());
        key(Canvas.DOWN);
        assertEquals(Types.OPTIONS, selectedType());
        key(Canvas.FIRE);
        assertTrue(Main.getCurrent() instanceof OptionMenu);
        key(Canvas.FIRE);
        assertOnMenu();

        // The press only selects entry 3; the release opens it.
        Emulator.press(xEntry(), yEntry(3));
        assertTrue(((Element) ((Vector) field(menu, "vecElements")).elementAt(3)).isSelected());
        Emulator.release(xEntry(), yEntry(3));
        assertTrue(Main.getCurrent() instanceof MenuCanvas);
    }

    @Test
    public void helpPagesGoOnWithFireOrRightButtonAndBackWithDownOrLeftButton() throws Exception {
        // Entry 2 is help, opening on page 0.
        tap(xEntry(), yEntry(2));
        assertTrue(Main.getCurrent() instanceof Help);
        assertEquals(0, helpPage());
        key(Canvas.FIRE);
        assertEquals(1, helpPage());
        key(Canvas.DOWN);
        assertEquals(0, helpPage());
        key(Canvas.DOWN);
        assertOnMenu();

        // a button's release past either end reaches the main menu, on no entry
        tap(xEntry(), yEntry(2));
        // The right button is near (170, 285) and the left one near (60, 285); help has two pages,
        // so left from page 0 or right from page 1 leaves it.
        Emulator.click(170, 285);
        assertEquals(1, helpPage());
        Emulator.click(60, 285);
        assertEquals(0, helpPage());
        Emulator.click(60, 285);
        assertOnMenu();
        tap(xEntry(), yEntry(2));
        Emulator.click(170, 285);
        Emulator.click(170, 285);
        assertOnMenu();
    }

    @Test
    public void helpRightKeyGoesOnAndLeftKeyGoesBack() throws Exception {
        tap(xEntry(), yEntry(2));
        key(Canvas.RIGHT);
        assertEquals(1, helpPage());
        key(Canvas.LEFT);
        assertEquals(0, helpPage());
        key(Canvas.LEFT);
        assertOnMenu();
    }

    @Test
    public void aboutReturnsByKeyOrByBack() throws Exception {
        // Entry 3 is about, which shows Resources.ABOUT; FIRE or a tap at (40, 290) leaves it.
        tap(xEntry(), yEntry(3));
        assertSame(Resources.ABOUT, field(Main.getCurrent(), "image"));
        key(Canvas.FIRE);
        assertOnMenu();
        tap(xEntry(), yEntry(3));
        tap(40, 290);
        assertOnMenu();
    }

    @Test
    public void optionsMoveAndSaveTheSoundLevelFlipVibrationAndLeaveByKey() throws Exception {
        Setting setting = Setting.getInstance();
        tap(xEntry(), yEntry(1));
        // The level before any change; LEFT shows one less and RIGHT one more.
        final int level = setting.getSound();

        key(Canvas.LEFT);
        assertEquals(level - 1, shownSound());
        key(Canvas.RIGHT);
        assertEquals(level, shownSound());

        // a drag to the right along the bar, one step an event
        Emulator.press(50, 140);
        Emulator.drag(60, 140);
        Emulator.drag(70, 140);
        assertEquals(level, setting.getSound());
        Emulator.release(70, 140);
        assertEquals(level + 2, setting.getSound());
        waitForStored(0, level + 2);

        boolean vibrate = setting.isVibrate();
        // DOWN moves to vibration and LEFT flips it; the tap at (120, 230) flips it back, and each
        // flip is stored in byte 1.
        key(Canvas.DOWN);
        key(Canvas.LEFT);
        assertEquals(!vibrate, setting.isVibrate());
        waitForStored(1, vibrate ? 0 : 1);
        tap(120, 230);
        assertEquals(vibrate, setting.isVibrate());
        waitForStored(1, vibrate ? 1 : 0);

        key(Canvas.FIRE);
        assertOnMenu();

        // a level set by key is saved at once, read again from the store and shown again
        tap(xEntry(), yEntry(1));
        // RIGHT raises the level to level + 3 and FIRE leaves; the store must hold it without
        // further action.
        key(Canvas.RIGHT);
        key(Canvas.FIRE);
        waitForStored(0, level + 3);
        // Zeroing the level in memory before load means the later value can only come from the
        // store.
        setting.setSound((byte) 0);
        setting.load();
        Emulator.waitUntil("the sound level read again", 3000, new Emulator.Condition() {
            public boolean holds() {
                return Setting.getInstance().getSound() == level + 3;
            }
        });
        tap(xEntry(), yEntry(1));
        assertEquals(level + 3, shownSound());
        key(Canvas.FIRE);
        assertOnMenu();
    }

    @Test
    public void optionsBackButtonReturnsFromMainMenuAndPauseMenu() throws Exception {
        // Back acts on the press, and its release reaches the menu shown then, on no entry
        tap(xEntry(), yEntry(1));
        assertTrue(Main.getCurrent() instanceof OptionMenu);
        // Back at (60, 285) on options opened from the main menu.
        Emulator.click(60, 285);
        assertOnMenu();

        // In the game, three DOWNs and FIRE open the pause menu's options; Back must leave the
        // game current and running, with the pause menu drawn again.
        Game game = Emulator.play(2);
        Emulator.keyWithoutAction();
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        assertTrue(field(game, "drawable") instanceof Options);
        Emulator.click(60, 285);
        assertTrue(field(game, "drawable") instanceof MenuGame);
        assertSame(game, Main.getCurrent());
        assertTrue(game.isRunning());
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Main);
    }

    @Test
    public void aSavedLevelAboveNineSurvivesReadingTheSettingsAgain() throws Exception {
        Setting setting = Setting.getInstance();
        // Saved as 30, zeroed in memory and read back, so the value must come through the store
        // intact.
        setting.setSavedLevel((byte) 30);
        GameStore.saveSetting(setting, false);
        setting.setSavedLevel((byte) 0);
        setting.load();
        Emulator.waitUntil("the saved level", 3000, new Emulator.Condition() {
            public boolean holds() {
                return Setting.getInstance().getSavedLevel() == 30;
            }
        });
    }
}
