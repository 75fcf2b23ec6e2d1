/*
 * Starts a level from its constructor: level 1 first shows the two help images as a user-dismissed
 * sequence with no timer, while other levels start directly. If a game is running, the start is
 * handed to it through setEndTask and the game is stopped instead.
 */
package com.velritia.zuba;

import javax.microedition.lcdui.Image;

/**
 * self maintained game story.
 */
public class Story {

    public Story(final int levelNumber) {
        
        if (levelNumber == 1) {
            final Image[] arr = new Image[2];
            arr[0] = Resources.HELP;
            arr[1] = Resources.HELP2;

            if (Main.currentGame != null && Main.currentGame.isRunning()) {
                // The help sequence is wrapped in a task so it can be deferred the same way as a
                // direct level start.
                Main.currentGame.setEndTask(new Tasks() {

                    public void execute() {
                        SplashViewer.startViewing(arr, Tasks.startLevel(levelNumber), false, true);

                    }
                });
                Main.currentGame.stop();
                return;
            }

            SplashViewer.startViewing(arr, Tasks.startLevel(levelNumber), false, true);
        } else {
            if (Main.currentGame != null && Main.currentGame.isRunning()) {
                Main.currentGame.setEndTask(Tasks.startLevel(levelNumber));
                Main.currentGame.stop();
                return;
            }

            Tasks.startLevel(levelNumber).execute();
            
        }
    }
}
