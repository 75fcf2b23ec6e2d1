/*
 * Sets up a level with no extra controllers. The constructor passes fixed values to Game, sets
 * levelNumber and initialActiveCounter, calls load(), then sets the stone count of every channel
 * in vecChannels to zero.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.objects.Channel;

import javax.microedition.lcdui.Graphics;

public class Level01 extends Game {
	public Level01(int levelNumber) {
		super(60,1,10,3);

        this.levelNumber = levelNumber;
        initialActiveCounter = 12;
        load();
        Channel channel = null;

        for (int j = 0; j < vecChannels.size(); j++) {
            channel = (Channel) vecChannels.elementAt(j);
            channel.setNumberOfStones(0);
        }
	}
	@Override
	public void renderSub(Graphics g) {
	}

}
