/*
 * Canvas hosting the main menu. It draws background and menu into a sideways buffer, rotates that
 * onto the screen, and feeds touches and keys to MenuMain, repainting after each.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Resources;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuMainCanvas extends Canvas 
{
	private MenuMain menuMain;
	
	public MenuMainCanvas()
	{
		setFullScreenMode(true);
		menuMain=new MenuMain(this);
		
        
    }


	protected void paint(Graphics gg)
	{
		Image i=Image.createImage(getHeight(), getWidth());
    	Graphics g=i.getGraphics();
		g.drawImage(Resources.MENU_BACKGROUND, 0, 0, 0);
		
		menuMain.paint(g);
		gg.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
	}

	protected void pointerDragged(int x, int y)
	{
		// Unlike the other canvases, the swap to layout coordinates applies whatever the screen
		// orientation: layout x = getHeight() - y, layout y = x.
		int yOld=y;
		y=x;
		x=getHeight()-yOld;
		menuMain.pointerDragged(x, y);
		repaint();
	}

	protected void pointerReleased(int x, int y)
	{
		int yOld=y;
		y=x;
		x=getHeight()-yOld;
		menuMain.pointerReleased(x, y);
		repaint();
	}
	
	protected void pointerPressed(int x, int y)
	{
		int yOld=y;
		y=x;
		x=getHeight()-yOld;
		menuMain.pointerPressed(x, y);
		repaint();
	}

	protected void keyPressed(int keyCode)
	{
		// Converted to a game action so Menu's UP, DOWN and FIRE cases match.
		keyCode=getGameAction(keyCode);
		menuMain.keyPressed(keyCode);
		repaint();
	}
	
	protected void showNotify()
	{
		if(menuMain!=null)
		{
			menuMain.showNotify();
		}
	}

}
