/*
 * Builds a four-lane level whose stones follow one of five fixed layouts, each with one stone in
 * two lanes, picked at random when the level is constructed. The base game does all per-frame
 * work: cycle only defers to it and renderSub draws nothing extra.
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.objects.Channel;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Level with a random layout of one stone in two of the four lanes.
 */
public class Level21 extends Game {

	public Level21( int levelNumber ) {
		super( 60, 1, 10, 4 );

		this.levelNumber = levelNumber;
		initialActiveCounter = 0;

		// The stone helpers run after load() and read vecChannels elements 0 to 3, so it must hold
		// at least four channels by then or elementAt throws.
		load();

		Random rnd = new Random();
		// nextInt(5) yields 0 to 4, one value per case, so every draw reaches a layout; 3, for
		// example, calls stones3, which puts stones in lanes 0 and 3.
		int selected = rnd.nextInt(5);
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
	}

	public void cycle() {
		super.cycle();
	}

	/**
	 * The five helpers cover lane pairs 0-1, 0-2, 1-2, 0-3 and 2-3, and each writes all four
	 * counts.
	 */
	private void stones0() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(0);
	}

	private void stones1() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(0);
	}

	private void stones2() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(0);
	}

	private void stones3() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}

	private void stones4() {
		((Channel)vecChannels.elementAt(0)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(1)).setNumberOfStones(0);
		((Channel)vecChannels.elementAt(2)).setNumberOfStones(1);
		((Channel)vecChannels.elementAt(3)).setNumberOfStones(1);
	}
}
