/*
 * A one-shot frame animation: every animationCounter cycles it steps one frame forward until it
 * reaches the last frame, then steps backward. finished is set on the first backward step, and
 * decrementing keeps the animation running backward from then on.
 */
package com.velritia.zuba.objects;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Bumb {

    private Sprite sprite;

    private int counter;

    private int animationCounter;

    private boolean finished;

    private boolean decrementing;

    public Bumb(Sprite sprite, int animationCounter) {
        this.sprite = sprite;
        this.animationCounter = animationCounter;
    }

    public void draw(Graphics g) {
        sprite.paint(g);
    }

    public void cycle() {
        counter++;
        // animationCounter must be at least 1; otherwise counter never equals it and no frame ever
        // changes.
        if (counter == animationCounter) {
            int n = sprite.getFrame();
            if (n < sprite.getFrameSequenceLength() - 1 && !decrementing) {
                sprite.nextFrame();
            } else {
                decrementFrame();
            }
            counter = 0;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    private void decrementFrame() {
        finished = true;
        decrementing = true;
        int n = sprite.getFrame();
        n--;
        // At frame 0 stepping stops and the sprite stays on that frame.
        if (n < 0) {
            finished = true;
            return;
        }
        sprite.setFrame(n);
    }
}
