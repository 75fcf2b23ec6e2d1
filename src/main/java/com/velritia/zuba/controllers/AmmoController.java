/*
 * Keeps every live Ammo in a Vector: generate adds one at the given position and type, cycle
 * advances each and drops those reporting isFinished, and draw paints what remains.
 */
package com.velritia.zuba.controllers;

import com.velritia.zuba.Game;
import com.velritia.zuba.objects.Ammo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class AmmoController {

    private Game game;

    private Vector vector;

    public AmmoController(Game game) {
        this.game = game;
        vector = new Vector();
    }

    // X,Y ructavebi
    public void generate(int x, int y, int type) {
        vector.addElement(new Ammo(game, type, x, y));
    }

    public void cycle() {
        Ammo ammo = null;

        // Walking from the end means removing the current element does not shift any element still
        // to be visited.
        for (int j = vector.size() - 1; j >= 0; j--) {
            ammo = (Ammo) vector.elementAt(j);
            ammo.cycle();
            if (ammo.isFinished()) {
                vector.removeElement(ammo);
            }
        }

    }

    public void draw(Graphics g) {
        Ammo ammo = null;

        for (int j = vector.size() - 1; j >= 0; j--) {
            ammo = (Ammo) vector.elementAt(j);
            ammo.draw(g);
        }
    }

}
