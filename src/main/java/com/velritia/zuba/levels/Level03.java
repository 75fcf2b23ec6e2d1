/*
 * Runs the base game with one extra ActionBallController of type Ball.TYPE_FIRE and argument 15.
 * The controller is created after load(), and then every channel in vecChannels is set to zero
 * stones. cycle() updates Game before the controller, and renderSub() hands the Graphics to the
 * controller's draw().
 */
package com.velritia.zuba.levels;

import com.velritia.zuba.Game;
import com.velritia.zuba.controllers.ActionBallController;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;

import javax.microedition.lcdui.Graphics;

public class Level03 extends Game {
	ActionBallController actionBallController;
	public Level03(int levelNumber) {
		super(60,1,10,4);
        this.levelNumber = levelNumber;
        initialActiveCounter = 12;
        load();
        actionBallController = new ActionBallController(this,Ball.TYPE_FIRE,15);
        Channel channel = null;
        for (int j = 0; j < vecChannels.size(); j++) {
            channel = (Channel) vecChannels.elementAt(j);
            channel.setNumberOfStones(0);
        }
	}
	@Override
	public void renderSub(Graphics g) {
		actionBallController.draw(g);
	}
	@Override
	public void cycle() {
		super.cycle();
		actionBallController.cycle();
	}
}
