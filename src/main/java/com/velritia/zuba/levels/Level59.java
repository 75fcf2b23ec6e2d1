/*
 * Configures a level with a ScarabController and two ActionBallControllers, one for
 * Ball.TYPE_HIT_SCARAB_BALL. cycle() updates them after the base Game, and renderSub draws them in
 * turn. The constructor calls load(), builds the controllers, caps ammo at 60 and picks one of
 * four stone layouts at random.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.controllers.ScarabController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Level59 extends Game {

	private ActionBallController 	actionBallController;
	private ScarabController		scarabController;
	private ActionBallController		hitScarabController;


	public Level59( int levelNumber ) {
		super( 60, 1, 10,5 );

		this.levelNumber = levelNumber;
		initialActiveCounter = 0;

		load();
		scarabController = new ScarabController( this, true );
		hitScarabController = new ActionBallController( this,  Ball.TYPE_HIT_SCARAB_BALL, 15 );
		withAmmo = true;
		maxAmmoCounter = 60;
		actionBallController = new ActionBallController( this,  15,  true );

		Random rnd = new Random();
		// Values 0 to 3 map one-to-one onto stones0 to stones3, so the switch never ends with no
		// layout applied.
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

	public void cycle() {
		// The base update runs before the controllers, so they see whatever state it has just
		// changed.
		super.cycle();

		hitScarabController.cycle();
		scarabController.cycle();
		actionBallController.cycle();

	}

	/**
	 * Layout k gives channel k two stones and the rest one, five stones in total; for example, a
	 * roll of 2 doubles channel 2. Channels 0 to 3 must exist for elementAt to succeed.
	 */
	private void stones0() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones1() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones2() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(2);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones3() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(2);
	}

}
