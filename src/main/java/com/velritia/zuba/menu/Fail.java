/*
 * Loss screen drawn inside the current game. The first paint() starts a Timer thread; after three
 * one-second sleeps the timer queues a restart of the same level and stops the game. Pointer and
 * key input are ignored meanwhile.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Drawable;
import com.velritia.zuba.Game;
import com.velritia.zuba.Main;
import com.velritia.zuba.Resources;
import com.velritia.zuba.Tasks;

import javax.microedition.lcdui.Graphics;

public class Fail implements Drawable
{
	static class Timer extends Thread
	{
		private int counter;
		private final Fail fail;

		Timer(Fail fail)
		{
			this.fail=fail;
		}

		public void run()
		{
			do
			{
				try
				{
					Thread.sleep(1000);
				}
				catch(Exception ex)
				{
					
				}
				// An interrupted sleep still counts, so the wait can end early.
				counter++;
			}while(counter!=3);
			fail.game.setEndTask(Tasks.startLevel(fail.game.getLevelNumber()));
			fail.game.stop();
		}
	}
	private Game game = Main.currentGame;

	
	private boolean timerStarted;
	
	public void pointerDragged(int x, int y)
	{
		
		
	}

	public void pointerPressed(int x, int y)
	{
		
		
	}

	
	public void paint(Graphics g)
	{
		if(!timerStarted)
		{
			new Timer(this).start();
			timerStarted = true;
		}
		g.drawImage(Resources.LOSE, 0, 0, 0);
	}

	public void pointerReleased(int x, int y)
	{
		
		
	}
	
	public void keyPressed(int keyCode)
	{
	}


}
