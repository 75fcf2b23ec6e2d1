/*
 * A projectile that falls 10 pixels each cycle toward the gun. cycle moves its sprite; on contact
 * with the gun it takes one point off the game's health and marks itself finished. Passing the
 * bottom of the screen also marks it finished, which the caller reads through isFinished.
 */
package com.velritia.zuba.objects;

import com.velritia.zuba.Game;
import com.velritia.zuba.Resources;
import com.velritia.zuba.ViewPort;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Ammo {

    public static final int TYPE1 = 0;

    public static final int TYPE2 = 1;

    public static final int TYPE3 = 2;

    private Sprite sprite;

    private int type;

    private int x, y;

    private int sp = 10;

    private boolean finished;

    private Game game;

    private Gun gun;

    public Ammo(Game game, int type, int x, int y) {
        this.game = game;
        this.gun = game.getGun();
        this.type = type;
        this.x = x;
        this.y = y;
        create();
    }

    private void create() {
        switch (type) {
            case TYPE1:
                // The whole image is used as a single frame.
                sprite = new Sprite(Resources.AMMO1, Resources.AMMO1.getWidth(), Resources.AMMO1.getHeight());
                sprite.setPosition(x, y);
                break;
        }
    }

    public void draw(Graphics g) {
        sprite.paint(g);
    }

    public void cycle() {
        y += sp;
        sprite.setPosition(x, y);
        // The gun test runs before the bounds test, so a hit at the bottom edge still costs
        // health.
        if (gun.collideAmmo(this)) {
            game.getHealth().decrement();
            finished = true;
        } else if (y > ViewPort.HEIGHT) finished = true;
    }

    public int getSp() {
        return sp;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public boolean isFinished() {
        return finished;
    }
}
