/*
 * Shows the win screen after a level and, about three seconds after its first paint, moves the
 * game on to the next level. paint starts a Timer thread once. The thread sleeps in one-second
 * steps, then sets the game's end task to start the level after the current one and stops the
 * game. All input is ignored.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Drawable;
import com.velritia.zuba.Game;
import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;
import com.velritia.zuba.Tasks;

import javax.microedition.lcdui.Graphics;

public class Success implements Drawable {

    private com.velritia.zuba.select.Number numberNextLevel, numberStage;

    private Game game;

    private boolean timerStarted;

    public Success() {
        game = Main.currentGame;
        // Keeps the shown next-level number in 1..9: level 8 gives 9 % 9 = 0, which becomes 9, and
        // level 9 gives 10 % 9 = 1.
        int n = Main.currentGame.getLevelNumber() + 1;
        n = n % 9;
        if (n == 0) n = 9;
        numberNextLevel = new com.velritia.zuba.select.Number(n);
        numberStage = new com.velritia.zuba.select.Number(game.getNextStageNumber());
    }

    public void paint(Graphics g) {
        // The timerStarted guard makes repeated paints start only one thread.
        if (!timerStarted) {
            new Timer(this).start();
            timerStarted = true;
        }

        g.drawImage(Resources.WIN, 0, 0, 0);
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void keyPressed(int keyCode) {
    }

    static class Timer extends Thread {
        
        private final Success success;

        Timer(Success success) {
            this.success = success;
        }

        private int counter;

        public void run() {
            do {
                try {
                    // An interrupt is swallowed and still counts as one tick, so the loop always
                    // ends after three ticks.
                    sleep(1000);
                } catch (Exception e) {
                }
                counter++;
            } while (counter != 3);
            success.game.setEndTask(Tasks.startLevel(success.game.getLevelNumber() + 1));
            success.game.stop();
        }
    }
}
