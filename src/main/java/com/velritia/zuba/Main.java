/*
 * Entry point of the game. startApp loads the splash image and hands it to SplashViewer together
 * with the loading task. Static helpers share the one Display and MIDlet saved in startApp, so
 * they only work after it has run once; they cover screen switching, exit, vibration and opening a
 * web page. Level numbers are grouped into stages of nine. startGame reuses the running stage when
 * the next level stays in it, and otherwise leaves loading to StageLoader.
 */
package com.velritia.zuba;

import com.velritia.games.loading.StageLoader;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet.
 *
 */
public class Main extends MIDlet {
    private static Display display;
    private static MIDlet midlet;

    public static Game currentGame;

    protected void startApp() {
        // The platform calls this again when it resumes the paused MIDlet: the shown screen stays.
        if (midlet == this) {
            return;
        }
        // The MIDlet is stored before the Display is looked up, and every static helper below
        // reads these two fields.
        midlet = this;
        display = Display.getDisplay(midlet);
        // If the image cannot be loaded the exception is swallowed and SPLASH1 stays null, so the
        // splash array receives a null entry.
        try {
            Resources.SPLASH1    = Image.createImage("/splash1.jpg");
        } catch (Exception e) {
        }
        SplashViewer.startViewing(
                new Image[]{
                    Resources.SPLASH1,
                },
                Tasks.loadGame(), true);
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    public static boolean isForeground() {
        Displayable displayable = null;
        // Before startApp has run, display is null, so the call throws; the exception is caught
        // and the method reports false, as it also does when no screen is set.
        try {
            displayable = display.getCurrent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (displayable == null) {
            return false;
        }

        return displayable.isShown();
    }

    public static void setCurrent(Displayable disp) {
        display.setCurrent(disp);
    }

    public static Displayable getCurrent() {
        return display.getCurrent();
    }

    public static void exit() {
        midlet.notifyDestroyed();
    }

    public static void facebook() {
        // The platform request runs on its own thread so the caller does not wait on it; any
        // failure is only printed.
        new Thread() {
            public void run() {
                try {
                    midlet.platformRequest("http://www.facebook.com/examplestudio");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    public static void vibrate(int intensity) {
        // Does nothing when vibration is off in the settings. Otherwise intensity is passed to
        // Display.vibrate as a duration in milliseconds, so the intro's 100 gives a 100 ms buzz,
        // and errors are ignored.
        if (!Setting.getInstance().isVibrate()) return;

        try {
            display.vibrate(intensity);
        } catch (Exception e) { }
    }

    public static void menuVibrate() {
    }

    private static int getStageNumber(int levelNumber) {
        /**
         * Stage 1 = levels 1 - 9
         * Stage 2 = levels 10 - 18
         * Stage 3 = levels 19 - 27
         * Stage 4 = levels 28 - 36
         * Stage 5 = levels 37 - 45
         * Stage 6 = levels 46 - 54
         * Stage 7 = levels 55 - 63
         */
        int stNumber = -1;

        // Checks from the highest stage down, so the first bound a level meets decides: 27 fails
        // 28 but passes 19 and gives stage 3. Anything below 10, including 0 or negatives, gives
        // 1, and anything above 63 gives 7.
        if (levelNumber >= 55) stNumber = 7;
        else if (levelNumber >= 46) stNumber = 6;
        else if (levelNumber >= 37) stNumber = 5;
        else if (levelNumber >= 28) stNumber = 4;
        else if (levelNumber >= 19) stNumber = 3;
        else if (levelNumber >= 10) stNumber = 2;
        else stNumber = 1;

        return stNumber;
    }

    public static void startGame(int levelNumb) {
        int stageNumber = getStageNumber(levelNumb);

        boolean viewHelp = false;

        // if same game continue with the next levels
        if (currentGame != null
                && currentGame.getStageNumber() == stageNumber) {
            currentGame = null;
            currentGame = getGame(levelNumb);
            currentGame.start();
            Main.setCurrent(currentGame);
            return;
        }
        new StageLoader(levelNumb, stageNumber, viewHelp);
    }

    public static Game getGame(int levelNumber) {
        return getGameFull(levelNumber);
    }

    private static Game getGameFull(int levelNumb) {
        Game game = null;

        // Each case builds the level class of the same number and passes that number to it; any
        // number outside 1 to 63 leaves game null.
        switch (levelNumb) {
            case  1:  game = new com.velritia.zuba.levels.Level01(1);   break;
            case  2:  game = new com.velritia.zuba.levels.Level02(2);   break;
            case  3:  game = new com.velritia.zuba.levels.Level03(3);   break;
            case  4:  game = new com.velritia.zuba.levels.Level04(4);   break;
            case  5:  game = new com.velritia.zuba.levels.Level05(5);   break;
            case  6:  game = new com.velritia.zuba.levels.Level06(6);   break;
            case  7:  game = new com.velritia.zuba.levels.Level07(7);   break;
            case  8:  game = new com.velritia.zuba.levels.Level08(8);   break;
            case  9:  game = new com.velritia.zuba.levels.Level09(9);   break;
            case 10:  game = new com.velritia.zuba.levels.Level10(10);  break;
            case 11:  game = new com.velritia.zuba.levels.Level11(11);  break;
            case 12:  game = new com.velritia.zuba.levels.Level12(12);  break;
            case 13:  game = new com.velritia.zuba.levels.Level13(13);  break;
            case 14:  game = new com.velritia.zuba.levels.Level14(14);  break;
            case 15:  game = new com.velritia.zuba.levels.Level15(15);  break;
            case 16:  game = new com.velritia.zuba.levels.Level16(16);  break;
            case 17:  game = new com.velritia.zuba.levels.Level17(17);  break;
            case 18:  game = new com.velritia.zuba.levels.Level18(18);  break;
            case 19:  game = new com.velritia.zuba.levels.Level19(19);  break;
            case 20:  game = new com.velritia.zuba.levels.Level20(20);  break;
            case 21:  game = new com.velritia.zuba.levels.Level21(21);  break;
            case 22:  game = new com.velritia.zuba.levels.Level22(22);  break;
            case 23:  game = new com.velritia.zuba.levels.Level23(23);  break;
            case 24:  game = new com.velritia.zuba.levels.Level24(24);  break;
            case 25:  game = new com.velritia.zuba.levels.Level25(25);  break;
            case 26:  game = new com.velritia.zuba.levels.Level26(26);  break;
            case 27:  game = new com.velritia.zuba.levels.Level27(27);  break;
            case 28:  game = new com.velritia.zuba.levels.Level28(28);  break;
            case 29:  game = new com.velritia.zuba.levels.Level29(29);  break;
            case 30:  game = new com.velritia.zuba.levels.Level30(30);  break;
            case 31:  game = new com.velritia.zuba.levels.Level31(31);  break;
            case 32:  game = new com.velritia.zuba.levels.Level32(32);  break;
            case 33:  game = new com.velritia.zuba.levels.Level33(33);  break;
            case 34:  game = new com.velritia.zuba.levels.Level34(34);  break;
            case 35:  game = new com.velritia.zuba.levels.Level35(35);  break;
            case 36:  game = new com.velritia.zuba.levels.Level36(36);  break;
            case 37:  game = new com.velritia.zuba.levels.Level37(37);  break;
            case 38:  game = new com.velritia.zuba.levels.Level38(38);  break;
            case 39:  game = new com.velritia.zuba.levels.Level39(39);  break;
            case 40:  game = new com.velritia.zuba.levels.Level40(40);  break;
            case 41:  game = new com.velritia.zuba.levels.Level41(41);  break;
            case 42:  game = new com.velritia.zuba.levels.Level42(42);  break;
            case 43:  game = new com.velritia.zuba.levels.Level43(43);  break;
            case 44:  game = new com.velritia.zuba.levels.Level44(44);  break;
            case 45:  game = new com.velritia.zuba.levels.Level45(45);  break;
            case 46:  game = new com.velritia.zuba.levels.Level46(46);  break;
            case 47:  game = new com.velritia.zuba.levels.Level47(47);  break;
            case 48:  game = new com.velritia.zuba.levels.Level48(48);  break;
            case 49:  game = new com.velritia.zuba.levels.Level49(49);  break;
            case 50:  game = new com.velritia.zuba.levels.Level50(50);  break;
            case 51:  game = new com.velritia.zuba.levels.Level51(51);  break;
            case 52:  game = new com.velritia.zuba.levels.Level52(52);  break;
            case 53:  game = new com.velritia.zuba.levels.Level53(53);  break;
            case 54:  game = new com.velritia.zuba.levels.Level54(54);  break;
            case 55:  game = new com.velritia.zuba.levels.Level55(55);  break;
            case 56:  game = new com.velritia.zuba.levels.Level56(56);  break;
            case 57:  game = new com.velritia.zuba.levels.Level57(57);  break;
            case 58:  game = new com.velritia.zuba.levels.Level58(58);  break;
            case 59:  game = new com.velritia.zuba.levels.Level59(59);  break;
            case 60:  game = new com.velritia.zuba.levels.Level60(60);  break;
            case 61:  game = new com.velritia.zuba.levels.Level61(61);  break;
            case 62:  game = new com.velritia.zuba.levels.Level62(62);  break;
            case 63:  game = new com.velritia.zuba.levels.Level63(63);  break;
        }

        return game;
    }

    private static Game getGameTrial(int levelNumb) {
        Game game = null;

        // Maps nine slot numbers onto a subset of the level classes and passes the slot number,
        // not the class's own number: slot 3 builds Level12 with 3. Other slot numbers give null.
        switch (levelNumb) {
            case 1:  game = new com.velritia.zuba.levels.Level01(1);   break;
            case 2:  game = new com.velritia.zuba.levels.Level02(2);   break;
            case 3:  game = new com.velritia.zuba.levels.Level12(3);   break;
            case 4:  game = new com.velritia.zuba.levels.Level13(4);   break;
            case 5:  game = new com.velritia.zuba.levels.Level22(5);   break;
            case 6:  game = new com.velritia.zuba.levels.Level31(6);   break;
            case 7:  game = new com.velritia.zuba.levels.Level40(7);   break;
            case 8:  game = new com.velritia.zuba.levels.Level49(8);   break;

            case 9: game = new com.velritia.zuba.levels.Level55(9);   break;
        }

        return game;
    }
}
