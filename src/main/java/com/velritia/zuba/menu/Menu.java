/*
 * Base for vertical image menus. A subclass fills vecElements, sets menuX, menuY, element size and
 * spacer, then calls calculate(), which stacks the entries and highlights the first. Pointer
 * handlers turn a layout coordinate into a row index and highlight that row, and a release also
 * runs it. Keys step selectedElement with wrap-around and run it on FIRE.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Drawable;
import com.velritia.zuba.Game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public  class Menu implements Drawable
{
	protected Vector vecElements;
	protected int numberOfElements=-1;
	protected int spacer=0;
	protected int selectedIndex;
	protected int menuX,menuY;
	protected int height;
	protected int width;
	protected Game game;
	protected int elementWidth,elementHeight;
	private Canvas owner;
	private Element selectedElement;
	public Menu(Canvas owner)
	{
		this.owner=owner;
	}

	
	public Canvas getOwner()
	{
		return owner;
	}

	/**
	 * Needs at least one element, since it highlights elementAt(0). Example: five rows 30 high
	 * with spacer 0 give height 150, and row 2 sits at menuY+60.
	 */
	protected void calculate()
	{
		
		Element element=null;
		
		numberOfElements=vecElements.size();
		// The last row gets no trailing spacer, hence the final -spacer.
		height=numberOfElements*(elementHeight+spacer)-spacer;
		
		for(int j=0;j<vecElements.size();j++)
		{
			element=(Element)vecElements.elementAt(j);
			
			element.setX(menuX);
			element.setY(menuY+j*(elementHeight+spacer));
			
			
		}
		selectedElement=(Element)vecElements.elementAt(0);
		selectedElement.setSelected(true);
		
		
	}
	
	public void paint(Graphics g)
	{
		Element element=null;
		
		for(int j=0;j<vecElements.size();j++)
		{
			element=(Element)vecElements.elementAt(j);
			element.draw(g);
		}
	}

	
	public void pointerPressed(int x, int y)
	{
		// The hit box is inclusive on every edge; a press outside it clears every highlight.
		if(x>=menuX && x<=menuX+elementWidth && y>=menuY && y<=menuY+height)
		{
			y=y-menuY;
			// Example: with elementHeight 30, spacer 0 and a touch at menuY+75, the row is 75/30 =
			// 2. A touch exactly on the bottom edge gives 150/30 = 5, which the size check below
			// rejects.
			selectedIndex=y/(elementHeight+spacer);
			if(selectedIndex<vecElements.size())
			{
				setSelectedIndex();
			}
			
		}
		else
		{
			Element element=null;
			for(int j=0;j<vecElements.size();j++)
			{
				element=(Element)vecElements.elementAt(j);
				element.setSelected(false);
			}
		}
		
	}
	
	
	
	/**
	 * Same hit test as pointerPressed(), but a release inside a row also runs that row's
	 * execute().
	 */
	public void pointerReleased(int x, int y)
	{
		if(x>=menuX && x<=menuX+elementWidth && y>=menuY && y<=menuY+height)
		{
			y=y-menuY;
			selectedIndex=y/(elementHeight+spacer);
			if(selectedIndex<vecElements.size())
			{
				setSelectedIndex();
				((Element)vecElements.elementAt(selectedIndex)).execute();
			}
			
		}
		else
		{
			Element element=null;
			for(int j=0;j<vecElements.size();j++)
			{
				element=(Element)vecElements.elementAt(j);
				element.setSelected(false);
			}
		}
	}

	

	public void pointerDragged(int x, int y)
	{
		if(x>=menuX && x<=menuX+elementWidth && y>=menuY && y<=menuY+height)
		{
			y=y-menuY;
			selectedIndex=y/(elementHeight+spacer);
			if(selectedIndex<vecElements.size())
			{
				setSelectedIndex();
			}
			
		}
		else
		{
			Element element=null;
			for(int j=0;j<vecElements.size();j++)
			{
				element=(Element)vecElements.elementAt(j);
				element.setSelected(false);
			}
		}
		
	}
	
	private void setSelectedIndex()
	{
		Element element=null;
		for(int j=0;j<vecElements.size();j++)
		{
			element=(Element)vecElements.elementAt(j);
			if(j==selectedIndex)
			{
				element.setSelected(true);
			}
			else
			{
				element.setSelected(false);
			}
		}
	}
	
	public void showNotify()
	{
		Element element=null;
		for(int j=0;j<vecElements.size();j++)
		{
			element=(Element)vecElements.elementAt(j);
			element.setSelected(false);
		}
	}
	
	public void createElements()
	{
		
	}
	
	public void keyPressed(int keyCode)
	{
    	switch(keyCode)
    	{
    	case Canvas.UP:
    		moveSelection(-1);
    		break;
    	case Canvas.DOWN:
    		moveSelection(+1);
    		break;
    	case Canvas.FIRE:
    		selectedElement.execute();
    		break;
    	}
    }
	
	/**
	 * Works from selectedElement's position, not from the selectedIndex field that pointer input
	 * sets. Example with five rows: from row 4, +1 gives 5 and wraps to 0; from row 0, -1 wraps to
	 * 4.
	 */
	private void moveSelection(int i)
	{
		int selectedIndex=vecElements.indexOf(selectedElement);
		selectedIndex+=i;
		if(selectedIndex>vecElements.size()-1)
		{
			selectedIndex=0;
		}
		if(selectedIndex<0)
		{
			selectedIndex=vecElements.size()-1;
		}
		selectedElement.setSelected(false);
		selectedElement=(Element)vecElements.elementAt(selectedIndex);
		selectedElement.setSelected(true);
	}
	 
}
