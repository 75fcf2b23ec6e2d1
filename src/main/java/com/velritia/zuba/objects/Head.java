/*
 * Draws a lane's head with stones stacked beneath it, animates it from the lane's state, launches
 * ammo, and supplies the stone-adjusted line Channel uses to decide when the newest ball has
 * cleared the head.
 */
package com.velritia.zuba.objects;

import com.velritia.zuba.Game;
import com.velritia.zuba.Resources;
import com.velritia.zuba.controllers.AmmoController;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Head {
	private static Random ammoRandom = new Random();
	private Channel channel;
	private Sprite sprite;
	private int x, y;
	private Random random;
	private int numberStones;
	private Game game;
	private AmmoController ammoController;
	private int frame3Counter = 0;

	public Head(Channel channel, int x, int y) {
		this.x = x;
		this.y = y;
		this.channel = channel;
		game = channel.getGame();
		ammoController = game.getAmmoController();
		// Three equal frames: 0 and 1 alternate while the lane is near or entering the put, and 2
		// follows an ammo launch.
		sprite = new Sprite(Resources.HEAD, Resources.HEAD.getWidth()/3, Resources.HEAD.getHeight());
		sprite.setPosition(x, y);
		this.random = new Random();
	}

	public void generateAmmo() {
		// Launches ammo 15 px left of and 100 px above the head, then holds frame 2 for 10 cycles.
		ammoController.generate(x - 15, y - 100, Ammo.TYPE1);
		frame3Counter = 10;
	}

	/**
	 * The ammo frame wins; otherwise the frame flips each cycle while balls are close to the put,
	 * and rests on 1.
	 */
	public void cycle() {
		if (frame3Counter > 0) {
			frame3Counter --;
			sprite.setFrame(2);
			return;
		}
		if (channel.isNearThePut() || channel.isEnteringPut()) {
			if (sprite.getFrame() == 0) {
				sprite.setFrame(1);
			}
			else {
				sprite.setFrame(0);
			}
		}
		else {
			sprite.setFrame(1);
		}
	}

	public void draw(Graphics g) {
		sprite.paint(g);
		drawStones(g);
	}

	public void drawStones(Graphics g) {

		// Stones start 15 px above the head's bottom, and each overlaps the previous one by 5 px.
		int yy = y + getHeight() - 15;
		for (int i = 0; i < numberStones; i ++) {
			g.drawImage(Resources.STONE, x, yy, 0);
			yy += Resources.STONE.getHeight() - 5;
		}
	}

	public boolean isOut(Ball b) {
		// Threshold equals the spawn line Channel computes after setNumberOfStones, and the test
		// is strict, so a ball placed there must move at least one pixel to count as out.
		if (b.getY() > y + getHeight() - 30 + numberStones * (Resources.STONE.getHeight() - 5)) {
			return true;
		}
		return false;
	}

	public int getHeight() {
		return Resources.HEAD.getHeight();
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return Resources.HEAD.getWidth();
	}

	public boolean isBallUnderStone(Ball bball) {
		// Uses the full stone height rather than the 5 px overlap; false whenever there are no
		// stones.
		if (numberStones == 0) {
			return false;
		}
		int h = numberStones*Resources.STONE.getHeight();
		if (bball.getY() + bball.getHeight() > y + getHeight() - 55 + h) {
			return false;
		}
		return true;
	}

	public void setNumberStones(int i) {
		numberStones = i;
	}

	public int getNumberStones() {
		return numberStones;
	}
}
