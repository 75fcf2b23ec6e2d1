/*
 * Pause menu shown inside the running game. It lays out six entries, resume through exit, at (48,
 * 88) with no gap, sizes them by the resume image, and draws them over a full pause background.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MenuGame extends Menu
{
	
	public MenuGame()
	{
		// The current game is passed as the owner canvas; the entries themselves get a null menu
		// because their actions go through Main.currentGame.
		super(Main.currentGame);
		spacer=0;
		vecElements=new Vector();
		game=Main.currentGame;
		elementWidth=Resources.GAME_RESUME.getWidth();
		elementHeight=Resources.GAME_RESUME.getHeight();
		menuX=48;
		menuY=88;
		width=elementWidth;
		createElements();
		calculate();
	}
	
	
	
	public void paint(Graphics g)
	{
		// Draws the background first and then the entries itself, instead of calling
		// super.paint().
		g.drawImage(Resources.GAME_MENU_BACK, 0, 0, 0);
		for(int j=0;j<vecElements.size();j++)
		{
			((Element)vecElements.elementAt(j)).draw(g);
			
		}
	}
	
	
	public void createElements()
	{
		Element element=null;
		element=new Element(Types.GAME_RESUME,Resources.GAME_RESUME,Resources.GAME_RESUME1,null);
		vecElements.addElement(element);
		element=new Element(Types.GAME_RESTART,Resources.GAME_REPLAY,Resources.GAME_REPLAY1,null);
		vecElements.addElement(element);
		element=new Element(Types.GAME_LEVEL_SELECT,Resources.GAME_SELECT_LEVEL,Resources.GAME_SELECT_LEVEL1,null);
		vecElements.addElement(element);
		element=new Element(Types.GAME_OPTIONS,Resources.GAME_OPTIONS,Resources.GAME_OPTIONS1,null);
		vecElements.addElement(element);
		element=new Element(Types.GAME_MAIN_MENU,Resources.GAME_MAIN_MENU,Resources.GAME_MAIN_MENU1,null);
		vecElements.addElement(element);
		element=new Element(Types.GAME_MENU_EXIT,Resources.GAME_EXIT,Resources.GAME_EXIT1,null);
		vecElements.addElement(element);
	}
	
	

}
