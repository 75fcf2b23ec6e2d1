/*
 * Shows a sequence of full-screen images, one canvas per image, then runs a follow-up task after
 * the last. Sequence state lives in static fields, so only one sequence runs at a time. The
 * startViewing overloads fill that state either from ready images or, for URLs, through a
 * background ResourceLoader that shows the first canvas once loading finishes. Each canvas moves
 * on through dismiss(), triggered by a key or pointer release when userNavigate is set, or by a
 * TimerThread started on its first showNotify when withTime is set.
 */
package com.velritia.zuba;

import com.velritia.games.loading.LoaderListener;
import com.velritia.games.loading.ProgressBar;
import com.velritia.games.loading.ResourceLoader;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SplashViewer extends Canvas {

    static String[] urls;
    static Image[] images;
    static SplashViewer[] splashes;
    int ID;
    Image image;
    static Tasks afterFinishTask;
    static boolean withTime = true;
    private boolean userNavigate;
    private boolean timerStarted;
    private boolean dismissed;

    /**
     * URL sequences always advance on the timer and ignore user input, since load() builds every
     * canvas with userNavigate false.
     */
    public static void startViewing(String[] urls, Tasks afterFinishTask) {
        withTime = true;
        SplashViewer.urls = urls;
        SplashViewer.afterFinishTask = afterFinishTask;
        load();
    }

    public static void startViewing(Image[] images, Tasks afterFinishTask, boolean withTime) {
        SplashViewer.withTime = withTime;
        SplashViewer.images = images;
        SplashViewer.afterFinishTask = afterFinishTask;
        splashes = new SplashViewer[images.length];
        for (int j = 0; j < images.length; j++) {
            splashes[j] = new SplashViewer(j, images[j], false);
        }
        Main.setCurrent(splashes[0]);
    }

    public static void startViewing(Image[] images, Tasks afterFinishTask, boolean withTime, boolean userNavigate) {
        SplashViewer.withTime = withTime;
        SplashViewer.images = images;
        SplashViewer.afterFinishTask = afterFinishTask;
        splashes = new SplashViewer[images.length];
        for (int j = 0; j < images.length; j++) {
            splashes[j] = new SplashViewer(j, images[j], userNavigate);
        }
        Main.setCurrent(splashes[0]);
    }

    public SplashViewer(int ID, Image image, boolean userNavigate) {
        this.ID = ID;
        this.image = image;
        setFullScreenMode(true);
        this.userNavigate = userNavigate;
    }

    public static void load() {
        images = new Image[urls.length];
        splashes = new SplashViewer[urls.length];
        // Each image counts as two loader steps, one for decoding and one for building its canvas;
        // an IOException ends the loop, leaving later entries null.
        ResourceLoader rl = new ResourceLoader(5) {

            public void load() {
                try {
                    for (int j = 0; j < SplashViewer.urls.length; j++) {
                        images[j] = Image.createImage(SplashViewer.urls[j]);
                        incrementFinishedSteps(1);
                        splashes[j] = new SplashViewer(j, images[j], false);
                        incrementFinishedSteps(1);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        };
        rl.addListener(new LoaderListener() {

            public void loaderStepped(int finishedSteps) {
            }

            public void loaderStarted() {
            }

            public void loaderFinished() {
                Main.setCurrent(splashes[0]);
            }
        });
        rl.start();
    }

    /**
     * Synchronized with the dismissed flag so the timer and user input cannot both advance past
     * this screen. The last screen clears the static arrays before running the follow-up task,
     * which may itself call startViewing and refill them.
     */
    private synchronized void dismiss() {
        if (dismissed) {
            return;
        }

        dismissed = true;
        if (ID == splashes.length - 1) {
            urls = null;
            splashes = null;
            images = null;
            if (afterFinishTask != null) {
                afterFinishTask.execute();
            }
        } else {
            Main.setCurrent(splashes[ID + 1]);
        }
    }

    protected void keyPressed(int keyCode) {
        if (userNavigate) {
            dismiss();
        }
    }

    protected void pointerReleased(int x, int y) {
        if (userNavigate) {
            dismiss();
        }
    }

    protected void pointerPressed(int x, int y) {
    }

    /**
     * Draws into an off-screen image with width and height swapped, then rotates it 270 degrees
     * onto the screen. On a 240x320 canvas the buffer is 320 wide and 240 high, and the rotated
     * region covers 240 by 320.
     */
    protected void paint(Graphics gg) {
        Image i = Image.createImage(getHeight(), getWidth());
        Graphics g = i.getGraphics();
        g.setColor(0x0000);
        g.fillRect(0, 0, i.getWidth(), i.getHeight());
        g.setColor(0x000);

        g.drawImage(image, 0, 0, 0);
        gg.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
    }

    /**
     * timerStarted is set in the TimerThread constructor on this thread, so a later showNotify on
     * the same screen starts no second timer.
     */
    protected void showNotify() {
        if (!timerStarted && withTime) {
            new TimerThread(this).start();
        }
    }

    private static class TimerThread extends Thread {

        private final SplashViewer splashViewer;

        public TimerThread(SplashViewer viewer) {
            splashViewer = viewer;
            viewer.timerStarted = true;
        }

        /**
         * Every timed screen reloads the menu images into Resources; the load time plus the
         * one-second sleep is how long the screen stays up.
         */
        public void run() {
            try {
                // need to load resources
                ProgressBar.initialize();
                Resources.MENU_BACKGROUND = Image.createImage("/menu/background.jpg");
                Resources.INTRO_LEFT = Image.createImage("/menu/left.png");
                Resources.INTRO_RIGHT = Image.createImage("/menu/right.png");
                Resources.INTRO_BLANK = Image.createImage("/menu/blank.png");
                Resources.MENU_SHAPE = Image.createImage("/menu/menu-shape.png");
                Thread.sleep(1000);
            } catch (Exception ie) {
                ie.printStackTrace();
            }
            // Advances only if this screen is still the current one and was not already dismissed
            // by the user.
            if (!splashViewer.dismissed && Main.getCurrent() == splashViewer) {
                splashViewer.dismiss();
            }
        }
    }
}
