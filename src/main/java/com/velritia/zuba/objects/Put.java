package com.velritia.zuba.objects;

import com.velritia.zuba.Resources;

import javax.microedition.lcdui.Graphics;

public class Put {
	private int x, y;

	public Put(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void cycle() {
	}

	public void draw(Graphics g) {
		g.drawImage(Resources.PUT, x, y, 0);
	}

	/**
	 * A ball counts as entered once its top reaches the line; if only its bottom has, it is pushed
	 * 5 px further down, so the check moves the ball even when it returns false.
	 */
	public boolean hasEntered(Ball b) {
		if (b.getY() >= y + 7) {
			return true;
		}
		else {
			if (b.getY() + b.getHeight() >= y + 7) {
				b.setPosition(b.getX(), b.getY() + 5);
			}
			return false;
		}
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return Resources.PUT.getWidth();
	}

	public boolean scarabEntered(Scarab scarab) {
		if (!scarab.isMovingWithBalls()) {
			return false;
		}
		if (scarab.getY() + scarab.getSprite().getHeight() >= y + 7) {
			return true;
		}
		else {
			return false;
		}
	}
}
