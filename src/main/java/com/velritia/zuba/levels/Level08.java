/*
 * Uses the same setup as the other levels built on ActionBallController(this, 15, true). The
 * constructor loads the level, creates that controller and clears every channel's stones. Each
 * frame, the base cycle() runs before the controller's cycle(), and renderSub() only calls the
 * controller's draw().
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.objects.Channel;

import javax.microedition.lcdui.Graphics;

public class Level08 extends Game{
	ActionBallController actionBallController;
	public Level08(int levelNumber) {
		super(60,1,10,5);
        this.levelNumber = levelNumber;
        initialActiveCounter = 12;
        load();
        actionBallController = new ActionBallController(this,15,true);
        Channel channel = null;
        for (int j = 0; j < vecChannels.size(); j++) {
            channel = (Channel) vecChannels.elementAt(j);
            channel.setNumberOfStones(0);
        }
	}

	@Override
	public void renderSub(Graphics g) {
		actionBallController.draw(g);
	}
	@Override
	public void cycle() {
		super.cycle();
		actionBallController.cycle();
	}
}
