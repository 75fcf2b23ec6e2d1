/*
 * Plays the game's music and sound effects through eight MMAPI players that are created,
 * prefetched and volume-sampled once, when the singleton is constructed. Callers only raise
 * volatile request flags. A single background thread, launched by start(), polls those flags about
 * every 10 ms and starts each requested player that is not already playing, but only while the
 * game is in the foreground. Each player's initial volume is kept as its base, and setSoundLevel
 * rescales every player from that base, so repeated calls never compound.
 */
package com.velritia.zuba;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * loads and play sound depending on requested game objects
 */
public class SoundsPlayer implements Runnable {

    /**
     * Shared instance built on the first getInstance call; because the constructor loads every
     * player, that first call pays for all audio loading.
     */
    private static SoundsPlayer soundsPlayer;
    private Player main;
    private Player zuba;
    private Player collide;
    private Player shortBumb;
    private Player longBumb;
    private Player action;
    private Player ammo;
    private Player scarab;

    /**
     * Volume each player reported right after prefetch; setSoundLevel scales from these rather
     * than the current level, so lowering and later raising the setting restores the original
     * loudness.
     */
    private int mainLevel;
    private int zubaLevel;
    private int collideLevel;
    private int shortBumbLevel;
    private int longBumbLevel;
    private int actionLevel;
    private int ammoLevel;
    private int scarabLevel;
    private Setting setting = Setting.getInstance();
    private boolean paused;
    private boolean running;
    /**
     * Request flags written by the *Sound methods on caller threads and read by the polling
     * thread; volatile so a request is seen on the next pass.
     */
    private volatile boolean mainRunning;
    private volatile boolean zubaRunning;
    private volatile boolean collideRunning;
    private volatile boolean shortBumbRunning;
    private volatile boolean longBumbRunning;
    private volatile boolean actionRunning;
    private volatile boolean ammoRunning;
    private volatile boolean scarabRunning;

    private SoundsPlayer() {
        create();
    }

    public static SoundsPlayer getInstance() {
        if (soundsPlayer == null) {
            soundsPlayer = new SoundsPlayer();
        }

        return soundsPlayer;
    }

    /**
     * Loads the players in a fixed order; an exception at any step is printed and every player
     * after it stays null, which run checks before starting a player.
     */
    private void create() {
        try {
            // Each block opens a bundled resource, creates a player for its content type,
            // prefetches it so a later start has little delay, and stores its VolumeControl level
            // as the base.
            InputStream in = getClass().getResourceAsStream("/audio/main.mid");
            main = Manager.createPlayer(in, "audio/midi");
            main.prefetch();
            VolumeControl vc = (VolumeControl) main.getControl("VolumeControl");
            mainLevel = vc.getLevel();

            in = getClass().getResourceAsStream("/audio/zuba.au");
            zuba = Manager.createPlayer(in, "audio/basic");
            zuba.prefetch();
            vc = (VolumeControl) zuba.getControl("VolumeControl");
            zubaLevel = vc.getLevel();

            in = getClass().getResourceAsStream("/audio/collide.wav");
            collide = Manager.createPlayer(in, "audio/wav");
            collide.prefetch();
            vc = (VolumeControl) collide.getControl("VolumeControl");
            collideLevel = vc.getLevel();

            in = getClass().getResourceAsStream("/audio/bumb-short.au");
            shortBumb = Manager.createPlayer(in, "audio/basic");
            shortBumb.prefetch();
            vc = (VolumeControl) shortBumb.getControl("VolumeControl");
            shortBumbLevel = vc.getLevel();

            in = getClass().getResourceAsStream("/audio/bumb-long.mid");
            longBumb = Manager.createPlayer(in, "audio/midi");
            longBumb.prefetch();
            vc = (VolumeControl) longBumb.getControl("VolumeControl");
            longBumbLevel = vc.getLevel();

            in = getClass().getResourceAsStream("/audio/action.au");
            action = Manager.createPlayer(in, "audio/basic");
            action.prefetch();
            vc = (VolumeControl) action.getControl("VolumeControl");
            actionLevel = vc.getLevel();

            in = getClass().getResourceAsStream("/audio/ammo.mp3");
            ammo = Manager.createPlayer(in, "audio/mpeg");
            ammo.prefetch();
            vc = (VolumeControl) ammo.getControl("VolumeControl");
            ammoLevel = vc.getLevel();


            in = getClass().getResourceAsStream("/audio/scarab.mp3");
            scarab = Manager.createPlayer(in, "audio/mpeg");
            scarab.prefetch();
            vc = (VolumeControl) scarab.getControl("VolumeControl");
            scarabLevel = vc.getLevel();

            // Applied only after all bases are read, since the scaling depends on them.
            setSoundLevel(setting.getSound());


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only marks the request; the player starts on the polling thread's next foreground pass, and
     * repeated calls before then collapse into one start.
     */
    public void zubaSound() {
        zubaRunning = true;
    }

    public void mainSound() {
        mainRunning = true;
    }

    public void collideSound() {
        collideRunning = true;
    }

    public void longBumbSound() {
        longBumbRunning = true;
    }

    public void shortBumbSound() {
        shortBumbRunning = true;
    }

    public void actionSound() {
        actionRunning = true;
    }

    public void ammoSound() {
        ammoRunning = true;
    }

    public void scarabSound() {
        scarabRunning = true;
    }

    public void setSoundLevel(int level) {
        // scale the setting by 5 into a percentage, then apply it
        // to each player's original volume control level
        level = level * 5;

        int l = 0;
        // A failure on any player is printed and skips the players after it.
        try {
            // With a setting of 10, level is 50; a base of 85 gives 85 * 50 / 100 = 4250 / 100 =
            // 42, the integer division dropping the fraction. A setting of 20 gives 100 and
            // restores each base.
            l = mainLevel * level / 100;
            VolumeControl vc = (VolumeControl) main.getControl("VolumeControl");
            vc.setLevel(l);

            l = zubaLevel * level / 100;
            vc = (VolumeControl) zuba.getControl("VolumeControl");
            vc.setLevel(l);

            l = collideLevel * level / 100;
            vc = (VolumeControl) collide.getControl("VolumeControl");
            vc.setLevel(l);

            l = shortBumbLevel * level / 100;
            vc = (VolumeControl) shortBumb.getControl("VolumeControl");
            vc.setLevel(l);

            l = longBumbLevel * level / 100;
            vc = (VolumeControl) longBumb.getControl("VolumeControl");
            vc.setLevel(l);

            l = actionLevel * level / 100;
            vc = (VolumeControl) action.getControl("VolumeControl");
            vc.setLevel(l);

            l = ammoLevel * level / 100;
            vc = (VolumeControl) ammo.getControl("VolumeControl");
            vc.setLevel(l);

            l = scarabLevel * level / 100;
            vc = (VolumeControl) scarab.getControl("VolumeControl");
            vc.setLevel(l);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Polls the request flags about every 10 ms until running is cleared. Each flag is consumed
     * only when its player is started, and before the start, so a request made while that sound is
     * starting or still playing waits for it to end.
     */
    public void run() {
        // Reapplies the stored setting when the thread begins, so a change made since construction
        // takes effect.
        setSoundLevel(setting.getSound());
        while (running) {
            if (paused) {
                try {
                    synchronized (this) {
                        wait();
                    }
                } catch (InterruptedException ie) {
                }
            }

            // Read once per pass so the start branch and the stop branch see the same value.
            boolean foreground = Main.isForeground();

            if (foreground) {
                try {
                    // mainRunning is never cleared here, so once requested the main player is
                    // started again on any foreground pass that finds it not STARTED, including
                    // after a return from the background.
                    if (mainRunning && main != null && main.getState() != Player.STARTED) {
                        main.start();
                    }

                    if (zubaRunning && zuba != null && zuba.getState() != Player.STARTED) {
                        // Because the flag is cleared before start, a request whose start throws
                        // is dropped rather than retried.
                        zubaRunning = false;
                        zuba.start();
                    }

                    if (collideRunning && collide != null && collide.getState() != Player.STARTED) {
                        collideRunning = false;
                        collide.start();
                    }

                    if (shortBumbRunning && shortBumb != null && shortBumb.getState() != Player.STARTED) {
                        shortBumbRunning = false;
                        shortBumb.start();
                    }

                    if (longBumbRunning && longBumb != null && longBumb.getState() != Player.STARTED) {
                        longBumbRunning = false;
                        longBumb.start();
                    }

                    if (actionRunning && action != null && action.getState() != Player.STARTED) {
                        actionRunning = false;
                        action.start();
                    }

                    if (ammoRunning && ammo != null && ammo.getState() != Player.STARTED) {
                        ammoRunning = false;
                        ammo.start();
                    }

                    if (scarabRunning && scarab != null && scarab.getState() != Player.STARTED) {
                        scarabRunning = false;
                        scarab.start();
                    }

                } catch (MediaException ex) {
                    ex.printStackTrace();
                }
            }

            // Stopping leaves the request flags untouched, so requests made while in the
            // background are played once the foreground returns.
            if (!foreground) {
                stopAll();
            }

            try {
                // The 10 ms sleep sets how quickly requests are served and keeps the loop from
                // spinning.
                Thread.sleep(10);
            } catch (Exception ex) {
            }

        }
    }

    /**
     * Stops only the zuba player, leaving music and the other effects playing.
     */
    public void stopFX() {
        try {
            zuba.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called on every pass while not in the foreground; an exception is printed and the players
     * after the failing one are not stopped on that pass.
     */
    private void stopAll() {
        try {
            main.stop();
            zuba.stop();
            longBumb.stop();
            shortBumb.stop();
            collide.stop();
            action.stop();
            ammo.stop();
            scarab.stop();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Guarded by running so repeated calls start at most one polling thread; running is set before
     * the thread starts, so run's loop condition already holds.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(this).start();
    }
}
