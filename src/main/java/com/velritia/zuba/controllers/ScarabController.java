/*
 * Spawns Scarab objects onto the Game's channels after a random countdown, trying one randomly
 * chosen channel per attempt. Each cycle() first runs generate, then advances every scarab that is
 * not moving with balls and removes any that has been hit. A new scarab is linked both ways: the
 * channel stores it via setScarab, and the scarab receives this controller, which lets it call
 * remove. The fast flag picks a shorter delay table.
 */
package com.velritia.zuba.controllers;

import com.velritia.zuba.Game;
import com.velritia.zuba.objects.Channel;
import com.velritia.zuba.objects.Scarab;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ScarabController {

    private Game game;

    private Vector vecScarab;

    private Vector vecChannels;

    private int max = 200;

    private int counter = 0;

    private boolean fast;

    public ScarabController(Game game) {
        this.game = game;
        // The channel list is shared with the game, and generate indexes it with nextInt(4), so it
        // must hold at least four channels.
        vecChannels = game.getVecChannels();
        vecScarab = new Vector();

        setRandomCounter();
    }

    public ScarabController(Game game, boolean fast) {
        this.game = game;
        vecChannels = game.getVecChannels();
        vecScarab = new Vector();
        this.fast = fast;
        setRandomCounter();
    }

    public void draw(Graphics g) {
        Scarab scarab = null;

        for (int j = vecScarab.size() - 1; j >= 0; j--) {
            scarab = (Scarab) vecScarab.elementAt(j);
            scarab.draw(g);
        }
    }

    public void cycle() {
        generate();
        Scarab scarab = null;

        // Iterating backwards lets remove() take out the current scarab without skipping another.
        for (int j = vecScarab.size() - 1; j >= 0; j--) {
            scarab = (Scarab) vecScarab.elementAt(j);

            // Scarabs moving with balls are not advanced here but are still checked for a hit
            // below.
            if (!scarab.isMovingWithBalls()) {
                scarab.cycle();
            }

            if (scarab.isHitted()) {
                remove(scarab);
            }
        }
    }

    public void remove(Scarab scarab) {
        vecScarab.removeElement(scarab);
    }

    /**
     * Field initializers run before the constructor bodies, so random already exists when the
     * constructors call setRandomCounter.
     */
    private Random random = new Random();

    public void generate() {
        if (counter != 0) {
            counter--;
            return;
        }

        // The delay is re-armed before the channel check so a successful spawn waits a full random
        // interval.
        setRandomCounter();

        int n = random.nextInt(4);

        // eseigi randomi axali scarabisatvis
        Channel channel = (Channel) vecChannels.elementAt(n);

        // tu ar aris arc ekombineba putTeltan, ar aris situacia rom es game-i
        // scrulidaa, an ujras amgebi channeli
        if (channel.getScarab() != null || channel.isNearThePut() || channel.isEnteringPut()) {
            // This overrides the delay just set, so a busy channel makes the next cycle try again
            // at once, with a new random channel.
            counter = 0;
            return;
        }

        Scarab scarab = new Scarab(channel, this);
        // Storing the scarab on the channel makes later attempts see the channel as occupied.
        channel.setScarab(scarab);
        vecScarab.addElement(scarab);
    }

    private void setRandomCounter() {
        int n = random.nextInt(4);

        // Normal delays are 120 to 220 cycles; fast delays are 70 to 180.
        if (!fast) {
            switch (n) {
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
        } else {
            switch (n) {
                case 0 :
                    counter = 70;
                    break;

                case 1 :
                    counter = 100;
                    break;
                case 2 :
                    counter = 130;
                    break;
                case 3 :
                    counter = 180;
                    break;
                default :
                    break;
            }
        }
    }

}
