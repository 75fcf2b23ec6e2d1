/*
 * Sets up a level with a ScarabController and two ActionBallControllers, one for
 * Ball.TYPE_HIT_SCARAB_BALL. cycle() updates them after the base Game, and renderSub draws them.
 * The constructor calls load(), builds the controllers, caps ammo at 50 and chooses one of four
 * layouts, each doubling two neighbouring channels.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.controllers.ScarabController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Level62 extends Game {

	private ActionBallController 	actionBallController;
	private ScarabController		scarabController;
	private ActionBallController		hitScarabController;

	public Level62( int levelNumber ) {
		super( 60, 1, 10,5 );

		this.levelNumber = levelNumber;
		initialActiveCounter = 0;

		load();
		scarabController = new ScarabController( this, true );
		hitScarabController = new ActionBallController( this,  Ball.TYPE_HIT_SCARAB_BALL, 15 );
		withAmmo = true;
		maxAmmoCounter = 50;
		actionBallController = new ActionBallController( this,  15,  true );

		Random rnd = new Random();
		// nextInt(4) covers cases 0 to 3 exactly, so one layout always runs.
		int selected = rnd.nextInt(4);
		switch (selected) {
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
		}

	}

	public void renderSub (Graphics g) {
		scarabController.draw(g);
		hitScarabController.draw(g);
		actionBallController.draw(g);
	}

	/**
	 * super.cycle() runs before the controllers, so they see any state it has just changed.
	 */
	public void cycle() {
		super.cycle();

		hitScarabController.cycle();
		scarabController.cycle();
		actionBallController.cycle();

	}

	/**
	 * Doubles channels 2 and 3 for six stones. The four layouts step through the adjacent pairs
	 * 2-3, 3-0, 0-1 and 1-2, wrapping from channel 3 back to 0. Channels 0 to 3 must exist.
	 */
	private void stones0() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(2);
	}

	private void stones1() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(2);
	}

	private void stones2() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones3() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

}
