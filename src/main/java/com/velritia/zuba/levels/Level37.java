/*
 * Builds a level with no stones in any lane, ammo switched on and random action balls stepped
 * after the base game each cycle.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.objects.Channel;

import javax.microedition.lcdui.Graphics;

/**
 * Level with random action balls, ammo from the heads every 150 cycles, no stones.
 */
public class Level37 extends Game {

	private ActionBallController	actionBallController;

	public Level37( int levelNumber ) {
		super( 60, 1, 10, 4 );

		this.levelNumber = levelNumber;
		initialActiveCounter = 0;

		load();
		// Both ammo fields are assigned after load(), so they replace any value load() gave them.
		withAmmo = true;
		maxAmmoCounter = 150;
		actionBallController = new ActionBallController( this, 15, true );

		Channel channel = null;
		// Zero is written to every loaded channel, clearing stones on all lanes whatever their
		// count.
		for ( int j = 0; j < vecChannels.size(); j++ ) {
			channel = (Channel)vecChannels.elementAt(j);
			channel.setNumberOfStones(0);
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
