/*
 * Keeps a list of Bumb objects, each wrapping a Sprite cut from one of two sheets at the given
 * position. cycle advances each and removes the finished ones, draw paints the rest, and hasBumbs
 * tells a caller whether any are still running.
 */
package com.velritia.zuba.controllers;

import com.velritia.zuba.Resources;
import com.velritia.zuba.objects.Bumb;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class BumbController {

    public static final int TYPE1 = 0;

    public static final int TYPE2 = 1;

    private Vector vecBumbs;

    public BumbController() {
        vecBumbs = new Vector();
    }

    /**
     * type must be TYPE1 or TYPE2; any other value leaves sprite null before setPosition is called
     * on it.
     */
    public void generateBumb(int x, int y, int type) {

        Sprite sprite = null;

        switch (type) {
            case TYPE1 :
                // The TYPE1 sheet is split into a 6 by 3 grid of frames, and the TYPE2 sheet below
                // into 6 frames in a single row.
                sprite = new Sprite(Resources.BUMB1, Resources.BUMB1.getWidth() / 6, Resources.BUMB1.getHeight() / 3);
                break;
            case TYPE2 :
                sprite = new Sprite(Resources.BUMB2, Resources.BUMB2.getWidth() / 6, Resources.BUMB2.getHeight());
                break;
        }

        sprite.setPosition(x, y);

        vecBumbs.addElement(new Bumb(sprite, 1));
    }

    public void cycle() {
        Bumb bumb = null;

        // Removing by index while counting down keeps the unvisited lower indices valid.
        for (int j = vecBumbs.size() - 1; j >= 0; j--) {
            bumb = (Bumb) vecBumbs.elementAt(j);
            bumb.cycle();
            if (bumb.isFinished()) {
                vecBumbs.removeElementAt(j);
            }

        }
    }

    public void draw(Graphics g) {
        Bumb bumb = null;

        for (int j = vecBumbs.size() - 1; j >= 0; j--) {

            bumb = (Bumb) vecBumbs.elementAt(j);
            bumb.draw(g);
        }
    }

    public boolean hasBumbs() {
        return (vecBumbs.size() > 0);
    }
}
