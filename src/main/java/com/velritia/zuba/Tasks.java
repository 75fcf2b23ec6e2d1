package com.velritia.zuba;

import com.velritia.zuba.menu.MenuMainCanvas;

/**
 * A deferred action that is passed along and run later, for example after the last splash screen.
 */
public abstract class Tasks {

    public abstract void execute();

    public static Tasks viewMenu() {
        Tasks task = new Tasks() {

            public void execute() {
                Main.setCurrent(new MenuMainCanvas());
            }
        };

        return task;
    }

    public static Tasks loadGame() {
        Tasks task = new Tasks() {

            public void execute() {
                // Releases the splash image and asks for garbage collection before loading game
                // resources, to lower peak memory.
                Resources.SPLASH1 = null;
                System.gc();
                Resources.loadGame();
            }
        };

        return task;
    }
    
    /**
     * The level number is captured now; the game starts only when execute is called.
     */
    public static Tasks startLevel(final int number) {
        Tasks task = new Tasks() {

            public void execute() {
                Main.startGame(number);
            }
        };

        return task;
    }

    public static Tasks loadMenu() {
        Tasks task = new Tasks() {

            public void execute() {
            }
        };

        return task;
    }

    public static Tasks failureSplash() {
        Tasks task = new Tasks() {

            public void execute() {
                // Uses the timed, URL-based splash, so the image is loaded in the background
                // before it is shown.
                SplashViewer.startViewing(new String[]{"/splashes/fail.jpg"}, Tasks.loadMenu());
            }
        };

        return task;
    }

    public static Tasks successSplash() {
        Tasks task = new Tasks() {

            public void execute() {
                SplashViewer.startViewing(new String[]{"/splashes/vic.jpg"}, viewNextLevel());
            }
        };

        return task;
    }

    public static Tasks viewNextLevel() {
        Tasks task = new Tasks() {

            public void execute() {
            }
        };

        return task;
    }

    public static Tasks exitGame() {
        Tasks task = new Tasks() {

            public void execute() {

            }
        };

        return task;
    }

    public static Tasks continueCurrentLevel() {
        Tasks task = new Tasks() {

            public void execute() {

            }
        };

        return task;
    }
}
