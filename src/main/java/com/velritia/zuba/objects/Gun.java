/*
 * Launcher that holds one loaded ball, fires it upward, reloads and catches falling balls.
 * arrBalls[0] is the loaded ball, repositioned over the gun sprite whenever x changes; shoot moves
 * it into vecPlayerBalls with speed -40, where Channel tests the shots and cyclePlayerBalls drops
 * those that leave the top. After a shot, cycle reloads with a random type taken from the game's
 * lanes, and collide either triggers a game effect or loads the caught ball. Two counters choose
 * the sprite frame for short feedback.
 */
package com.velritia.zuba.objects;

import com.velritia.zuba.Game;
import com.velritia.zuba.Resources;
import com.velritia.zuba.SoundsPlayer;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Gun {
	private Ball[] arrBalls;
	private int x, y;
	private Random random;
	private Game game;
	private Vector vecPlayerBalls;
	private Sprite sprite = Resources.GUN;
	/**
	 * Cycles left showing frame 1 after a catch and frame 2 after an ammo catch.
	 */
	private int frame2Counter;
	private int frame3Counter;
	/**
	 * Cycles to wait before reloading; shoot sets 2, so the new ball appears on the third cycle
	 * after firing.
	 */
	private int generateCounter;

	public Gun(Game game) {
		vecPlayerBalls = new Vector();
		this.game = game;
		// Centres the gun over the put image, taking the put's left edge as 20 px.
		x = 20 + Resources.PUT.getWidth()/2 - sprite.getWidth()/2;
		y = 250;
		sprite.setPosition(x, y);
		random = new Random();
		arrBalls = new Ball[1];
		generateFirstTime();
	}

	/**
	 * Once the game is finished, flying shots are discarded and nothing else updates. An ammo
	 * frame overrides a catch frame and clears it, and a loaded fire ball animates.
	 */
	public void cycle() {
		if (game.isFinished()) {
			vecPlayerBalls.removeAllElements();
			return;
		}
		if (arrBalls[0] == null) {
			if (generateCounter > 0) {
				generateCounter --;
			}
			else {
				generate();
				generateCounter = 0;
			}
		}
		if (frame3Counter > 0) {
			sprite.setFrame(2);
			frame3Counter --;
			frame2Counter = 0;
		}
		else if (frame2Counter > 0) {
			sprite.setFrame(1);
			frame2Counter --;
		}
		else {
			sprite.setFrame(0);
		}
		if (arrBalls[0] != null) {
			if (arrBalls[0].getType() == Ball.TYPE_FIRE) {
				arrBalls[0].getSprite().nextFrame();
			}
		}
		cyclePlayerBalls();
	}

	public void setX(int newx) {
		x = newx;
		setBallsPosition();
		sprite.setPosition(x, y);
	}

	public void setPosition(int px) {
		// Centres the gun on px with no range limit, unlike addToX.
		x = px - getWidth()/2;
		sprite.setPosition(x, y);
		setBallsPosition();
	}

	/**
	 * Moves by k but undoes the step if x would leave 0..200, e.g. x 195 plus 10 stays 195.
	 */
	public void addToX(int k) {
		x += k;
		if (x > 200 || x < 0) {
			x -= k;
		}
		sprite.setPosition(x, y);
		setBallsPosition();
	}

	public void draw(Graphics g) {
		if (arrBalls[0] != null) {
			arrBalls[0].draw(g);
		}
		sprite.paint(g);
		drawPlayerBalls(g);
	}

	public void drawPlayerBalls(Graphics offScr) {
		for (int i = vecPlayerBalls.size() - 1; i >= 0; i --) {
			((Ball)vecPlayerBalls.elementAt(i)).draw(offScr);
		}
	}

	public void generate() {
		// Picks uniformly among the game's current lane types; an empty array makes Random.nextInt
		// throw.
		int[] types = game.getChannelTypes();
		int pos = random.nextInt(types.length);
		arrBalls[0] = new Ball(types[pos]);
		setBallsPosition();
	}

	public void generateFirstTime() {
		arrBalls[0] = Ball.getRandomBallForGun();
		setBallsPosition();
	}

	/**
	 * Resets the caught ball to its first frame and loads it in place of the current one.
	 */
	public void setPlayBall(Ball bb) {
		bb.getSprite().setFrame(0);
		arrBalls[0] = bb;
		setBallsPosition();
	}

	/**
	 * Centres the ball horizontally on the gun and puts its bottom edge 20 px below the gun's top.
	 */
	private void setBallsPosition() {
		if (arrBalls[0] != null) {
			arrBalls[0].setPosition(x + Resources.GUN.getWidth()/2 - arrBalls[0].getWidth()/2, y - arrBalls[0].getHeight() + 20);
		}
	}

	public void cyclePlayerBalls() {
		Ball bb = null;
		// Runs backward so that removing a shot past y 0 does not skip the next one.
		for (int i = vecPlayerBalls.size() - 1; i >= 0; i --) {
			bb = (Ball)vecPlayerBalls.elementAt(i);
			bb.cycle();
			if (bb.getY() < 0) {
				vecPlayerBalls.removeElementAt(i);
			}
		}
	}

	public void shoot() {
		if (arrBalls[0] == null) {
			return;
		}
		// The negative speed sends the shot up; a fire ball switches to a reversed image split
		// into 6 by 3 frames.
		arrBalls[0].setSp(-40);
		vecPlayerBalls.addElement(arrBalls[0]);
		if (arrBalls[0].getType() == Ball.TYPE_FIRE) {
			arrBalls[0].getSprite().setImage(Resources.BALL_FIRE_INVERSE, Resources.BALL_FIRE_INVERSE.getWidth()/6, Resources.BALL_FIRE_INVERSE.getHeight()/3);
		}
		arrBalls[0] = null;
		generateCounter = 2;
	}

	public boolean contains(int px, int py) {
		// Bounds are inclusive on all four sides.
		if (px >= x && px <= x + getWidth() && py >= y && py <= y + getHeight()) {
			return true;
		}
		else {
			return false;
		}
	}

	public int getWidth() {
		return Resources.GUN.getWidth();
	}

	public int getHeight() {
		return Resources.GUN.getHeight();
	}

	public Vector getVecPlayerBalls() {
		return vecPlayerBalls;
	}

	public boolean collide(Ball bball) {
		// Uses pixel-level collision; every catch shows frame 1 for 5 cycles and returns true,
		// whether the ball became an effect or the new load.
		if (sprite.collidesWith(bball.getSprite(), true)) {
			SoundsPlayer.getInstance().actionSound();
			// Health, delay, invert and hit-any balls trigger game effects when caught. Any other
			// type replaces the loaded ball.
			if (bball.getType() == Ball.TYPE_HEALTH) {
				game.getHealth().bonusIncrement();
			}
			else if (bball.getType() == Ball.TYPE_DELAY) {
				game.delay();
			}
			else if (bball.getType() == Ball.TYPE_INVERT) {
				game.invert();
			}
			else if (bball.getType() == Ball.TYPE_HIT_ANY_BALL) {
				game.bumbFirstBalls();
			}
			else {
				setPlayBall(bball);
			}

			frame2Counter = 5;
			return true;
		}
		return false;
	}

	public boolean collideAmmo(Ammo bb) {
		boolean collides = sprite.collidesWith(bb.getSprite(), true);
		if (collides) {
			SoundsPlayer.getInstance().ammoSound();
			frame3Counter = 5;
		}
		return collides;
	}

	public int getX() {
		return x;
	}
}
