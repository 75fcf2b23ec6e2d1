/*
 * Sets up a level with a ScarabController and two ActionBallControllers, one for
 * Ball.TYPE_HIT_SCARAB_BALL. cycle() runs them after the base Game's update, and renderSub draws
 * them in order. The constructor calls load(), builds the controllers, enables ammo capped at 50
 * and applies one of five random stone layouts, each doubling two of the four channels.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.controllers.ScarabController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Level60 extends Game {

	private ActionBallController 	actionBallController;
	private ScarabController		scarabController;
	private ActionBallController		hitScarabController;


	public Level60( int levelNumber ) {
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
		// nextInt(5) yields 0 to 4, so each of the five layouts below can be chosen.
		int selected = rnd.nextInt(5);
		// Case 4 is needed because the range here has five values; without it, one roll in five
		// would apply no layout.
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
		case 4:
			stones4();
			break;
		}

	}

	public void renderSub (Graphics g) {
		scarabController.draw(g);
		hitScarabController.draw(g);
		actionBallController.draw(g);
	}

	/**
	 * The base update runs first, then the hit-scarab, scarab and action-ball controllers in that
	 * order, which differs from the draw order in renderSub.
	 */
	public void cycle() {
		super.cycle();

		hitScarabController.cycle();
		scarabController.cycle();
		actionBallController.cycle();

	}

	/**
	 * Channels 0 to 3 are indexed directly, so at least four must exist. The doubled pairs are
	 * 0-1, 1-2, 2-3, 0-3 and 0-2.
	 */
	private void stones0() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	/**
	 * Doubles the middle pair, channels 1 and 2, giving six stones like every other layout here.
	 */
	private void stones1() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones2() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(2);
	}

	private void stones3() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(2);
	}

	/**
	 * Doubles channels 0 and 2; taken with the other layouts, no layout doubles channels 1 and 3
	 * together.
	 */
	private void stones4() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

}
