/*
 * A single menu entry holds a normal and a highlighted image, a position set by its owning Menu's
 * layout, and a selected flag that draw() uses to pick the image. It also holds an action code,
 * which execute() maps either to a screen change through Main or to a pause-menu action on
 * Main.currentGame.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Game;
import com.velritia.zuba.Help;
import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;
import com.velritia.zuba.Tasks;
import com.velritia.zuba.select.LevelSelection;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Element
{
	/**
	 * image1 is drawn normally and image2 while selected; setImage() replaces only image1.
	 */
	private Image image1,image2;
	private int x,y;
	private int type;
	/**
	 * May be null for entries whose action code never reaches menu.getOwner(), as with the
	 * pause-menu entries.
	 */
	private Menu menu;
	private boolean select;
	
	public Element(int type,Image image1,Image image2,Menu menu)
	{
		this.image1=image1;
		this.image2=image2;
		this.type=type;
		this.menu=menu;
	}

	public boolean isSelected()
	{
		return select;
	}

	public void setSelected(boolean select)
	{
		this.select=select;
	}

	public void setImage(Image image)
	{
		this.image1=image;
	}

	
	
	public void setPosition(int x,int y)
	{
		this.x=x;
		this.y=y;
	}
	
	/**
	 * @return Returns the x.
	 */
	public int getX()
	{
		return x;
	}

	/**
	 * @param x The x to set.
	 */
	public void setX(int x)
	{
		this.x=x;
	}
	/**
	 * @return Returns the y.
	 */
	public int getY()
	{
		return y;
	}

	/**
	 * @param y The y to set.
	 */
	public void setY(int y)
	{
		this.y=y;
	}
	public int getType()
	{
		return type;
	}
	
	public void setType(int type)
	{
		this.type=type;
	}
	
	/**
	 * Anchor 0 in MIDP places the image's top-left corner at (x, y), matching the row positions
	 * that Menu.calculate() assigns.
	 */
	public void draw(Graphics g)
	{
		if(select)
		{
			g.drawImage(image2,this.x,this.y,0);
		}
		else
		{
			g.drawImage(image1,this.x,this.y,0);
		}
	}
	
	/**
	 * NEW_GAME, OPTIONS, HELP and ABOUT call menu.getOwner(), so menu must be non-null for them.
	 * GAME_RESUME to GAME_MAIN_MENU act on Main.currentGame instead. A code with no case does
	 * nothing.
	 */
	public void execute()
	{
		switch(this.type)
		{
		case Types.NEW_GAME:
			Main.setCurrent(new MenuSelect(menu.getOwner()));
			break;
		case Types.OPTIONS:
			Main.setCurrent(new OptionMenu(menu.getOwner()));
			break;
		case Types.HELP:
			Image [] images=new Image[2];
			images[0]=Resources.HELP;
			images[1]=Resources.HELP2;
			Main.setCurrent(new Help(images,0,menu.getOwner()));
			break;
		case Types.ABOUT:
			Main.setCurrent(new MenuCanvas(Resources.ABOUT,menu.getOwner()));
			break;
		case Types.QUIT:
			Main.exit();
			break;
		case Types.GAME_RESUME:
			Main.currentGame.resume();
			break;
		// Reason and follow-up task are stored before stop() is called, and the task is built from
		// the current level number, so the same level is queued again.
		case Types.GAME_RESTART:
			Main.currentGame.setEndReason(Game.END_RESTART);
			Main.currentGame.setEndTask(Tasks.startLevel(Main.currentGame.getLevelNumber()));
			Main.currentGame.stop();
			
			break;
		// Unlike restart and main menu, this swaps the game's drawable in place without calling
		// stop(); System.gc() then asks the VM to run garbage collection.
		case Types.GAME_LEVEL_SELECT:
			Main.currentGame.setEndReason(Game.END_OTHER);
			Main.currentGame.setDrawable(new LevelSelection(Main.currentGame, null));
			System.gc();
			break;
		case Types.GAME_OPTIONS:
			Main.currentGame.setDrawable(new Options(null, Main.currentGame));
			System.gc();
			break;
		case Types.GAME_MAIN_MENU:
			Main.currentGame.setEndReason(Game.END_OTHER);
			Main.currentGame.setEndTask(Tasks.viewMenu());
			Main.currentGame.stop();
			break;
		case Types.GAME_MENU_EXIT:
			Main.exit();
			break;
		// Builds a fresh main-menu canvas rather than returning to an existing one.
		case Types.DOWNLOAD_MAIN_MENU:
			
			Main.setCurrent(new MenuMainCanvas());
			break;
		}
	}

}
