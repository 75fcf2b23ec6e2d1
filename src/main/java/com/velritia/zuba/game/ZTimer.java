/*
 * Tracks a level's time limit and draws it as a bar. addTime adds elapsed milliseconds, and once
 * per consumed second it widens a strip cut from the right end of TIMER2. draw lays that strip
 * right-aligned over TIMER1 inside the shared background image. finished reports whether the
 * consumed time has reached the limit, and cycle does nothing.
 */
package com.velritia.zuba.game;

import com.velritia.zuba.Resources;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ZTimer {

    private int levelTime;

    private int consumedTime;

    private int lastConsumedTime;

    private int x;

    private int y;

    private int xx;

    private int yy;

    private Image imgConsumedTime;

    private double secondWidth;

    private double width;

    public ZTimer(int levelTime) {
        // The argument is halved, so 60 gives a 30 second limit; it must be at least 2, or the
        // division below is by zero.
        levelTime /= 2;
        // Integer division, so a 120 pixel bar over 30 seconds gives exactly 4 pixels per second,
        // and fractions are lost.
        secondWidth = Resources.TIMER2.getWidth() / levelTime;
        width = 0;
        // Stored in milliseconds so it can be compared directly with consumedTime.
        this.levelTime = levelTime * 1000;
        x = 10;
        y = 10;
        xx = x + 7;
        yy = y + (Resources.BLANK_HEALTH_TIMER.getHeight() / 2) - (Resources.TIMER1.getHeight() / 2);
        lastConsumedTime = 0;
        consumedTime = 0;
    }

    public void cycle() {
    }

    public void draw(Graphics g) {

        g.drawImage(Resources.BLANK_HEALTH_TIMER, x, y, 0);

        g.drawImage(Resources.TIMER1, xx, yy, 0);

        if (imgConsumedTime != null) {
            // The strip is aligned to TIMER1's right edge, so it grows leftward as time passes.
            g.drawImage(imgConsumedTime, xx + Resources.TIMER1.getWidth() - imgConsumedTime.getWidth(), yy, 0);
        }

    }

    public boolean finished() {
        return consumedTime >= levelTime;
    }

    public void addTime(long sleepTime) {

        consumedTime = (int) (consumedTime + sleepTime);

        // the bar is only updated once per consumed second
        if ((consumedTime - lastConsumedTime) < 1000) {
            return;
        }

        // Each update adds exactly one secondWidth however much time passed, so a single 2500 ms
        // call still widens the bar by just one step.
        lastConsumedTime = consumedTime;

        width += secondWidth;
        // With a secondWidth of 0, when the bar has fewer pixels than the limit has seconds, width
        // stays below 1 and no strip is ever cut.
        if (width < 1) {
            return;
        }

        // only cut a region that lies inside the timer image
        int xStart = (int) (Resources.TIMER2.getWidth() - width);
        if (xStart < 120 && xStart >= 0)
            imgConsumedTime = Image.createImage(Resources.TIMER2, xStart, 0, (int) width, Resources.TIMER2.getHeight(), 0);
    }

}
