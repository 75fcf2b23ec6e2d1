package com.velritia.zuba;

import javax.microedition.lcdui.Graphics;

/**
 * An interface for objects which can draw themselves to a canvas.
 * 
 * 
 */
public interface Drawable {

   /**
    * Action codes are distinct values 0 to 2 so that callers can tell press, drag and release
    * apart.
    */
   public static final int ACTION_PRESS = 0x0000;

   public static final int ACTION_DRAG = 0x0001;

   public static final int ACTION_RELEASE = 0x0002;

   /**
    * Paints on canvas.
    * 
    * @param graphics
    *          Graphic context.
    */
   public void paint(Graphics graphics);

   /**
    * Notify drawable of dragged action.
    * 
    * @param x
    *          The x coordinate of where pointer was dragged to.
    * 
    * @param y
    *          The y coordinate of where pointer was dragged to.
    */
   public void pointerDragged(int x, int y);

   /**
    * Notify drawable of pressed action.
    * 
    * @param x
    *          The x coordinate of where pointer was pressed.
    * 
    * @param y
    *          The y coordinate of where pointer was pressed.
    */
   public void pointerPressed(int x, int y);

   public void pointerReleased(int x, int y);
   
   /**
    * ProgressBar passes a game action here, not a raw key code.
    */
   public void keyPressed(int keyCode);
}
