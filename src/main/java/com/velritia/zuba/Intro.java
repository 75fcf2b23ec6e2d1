/*
 * Plays the opening animation. start() creates the main menu and launches a thread, and that
 * thread plays the intro sounds and vibrates. Each frame it then moves the left intro image 4 px
 * left and the right one 4 px right, repainting the owner canvas until the right image's x reaches
 * 245. paint, which the canvas calls, draws the menu background, then the menu once it exists,
 * with the intro images on top until the animation finishes. When the loop ends the thread
 * switches to the main sound, marks the intro finished and releases the intro images held in
 * Resources. Input events reach the menu only after start().
 */
package com.velritia.zuba;

import com.velritia.zuba.menu.Menu;
import com.velritia.zuba.menu.MenuMain;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The intro screen.
 *
 */
public class Intro implements Runnable, Drawable {
    private Drawable menu;
    private Canvas owner;

    private int yIntro;
    private int xLeft;
    private int xRight;
    private int counter = 0;
    private boolean running;
    private boolean started;
    private boolean finished;

    public Intro(final Canvas owner) {
        this.owner = owner;
        yIntro = 45;
        xLeft = 0;
        // Places the right image so its right edge sits one pixel past the screen width, while the
        // left image starts at x 0.
        xRight = ViewPort.WIDTH - Resources.INTRO_RIGHT.getWidth() + 1;
    }

    public void start() {
        started = true;
        running = true;
        // The menu is assigned before the thread starts, so the first repaint already draws it
        // under the intro images.
        menu = new MenuMain(owner);
        new Thread(this).start();
    }

    public void showNotify() {
        if (menu != null) {
            ((Menu) menu).showNotify();
        }
    }

    public void run() {
        SoundsPlayer.getInstance().start();
        SoundsPlayer.getInstance().zubaSound();
        Main.vibrate(100);
        while (running) {
            long startTime = System.currentTimeMillis();
            counter++;
            owner.repaint();
            if (counter > 0) {
                counter = 150;
                xLeft -= 4;
                xRight += 4;
            } else {
                if (counter % 2 == 0) {
                    xLeft += 4;
                    xRight += 4;
                } else {
                    xLeft -= 4;
                    xRight -= 4;
                }
            }
            if (xRight >= 245) {
                break;
            }
            long endTime = System.currentTimeMillis();
            // Paces frames to about 25 ms: a frame whose work took 7 ms sleeps 18 ms, and one that
            // took 25 ms or more does not sleep.
            long cycleTime = (endTime - startTime);
            long sleepTime = (25 - cycleTime);
            if (sleepTime > 0)
                try {
                    Thread.sleep(sleepTime);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        } //while

        SoundsPlayer.getInstance().mainSound();
        running = false;
        finished = true;
        clean();
    } //run

    public synchronized void paint(final Graphics g) {
        g.drawImage(Resources.MENU_BACKGROUND, 0, 0, 0);
        if (menu != null) {
            menu.paint(g);
        }
        if (!finished) {
            // The blank image sits 40 px left of the left image's right edge, so it moves with the
            // left half; the left image is drawn last and covers the overlap.
            g.drawImage(Resources.INTRO_BLANK, xLeft + Resources.INTRO_LEFT.getWidth() - 40, yIntro, 0);
            g.drawImage(Resources.INTRO_RIGHT, xRight, yIntro, 0);
            g.drawImage(Resources.INTRO_LEFT, xLeft, yIntro, 0);
        }
    }


    /**
     * After this, paint must not draw the intro images; the finished flag guarantees that, and the
     * lock keeps a paint that is already drawing them from losing them.
     */
    private synchronized void clean() {
        Resources.INTRO_BLANK = null;
        Resources.INTRO_LEFT = null;
        Resources.INTRO_RIGHT = null;
        Resources.SPLASH1 = null;
        Resources.PROGRESS_1 = null;
        Resources.PROGRESS_2 = null;

    }

    public boolean isStarted() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

    public void pointerDragged(final int x, final int y) {
        if (menu != null) {
            menu.pointerDragged(x, y);
        }
    }

    public void pointerPressed(final int x, final int y) {
        if (menu != null) {
            menu.pointerPressed(x, y);
        }
    }

    public void pointerReleased(final int x, final int y) {
        if (menu != null) {
            menu.pointerReleased(x, y);
        }
    }

    public void keyPressed(final int keyCode) {
        if (menu != null) {
            menu.keyPressed(keyCode);
        }
    }
}
