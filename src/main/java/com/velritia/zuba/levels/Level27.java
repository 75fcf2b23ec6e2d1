/*
 * Builds a level with a single stone per lane and an action-ball controller that is drawn by
 * renderSub and stepped after the base game in cycle.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.objects.Channel;

import javax.microedition.lcdui.Graphics;

/**
 * Level with random action balls, one stone in every lane.
 */
public class Level27 extends Game {

	private ActionBallController	actionBallController;

	public Level27( int levelNumber ) {
		super( 60, 1, 10, 5 );

		this.levelNumber = levelNumber;
		initialActiveCounter = 0;

		load();
		actionBallController = new ActionBallController( this, 15, true );

		Channel channel = null;
		// Bounded by vecChannels.size(), so every channel loaded gets one stone whatever the
		// count, and an empty vector simply skips the loop.
		for ( int j = 0; j < vecChannels.size(); j++ ) {
			channel = (Channel)vecChannels.elementAt(j);
			channel.setNumberOfStones(1);
		}
	}

	public void renderSub (Graphics g) {
		actionBallController.draw(g);
	}

	public void cycle() {
		super.cycle();
		actionBallController.cycle();
	}
}
