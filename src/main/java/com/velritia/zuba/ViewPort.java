/*
 * Fixed screen dimensions in pixels: 240 wide and 320 high.
 */
package com.velritia.zuba;

public class ViewPort {

    public static final int WIDTH = 240;
    public static final int HEIGHT = 320;
}
