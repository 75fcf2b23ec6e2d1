/*
 * Full-screen canvas that shows one image with a back button. It returns to the previous
 * displayable on any key, or on a tap in the back-button corner.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;
import com.velritia.zuba.ViewPort;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuCanvas extends Canvas
{
	private Image image;
	private Displayable prevDisplayable;
	public static final int ABOUT=0;
	public static final int HELP=1;
	
    public MenuCanvas(Image image,Displayable prevDisplayable)
    {
    	this.image=image;
    	this.prevDisplayable=prevDisplayable;
    	setFullScreenMode(true);
    }

    protected void paint(Graphics gg)
    {
    	setFullScreenMode(true);
    	// The buffer is sized height by width so the layout is drawn sideways, then rotated 270
    	// degrees onto the screen.
    	Image i=Image.createImage(getHeight(), getWidth());
    	Graphics g=i.getGraphics();
    	g.drawImage(this.image,0,0,0);
    	g.drawImage(Resources.BACK_BUTTON, 10, ViewPort.HEIGHT-Resources.BACK_BUTTON.getHeight()-10, 0);
		gg.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
    }

    protected void pointerReleased(int x, int y)
    {
    	// When the screen is wider than tall, the touch is mapped into layout coordinates: layout
    	// x = getHeight() - y and layout y = x.
    	if(getWidth()>getHeight())
		{
			int yOld=y;
			y=x;
			x=getHeight()-yOld;
		}
        if(x<90 && y>=260)
        {
        	Main.setCurrent(prevDisplayable);
        }
        
                
    }

    protected void keyPressed(int keyCode)
    {
    	Main.setCurrent(prevDisplayable);
    }
	

}
