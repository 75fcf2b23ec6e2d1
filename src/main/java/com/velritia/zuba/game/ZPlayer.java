/*
 * Lazily creates one shared ZPlayer on the first getPlayer call, then returns it.
 */
package com.velritia.zuba.game;

public class ZPlayer {

    private static ZPlayer player;

    public static ZPlayer getPlayer() {
        if (player == null) {
            player = new ZPlayer();
        }

        return player;
    }

}
