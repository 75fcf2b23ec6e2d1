/*
 * Shows a sequence of help images, one per screen, with two buttons drawn over each. A tap in a
 * bottom corner or a key press either opens a new Help for the neighbouring index or returns to
 * the given menu canvas. After moving, the instance drops its image array, so any further input on
 * it is ignored.
 */
package com.velritia.zuba;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Help extends Canvas{

	private int index;
	private Image[] arrImages;
	private Canvas menu;
	
	public Help(Image[] arrImages,int index, Canvas menu){
		this.arrImages = arrImages;
		this.index = index;
		this.menu = menu;
		setFullScreenMode(true);
	}
	
	protected void paint(Graphics gg) {

		// The buffer is built with width and height swapped, then drawn rotated 270 degrees, so
		// layout uses portrait coordinates.
		Image buffer = Image.createImage(getHeight(),getWidth());
		Graphics g = buffer.getGraphics();
		
		g.drawImage(arrImages[index], 0, 0, 0);
		Image btnRight = null;
		Image btnLeft = null;
		// Screen 0 pairs menu with next; every other screen pairs back with menu.
		if(index==0){
			btnLeft = Resources.MENU_BUTTON;
			btnRight = Resources.NEXT_BUTTON;
		}else{
			btnLeft = Resources.BACK_BUTTON;
			btnRight = Resources.MENU_BUTTON;
		}
		
		g.drawImage(btnLeft, 10, ViewPort.HEIGHT-btnLeft.getHeight()-10, 0);
		g.drawImage(btnRight, ViewPort.WIDTH-btnRight.getWidth()-10, ViewPort.HEIGHT-btnLeft.getHeight()-10, 0);
		
		gg.drawRegion(buffer, 0, 0, buffer.getWidth(), buffer.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
	}
	
	protected void pointerPressed(int x, int y) {
		
		// swap the axes for the rotated canvas
		if(getWidth()>getHeight()){
			int yOld = y;

			y = x;
			x = getHeight() - yOld;
		}
		
		// Only the bottom corners react: x under 90 goes back, x over 150 goes forward.
		if(x<90 && y>=260){
			executeBack();
			return;
		}
		
		if(x>150 && y>=260){
			executeNext();
			return;
		}
		
	}
	
	protected void keyPressed(int keyCode){
		
		keyCode = getGameAction(keyCode);
		switch(keyCode){
			case Canvas.UP:
			// RIGHT advances like FIRE; every other key goes back.
			case Canvas.RIGHT:
			case Canvas.FIRE:
				
				executeNext();
				
			break;
			
			default:
				
				executeBack();
				
		}
		
	}
	
	private void executeNext(){
		// A second key or tap before the next screen shows finds the array already released.
		if(arrImages==null){
			return;
		}
		int nextIndex = index+1;
		// With three images, index 2 gives nextIndex 3, which returns to the menu.
		if(nextIndex==arrImages.length){
			Main.setCurrent(menu);
		}else{
			Main.setCurrent(new Help(arrImages, nextIndex, menu));
		}
		arrImages = null;
		System.gc();
	}
	
	private void executeBack(){
		if(arrImages==null){
			return;
		}
		Main.menuVibrate();
		int previousIndex = index - 1;
		// Going back from index 0 returns to the menu.
		if(previousIndex<0){
			Main.setCurrent(menu);
		}else{
			Main.setCurrent(new Help(arrImages, previousIndex, menu));
		}
		arrImages = null;
		System.gc();
	}
}
