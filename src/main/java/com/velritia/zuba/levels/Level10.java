/*
 * Adds a ScarabController and an ActionBallController of type Ball.TYPE_HIT_SCARAB_BALL to the
 * base game. Unlike the single-controller levels, both controllers are created before load(), and
 * then every channel's stones are zeroed. Each frame, Game's cycle() runs first, then
 * hitScarabController's, then scarabController's.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.controllers.ScarabController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import javax.microedition.lcdui.Graphics;

public class Level10 extends Game {
	private ScarabController scarabController;
	private ActionBallController hitScarabController;
	public Level10(int levelNumber) {
		super(60,1,10,4);
		this.levelNumber = levelNumber;
	    initialActiveCounter = 12;
	    scarabController = new ScarabController(this);
	    hitScarabController = new ActionBallController(this,Ball.TYPE_HIT_SCARAB_BALL,15);
	    load();
	    Channel channel = null;
	    for (int j = 0; j < vecChannels.size(); j++) {
	       channel = (Channel) vecChannels.elementAt(j);
	       channel.setNumberOfStones(0);
	    }
	}

	@Override
	public void renderSub(Graphics g) {
		// The scarab is drawn first, so anything the hit-scarab controller paints over the same
		// pixels appears on top.
		scarabController.draw(g);
		hitScarabController.draw(g);
	}

	@Override
	public void cycle() {
		super.cycle();
		hitScarabController.cycle();
		scarabController.cycle();
	}

}
