package com.velritia.games.loading;

import com.velritia.zuba.Intro;
import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Canvas displaying load progress.
 *
 */
public class ProgressBar extends Canvas
   implements LoaderListener {

   // Height of the progress bar.
   private static final int height = 20;

   /**
    * Width of one step. Needed to find portion of image to draw when the number of finished steps increments. 
    */
   private int stepWidth;

   /**
    * Number of steps completed untill now. 
    */
   private int finishedSteps;

   private Intro intro;

   /**
    * Loads needed resources.
    */
   public static void initialize() {
      try {
         Resources.PROGRESS_1 = Image.createImage("/prog-1.png");
         Resources.PROGRESS_2 = Image.createImage("/prog-2.png");
      }
      catch (IOException ex) {
         // On failure the images stay unset and the constructor fails on PROGRESS_1.
         ex.printStackTrace();
      }
   }

   /**
    * Creates a new progressbar and sets its parameters.
    *
    * @param stepsNumber     The number of steps which the resource loader consists of.
    */
   public ProgressBar( int stepsNumber ) {
      setFullScreenMode(true);

      // Integer division, so a remainder of pixels is never filled: a 100 pixel image with 3 steps
      // gives 33 per step and at most 99 pixels drawn. Zero steps throws ArithmeticException, and
      // initialize() must have run first or PROGRESS_1 is null.
      stepWidth = Resources.PROGRESS_1.getWidth() / stepsNumber;
      // Initialize intro.
      intro = new Intro(this);
   }

   /**
    * Draws current progress on screen.
    *
    * @param graphics     The graphic context on which the progress is drawn.
    */
   public void paint( Graphics graphics ) {
      // Width and height are swapped on purpose: the buffer is laid out in the rotated frame and
      // turned by TRANS_ROT270 when copied to the screen.
      Image buffer = Image.createImage(getHeight(), getWidth());
      
      Graphics bufferGraphics = buffer.getGraphics();
      
      // Clear screen...
      bufferGraphics.setColor(0x0);
      bufferGraphics.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());

      bufferGraphics.setColor(0x0);
      
      intro.paint(bufferGraphics);

      // If intro is played, don't draw progress bar.
      if (!intro.isStarted()) {

         // Fixed centre and top of the bar in buffer coordinates; the bar is centred horizontally
         // on x.
         int x = 120;
         int y = 270;

         // Before the first step, finishedSteps is 0, so the region width is 0 and createImage
         // throws; the empty catch skips the solid part in that case.
         try {
            // Draw image containning empty progress bar.
            bufferGraphics.drawImage(Resources.PROGRESS_1, x - Resources.PROGRESS_1.getWidth() / 2 , y, 0);

            // Draw portion of solid progress bar on top of the empty one.
            Image img = Image.createImage(Resources.PROGRESS_2, 0, 0, finishedSteps * stepWidth, Resources.PROGRESS_2.getHeight(), 0);
            bufferGraphics.drawImage(img, x - Resources.PROGRESS_1.getWidth() / 2 , y, 0);
            
            bufferGraphics.setColor(0xffffff);
         }
         catch ( Exception ex ) { }
      }
      // The buffer is drawn rotated onto the screen.
      graphics.drawRegion(buffer, 
                                    0, 0, buffer.getWidth(), buffer.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);

   }

   /**
    * 
    * @param finishedSteps     Number of completed steps.
    */
   public void loaderStepped( int finishedSteps ) {
      this.finishedSteps = finishedSteps;
      repaint();
   }

   
   public void loaderFinished() {
      // Called on the loading thread once load() returns; the bar stops being drawn once the intro
      // reports it has started.
      intro.start();
   }
   
   public void loaderStarted() {
      // Runs on the thread calling ResourceLoader.start(), before the loading thread is started.
      Main.setCurrent(this);
   }
   
   
   protected void pointerDragged (int x, int y)
   {
      // If intro is not finished, don't pass pointer events to it.
      if (!intro.isFinished())
      {
          return;
      }

      // Landscape touch coordinates are mapped into the buffer's rotated frame: (x, y) becomes
      // (height - y, x).
      if (this.getWidth() > this.getHeight())
      {
          //Landscape orientation
          int yOld = y;

          y = x;
          x = this.getHeight() - yOld;
      }

      intro.pointerDragged(x, y);
      repaint();
   }

   protected void pointerReleased(int x, int y)
   {
      // If intro is not finished, don't pass pointer events to it.
      if (!intro.isFinished())
      {
          return;
      }

      if (this.getWidth() > this.getHeight())
      {
          //Landscape orientation
          int yOld = y;

          y = x;
          x = this.getHeight() - yOld;
      }

      intro.pointerReleased(x, y);
      repaint();
   }


   protected void pointerPressed(int x, int y)
   {
      // If intro is not finished, don't pass pointer events to it.
      if (!intro.isFinished())
      {
         return;
      }

      if (this.getWidth() > this.getHeight())
      {
         //Landscape orientation
         int yOld = y;

         y = x;
         x = this.getHeight() - yOld;
      }

      intro.pointerPressed(x, y);
      repaint();
   }

   protected void keyPressed(int key)
   {
      // If intro is not finished, don't pass key events to it.
      if (!intro.isFinished())
      {
          return;
      }

      // The intro receives a game action, not the raw key code.
      key = this.getGameAction(key);

      intro.keyPressed(key);
      repaint();
   }

   protected void showNotify()
   {
       // showNotify can arrive while the constructor is still running, before intro is assigned.
       if (intro != null)
       {
           intro.showNotify();
       }
   }
}
