/*
 * A falling game ball of one of eleven types, five colours and six special kinds, each drawn from
 * its own sprite sheet. cycle moves the ball by sp and steps its rolling animation, forward when
 * moving down and backward otherwise. draw places the sprite at x, y over a shadow. The static
 * factories make random colour balls only, using separate generators for field balls and gun
 * balls.
 */
package com.velritia.zuba.objects;

import com.velritia.zuba.Resources;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Ball {

    public static final int TYPE_COLOR1 = 0;

    public static final int TYPE_COLOR2 = 1;

    public static final int TYPE_COLOR3 = 2;

    public static final int TYPE_COLOR4 = 3;

    public static final int TYPE_COLOR5 = 4;

    public static final int TYPE_HIT_ANY_BALL = 5;

    public static final int TYPE_HIT_SCARAB_BALL = 6;

    public static final int TYPE_HEALTH = 7;

    public static final int TYPE_DELAY = 8;

    public static final int TYPE_INVERT = 9;

    public static final int TYPE_FIRE = 10;

    /**
     * random feeds getRandomBall; random2 feeds getRandomBallForGun and getRandomBallType.
     */
    private static Random random = new Random();

    private static Random random2 = new Random();

    protected int type;

    protected int sp;

    protected int x, y;

    private Sprite sprite;

    private int frameCounter;

    private boolean lastTimeAnimated;

    public static Ball getRandomBall() {
        // nextInt(5) gives 0..4, so only the five colour types come out.
        return new Ball(random.nextInt(5));
    }

    public static Ball getRandomBallForGun() {
        return new Ball(random2.nextInt(5));
    }

    public static int getRandomBallType() {
        return random2.nextInt(5);
    }

    public Ball(int color) {
        this.type = color;
        colorChanged();
    }

    public Ball(int x, int y, int color, int sp) {
        this.sp = sp;
        this.type = color;
        this.x = x;
        this.y = y;
        colorChanged();
    }

    private void colorChanged() {
        Image image = null;
        switch (type) {
        case TYPE_COLOR1:
            image = Resources.BALL1;
            break;
        case TYPE_COLOR2:
            image = Resources.BALL2;
            break;
        case TYPE_COLOR3:
            image = Resources.BALL3;
            break;
        case TYPE_COLOR4:
            image = Resources.BALL4;
            break;
        case TYPE_COLOR5:
            image = Resources.BALL5;
            break;
        case TYPE_HIT_ANY_BALL:
            image = Resources.BALL_HIT_ANY;
            break;
        case TYPE_HIT_SCARAB_BALL:
            image = Resources.BALL_HIT_SCARAB;
            break;
        case TYPE_HEALTH:
            image = Resources.BALL_HEALTH;
            break;
        case TYPE_DELAY:
            image = Resources.BALL_DELAY;
            break;
        case TYPE_INVERT:
            image = Resources.BALL_INVERT;
            break;
        case TYPE_FIRE:
            image = Resources.BALL_FIRE;
            break;
        }
        // Each sheet holds 6 columns by 3 rows of frames. A type outside 0..10 leaves image null,
        // and the getWidth call then throws NullPointerException.
        sprite = new Sprite(image, image.getWidth() / 6, image.getHeight() / 3);
    }

    public void draw(Graphics g) {
        sprite.setPosition(x, y);
        if (type != TYPE_FIRE) {
            // The shadow is centred on the sprite's centre and drawn first, so the ball covers it;
            // fire balls have no shadow.
            g.drawImage(Resources.BALL_SHADOW, x + sprite.getWidth() / 2,
                    y + sprite.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        sprite.paint(g);
    }

    public void cycle() {
        y += sp;
        int absSp = Math.abs(sp);
        // Slow balls, with an absolute speed of 2 or less, change frame every other cycle; faster
        // ones change every cycle.
        if (absSp <= 2) {
            if (!lastTimeAnimated) {
                changeFrame();
                lastTimeAnimated = true;
            } else lastTimeAnimated = false;
        } else changeFrame();
    }

    private void changeFrame() {
        // A zero or negative speed runs the frames backward, wrapping from frame 0 to the last
        // frame.
        if (sp > 0) {
            sprite.nextFrame();
        } else {
            int n = sprite.getFrame();
            n--;
            if (n < 0) n = sprite.getFrameSequenceLength() - 1;
            sprite.setFrame(n);
        }
    }

    public boolean collides(Ball ball) {
        // false asks Sprite for a bounding-rectangle test rather than a pixel-level one.
        return ball.getSprite().collidesWith(getSprite(), false);
    }

    public Sprite getSprite() {
        return sprite;
    }

    public int getWidth() {
        return sprite.getWidth();
    }

    public int getHeight() {
        return sprite.getHeight();
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public void setSp(int sp) {
        this.sp = sp;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }
}
