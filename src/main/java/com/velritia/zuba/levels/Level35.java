/*
 * Builds a level with a stone in each lane, scarabs, a scarab-hitting ball controller and general
 * action balls. cycle steps the base game and then the hit-scarab balls, scarabs and action balls;
 * renderSub draws them in the order scarabs, hit-scarab balls, action balls.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.controllers.ScarabController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import javax.microedition.lcdui.Graphics;

/**
 * Level with fast scarabs with the scarab-hitting ball, random action balls, one stone in every
 * lane.
 */
public class Level35 extends Game {

	private ActionBallController	actionBallController;
	private ScarabController		scarabController;
	private ActionBallController	hitScarabController;

	public Level35( int levelNumber ) {
		super( 60, 1, 10, 5 );

		this.levelNumber = levelNumber;
		initialActiveCounter = 0;

		load();
		scarabController = new ScarabController( this, true );
		hitScarabController = new ActionBallController( this, Ball.TYPE_HIT_SCARAB_BALL, 15 );
		actionBallController = new ActionBallController( this, 15, true );

		Channel channel = null;
		// Bounded by vecChannels.size(), so each loaded channel gets one stone whatever the lane
		// count, and nothing happens if the vector is empty.
		for ( int j = 0; j < vecChannels.size(); j++ ) {
			channel = (Channel)vecChannels.elementAt(j);
			channel.setNumberOfStones(1);
		}
	}

	public void renderSub (Graphics g) {
		scarabController.draw(g);
		hitScarabController.draw(g);
		actionBallController.draw(g);
	}

	public void cycle() {
		super.cycle();
		hitScarabController.cycle();
		scarabController.cycle();
		actionBallController.cycle();
	}
}
