package com.velritia.zuba;

import com.velritia.zuba.controllers.AmmoController;
import com.velritia.zuba.controllers.BumbController;
import com.velritia.zuba.game.Health;
import com.velritia.zuba.game.ZTimer;
import com.velritia.zuba.menu.Fail;
import com.velritia.zuba.menu.MenuGame;
import com.velritia.zuba.menu.Success;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;
import com.velritia.zuba.objects.Gun;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public abstract class Game extends GameCanvas implements Runnable {

	// end statuses
	public static final int END_RESTART = 0;
	public static final int END_SUCCESS = 1;
	public static final int END_FAIL = 2;
	public static final int END_OTHER = 3;
	private int endReason;

	public static final int XCHANNEL1 = 20;
	public static final int XCHANNEL2 = 100;
	public static final int XCHANNEL3 = 180;
	public static final int XCHANNEL4 = 260;

	// action types on the game canvas
	public static final int ACTION_DRAG = 1;
	public static final int ACTION_PRESS = 2;
	public static final int ACTION_RELEASE = 3;

	private int lastAction;
	private int currentAction;

	// 10 cycles per second
	private static final int TARGET_CYCLE_TIME = 100;

	// how much time passed for a cycle
	private long cycleTime;

	// time stamp for cycle start
	private long startTime;

	// time stamp for cycle end
	private long endTime;

	// time left to sleep in the current cycle
	private long sleepTime;

	protected Vector vecChannels;

	private boolean running;

	// the next task to execute
	// on ending the current game
	private Tasks endTask;

	private Gun gun;

	private Point point;

	private Channel activeChannel;

	// status of game resources
	// like health and power sources
	protected Health health;

	// shows time for the accomplishment of the level
	protected ZTimer timer;

	// switches the channel
	// from active into non-active
	private Random rndChannel = new Random();

	// maximum balls to appear
	// marks the time when the next power sourse appears
	private int maxBallsToBeGeneratedPerTime;
	// how 'often' will balls with
	// the power sources appear - in balls unit == balls with power source vs balls without
	private int maxSilentPerTime;
	// how 'strong' will be the power sourse
	// made stronger the available shooting ball by sp times
	private int sp;

	// when set, the game cycle is not executed
	private boolean paused;

	// used for windows associated with the game
	private Drawable drawable;

	// shows whether the game has finished by ending the channels
	private boolean finished;

	protected int levelNumber;
	private int stageNumber;

	/**
	 * The level number per stage: if levelNumber is 11, then the levelNumberInStage is 2
	 */
	private int levelNumberInStage;

	private int notInFrontCounter;
	protected BumbController bumbController;
	// specifies how many channels have to be active initially
	protected int initialActiveCounter;
	protected AmmoController ammoController;

	// renders the stage and level number for the current game
	// during the first cycles after the game level starts
	private boolean renderStageLevel = true;
	private int renderStageLevelCounter;

	protected boolean withAmmo;
	// maximum ammo before it to be exposed to the game user
	protected int maxAmmoCounter;
	private int ammoCounter;
	// generates index of channel that will receive the ammo
	private Random ammoRandom = new Random();

	private int xOld;
	private int yOld;

	// level loaded, executed on every new game
	public void load() {
		setInitialActiveChannels();
		changeActiveChannel();
		// Maps the level number into 1..9 within its stage: level 11 gives 2, level 18 gives 9 (18
		// % 9 is 0, remapped to 9).
		levelNumberInStage = levelNumber % 9;
		if (levelNumberInStage == 0) {
			levelNumberInStage = 9;
		}
		stageNumber = getStageNumber();
		switch (stageNumber) {
		case 1:
			Resources.BACKGROUND = Resources.BACKGROUND1;
			break;
		case 2:
			Resources.BACKGROUND = Resources.BACKGROUND2;
			break;
		case 3:
			Resources.BACKGROUND = Resources.BACKGROUND3;
			break;
		case 4:
			Resources.BACKGROUND = Resources.BACKGROUND4;
			break;
		case 5:
			Resources.BACKGROUND = Resources.BACKGROUND5;
			break;
		case 6:
			Resources.BACKGROUND = Resources.BACKGROUND6;
			break;
		case 7:
			Resources.BACKGROUND = Resources.BACKGROUND7;
			break;
		default:
			break;
		}
		imgStageNumber = Operations.getNumberImage(stageNumber);
		imgLevelNumber = Operations.getNumberImage(levelNumberInStage);
	}

	public Game(int levelTime, int maxBallsToBeGeneratedPerTime, int maxSilentPerTime, int sp) {
		super(false);
		// Stored one less than passed, so an sp of 1 yields 0.
		this.sp = sp - 1;
		// halves the number of balls to be generated per time
		this.maxBallsToBeGeneratedPerTime = maxBallsToBeGeneratedPerTime / 2;
		this.maxSilentPerTime = maxSilentPerTime;
		setFullScreenMode(true);
		bumbController = new BumbController();
		ammoController = new AmmoController(this);
		vecChannels = new Vector();
		gun = new Gun(this);
		createChannels();
		health = new Health();
		timer = new ZTimer(levelTime);
	}

	public AmmoController getAmmoController() {
		return ammoController;
	}

	// sets how the game has ended (success, fail, ...)
	public void setEndReason(int endReason) {
		this.endReason = endReason;
	}

	public int getEndReason() {
		return endReason;
	}

	public void delay() {
		for (int j = 0; j < vecChannels.size(); j++) {
			((Channel) vecChannels.elementAt(j)).delay(50);
		}
	}

	// bumbs the first ball on each channel
	public void bumbFirstBalls() {

		for (int j = 0; j < vecChannels.size(); j++) {
			((Channel) vecChannels.elementAt(j)).bumbFirstBall();
		}
	}

	public void invert() {
		for (int j = 0; j < vecChannels.size(); j++) {
			((Channel) vecChannels.elementAt(j)).invert(90);
		}
	}

	// each channel randomly gets the ability to be initially active
	// (at least one channel gets it), then the initial active counter
	// is scaled by the number of such channels
	private void setInitialActiveChannels() {

		Random rnd = new Random();
		int n = -1;// n will be 0 or 1

		Channel channel = null;
		for (int j = 0; j < vecChannels.size(); j++) {
			channel = (Channel) vecChannels.elementAt(j);
			n = rnd.nextInt(2);
			if (n == 0) {
				channel.setAbilityToInitialActivation(true);
			}
		}
		int numberOfActiveChannels = 0;
		for (int j = 0; j < vecChannels.size(); j++) {
			channel = (Channel) vecChannels.elementAt(j);
			if (channel.isAbilityToInitialActivation()) {
				numberOfActiveChannels++;
			}
		}
		if (numberOfActiveChannels == 0) {
			numberOfActiveChannels = 1;
			// Assumes exactly four channels, as built by createChannels; nextInt(4) indexes the
			// vector directly.
			n = rnd.nextInt(4);
			((Channel) vecChannels.elementAt(n)).setAbilityToInitialActivation(true);
		}

		// Integer division: an initial counter of 10 gives a quarter of 2, so with three initially
		// active channels the counter becomes 6; a counter below 4 becomes 0.
		int quarter = initialActiveCounter / 4;

		initialActiveCounter = numberOfActiveChannels * quarter;
	}

	public int getStageNumber() {
		int stNumber = -1;
		if (levelNumber >= 55) {
			stNumber = 7;
		} else if (levelNumber >= 46) {
			stNumber = 6;
		} else if (levelNumber >= 37) {
			stNumber = 5;
		} else if (levelNumber >= 28) {
			stNumber = 4;
		} else if (levelNumber >= 19) {
			stNumber = 3;
		} else if (levelNumber >= 10) {
			stNumber = 2;
		} else {
			stNumber = 1;
		}
		return stNumber;
	}

	public Vector getVecChannels() {
		return vecChannels;
	}

	public int getSp() {
		return sp;
	}

	public int getMaxBallsToBeGeneratedPerTime() {
		return maxBallsToBeGeneratedPerTime;
	}

	public int getMaxSilentPerTime() {
		return maxSilentPerTime;
	}

	private int initialCounter;

	// during the initial calls all channels are set active without silence,
	// afterwards a random channel becomes the only active one
	public void changeActiveChannel() {

		Channel channel = null;

		// The first initialActiveCounter calls keep every channel active without silence; only
		// after that does a single random channel become active.
		if (initialCounter < initialActiveCounter) {
			initialCounter++;
			for (int j = 0; j < vecChannels.size(); j++) {

				channel = (Channel) vecChannels.elementAt(j);
				channel.setActiveNoSilent();
			}
			return;
		}

		// Indexes the vector directly, so it relies on there being exactly four channels.
		int n = rndChannel.nextInt(4);
		activeChannel = (Channel) vecChannels.elementAt(n);

		for (int j = 0; j < vecChannels.size(); j++) {

			channel = (Channel) vecChannels.elementAt(j);
			if (channel == activeChannel) {
				channel.setActive(true);
			} else {
				channel.setActive(false);
			}
		}

	}

	/**
	 * Getter for resource Health
	 */
	public Health getHealth() {
		return health;
	}

	/**
	 * Test for user actions and sets gun position and shoot the ball
	 */
	public void input() {
		// Touch input is processed only while the canvas is taller than wide.
		if (getWidth() > getHeight()) {
			return;
		}

		if (point == null) {
			return;
		}

		if (currentAction == ACTION_DRAG) {
			gun.setPosition(point.getX());
		} else if ((currentAction == ACTION_RELEASE) && (lastAction == ACTION_PRESS)) {
			gun.shoot();
		}

		lastAction = currentAction;

		// Clearing the point makes each pointer event act at most once in input().
		point = null;

	}

	// when a key is pressed the gun shoots or changes its position,
	// other keys open the game menu
	protected void keyPressed(int keyCode) {

		// Key codes are converted to game actions first, so the menu also receives game actions
		// rather than raw codes.
		keyCode = getGameAction(keyCode);

		if (drawable != null) {
			drawable.keyPressed(keyCode);
			return;
		}

		switch (keyCode) {
		case Canvas.UP:
		case Canvas.FIRE:
			gun.shoot();
			break;

		case Canvas.LEFT:
			gun.addToX(-55);
			break;

		case Canvas.RIGHT:
			gun.addToX(55);
			break;
		case Canvas.DOWN:
			break;

		// Any key without a game action opens the pause menu.
		default:
			drawable = new MenuGame();
			pause();
			System.gc();
		}
	}

	protected void keyRepeated(int keyCode) {

		keyCode = getGameAction(keyCode);

		// Repeated keys are ignored while a menu is shown, and unlike keyPressed never open one.
		if (drawable != null) {
			return;
		}

		switch (keyCode) {
		case Canvas.UP:
		case Canvas.FIRE:
			gun.shoot();
			break;

		case Canvas.LEFT:
			gun.addToX(-55);
			break;

		case Canvas.RIGHT:
			gun.addToX(55);
			break;
		case Canvas.DOWN:
			break;

		default:
			break;
		}
	}

	// (1) the gun shoots upon release after a press
	// (2) the point is translated
	protected void pointerReleased(int x, int y) {
		// swap the axes and invert the x-axis for rotated canvas
		xOld = x;
		yOld = y;

		// Pointer coordinates are rotated into the 240x320 portrait space the game draws in: the
		// screen x becomes y, and x is measured back from the height.
		y = xOld;
		x = getHeight() - yOld;

		if (drawable != null) {
			drawable.pointerReleased(x, y);
			return;
		}

		lastAction = currentAction;
		currentAction = ACTION_RELEASE;

		// A release shoots only when it directly follows a press; a drag between them turns the
		// release into a plain move.
		if (lastAction == ACTION_PRESS) {
			gun.shoot();
		}

		point = new Point(x, y);
	}

	// (1) according to the actual pointer move event the gun moves its position
	// (2) the point is translated
	protected void pointerDragged(int x, int y) {
		// swap the axes and invert the x-axis for rotated canvas
		xOld = x;
		yOld = y;

		y = xOld;
		x = getHeight() - yOld;

		if (drawable != null) {
			drawable.pointerDragged(x, y);
			return;
		}

		point = new Point(x, y);

		lastAction = currentAction;
		currentAction = ACTION_DRAG;

		gun.setPosition(point.getX());
	}

	// (1) opens the game menu if the pause area is touched,
	// otherwise records the press
	// (2) the point is translated
	protected void pointerPressed(int x, int y) {

		// swap the axes and invert the x-axis for rotated canvas
		xOld = x;
		yOld = y;

		y = xOld;
		x = getHeight() - yOld;

		if (drawable != null) {
			drawable.pointerPressed(x, y);
			return;

		}

		// The bottom-left corner (x below 50, y above 270) is the pause button area drawn in
		// render.
		if ((x < 50) && (y > 270) && (drawable == null)) {
			drawable = new MenuGame();
			pause();
			System.gc();
			return;
		}

		point = new Point(x, y);

		currentAction = ACTION_PRESS;

		return;
	}

	public Gun getGun() {
		return gun;
	}

	private void createChannels() {

		Channel channel = new Channel(20, 35, this);
		vecChannels.addElement(channel);

		channel = new Channel(75, 35, this);
		vecChannels.addElement(channel);

		channel = new Channel(130, 35, this);
		vecChannels.addElement(channel);

		channel = new Channel(185, 35, this);
		vecChannels.addElement(channel);

	}

	public int[] getChannelTypes() {
		Channel channel = null;
		int[] arr = new int[4];
		int type = -1;
		for (int j = 0; j < vecChannels.size(); j++) {

			channel = (Channel) vecChannels.elementAt(j);
			Ball ball = channel.getFirstBall();
			if (ball == null) {
				// An empty channel reports a random ball type, so the array always holds four
				// types.
				type = Ball.getRandomBallType();
			} else {
				type = ball.getType();
			}
			arr[j] = type;
		}

		return arr;
	}

	public void run() {

		Graphics g = getGraphics();

		SoundsPlayer.getInstance().zubaSound();

		while (running) {

			// cycle adjustment start
			// and execution
			startTime = System.currentTimeMillis();

			if (!paused) {

				cycle();
			}

			render(g);

			// cycle length adjustment
			// and execution
			endTime = System.currentTimeMillis();

			sleepTime = TARGET_CYCLE_TIME - (endTime - startTime);

			try {

				// A cycle that already took 100 ms or more does not sleep, so slow cycles simply
				// run late rather than catching up.
				if (sleepTime > 0) {
					Thread.sleep(sleepTime);
				}

			} catch (Exception ex) {
				// An interrupted sleep ends the game loop.
				running = false;
				ex.printStackTrace();
			}

			// cycleTime feeds the level timer in the next cycle(): the whole cycle, sleep included.
			cycleTime = System.currentTimeMillis() - startTime;

			// opens the game menu when the application
			// stays in the background for several cycles
			if (!Main.isForeground()) {

				notInFrontCounter++;

				// The menu opens only after more than five cycles in the background, and only if
				// no window is already shown.
				if (notInFrontCounter > 5 && drawable == null) {
					drawable = new MenuGame();
					pause();
					System.gc();
					notInFrontCounter = 0;
				}
				continue;
			}
			notInFrontCounter = 0;

		}

		// the last rendering
		try {
			render(g);
			// Holds the final frame for three seconds after a success before the end task runs.
			if (endReason == END_SUCCESS) {
				Thread.sleep(3000);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (endTask != null) {
			endTask.execute();
		}

	}

	/**
	 * Method render sub-resources for the current resource
	 */
	public abstract void renderSub(Graphics g);

	private Image imgLevelNumber;
	private Image imgStageNumber;

	/**
	 * @param gg
	 *            the graphics to be rendered
	 */
	private void render(Graphics gg) {

		// The buffer is created with width and height swapped and drawn rotated 270 degrees, so
		// the game draws in portrait coordinates on a landscape screen.
		Image buffer = Image.createImage(getHeight(), getWidth());
		Graphics g = buffer.getGraphics();

		g.drawImage(Resources.BACKGROUND, 0, 0, 0);

		// After the loop stops, only the background and the end screen are drawn.
		if (!running) {
			renderEnd(g);
			gg.drawRegion(buffer, 0, 0, buffer.getWidth(), buffer.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
			flushGraphics();
			return;
		}

		Channel channel = null;

		// Channels are drawn last to first, and heads drawn in a second pass so they stay above
		// the gun and ammo.
		for (int j = vecChannels.size() - 1; j >= 0; j--) {
			channel = (Channel) vecChannels.elementAt(j);
			channel.draw(g);
		}
		// the gun is over the balls
		gun.draw(g);

		// the ammo controller has to
		// display the bombs over the gun
		// and bellow the heads of the balls
		ammoController.draw(g);

		for (int j = vecChannels.size() - 1; j >= 0; j--) {

			channel = (Channel) vecChannels.elementAt(j);
			channel.drawHead(g);

		}

		health.draw(g);
		timer.draw(g);

		if (drawable == null) {
			// pause button
			g.drawImage(Resources.PAUSE, 10, 310 - Resources.RESTART.getHeight(), 0);
		}

		renderSub(g);

		// used for bombs (distroying)
		bumbController.draw(g);

		// renders the menu
		if ((drawable != null) && running) {
			drawable.paint(g);
		}

		g.setColor(0x0);

		// renders only a few times after the level starts
		if (renderStageLevel) {
			// draw stage
			int x = (ViewPort.WIDTH - Resources.WORD_STAGE.getWidth() - 10 - imgStageNumber.getWidth()) / 2;

			g.drawImage(Resources.WORD_STAGE, x, 100, 0);
			g.drawImage(imgStageNumber, x + Resources.WORD_STAGE.getWidth(), 100, 0);

			x = (ViewPort.WIDTH - Resources.WORD_LEVEL.getWidth() - 10 - imgLevelNumber.getWidth()) / 2;

			g.drawImage(Resources.WORD_LEVEL, x, 150, 0);
			g.drawImage(imgLevelNumber, x + Resources.WORD_LEVEL.getWidth(), 150, 0);

			// The stage and level banner is drawn once per frame in which cycle() set the flag,
			// which happens during the first 30 cycles only.
			renderStageLevel = false;
		}

		gg.drawRegion(buffer, 0, 0, buffer.getWidth(), buffer.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
		flushGraphics();

	}

	/**
	 * Method renders the end of the current game
	 * 
	 * @param g
	 *            graphics to be set the background
	 */
	private void renderEnd(Graphics g) {

		Image imgLevelNumberEnd = null;
		Image imgStageNumberEnd = null;

		switch (endReason) {
		case END_RESTART:
			imgLevelNumberEnd = Operations.getNumberImage(levelNumberInStage);
			imgStageNumberEnd = Operations.getNumberImage(stageNumber);
			g.drawImage(Resources.STAGE, 0, 0, 0);
			g.drawImage(imgStageNumberEnd, 161, 174, 0);
			g.drawImage(imgLevelNumberEnd, 161, 212, 0);

			break;

		case END_SUCCESS:
			// shows the next level number
			imgLevelNumberEnd = Operations.getNumberImage(levelNumberInStage + 1);
			imgStageNumberEnd = Operations.getNumberImage(stageNumber);
			g.drawImage(Resources.STAGE, 0, 0, 0);
			g.drawImage(imgStageNumberEnd, 161, 174, 0);
			g.drawImage(imgLevelNumberEnd, 161, 212, 0);

			break;

		case END_FAIL:
			imgLevelNumberEnd = Operations.getNumberImage(levelNumberInStage);
			imgStageNumberEnd = Operations.getNumberImage(stageNumber);
			g.drawImage(Resources.STAGE, 0, 0, 0);
			g.drawImage(imgStageNumberEnd, 161, 174, 0);
			g.drawImage(imgLevelNumberEnd, 161, 212, 0);
			break;

		case END_OTHER:
			g.drawImage(Resources.MENU_LOADING, 120 - (Resources.MENU_LOADING.getWidth() / 2), 160 - (Resources.MENU_LOADING.getHeight() / 2), 0);
			break;

		default:
			break;
		}

	}

	private void cycleAmmo() {
		if (!withAmmo) {
			return;
		}

		ammoCounter--;
		// Ammo is sent every maxAmmoCounter cycles; with a counter of 0 or less it is sent every
		// cycle.
		if (ammoCounter > 0) {
			return;
		}

		ammoCounter = maxAmmoCounter;

		// generates the index of the channel, zubes will be sent to
		int selected = ammoRandom.nextInt(4);

		Channel channel = null;
		for (int j = 0; j < vecChannels.size(); j++) {
			channel = (Channel) vecChannels.elementAt(j);
			if (selected == j) {
				channel.generateAmmo();
				return;
			}
		}

	}

	public void cycle() {

		// advances the level timer
		timer.addTime(cycleTime);

		if (renderStageLevelCounter < 30) {
			renderStageLevelCounter++;
			renderStageLevel = true;
		}

		Channel channel = null;

		gun.cycle();

		// ZubaVSBamb collsion intersects and behaves here
		for (int j = vecChannels.size() - 1; j >= 0; j--) {

			channel = (Channel) vecChannels.elementAt(j);
			channel.cycle();
		}

		// The result is tested once; after finished is set, cycles continue until every channel
		// reports finished.
		if (!finished) {
			testResult();
		}

		bumbController.cycle();
		ammoController.cycle();
		cycleAmmo();

		if (finished) {

			Channel ch = null;

			// waits for all channels to finish
			boolean stillWorking = false;

			for (int j = 0; j < vecChannels.size(); j++) {
				ch = (Channel) vecChannels.elementAt(j);

				if (!ch.isFinished()) {
					stillWorking = true;
				}
			}
			if (!stillWorking && drawable == null) {
				// The loop stops directly only for END_OTHER; fail and success show a window
				// instead, once, and it stays until its timer ends the loop.
				if (getEndReason() == END_FAIL) {
					setDrawable(new Fail());
				} else if (getEndReason() == END_SUCCESS) {
					setDrawable(new Success());
				} else {
					stop();
				}
			}
		}

	}

	// checks whether the level has ended by failure (no health)
	// or by success (timer finished) and sets the end reason
	// and the next task accordingly
	private void testResult() {

		// health finished -- the level fails
		if (health.getValue() <= 0) {

			Channel ch = null;
			for (int j = 0; j < vecChannels.size(); j++) {
				ch = (Channel) vecChannels.elementAt(j);
				ch.finishWithFailure();
			}

			setEndReason(END_FAIL);

			Main.vibrate(100);
			finished = true;

			return;
		}
		// the health is over 0 - go on
		if (timer.finished()) {

			// new level accomplished -- then save
			// the new level into the Setting object
			Setting setting = Setting.getInstance();
			// The saved level only increases and is stored as a byte.
			if (setting.getSavedLevel() < levelNumber) {
				setting.setSavedLevel((byte) levelNumber);
				setting.save();
			}

			Main.vibrate(100);
			finished = true;
			SoundsPlayer.getInstance().longBumbSound();
			// Levels 9, 18, 27 and so on end a stage; level 63 ends the game.
			if ((levelNumber % 9) != 0) {

				// levels that are not the last in their stage
				Channel ch = null;
				for (int j = 0; j < vecChannels.size(); j++) {
					ch = (Channel) vecChannels.elementAt(j);
					ch.finishWithSuccess();
				}
				setEndReason(END_SUCCESS);
			} else if (levelNumber == 63) {
				// the last level of the game
				Channel ch = null;
				for (int j = 0; j < vecChannels.size(); j++) {
					ch = (Channel) vecChannels.elementAt(j);
					ch.finishWithSuccess();
				}
				setEndReason(END_OTHER);

				endTask = Tasks.viewMenu();

			} else {
				// the last level of a stage
				Channel ch = null;
				for (int j = 0; j < vecChannels.size(); j++) {
					ch = (Channel) vecChannels.elementAt(j);
					ch.finishWithSuccess();
				}
				setEndReason(END_OTHER);

				// The next level starts after the loop ends, through endTask in run().
				endTask = Tasks.startLevel(levelNumber + 1);
			}
			return;
		}

	}

	/**
	 * Method starts the current resource thread
	 */
	public void start() {
		Main.currentGame = this;
		running = true;
		new Thread(this).start();
	}

	/**
	 * Method stops the current resource and sets the tasks for the next to be performed
	 */
	public void stop(Tasks endTask) {
		running = false;
		this.endTask = endTask;
	}

	/**
	 * Method sets the new drawable for the current resource
	 */
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	// calculates the stage number of the level
	// following the current one
	public int getNextStageNumber() {
		int stNumber = -1;
		int ln = levelNumber + 1;

		// Stops at stage 5, unlike getStageNumber, which reaches 7.
		if (ln >= 37) {
			stNumber = 5;
		} else if (ln >= 28) {
			stNumber = 4;
		} else if (ln >= 19) {
			stNumber = 3;
		} else if (ln >= 10) {
			stNumber = 2;
		} else {
			stNumber = 1;
		}

		return stNumber;
	}

	public void stop() {
		running = false;
	}

	/**
	 * Sets task for performance to the resource
	 * 
	 * @param endTask - the task to be performed
	 */
	public void setEndTask(Tasks endTask) {
		this.endTask = endTask;
	}

	/**
	 * Method resumes the current resource
	 */
	public void resume() {
		paused = false;
		// Resuming also closes any window shown over the game.
		drawable = null;
	}

	/**
	 * Method pauses the current resource
	 */
	public void pause() {
		paused = true;
	}

	/**
	 * Getter for the current resource's field running
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * Getter for the resource BumbController
	 */
	public BumbController getBumbController() {
		return bumbController;
	}

	/**
	 * Method returns true if the resource is finished
	 */
	public boolean isFinished() {
		return finished;
	}

}
