/*
 * Canvas for choosing a level outside a game. It paints a strip of seven backgrounds shifted by
 * xStart with the LevelSelection on top, draws sideways and rotates the result onto the screen.
 * Touch and key input is passed to the LevelSelection, which is given this canvas.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;
import com.velritia.zuba.select.LevelSelection;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Level-selection screen over a scrolling background, with the offset set through setXStart().
 */
public class MenuSelect extends GameCanvas 
{
	private LevelSelection levelSelection;
	private int xStart;
	private Displayable prevDisplay;
	public MenuSelect(Displayable prevDisplay)
	{
		// false leaves key events delivered to keyPressed(), since the GameCanvas
		// suppressKeyEvents flag is off.
		super(false);
		this.prevDisplay=prevDisplay;
	    setFullScreenMode(true);
		// A null game runs the selection outside a game, unlike GAME_LEVEL_SELECT in the pause menu.
		levelSelection = new LevelSelection(null, this);
	}

	public void paint(Graphics gg)
	{
		Image i=Image.createImage(getHeight(), getWidth());
    	Graphics g=i.getGraphics();
    	// Backgrounds sit 240 pixels apart and cover 1680 pixels from xStart; with xStart -480,
    	// BACKGROUND3 starts at the left edge.
    	g.drawImage(Resources.BACKGROUND1, xStart, 0, 0);
		g.drawImage(Resources.BACKGROUND2, xStart+240, 0, 0);
		g.drawImage(Resources.BACKGROUND3, xStart+480, 0, 0);
		g.drawImage(Resources.BACKGROUND4, xStart+720, 0, 0);
		g.drawImage(Resources.BACKGROUND5, xStart+960, 0, 0);
		g.drawImage(Resources.BACKGROUND6, xStart+1200, 0, 0);
		g.drawImage(Resources.BACKGROUND7, xStart+1440, 0, 0);
		levelSelection.paint(g);
		gg.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
	}
	
	protected void pointerDragged(int x, int y)
	{
		// Touches are mapped to layout coordinates only when the screen is wider than tall: layout
		// x = getHeight() - y, layout y = x.
		if(getWidth()>getHeight())
		{
			int yOld=y;
			y=x;
			x=getHeight()-yOld;
			
		}
		levelSelection.pointerDragged(x, y);
		repaint();
	}

	
	
	protected void pointerPressed(int x, int y)
	{
		if(getWidth()>getHeight())
		{
			int yOld=y;
			y=x;
			x=getHeight()-yOld;
			
		}
		levelSelection.pointerPressed(x, y);
		repaint();
	}

	protected void pointerReleased(int x, int y)
	{
		if(getWidth()>getHeight())
		{
			int yOld=y;
			y=x;
			x=getHeight()-yOld;
			
		}
		levelSelection.pointerReleased(x, y);
		repaint();
	}
	
	protected void keyPressed(int keyCode)
	{
		levelSelection.keyPressed(getGameAction(keyCode));
		repaint();
	}

	public void setXStart(int xStart)
	{
		this.xStart=xStart;
	}

	public void executeBack()
	{
		Main.setCurrent(prevDisplay);
		// Once the previous screen is current, the selection reference is released and garbage
		// collection is requested.
		levelSelection=null;
		System.gc();
	}

}
