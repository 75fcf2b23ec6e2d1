package com.velritia.zuba;

/**
 * A pointer position in the 240x320 portrait frame.
 */
public class Point {

    /**
     * Stores both coordinates as given, with no clamping to the frame.
     */
    private int x;

    private int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }
}
