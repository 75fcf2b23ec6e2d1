/*
 * Runs one vertical lane of typed balls that slides toward a put, where each arrival costs health.
 * Balls live in vecBalls with index 0 the lowest ball, nearest the put, and the last element the
 * newest and topmost; new balls are placed above it at yGenerate. Each cycle animates the head,
 * removes balls that reached the put, moves the rest, matches the Gun's shots against the lowest
 * ball and removes queued hits. Matched balls wait in vecBumbs and leave one at a time. Game
 * supplies speed, quotas and health, and is told when this lane has spawned its quota.
 */
package com.velritia.zuba.objects;

import com.velritia.zuba.Game;
import com.velritia.zuba.Resources;
import com.velritia.zuba.SoundsPlayer;
import com.velritia.zuba.controllers.BumbController;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Channel {
	/**
	 * Pixel offsets from the lane's x for the channel image, head, spawned balls and put.
	 */
	public static final int PLUS_CHANNEL = 6;
	public static final int PLUS_HEAD = 0;
	public static final int PLUS_BALL = 10;
	public static final int PLUS_PUT = 0;
	public static final int WIDTH = 90;

	private int x, y;
	private Vector vecBalls;
	private Put put;
	private Head head;
	/**
	 * Lane speed from Game, applied to every ball each cycle; an inversion applies -sp instead.
	 */
	private int sp;
	/**
	 * Set from the moment a ball reaches the put until the lane empties; while set, the remaining
	 * balls run at speed 10, and shots, delays and inversions are ignored.
	 */
	private boolean enteringPut;
	private Gun gun;
	private Game game;
	private boolean active;
	private boolean abilityToInitialActivation;

	/**
	 * Per-turn quotas: how many balls generateBall creates before another lane takes over, and how
	 * many moving cycles a freshly activated lane stays still.
	 */
	private int maxBallsToBeGeneratedPerTime, maxSilentPerTime;
	private int ballsGeneratedThisTime, silentTime;
	private Scarab scarab;
	/**
	 * invertDX is the distance still to push the lane back up; delayCounter is the number of
	 * cycles left in a freeze.
	 */
	private int invertDX, delayCounter;
	/**
	 * Y at which the next ball is placed, kept one ball-height above the topmost ball.
	 */
	private int yGenerate;
	private BumbController bumbController;
	/**
	 * Balls queued to burst, in order; each stays in vecBalls until executeBumbs removes it from
	 * both vectors.
	 */
	private Vector vecBumbs;
	/**
	 * successFinish and failureFinish switch cycle into end-of-level modes; finished makes cycle
	 * return at once.
	 */
	private boolean successFinish, failureFinish, finished;
	/**
	 * Counts calls to executeBumbs so that two calls are skipped and the third removes a ball.
	 */
	private int bumbCounter;

	/**
	 * Copies Game's speed and quotas as plain ints. The put sits 165 px below the lane top, and
	 * the base spawn line is 30 px above the head's bottom edge.
	 */
	public Channel(int x, int y, Game game) {
		this.game = game;
		this.bumbController = game.getBumbController();
		this.sp = game.getSp();
		this.maxBallsToBeGeneratedPerTime = game.getMaxBallsToBeGeneratedPerTime();
		this.maxSilentPerTime = game.getMaxSilentPerTime();
		this.gun = game.getGun();
		this.x = x;
		this.y = y;
		this.vecBalls = new Vector();
		this.put = new Put(x + PLUS_PUT, y + 165);
		this.head = new Head(this, x + PLUS_HEAD, y);
		this.yGenerate = this.y + head.getHeight() - 30;
		vecBumbs = new Vector();
	}

	/**
	 * Moves the spawn line down by n*(stone height - 5), then seeds the lane with one ball that
	 * does not count toward the quota. Example: 2 stones 20 px tall move the line down 30 px.
	 */
	public void setNumberOfStones(int n) {
		head.setNumberStones(n);
		yGenerate += n * (Resources.STONE.getHeight() - 5);
		vecBalls.addElement(generateBallNoEffect());
	}

	public Put getPut() {
		return put;
	}

	public void setScarab(Scarab s) {
		scarab = s;
	}

	public Scarab getScarab() {
		return scarab;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Activating loads silentTime, so the lane waits maxSilentPerTime cycles before its balls
	 * move; deactivating leaves the counter unchanged.
	 */
	public void setActive(boolean b) {
		active = b;
		if (b) {
			silentTime = maxSilentPerTime;
		}
	}

	/**
	 * Starts the lane with no waiting, but only after abilityToInitialActivation has been granted;
	 * otherwise nothing changes.
	 */
	public void setActiveNoSilent() {
		if (!abilityToInitialActivation) {
			return;
		}
		active = true;
		silentTime = 0;
	}

	public void setAbilityToInitialActivation(boolean b) {
		abilityToInitialActivation = b;
	}

	public boolean isAbilityToInitialActivation() {
		return abilityToInitialActivation;
	}

	/**
	 * Places a random ball one ball-height above the topmost ball, or at yGenerate on an empty
	 * lane, and counts it toward the turn quota. When the count reaches
	 * maxBallsToBeGeneratedPerTime, Game is asked to change the active lane and the count
	 * restarts; with a quota of 4, the fourth call hands over.
	 */
	public Ball generateBall() {
		if (!vecBalls.isEmpty()) {
			Ball b = (Ball)vecBalls.lastElement();
			yGenerate = b.y - b.getHeight();
		}
		Ball bb = Ball.getRandomBall();
		bb.setPosition(x + PLUS_BALL, yGenerate);
		bb.setSp(sp);
		ballsGeneratedThisTime ++;
		if (ballsGeneratedThisTime >= maxBallsToBeGeneratedPerTime) {
			game.changeActiveChannel();
			ballsGeneratedThisTime = 0;
		}
		return bb;
	}

	/**
	 * Places a ball at the current yGenerate without looking at other balls and without touching
	 * the quota or the active lane.
	 */
	public Ball generateBallNoEffect() {
		Ball bb = Ball.getRandomBall();
		bb.setPosition(x + PLUS_BALL, yGenerate);
		bb.setSp(sp);
		return bb;
	}

	/**
	 * Removes at most one queued ball per call, and only on every third call, so bursts play out
	 * one after another. The burst effect is drawn only for balls lower than the head's top; balls
	 * still above it vanish without one.
	 */
	private void executeBumbs() {
		if (bumbCounter < 2) {
			bumbCounter ++;
			return;
		}
		bumbCounter = 0;
		if (vecBumbs.isEmpty()) {
			return;
		}
		Ball bb = (Ball)vecBumbs.elementAt(0);
		if (bb.getY() > head.getY()) {
			bumbController.generateBumb(bb.getX() - 18, bb.getY() - 14, BumbController.TYPE1);
		}
		vecBumbs.removeElementAt(0);
		vecBalls.removeElement(bb);
	}

	/**
	 * Order matters: balls already at the put are removed before the others move, and hits are
	 * resolved afterwards. executeBumbs runs after moving and again after shot testing, so a lane
	 * emptied by either step is refilled in the same cycle with enteringPut cleared and the spawn
	 * line reset. Otherwise a new ball is added once the topmost ball has moved past the head,
	 * unless the slot above it would start above the lane's top y.
	 */
	public void cycle() {
		if (finished) {
			return;
		}
		if (successFinish) {
			cycleFinishWithSuccess();
			return;
		}

		if (failureFinish) {
			cycleFinishWithFailure();
			return;
		}

		head.cycle();
		testEnterPut();
		cycleBalls();
		executeBumbs();
		if (vecBalls.isEmpty()) {
			enteringPut = false;
			yGenerate = y + head.getHeight() - 30;
			vecBalls.addElement(generateBall());
			return;
		}

		testPlayerBall();
		executeBumbs();
		if (vecBalls.isEmpty()) {
			enteringPut = false;
			yGenerate = y + head.getHeight() - 30;
			vecBalls.addElement(generateBall());
			return;
		}

		if (enteringPut) {
			return;
		}
		Ball lastBall = (Ball)vecBalls.lastElement();
		if (!vecBalls.isEmpty()) {
			yGenerate = lastBall.y - lastBall.getHeight();
			if (yGenerate < y) {
				return;
			}
		}
		// isOut is strict, so a ball lying exactly on the threshold does not yet trigger another
		// spawn.
		if (head.isOut(lastBall)) {
			vecBalls.addElement(generateBall());
		}
	}

	/**
	 * Scans from the top so that removals do not shift indices not yet visited. Every ball that
	 * reached the put is removed, but health drops only once per run, when enteringPut flips from
	 * false; the remaining balls are then sped up to 10 so the lane drains.
	 */
	private void testEnterPut() {
		Ball bb = null;
		for (int j = vecBalls.size() - 1; j >= 0; j--) {
			bb = (Ball)vecBalls.elementAt(j);
			if (put.hasEntered(bb)) {
				vecBalls.removeElementAt(j);
				if (!enteringPut) {
					game.getHealth().decrement();
				}
				enteringPut = true;
			}
		}
		if (enteringPut) {
			for (int j = vecBalls.size() - 1; j >= 0; j--) {
				bb = (Ball)vecBalls.elementAt(j);
				bb.setSp(10);
			}
		}
	}

	/**
	 * Chooses this cycle's movement in priority order. An inversion pushes every ball, and a
	 * scarab riding with them, up by sp until invertDX is used up, e.g. invert(30) with sp 3 lasts
	 * 10 cycles. An inactive or still silent lane stays still, a delay freezes it for delayCounter
	 * cycles, and otherwise all balls move at sp. Once a ball has entered the put, inversion,
	 * delay and the activity checks are bypassed so the lane keeps draining at 10.
	 */
	private void cycleBalls() {
		Ball bb = null;

		if (invertDX > 0 && !enteringPut) {
			for (int j = vecBalls.size() - 1; j >= 0; j--) {
				bb = (Ball)vecBalls.elementAt(j);
				bb.setSp(-sp);
				bb.cycle();
			}
			if (scarab != null && scarab.isMovingWithBalls()) {
				scarab.setSp(-sp);
				scarab.cycle();
			}
			invertDX -= sp;
			return;
		}
		if (enteringPut) {
			invertDX = 0;
		}
		if (!enteringPut) {
			if (!active) {
				return;
			}
			if (silentTime > 0) {
				silentTime --;
				return;
			}
		}
		if (delayCounter > 0 && !enteringPut) {
			delayCounter --;
			return;
		}
		if (enteringPut) {
			delayCounter = 0;
		}
		for (int j = vecBalls.size() - 1; j >= 0; j--) {
			bb = (Ball)vecBalls.elementAt(j);
			if (!enteringPut) {
				bb.setSp(sp);
			}
			else {
				bb.setSp(10);
			}
			bb.cycle();
		}
		if (scarab != null && scarab.isMovingWithBalls()) {
			scarab.setSp(sp);
			scarab.cycle();
		}
	}

	/**
	 * Balls whose y is under 50 are skipped, so new balls appear only after moving into view.
	 */
	public void draw(Graphics g) {
		g.drawImage(Resources.CHANNEL, x + PLUS_CHANNEL, y, 0);
		put.draw(g);
		Ball bb = null;
		for (int j = vecBalls.size() - 1; j >= 0; j--) {
			bb = (Ball)vecBalls.elementAt(j);
			if (bb.getY() >= 50) {
				bb.draw(g);
			}
		}
	}

	public void drawHead(Graphics g) {
		head.draw(g);
	}

	public boolean enteredPut() {
		return enteringPut;
	}

	public int getX() {
		return x;
	}

	/**
	 * Index 0 is the lowest ball: the one shots hit and the one nearest the put.
	 */
	public Ball getFirstBall() {
		if (vecBalls.size() == 0) {
			return null;
		}
		return (Ball)vecBalls.elementAt(0);
	}

	public Ball getSecondBall() {
		if (vecBalls.size() != 2) {
			return null;
		}
		return (Ball)vecBalls.elementAt(1);
	}

	/**
	 * Matches the Gun's flying shots against the lowest ball. Skipped while bursts are pending or
	 * the lane is entering the put, which keeps the lowest ball fixed while queued balls
	 * disappear. A scarab touched by that ball starts riding with its top 10 px above the ball's
	 * bottom edge.
	 */
	private void testPlayerBall() {
		if (vecBumbs.size() > 0) {
			return;
		}
		if (enteringPut) {
			return;
		}

		Ball bb = getFirstBall();
		if (bb == null) {
			bb = generateBall();
			vecBalls.addElement(bb);
		}

		if (scarab != null && bb.getSprite().collidesWith(scarab.getSprite(), true)) {
			scarab.moveWithBalls();
			scarab.setY(bb.getY() + bb.getHeight() - 10);
		}

		Ball ball2 = null;
		Vector playerBalls = gun.getVecPlayerBalls();
		// Each removal of a shot is paired with i-- so the shot that shifts into slot i is not
		// skipped.
		for (int i = 0; i < playerBalls.size(); i ++) {
			bb = getFirstBall();
			ball2 = (Ball)playerBalls.elementAt(i);

			// fire and hit-any shots pass the scarab and go on to hit the balls
			if (scarab != null && scarab.getSprite().collidesWith(ball2.getSprite(), false)
					&& ball2.getType() != Ball.TYPE_FIRE && ball2.getType() != Ball.TYPE_HIT_ANY_BALL) {
				if (ball2.getType() == Ball.TYPE_HIT_SCARAB_BALL) {
					scarab.hit();
					scarab = null;
				}
				playerBalls.removeElement(ball2);
				i --;
				continue;
			}

			boolean collides = bb.collides(ball2);
			// A fire shot queues every ball in the lane and ends testing for this cycle.
			if (collides && ball2.getType() == Ball.TYPE_FIRE) {
				if (scarab != null) {
					scarab.hit();
					scarab = null;
				}
				SoundsPlayer.getInstance().longBumbSound();
				playerBalls.removeElement(ball2);
				for (int j = 0; j < vecBalls.size(); j ++) {
					vecBumbs.addElement(vecBalls.elementAt(j));
				}
				return;
			}
			else if (collides && ball2.getType() == Ball.TYPE_HIT_SCARAB_BALL) {
				playerBalls.removeElement(ball2);
				i --;
			}
			else if (collides && bb.getType() == ball2.getType()) {
				int c = vecBumbs.size();
				ballBumbed(bb);
				if (vecBumbs.size() - c >= 3) {
					SoundsPlayer.getInstance().longBumbSound();
				}
				else {
					SoundsPlayer.getInstance().shortBumbSound();
				}
				playerBalls.removeElement(ball2);
				i --;
			}
			else if (collides) {
				SoundsPlayer.getInstance().collideSound();
				ball2.setSp(sp);
				vecBalls.insertElementAt(ball2, 0);
				ball2.setPosition(bb.getX(), bb.getY() + 1 + bb.getHeight());
				playerBalls.removeElement(ball2);
				i --;
			}
		}
	}

	/**
	 * Queues b, then recurses upward while the next ball has the same type. Example: types A, A, B
	 * from the bottom; a hit on the first A queues both A balls and stops at B.
	 */
	private void ballBumbed(Ball b) {
		Ball next = getNextBall(b);
		vecBumbs.addElement(b);
		if (next != null && next.getType() == b.getType()) {
			ballBumbed(next);
		}
	}

	/**
	 * A scarab on the lane takes the hit and is destroyed instead of any ball; an empty lane is
	 * left unchanged.
	 */
	public void bumbFirstBall() {
		if (scarab != null) {
			scarab.hit();
			scarab = null;
			return;
		}
		Ball f = getFirstBall();
		if (f == null) {
			return;
		}
		ballBumbed(f);
	}

	/**
	 * Finds b by identity and returns the ball above it, or null when b is the topmost.
	 */
	private Ball getNextBall(Ball b) {
		int index = -1;
		for (int i = 0; i < vecBalls.size(); i ++) {
			if (vecBalls.elementAt(i) == b) {
				index = i;
				break;
			}
		}
		if (vecBalls.size() == index + 1) {
			return null;
		}
		return (Ball)vecBalls.elementAt(index + 1);
	}

	public int getNumberOfBalls() {
		return vecBalls.size();
	}

	public boolean isEnteringPut() {
		return enteringPut;
	}

	/**
	 * Ignored while entering the put; otherwise replaces any freeze still running.
	 */
	public void delay(int time) {
		if (enteringPut) {
			return;
		}
		delayCounter = time;
	}

	/**
	 * Sets the distance the lane is pushed back up; cycleBalls subtracts sp from it each cycle.
	 */
	public void invert(int n) {
		if (enteringPut) {
			return;
		}
		invertDX = n;
	}

	/**
	 * True when the lowest ball is less than 35 px above the put's y, and also when it is below
	 * that y, since the difference is then negative; Head uses this for its animation.
	 */
	public boolean isNearThePut() {
		Ball b = getFirstBall();
		if (b == null) {
			return false;
		}
		if (put.getY() - b.getY() < 35) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Queues every ball to burst; cycleFinishWithSuccess then drains them one per three calls.
	 */
	public void finishWithSuccess() {
		successFinish = true;
		for (int i = 0; i < vecBalls.size(); i ++) {
			vecBumbs.addElement(vecBalls.elementAt(i));
		}
	}
	/**
	 * Setting enteringPut makes cycleBalls drain the lane at speed 10 regardless of activity or
	 * delay, and testEnterPut takes no more health because the flag is already set.
	 */
	public void finishWithFailure() {
		failureFinish = true;
		enteringPut = true;
	}

	/**
	 * The lane is finished only when its queue is empty and the BumbController reports no
	 * remaining bumbs.
	 */
	private void cycleFinishWithSuccess() {
		executeBumbs();
		if (vecBumbs.size() == 0 && !bumbController.hasBumbs()) {
			finished = true;
		}
	}

	/**
	 * Moves first, then removes arrivals; the lane is finished once every ball has gone into the
	 * put.
	 */
	private void cycleFinishWithFailure() {
		cycleBalls();
		testEnterPut();
		if (vecBalls.size() == 0) {
			finished = true;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public Game getGame() {
		return game;
	}

	public void generateAmmo() {
		head.generateAmmo();
	}

	public BumbController getBumbController() {
		return bumbController;
	}

	public Head getHead() {
		return head;
	}
}
