/*
 * A ball that drops from the top at a fixed speed of 15 per cycle, in one of a few set columns,
 * and reports whether it has touched the gun. Each game tick calls cycle, which moves and animates
 * the ball through Ball and then tests it against the gun. The caller can then read isCollidedGun
 * and exited.
 */
package com.velritia.zuba.objects;

import com.velritia.zuba.Game;
import com.velritia.zuba.ViewPort;

import java.util.Random;

public class ActionBall extends Ball {

    private Gun gun;

    private Game game;

    private boolean collidedGun;
    private Random random;

    public ActionBall(Game game, int type, int sp) {
        super(type);
        this.game = game;
        this.gun = game.getGun();
        this.sp = 15;
        random = new Random();
        setRandomPosition();
    }

    private void setRandomPosition() {
        // Ordinary types pick one of five columns, the last one 5 pixels short of the right edge;
        // the scarab type picks 80 or 160. y is left unchanged, so the ball starts at 0.
        int n = random.nextInt(5);
        if (type != Ball.TYPE_HIT_SCARAB_BALL) {
            switch (n) {
            case 0:
                setPosition(0, y);
                break;
            case 1:
                setPosition(60, y);
                break;
            case 2:
                setPosition(120, y);
                break;
            case 3:
                setPosition(180, y);
                break;
            case 4:
                setPosition(ViewPort.WIDTH - getWidth() - 5, y);
                break;
            }
        } else {
            n = random.nextInt(2);
            switch (n) {
            case 0:
                setPosition(80, y);
                break;
            case 1:
                setPosition(160, y);
                break;
            }
        }

    }

    public void cycle() {
        super.cycle();

        // Once the flag is set it stays true, and the gun is no longer tested.
        if (!collidedGun) {
            collidedGun = gun.collide(this);
        }
    }

    public boolean isCollidedGun() {
        return collidedGun;
    }

    public boolean exited() {
        // True only once the ball's top edge is below the bottom of the screen.
        return y > ViewPort.HEIGHT;
    }
}
