/*
 * Configures a level with a ScarabController and two ActionBallControllers, one for
 * Ball.TYPE_HIT_SCARAB_BALL. cycle() runs them after the base Game, and renderSub draws them in
 * turn. The constructor calls load(), builds the controllers, caps ammo at 50 and applies one of
 * four random layouts, each leaving a single channel at one stone.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.controllers.ScarabController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Level63 extends Game {

	private ActionBallController 	actionBallController;
	private ScarabController		scarabController;
	private ActionBallController		hitScarabController;

	public Level63( int levelNumber ) {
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
		// Each roll from 0 to 3 has its own case, so exactly one layout is applied per
		// construction.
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

	/**
	 * Draw order sets the layering: the scarab controller is drawn first, and actionBallController
	 * is drawn last and on top.
	 */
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

	/**
	 * Layout k keeps channel k at one stone and gives the other three two, seven stones in total;
	 * a roll of 0 leaves only channel 0 at one. Indexes 0 to 3 must all exist in vecChannels.
	 */
	private void stones0() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(2);
	}

	private void stones1() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(2);
	}

	private void stones2() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(2);
	}

	private void stones3() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

}
