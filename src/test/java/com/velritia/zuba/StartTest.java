/*
 * Launches the game in the emulator and polls the current screen every 2 ms, for up to 20 s, to
 * record the order in which the start-up states appear: splash, loading, intro, then main menu. A
 * state is recorded only when it differs from the last one recorded, so each transition appears
 * once. It then checks the loading bar's finished step count and that the intro holds a MenuMain.
 * Last, it runs a one-step ResourceLoader with a slow listener to check that start, step and
 * finish reach listeners in that order.
 */
package com.velritia.zuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velritia.games.loading.LoaderListener;
import com.velritia.games.loading.ProgressBar;
import com.velritia.games.loading.ResourceLoader;
import com.velritia.zuba.menu.MenuMain;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenLoadingBarThenIntroThenMainMenu() throws Exception {
        Emulator.launch();
        Vector seen = new Vector();
        long end = System.currentTimeMillis() + 20000;
        String state = "";
        // The loop ends when the menu state is reached or after 20 s; on timeout the list
        // assertion below fails and shows the states seen so far.
        while (!state.equals("menu") && System.currentTimeMillis() < end) {
            Displayable screen = Main.getCurrent();
            if (screen instanceof SplashViewer) {
                state = "splash";
            } else if (screen instanceof ProgressBar) {
                // While a ProgressBar is current, its intro's flags tell the three later states
                // apart, and finished is tested before started.
                Intro intro = (Intro) Emulator.field(screen, "intro");
                state = intro.isFinished() ? "menu" : intro.isStarted() ? "intro" : "loading";
            }
            // lastElement throws on an empty Vector, so null stands for "nothing yet"; the empty
            // state before any known screen is never recorded.
            if (state.length() > 0 && !state.equals(seen.isEmpty() ? null : seen.lastElement())) {
                seen.addElement(state);
            }
            // The short sleep keeps the poll fine enough to record a state that lasts only a few
            // milliseconds.
            Thread.sleep(2);
        }
        assertEquals("[splash, loading, intro, menu]", seen.toString());
        // The menu state was recognised while a ProgressBar was current, so the current screen is
        // cast to one.
        ProgressBar bar = (ProgressBar) Main.getCurrent();
        assertTrue(((Integer) Emulator.field(bar, "finishedSteps")).intValue() >= 102);
        assertTrue(Emulator.field(Emulator.field(bar, "intro"), "menu") instanceof MenuMain);

        // a loader's listeners hear of its start before any step or its end, however slow they are;
        // its own progress bar is built from images that the intro released
        ProgressBar.initialize();
        // Puts an image back into INTRO_RIGHT before the new loader builds its bar.
        Resources.INTRO_RIGHT = Image.createImage("/menu/right.png");
        final Vector heard = new Vector();
        // The loader has one step in total, and load reports that step.
        ResourceLoader loader = new ResourceLoader(1) {
            public void load() {
                incrementFinishedSteps(1);
            }
        };
        // Leaves only the listener added below, so heard holds just its calls.
        loader.removeAllListeners();
        loader.addListener(new LoaderListener() {
            public void loaderStarted() {
                try {
                    // A 300 ms delay in the start callback: if the step or the end reached
                    // listeners without waiting for it, they would be added before "started".
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                }
                heard.addElement("started");
            }

            public void loaderStepped(int completedSteps) {
                heard.addElement("step " + completedSteps);
            }

            public void loaderFinished() {
                heard.addElement("finished");
            }
        });
        loader.start();
        // Waits up to 3 s, well over the 300 ms delay, for the finish to be heard.
        Emulator.waitUntil("the end of loading", 3000, new Emulator.Condition() {
            public boolean holds() {
                return heard.contains("finished");
            }
        });
        assertEquals("[started, step 1, finished]", heard.toString());
    }
}
