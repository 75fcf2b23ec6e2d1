/*
 * Draws a number of up to two digits as digit images placed side by side, with the tens digit
 * first and the units digit second. Each constructor splits the value into digits, picks an image
 * for each, and fixes the total width and height once. Callers then set a position and call paint.
 */
package com.velritia.zuba.select;

import com.velritia.zuba.Resources;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Number {
	private int numb;
	private int x;
	private int y;
	private Image img1;
	private Image img2;
	private int width;
	private int height;

	/**
	 * Picks the digit images by indexing Resources.NUMBERS with each digit. For example, 47 gives
	 * index 4 for img1 and index 7 for img2.
	 */
	public Number(int numb, boolean forTimer) {
		this.numb = numb;
		if (numb < 10) {
			img1 = Resources.NUMBERS[numb];
		} else {
			int n = numb / 10;
			img1 = Resources.NUMBERS[n];
			n = numb % 10;
			img2 = Resources.NUMBERS[n];
		}
		// Width is the sum of both digit widths. Height is taken from the first digit only.
		width = img1.getWidth();
		if (img2 != null)
			width += img2.getWidth();
		height = img1.getHeight();
	}

	/**
	 * Splits the value the same way as the other constructor, but maps each digit to one of the
	 * IMAGE0 to IMAGE9 fields through a switch.
	 */
	public Number(int numb) {
		this.numb = numb;

		if (numb < 10) {

			switch (numb) {
			case 0:
				img1 = Resources.IMAGE0;
				break;
			case 1:
				img1 = Resources.IMAGE1;
				break;
			case 2:
				img1 = Resources.IMAGE2;
				break;
			case 3:
				img1 = Resources.IMAGE3;
				break;
			case 4:
				img1 = Resources.IMAGE4;
				break;
			case 5:
				img1 = Resources.IMAGE5;
				break;
			case 6:
				img1 = Resources.IMAGE6;
				break;
			case 7:
				img1 = Resources.IMAGE7;
				break;
			case 8:
				img1 = Resources.IMAGE8;
				break;
			case 9:
				img1 = Resources.IMAGE9;
				break;
			}

		} else {
			int n = numb / 10;

			switch (n) {
			case 0:
				img1 = Resources.IMAGE0;
				break;
			case 1:
				img1 = Resources.IMAGE1;
				break;
			case 2:
				img1 = Resources.IMAGE2;
				break;
			case 3:
				img1 = Resources.IMAGE3;
				break;
			case 4:
				img1 = Resources.IMAGE4;
				break;
			case 5:
				img1 = Resources.IMAGE5;
				break;
			case 6:
				img1 = Resources.IMAGE6;
				break;
			case 7:
				img1 = Resources.IMAGE7;
				break;
			case 8:
				img1 = Resources.IMAGE8;
				break;
			case 9:
				img1 = Resources.IMAGE9;
				break;
			}

			// This is the units digit; for example, 47 % 10 = 7.
			n = numb % 10;

			switch (n) {
			case 0:
				img2 = Resources.IMAGE0;
				break;
			case 1:
				img2 = Resources.IMAGE1;
				break;
			case 2:
				img2 = Resources.IMAGE2;
				break;
			case 3:
				img2 = Resources.IMAGE3;
				break;
			case 4:
				img2 = Resources.IMAGE4;
				break;
			case 5:
				img2 = Resources.IMAGE5;
				break;
			case 6:
				img2 = Resources.IMAGE6;
				break;
			case 7:
				img2 = Resources.IMAGE7;
				break;
			case 8:
				img2 = Resources.IMAGE8;
				break;
			case 9:
				img2 = Resources.IMAGE9;
				break;
			}
		}
		width = img1.getWidth();
		if (img2 != null)
			width += img2.getWidth();
		height = img1.getHeight();
	}

	public void paint(Graphics g) {
		// MIDP treats an anchor of 0 as TOP | LEFT, so (x, y) is the top-left corner of the first
		// digit.
		g.drawImage(img1, x, y, 0);
		// The second digit starts exactly where the first digit ends.
		if (img2 != null)
			g.drawImage(img2, x + img1.getWidth(), y, 0);
	}

	/**
	 * Only paint reads the position. It stays at (0, 0) until one of the setters is called.
	 */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
