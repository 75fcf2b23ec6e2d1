/*
 * Standalone options screen that builds an Options panel with no game, so the panel's back action
 * calls executeBack() here. It draws the panel over a centered background into a sideways buffer
 * rotated onto the screen. Touches and keys are mapped and forwarded to the panel, with a repaint
 * after each.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class OptionMenu extends Canvas
{
	private Displayable backDisplay;
	private Options options;
	
	
	public OptionMenu(Displayable backDisplay)
	{
		this.backDisplay=backDisplay;
		options=new Options(this,null);
		setFullScreenMode(true);
	}
	
	public void executeBack()
	{
		Main.setCurrent(this.backDisplay);
	}
	protected void paint(Graphics gg)
	{
		Image i=Image.createImage(getHeight(), getWidth());
		Graphics g=i.getGraphics();
		
		// The white fill covers any area the centered background leaves bare.
		g.setColor(0XFFFFFF);
		g.fillRect(0, 0, i.getWidth(), i.getHeight());
		g.drawImage(Resources.MENU_BACKGROUND,i.getWidth()/2,i.getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
		options.paint(g);
		gg.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
	}
	
	protected void pointerDragged(int x, int y)
	{
		// Same orientation mapping as the other canvases: layout x = getHeight() - y, layout y =
		// x, only when wider than tall.
		if(getWidth()>getHeight())
		{
			int yOld=y;
			y=x;
			x=getHeight()-yOld;
			
		}
		options.pointerDragged(x, y);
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
		options.pointerPressed(x, y);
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
		options.pointerReleased(x, y);
		repaint();
	}
	
	protected void keyPressed(int keyCode)
	{
		options.keyPressed(getGameAction(keyCode));
		repaint();
	}
}
