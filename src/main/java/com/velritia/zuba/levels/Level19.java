/*
 * Sets up a level with no extra controllers and an initialActiveCounter of 0, where exactly one
 * channel may start holding a stone. After load(), a random index in 0 to 3 selects that channel.
 * cycle() only delegates to Game, and renderSub() draws nothing.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.objects.Channel;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Level19 extends Game {
	public Level19(int levelNumber) {
		super(60,1,10,4);
        this.levelNumber = levelNumber;
        initialActiveCounter = 0;
        load();
        // one randomly chosen channel starts with a stone
        Random rnd = new Random();
        // nextInt(4) yields 0 to 3. Channels beyond index 3 are never selected, and if vecChannels
        // has fewer channels than the drawn index, every channel gets zero stones.
        int selected = rnd.nextInt(4);
        Channel channel = null;
        for (int j = 0; j < vecChannels.size(); j++) {
            channel = (Channel) vecChannels.elementAt(j);
            // Example: selected = 2 with four channels gives stone counts 0, 0, 1, 0.
            if(j == selected){
            	channel.setNumberOfStones(1);
            }else{
            	channel.setNumberOfStones(0);
            }
        }
	}
	@Override
	public void renderSub(Graphics g) {
	}
	@Override
	public void cycle() {
		super.cycle();
	}
}
