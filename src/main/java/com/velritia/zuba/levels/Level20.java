/*
 * Sets up a level with no extra controllers and an initialActiveCounter of 0. After load(), it
 * picks one of five fixed layouts that put one stone into exactly two of the first four channels
 * and zero into the other two. cycle() delegates to Game, and renderSub() draws nothing extra.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.objects.Channel;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Level20 extends Game {
	public Level20(int levelNumber) {
		super(60,1,10,4);
        this.levelNumber = levelNumber;
        initialActiveCounter = 0;
        load();
        // pick one of five stone layouts at random
        Random rnd = new Random();
        // nextInt(5) returns 0 to 4, and each value maps to exactly one layout. For example, a
        // draw of 3 runs stones3(), giving counts 1, 0, 0, 1.
        int selected = rnd.nextInt(5);
        switch(selected){
	        case 0:
	        	stones0();
	     	break;
	     	case 1:
	     		stones1();
	     	break;
	     	case 2:
	     		stones2();
	     	break;
	     	case 3:
	     		stones3();	
	     	break;
	     	case 4:
	     		stones4();
	     	break;
        }
	}
	@Override
	public void renderSub(Graphics g) {
	}
	@Override
	public void cycle() {
		super.cycle();
	}
	/**
	 * Gives channels 0 and 1 one stone each and clears 2 and 3. This layout and the four below
	 * index vecChannels from 0 to 3, so Vector.elementAt throws ArrayIndexOutOfBoundsException if
	 * load() leaves fewer than four channels.
	 */
	private void stones0(){
		 ((Channel) vecChannels.elementAt(0)).setNumberOfStones(1);
		 ((Channel) vecChannels.elementAt(1)).setNumberOfStones(1);
		 ((Channel) vecChannels.elementAt(2)).setNumberOfStones(0);
		 ((Channel) vecChannels.elementAt(3)).setNumberOfStones(0);
	}
	/**
	 * Gives channels 0 and 2 one stone each and clears channels 1 and 3.
	 */
	private void stones1(){
		 ((Channel) vecChannels.elementAt(0)).setNumberOfStones(1);
		 ((Channel) vecChannels.elementAt(1)).setNumberOfStones(0);
		 ((Channel) vecChannels.elementAt(2)).setNumberOfStones(1);
		 ((Channel) vecChannels.elementAt(3)).setNumberOfStones(0);
	}
	/**
	 * Gives channels 1 and 2 one stone each and clears channels 0 and 3.
	 */
	private void stones2(){
		((Channel) vecChannels.elementAt(0)).setNumberOfStones(0);
		((Channel) vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel) vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel) vecChannels.elementAt(3)).setNumberOfStones(0);
	}
	/**
	 * Gives channels 0 and 3 one stone each and clears the two middle channels.
	 */
	private void stones3(){
		((Channel) vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel) vecChannels.elementAt(1)).setNumberOfStones(0);
		((Channel) vecChannels.elementAt(2)).setNumberOfStones(0);
		((Channel) vecChannels.elementAt(3)).setNumberOfStones(1);
	}
	/**
	 * Gives channels 2 and 3 one stone each and clears channels 0 and 1.
	 */
	private void stones4(){
		((Channel) vecChannels.elementAt(0)).setNumberOfStones(0);
		((Channel) vecChannels.elementAt(1)).setNumberOfStones(0);
		((Channel) vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel) vecChannels.elementAt(3)).setNumberOfStones(1);
	}
}
