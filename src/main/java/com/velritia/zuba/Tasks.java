/*
 * Command objects for screen and game transitions: each factory returns an anonymous subclass
 * whose execute performs one step, and they are passed around as follow-up actions, such as a
 * splash sequence's after-finish task.
 */
package com.velritia.zuba;

import com.velritia.zuba.menu.MenuMainCanvas;

public abstract class Tasks {

    public abstract void execute();

    public static Tasks viewMenu() {
        return new Tasks() {

            public void execute() {
                Main.setCurrent(new MenuMainCanvas());
            }
        };
    }

    public static Tasks loadGame() {
        return new Tasks() {

            public void execute() {
                // Drops the splash image reference and requests garbage collection before loading
                // game resources, so its memory can be reclaimed first.
                Resources.SPLASH1 = null;
                System.gc();
                Resources.loadGame();
            }
        };
    }
    
    public static Tasks startLevel(final int number) {
        return new Tasks() {

            public void execute() {
                Main.startGame(number);
            }
        };
    }

    public static Tasks loadMenu() {
        return new Tasks() {

            public void execute() {
            }
        };
    }

    public static Tasks failureSplash() {
        return new Tasks() {

            public void execute() {
                // Shows one timed splash image; the given task runs when that splash is dismissed.
                SplashViewer.startViewing(new String[]{"/splashes/fail.jpg"}, Tasks.loadMenu());
            }
        };
    }

    public static Tasks successSplash() {
        return new Tasks() {

            public void execute() {
                SplashViewer.startViewing(new String[]{"/splashes/vic.jpg"}, viewNextLevel());
            }
        };
    }

    public static Tasks viewNextLevel() {
        return new Tasks() {

            public void execute() {
            }
        };
    }

    public static Tasks exitGame() {
        return new Tasks() {

            public void execute() {

            }
        };
    }

    public static Tasks continueCurrentLevel() {
        return new Tasks() {

            public void execute() {

            }
        };
    }
}
