/*
 * Sound and vibration settings panel, used both standalone and inside a game. back() returns to a
 * new pause menu when a game was given, otherwise to the OptionMenu. Up and down move focus
 * between the two controls, left and right go to the focused one, and any other key goes back.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Drawable;
import com.velritia.zuba.Game;
import com.velritia.zuba.Resources;
import com.velritia.zuba.ViewPort;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class Options implements Drawable
{
	private Game game;
	private OptionMenu optionMenu;
	private int xCenter;
	/**
	 * Any press at y 260 or more, the band of the back button, goes back, measured in layout
	 * coordinates.
	 */
	private int yBack=270;
	private SoundOptions soundOptions;
	private VibrateOptions vibrateOptions;
	private boolean soundOptionsSelected;
	private int xOld;
	private int yOld;
	
	public Options(OptionMenu optionMenu,Game game)
	{
		this.optionMenu=optionMenu;
		this.game=game;
		xCenter=ViewPort.WIDTH/2;
		soundOptions=new SoundOptions();
		// The sound control sits at y 80 and vibration at y 170, above the back band at y 260.
		soundOptions.setPosition(0,80);
		vibrateOptions=new VibrateOptions();
		vibrateOptions.setX(0);
		vibrateOptions.setY(170);
		soundOptionsSelected=true;
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(Resources.GAME_BLANK,xCenter-Resources.GAME_BLANK.getWidth()/2 ,160-Resources.GAME_BLANK.getHeight()/2,0);
		soundOptions.paint(g);
		vibrateOptions.paint(g);
		g.drawImage(Resources.BACK_BUTTON, 10, ViewPort.HEIGHT-Resources.BACK_BUTTON.getHeight()-10, 0);
	}
	
	public void pointerDragged(int x, int y)
	{
		soundOptions.pointerDragged(x, y);
	}
	
	public void pointerPressed(int x, int y)
	{
		// Below the back band a press goes to both controls, while drags and releases reach only
		// the sound control.
		if (y >= yBack - 10)
		{
			back();
		} 
		else
		{
			soundOptions.pointerPressed(x, y);
			vibrateOptions.pointerPressed(x, y);
			
		}
	}
	
	public void pointerReleased(int x, int y)
	{
		soundOptions.pointerReleased(x,y);
	}
	
	public void keyPressed(int keyCode)
	{
		switch(keyCode)
		{
		case GameCanvas.DOWN:
		case GameCanvas.UP:
			// After toggling, the key is still passed to the newly focused control below.
			soundOptionsSelected=!soundOptionsSelected;
			break;
		case GameCanvas.LEFT:
		case GameCanvas.RIGHT:
			break;
		default:
			back();
			return;
		}
		if(soundOptionsSelected)
		{
			soundOptions.keyPressed(keyCode);
		}
		else
		{
			vibrateOptions.keyPressed(keyCode);
		}
		// Keeps exactly one control highlighted after every key that did not go back.
		soundOptions.setSelected(soundOptionsSelected);
		vibrateOptions.setSelected(!soundOptionsSelected);
	}
	private void back()
	{
		if(game!=null)
		{
			game.setDrawable(new MenuGame());
			System.gc();
		}
		else
		{
			optionMenu.executeBack();
		}
	}
}
