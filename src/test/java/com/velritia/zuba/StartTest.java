package com.velritia.zuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velritia.games.loading.ProgressBar;
import com.velritia.zuba.menu.MenuMain;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenLoadingBarThenIntroThenMainMenu() throws Exception {
        Emulator.launch();
        Vector seen = new Vector();
        long end = System.currentTimeMillis() + 20000;
        String state = "";
        while (!state.equals("menu") && System.currentTimeMillis() < end) {
            Displayable screen = Main.getCurrent();
            if (screen instanceof SplashViewer) {
                state = "splash";
            } else if (screen instanceof ProgressBar) {
                Intro intro = (Intro) Emulator.field(screen, "intro");
                state = intro.isFinished() ? "menu" : intro.isStarted() ? "intro" : "loading";
            }
            if (state.length() > 0 && !state.equals(seen.isEmpty() ? null : seen.lastElement())) {
                seen.addElement(state);
            }
            Thread.sleep(2);
        }
        assertEquals("[splash, loading, intro, menu]", seen.toString());
        ProgressBar bar = (ProgressBar) Main.getCurrent();
        assertTrue(((Integer) Emulator.field(bar, "finishedSteps")).intValue() >= 102);
        assertTrue(Emulator.field(Emulator.field(bar, "intro"), "menu") instanceof MenuMain);
    }
}
