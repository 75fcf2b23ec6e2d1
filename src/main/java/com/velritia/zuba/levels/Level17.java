/*
 * Runs three controllers over the base game: a ScarabController built with (this, true), a
 * Ball.TYPE_HIT_SCARAB_BALL ActionBallController and a (this, 15, true) ActionBallController. They
 * are created before load(), and every channel's stones are then set to zero. The frame loop
 * updates Game first and then each controller in turn, and renderSub() draws them in the same
 * sequence.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.controllers.ScarabController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import javax.microedition.lcdui.Graphics;

public class Level17 extends Game {
	private ScarabController scarabController;
	private ActionBallController hitScarabController;
	private ActionBallController actionBallController;
	public Level17(int levelNumber) {
		super(60,1,10,5);
		this.levelNumber = levelNumber;
	    initialActiveCounter = 12;
	    scarabController = new ScarabController(this,true);
	    hitScarabController = new ActionBallController(this,Ball.TYPE_HIT_SCARAB_BALL,15);
	    actionBallController = new ActionBallController(this,15,true);
	    load();
	    Channel channel = null;
	    for (int j = 0; j < vecChannels.size(); j++) {
	       channel = (Channel) vecChannels.elementAt(j);
	       channel.setNumberOfStones(0);
	    }
	}

	@Override
	public void renderSub(Graphics g) {
		scarabController.draw(g);
		hitScarabController.draw(g);
		actionBallController.draw(g);
	}

	@Override
	public void cycle() {
		// Each controller's cycle() sees the game after super.cycle() has run, and sees the
		// effects of any controller updated before it.
		super.cycle();
		hitScarabController.cycle();
		scarabController.cycle();
		actionBallController.cycle();
	}

}
