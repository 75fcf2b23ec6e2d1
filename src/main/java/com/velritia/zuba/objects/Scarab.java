/*
 * Object that starts half over a lane's put with speed -2, climbs the lane, can ride down with the
 * balls, and is removed when it re-enters the put while riding. Channel sets its speed and cycles
 * it while it rides. Each cycle moves it by sp and stops it under the head and stones.
 */
package com.velritia.zuba.objects;

import com.velritia.zuba.Resources;
import com.velritia.zuba.SoundsPlayer;
import com.velritia.zuba.controllers.BumbController;
import com.velritia.zuba.controllers.ScarabController;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Scarab {
	private Sprite sprite;
	private Channel channel;
	private int sp;
	private int x, y;
	private ScarabController controller;
	private boolean movingWithBalls;
	private Put put;
	private boolean hitted;
	private BumbController bumbController;
	private Head head;

	public Scarab(Channel channel, ScarabController controller) {
		this.controller = controller;
		this.head = channel.getHead();
		sprite = new Sprite(Resources.SCARAB, Resources.SCARAB.getWidth()/3, Resources.SCARAB.getHeight());
		this.channel = channel;
		this.bumbController = channel.getBumbController();
		put = channel.getPut();
		// Centred on the put, shifted 1 px left, with its middle on the put's top edge.
		x = -1 + put.getX() + put.getWidth()/2 - sprite.getWidth()/2;
		y = put.getY() - sprite.getHeight()/2;
		sp = -2;
	}

	public void draw(Graphics g) {
		sprite.paint(g);
	}

	/**
	 * Negative speed plays frames forward, positive plays them backward and wraps to the last
	 * frame. A move that would carry it above the head-and-stones line, with stones spaced by
	 * height minus 10, is undone and ends riding. Reaching the put detaches it from its controller
	 * and lane.
	 */
	public void cycle() {
		if (sp < 0) {
			sprite.nextFrame();
		}
		else if (sp > 0) {
			int n = sprite.getFrame();
			if (-- n < 0) {
				n = sprite.getFrameSequenceLength() - 1;
			}
			sprite.setFrame(n);
		}
		y += sp;

		if (y < head.getY() + head.getHeight() - 10 + head.getNumberStones()*(Resources.STONE.getHeight() - 10)) {
			movingWithBalls = false;
			y -= sp;
		}
		sprite.setPosition(x, y);

		if (put.scarabEntered(this)) {
			controller.remove(this);
			channel.setScarab(null);
		}
	}

	public void setSp(int sp) {
		this.sp = sp;
	}

	public void moveWithBalls() {
		movingWithBalls = true;
	}

	public int getSp() {
		return sp;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getY() {
		return y;
	}

	public boolean isMovingWithBalls() {
		return movingWithBalls;
	}

	/**
	 * Shows a burst at the scarab's position and marks it as hit; Channel drops its reference
	 * right after calling this.
	 */
	public void hit() {
		bumbController.generateBumb(getX(), getY(), BumbController.TYPE2);
		SoundsPlayer.getInstance().scarabSound();
		hitted = true;
	}

	public boolean isHitted() {
		return hitted;
	}

	public int getX() {
		return x;
	}
}
