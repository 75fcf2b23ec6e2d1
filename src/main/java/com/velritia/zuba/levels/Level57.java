/*
 * Sets up a level that runs a ScarabController and two ActionBallControllers, one of them built
 * with Ball.TYPE_HIT_SCARAB_BALL, on top of the base Game. The constructor calls load() before
 * building the controllers, turns ammo on with a cap of 80, then applies one of four stone layouts
 * chosen at random. cycle() runs the base update first and then each controller.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.controllers.ScarabController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Level57 extends Game {

	private ActionBallController 	actionBallController;
	private ScarabController		scarabController;
	private ActionBallController		hitScarabController;

	public Level57( int levelNumber ) {
		super( 60, 1, 10,5 );

		this.levelNumber = levelNumber;
		initialActiveCounter = 0;

		load();
		scarabController = new ScarabController( this, true );
		hitScarabController = new ActionBallController( this,  Ball.TYPE_HIT_SCARAB_BALL, 15 );
		withAmmo = true;
		maxAmmoCounter = 80;
		actionBallController = new ActionBallController( this,  15,  true );

		Random rnd = new Random();
		// nextInt(4) returns 0 to 3, so exactly one case always runs. A new Random is made on each
		// construction, so the layout may differ each time the level is built.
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
	 * Later calls paint over earlier ones, so actionBallController's drawing ends up on top
	 * wherever the three overlap.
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
	 * Each layout indexes channels 0 to 3 directly, so vecChannels needs at least four entries or
	 * elementAt throws. Each layout leaves one channel empty and gives the other three one stone
	 * each; stones0 leaves channel 0 empty.
	 */
	private void stones0() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones1() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones2() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones3() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(0);
	}

}
