/*
 * Keeps at most one ActionBall alive, with a countdown in cycle() calls between one ball leaving
 * and the next appearing. Each cycle() either advances the live ball and drops it once it hits the
 * gun or exits, re-arming the countdown, or counts down and creates a new ball when the count
 * reaches zero. The first constructor fixes the ball type and picks the delay table for that type.
 * The second sets isRandom, so each new ball gets a random type and every delay comes from
 * setRandomCounter.
 */
package com.velritia.zuba.controllers;

import com.velritia.zuba.Game;
import com.velritia.zuba.objects.ActionBall;
import com.velritia.zuba.objects.Ball;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class ActionBallController {
    /**
     * The live ball, or null while the countdown is running; draw and cycle both branch on this.
     */
    private ActionBall actionBall;

    private Game game;

    private Random random;

    /**
     * Cycles left before the next ball; with 120, generateBall decrements 120 times and creates
     * the ball on the 121st call.
     */
    private int counter;

    /**
     * Read only when isRandom is false; the random constructor leaves it at 0.
     */
    private int type;

    private int ballSP;

    private boolean isRandom;

    public ActionBallController(Game game, int type, int ballSP) {
        this.game = game;
        this.type = type;
        this.ballSP = ballSP;
        random = new Random();
        // setCounter reads type and isRandom, so both must be assigned before this call, as both
        // constructors do.
        setCounter();
    }

    public ActionBallController(Game game, int ballSP, boolean isRandom) {
        this.game = game;
        this.ballSP = ballSP;
        random = new Random();
        this.isRandom = isRandom;
        setCounter();
    }

    public void draw( Graphics g ) {
        if ( actionBall != null ) {
            actionBall.draw( g );
        }
    }

    public void cycle() {
        if ( actionBall != null ) {

            actionBall.cycle();

            // The collision and exit checks run after the ball's own cycle, so a ball that leaves
            // this frame is dropped before it is drawn again.
            if ( actionBall.isCollidedGun() || actionBall.exited() ) {
                actionBall = null;
                setCounter();
            }

        } else {
            generateBall();
        }
    }

    private void generateBall() {
        // At zero the ball is created but counter is not reset, so it stays 0 until setCounter
        // runs when the ball is removed.
        if ( counter > 0 ) {
            counter--;
        } else {

            if ( isRandom ) {
                actionBall = new ActionBall( game, getRandomType(), ballSP );
            } else {
                actionBall = new ActionBall( game, type, ballSP );
            }
        }
    }

    private void setRandomCounter() {
        // nextInt(4) yields 0 to 3, so one of the four delays is always chosen and the default
        // branch is never reached.
        int n = random.nextInt( 4 );

        switch ( n ) {
            case 0 :
                counter = 120;
                break;
            case 1 :
                counter = 150;
                break;
            case 2 :
                counter = 180;
                break;
            case 3 :
                counter = 220;
                break;
            default :
                break;
        }
    }

    // picks one of the ball type codes handled in setCounter (scarab excluded)
    private int getRandomType() {
        // nextInt(5) yields 0 to 4 and each value has a case, so t is always replaced by a real
        // type code.
        int t = 0;

        int n = random.nextInt( 5 );

        switch ( n ) {
            case 0 :
                t = Ball.TYPE_HEALTH;
                break;
            case 1 :
                t = Ball.TYPE_HIT_ANY_BALL;
                break;
            case 2 :
                t = Ball.TYPE_INVERT;
                break;
            case 3 :
                t = Ball.TYPE_FIRE;
                break;
            case 4 :
                t = Ball.TYPE_DELAY;
                break;
            default :
                break;
        }
        return t;
    }

    private void setCounter() {
        if ( isRandom ) {
            setRandomCounter();
            return;
        }

        // A type with no case leaves counter unchanged, and it is 0 after any spawn, so the next
        // ball would appear on the very next cycle.
        switch ( type ) {
            case Ball.TYPE_HIT_ANY_BALL :
                setCounterHitAny();
                break;

            case Ball.TYPE_HIT_SCARAB_BALL :
                setCounterScarab();
                break;

            case Ball.TYPE_HEALTH :
                setCounterHealth();
                break;

            case Ball.TYPE_DELAY :
                setCounterDelay();
                break;

            case Ball.TYPE_INVERT :
                setCounterInvert();
                break;

            case Ball.TYPE_FIRE :
                setCounterFire();
                break;
            default :
                break;
        }
    }

    /**
     * Hit-any balls use the shortest delays, 50 to 150 cycles.
     */
    private void setCounterHitAny() {
        int n = random.nextInt( 4 );

        switch ( n ) {
            case 0 :
                counter = 50;
                break;
            case 1 :
                counter = 80;
                break;
            case 2 :
                counter = 110;
                break;
            case 3 :
                counter = 150;
                break;
            default :
                break;
        }
    }

    /**
     * Same 120 to 220 table that setRandomCounter uses.
     */
    private void setCounterScarab() {
        int n = random.nextInt( 4 );

        switch ( n ) {
            case 0 :
                counter = 120;
                break;
            case 1 :
                counter = 150;
                break;
            case 2 :
                counter = 180;
                break;
            case 3 :
                counter = 220;
                break;
            default :
                break;
        }
    }

    /**
     * Invert, health, delay and fire balls all share the 150, 180, 210, 250 table.
     */
    private void setCounterInvert() {
        int n = random.nextInt( 4 );

        switch ( n ) {
            case 0 :
                counter = 150;
                break;
            case 1 :
                counter = 180;
                break;
            case 2 :
                counter = 210;
                break;
            case 3 :
                counter = 250;
                break;
            default :
                break;
        }
    }

    private void setCounterHealth() {
        int n = random.nextInt( 4 );

        switch ( n ) {
            case 0 :
                counter = 150;
                break;
            case 1 :
                counter = 180;
                break;
            case 2 :
                counter = 210;
                break;
            case 3 :
                counter = 250;
                break;
            default :
                break;
        }
    }

    private void setCounterDelay() {
        int n = random.nextInt( 4 );

        switch ( n ) {
            case 0 :
                counter = 150;
                break;
            case 1 :
                counter = 180;
                break;
            case 2 :
                counter = 210;
                break;
            case 3 :
                counter = 250;
                break;
            default :
                break;
        }
    }

    private void setCounterFire() {
        int n = random.nextInt( 4 );

        switch ( n ) {
            case 0 :
                counter = 150;
                break;
            case 1 :
                counter = 180;
                break;
            case 2 :
                counter = 210;
                break;
            case 3 :
                counter = 250;
                break;
            default :
                break;
        }
    }

}
