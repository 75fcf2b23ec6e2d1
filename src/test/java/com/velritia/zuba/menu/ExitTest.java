/*
 * From the main menu, UP wraps the selection from the first entry to the quit entry and FIRE opens
 * it; the test then waits up to 3 s for the launcher to become the current MIDlet, which means the
 * game's MIDlet has ended.
 */
package com.velritia.zuba.menu;

import static org.junit.Assert.assertTrue;

import com.velritia.zuba.Emulator;
import com.velritia.zuba.Main;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class ExitTest {

    @Test
    public void exitFromTheMainMenuEndsTheMidlet() throws Exception {
        Emulator.mainMenu();
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Main);
        Emulator.key(Canvas.UP);
        Emulator.key(Canvas.FIRE);
        Emulator.waitUntil("the launcher", 3000, new Emulator.Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() instanceof Launcher;
            }
        });
    }
}
