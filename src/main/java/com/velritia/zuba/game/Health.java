/*
 * Shows health as four sprites laid over a background image near the top right edge of the view.
 * Each sprite has two frames: frame 0 for a remaining point and frame 1 for a lost one. decrement
 * and bonusIncrement clamp value to 0 through maxValue and then re-sync the frames, filling lost
 * slots from the right.
 */
package com.velritia.zuba.game;

import com.velritia.zuba.Resources;
import com.velritia.zuba.ViewPort;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Health {

    private final int maxValue = 4;

    private int value = maxValue;

    private int x;

    private int y;

    private Vector vecSprites;

    public Health() {
        // The background sits 17 pixels in from the right edge of the view, plus its own width.
        x = ViewPort.WIDTH - Resources.BLANK_HEALTH_TIMER.getWidth() - 17;
        y = 10;

        vecSprites = new Vector();

        for (int j = 0; j < value; j++) {

            Sprite sp = new Sprite(Resources.HEALTH, Resources.HEALTH.getWidth() / 2, Resources.HEALTH.getHeight());
            // Sprites start 5 pixels inside the background, are spaced their width plus 3 apart,
            // and are centred vertically in it.
            sp.setPosition(x + 5 + j * (sp.getWidth() + 3), y + (Resources.BLANK_HEALTH_TIMER.getHeight() / 2) - (sp.getHeight() / 2));
            vecSprites.addElement(sp);
        }

    }

    public void draw(Graphics g) {
        g.drawImage(Resources.BLANK_HEALTH_TIMER, x, y, 0);

        // The fixed bound of 4 matches maxValue and the number of sprites created in the
        // constructor.
        for (int j = 0; j < 4; j++) {
            ((Sprite) vecSprites.elementAt(j)).paint(g);
        }
    }

    public void decrement() {
        value--;

        if (value < 0) {
            value = 0;
        }

        // t is the number of lost points; with value 2, t is 2 and sprites 3 and 2 switch to frame
        // 1, while at value 0 all four do.
        int t = maxValue - value;

        // valueebis (caklulis) mixedvit shevcvliet shesabamisi spriteebis
        // frameebi
        for (int j = 1; j <= t; j++) {
            ((Sprite) vecSprites.elementAt(maxValue - j)).setFrame(1);
        }
    }

    public void bonusIncrement() {
        value++;

        if (value > maxValue) {
            value = maxValue;
        }

        // bonusis mixedvit shevcvliet shesabamisi spriteebis frameebi
        for (int j = 0; j < value; j++) {
            ((Sprite) vecSprites.elementAt(j)).setFrame(0);
        }
    }

    public int getValue() {
        return value;
    }

}
