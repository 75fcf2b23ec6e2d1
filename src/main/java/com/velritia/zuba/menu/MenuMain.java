/*
 * Main menu with five entries, play through quit, stacked at (48, 106), sized by the play image
 * and drawn over a menu shape.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Resources;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MenuMain extends Menu
{
	
	
	public MenuMain(Canvas owner)
	{
		super(owner);
		vecElements=new Vector();
		menuX=48;
		menuY=106;
		elementWidth=Resources.MENU_PLAY.getWidth();
		elementHeight=Resources.MENU_PLAY.getHeight();
		width=elementWidth;
		// createElements() must run before calculate().
		createElements();
		calculate();
	}
	
	
	
	public void paint(Graphics g)
	{
		// The shape goes first so the entries drawn by super.paint() appear on top of it.
		g.drawImage(Resources.MENU_SHAPE, 29, 75, 0);
		super.paint(g);
		
		
	}
	
	
	public void createElements()
	{
		Element element=null;
		// Each entry gets this menu so execute() can reach the owner canvas through getOwner()
		// when opening the next screen.
		element=new Element(Types.NEW_GAME,Resources.MENU_PLAY,Resources.MENU_PLAY1,this);
		vecElements.addElement(element);
		element=new Element(Types.OPTIONS,Resources.MENU_OPTIONS,Resources.MENU_OPTIONS1,this);
		vecElements.addElement(element);
		element=new Element(Types.HELP,Resources.MENU_HELP,Resources.MENU_HELP1,this);
		vecElements.addElement(element);
		element=new Element(Types.ABOUT,Resources.MENU_ABOUT,Resources.MENU_ABOUT1,this);
		vecElements.addElement(element);
		element=new Element(Types.QUIT,Resources.MENU_EXIT,Resources.MENU_EXIT1,this);
		vecElements.addElement(element);
	}
	
	

}
