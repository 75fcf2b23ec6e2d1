/*
 * Plays levels of the MIDlet in the emulator and checks the rules of play: gun moves and shots,
 * matching bursts, health lost in the pits, power-up balls, scarabs and ammo, and the moves
 * between levels, stages and the menu. Most tests take a level's loop over with
 * Emulator.playStepped, so a cycle and its frame run only when step() is called, and they read or
 * set private state by reflection through field and setField. Each test starts from the main menu,
 * which also hands a stepped game from an earlier test back to its own thread.
 */
package com.velritia.zuba;

import static com.velritia.zuba.Emulator.field;
import static com.velritia.zuba.Emulator.key;
import static com.velritia.zuba.Emulator.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velritia.games.loading.StageLoader;
import com.velritia.zuba.game.Health;
import com.velritia.zuba.game.ZTimer;
import com.velritia.zuba.menu.Fail;
import com.velritia.zuba.menu.MenuMainCanvas;
import com.velritia.zuba.menu.Success;
import com.velritia.zuba.levels.Level02;
import com.velritia.zuba.levels.Level04;
import com.velritia.zuba.levels.Level10;
import com.velritia.zuba.levels.Level32;
import com.velritia.zuba.objects.ActionBall;
import com.velritia.zuba.objects.Ammo;
import com.velritia.zuba.objects.Ball;
import com.velritia.zuba.objects.Channel;
import com.velritia.zuba.objects.Gun;
import com.velritia.zuba.objects.Scarab;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {

    /**
     * Emulator.mainMenu stops any game still running and hands back one whose loop a test held, so
     * a test starts on the main menu.
     */
    @Before
    public void showMainMenu() throws Exception {
        Emulator.mainMenu();
    }

    private static Channel lane(Game game, int index) {
        return (Channel) game.getVecChannels().elementAt(index);
    }

    private static Vector balls(Channel lane) {
        // vecBalls holds the lane's balls; getFirstBall is the lowest one, as the stack and burst
        // tests assume.
        return (Vector) field(lane, "vecBalls");
    }

    private static Ball loaded(Gun gun) {
        // Slot 0 of arrBalls is the ball ready to fire; it is null just after a shot, until the
        // gun reloads.
        return ((Ball[]) field(gun, "arrBalls"))[0];
    }

    /** Empties a lane and stacks balls of the given types in it, the first lowest. */
    private static Ball[] stack(Channel lane, int[] types) {
        balls(lane).removeAllElements();
        Ball[] stacked = new Ball[types.length];
        for (int i = 0; i < types.length; i++) {
            // Each ball sits 31 pixels above the one before, so types {A, B, C} land at y 100, 69
            // and 38, A lowest and first.
            stacked[i] = new Ball(lane.getX() + 10, 100 - i * 31, types[i], 0);
            balls(lane).addElement(stacked[i]);
        }
        return stacked;
    }

    /** Loads a ball, shoots it up the lane with FIRE and cycles until it has struck. */
    private static Ball shoot(Game game, int laneIndex, Ball ball) throws Exception {
        Gun gun = game.getGun();
        // Putting the gun at the lane's x aims the shot up that lane; FIRE then moves the ball
        // from the gun into vecPlayerBalls.
        gun.setX(lane(game, laneIndex).getX());
        gun.setPlayBall(ball);
        key(Canvas.FIRE);
        assertTrue(gun.getVecPlayerBalls().contains(ball));
        // At most 20 cycles for the ball to strike, which takes it out of vecPlayerBalls; the
        // assertion below fails if it never does.
        for (int i = 0; i < 20 && gun.getVecPlayerBalls().contains(ball); i++) {
            step(game, 1);
        }
        assertFalse(gun.getVecPlayerBalls().contains(ball));
        // lets the burst balls go
        step(game, 12);
        return ball;
    }

    /** Lets a power-up ball of the level's action-ball controller fall onto the gun. */
    private static void catchBall(Game game, int type) throws Exception {
        Object controller = field(game, "actionBallController");
        // The ball is placed just above the gun and swapped into the controller's actionBall, so
        // it is the power-up the level moves and checks against the gun.
        ActionBall ball = new ActionBall(game, type, 15);
        ball.setPosition(game.getGun().getX() + 10, 150);
        Emulator.setField(controller, "actionBall", ball);
        for (int i = 0; i < 20 && !ball.isCollidedGun(); i++) {
            step(game, 1);
        }
        assertTrue(ball.isCollidedGun());
    }

    @Test
    public void gunMovesByKeysAndDragAndShootsByKeysOrPressAndRelease() throws Exception {
        Game game = Emulator.playStepped(2);
        Gun gun = game.getGun();
        int x = gun.getX();
        // the lane the gun is dragged under, with its lowest ball high up
        stack(lane(game, 2), new int[] {Ball.TYPE_COLOR4});
        key(Canvas.RIGHT);
        // One key press moves the gun 55 pixels, one lane step; LEFT brings it back to where it
        // began.
        assertEquals(x + 55, gun.getX());
        key(Canvas.LEFT);
        assertEquals(x, gun.getX());
        Emulator.drag(150, 280);
        // A drag centres the gun under the pointer: x 150 minus half its width.
        assertEquals(150 - gun.getWidth() / 2, gun.getX());

        Ball ball = loaded(gun);
        int[] types = game.getChannelTypes();
        // UP also fires: the loaded ball becomes the last player ball and the gun is left empty.
        key(Canvas.UP);
        assertSame(ball, gun.getVecPlayerBalls().lastElement());
        assertNull(loaded(gun));
        int y = ball.getY();
        step(game, 2);
        // A shot rises 40 pixels a cycle, so two cycles take it 80 pixels up.
        assertEquals(y - 2 * 40, ball.getY());
        step(game, 1);
        Ball next = loaded(gun);
        assertNotNull(next);
        boolean fromLanes = false;
        for (int j = 0; j < types.length; j++) {
            fromLanes |= types[j] == next.getType();
        }
        // The reloaded ball's type must be one that the level's lanes use.
        assertTrue(fromLanes);

        // A press and release on the play area fires the next loaded ball as the keys did.
        Emulator.click(120, 200);
        assertSame(next, gun.getVecPlayerBalls().lastElement());
    }

    @Test
    public void aMatchingShotBurstsTheSameColouredBallsAboveAndAnotherColourJoinsTheLane() throws Exception {
        Game game = Emulator.playStepped(2);
        Channel lane = lane(game, 0);
        Ball[] stacked = stack(lane, new int[] {Ball.TYPE_COLOR1, Ball.TYPE_COLOR1, Ball.TYPE_COLOR2});

        shoot(game, 0, new Ball(Ball.TYPE_COLOR1));
        assertFalse(balls(lane).contains(stacked[0]));
        assertFalse(balls(lane).contains(stacked[1]));
        // Shooting colour 1 bursts both colour 1 balls, leaving the colour 2 ball first in the
        // lane.
        assertSame(stacked[2], lane.getFirstBall());

        Ball other = shoot(game, 0, new Ball(Ball.TYPE_COLOR3));
        // A shot of a colour that matches nothing joins the lane below what was there, so it
        // becomes the first ball.
        assertSame(other, lane.getFirstBall());
        assertSame(stacked[2], balls(lane).elementAt(1));
    }

    @Test
    public void ballsInThePitsCostHealthAndWithNoneLeftTheLevelStartsAgain() throws Exception {
        final Game game = Emulator.playStepped(2);
        Health health = game.getHealth();
        for (int j = 0; j < 4; j++) {
            Ball first = lane(game, j).getFirstBall();
            // y 220 puts a lane's first ball in its pit; one cycle costs one health, counting down
            // from 4 to 3, 2, 1 and 0.
            first.setPosition(first.getX(), 220);
            step(game, 1);
            assertEquals(3 - j, health.getValue());
        }
        // With no health left, the Fail screen comes within 200 cycles; three more cycles leave
        // the same screen and every lane empty.
        for (int i = 0; i < 200 && field(game, "drawable") == null; i++) {
            step(game, 1);
        }
        assertTrue(field(game, "drawable") instanceof Fail);
        Object shown = field(game, "drawable");
        step(game, 3);
        assertSame(shown, field(game, "drawable"));
        for (int j = 0; j < 4; j++) {
            assertEquals(0, lane(game, j).getNumberOfBalls());
        }
        long failed = System.currentTimeMillis();
        Emulator.handBack(game);
        final Game lost = game;
        Emulator.waitUntil("the level again", 8000, new Emulator.Condition() {
            public boolean holds() {
                return Main.getCurrent() instanceof Level02 && Main.getCurrent() != lost;
            }
        });
        long waited = System.currentTimeMillis() - failed;
        // Handed back, the lost level is loaded again as a new Level02 between 2 and 6 seconds
        // later.
        assertTrue(waited > 2000 && waited < 6000);
        // the lost level's last frame on the screen is its stage screen, turned as every frame is
        Image stage = Image.createImage(240, 320);
        stage.getGraphics().drawImage(Resources.BACKGROUND, 0, 0, 0);
        stage.getGraphics().drawImage(Resources.STAGE, 0, 0, 0);
        // Frames are turned onto the 320x240 screen: a portrait point (x, y) lands at (y, 239 - x)
        // in the buffer, so (230, 5) is read at (5, 9).
        assertEquals(pixel(stage, 230, 5), pixel((Image) field(lost, "offscreenBuffer"), 5, 239 - 230));
    }

    private static int pixel(Image image, int x, int y) {
        // getRGB reads the single pixel at (x, y) as one ARGB int.
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    @Test
    public void powerUpBallsCaughtByTheGun() throws Exception {
        Game game = Emulator.playStepped(9);
        Health health = game.getHealth();
        // Health is dropped to 3 first, so the health ball can be seen to bring it back to 4.
        health.decrement();
        catchBall(game, Ball.TYPE_HEALTH);
        assertEquals(4, health.getValue());

        catchBall(game, Ball.TYPE_DELAY);
        for (int j = 0; j < 4; j++) {
            // A delay ball sets delayCounter to 50 in each of the four lanes.
            assertEquals(50, ((Integer) field(lane(game, j), "delayCounter")).intValue());
        }

        catchBall(game, Ball.TYPE_INVERT);
        Ball first = lane(game, 0).getFirstBall();
        int y = first.getY();
        step(game, 1);
        // After an invert ball the first ball of lane 0 moves up, a smaller y, within one cycle;
        // 50 cycles then let the effect pass.
        assertTrue(first.getY() < y);
        step(game, 50);

        Ball[] firsts = new Ball[4];
        for (int j = 0; j < 4; j++) {
            firsts[j] = lane(game, j).getFirstBall();
        }
        catchBall(game, Ball.TYPE_HIT_ANY_BALL);
        step(game, 30);
        for (int j = 0; j < 4; j++) {
            // A hit-any-ball power-up takes the first ball out of each of the four lanes within 30
            // cycles.
            assertFalse(balls(lane(game, j)).contains(firsts[j]));
        }

        catchBall(game, Ball.TYPE_FIRE);
        Ball fire = loaded(game.getGun());
        assertEquals(Ball.TYPE_FIRE, fire.getType());
        Ball[] stacked = stack(lane(game, 1), new int[] {Ball.TYPE_COLOR1, Ball.TYPE_COLOR2, Ball.TYPE_COLOR3});
        shoot(game, 1, fire);
        for (int i = 0; i < stacked.length; i++) {
            // A fire ball is loaded into the gun and bursts three balls of different colours in
            // one shot.
            assertFalse(balls(lane(game, 1)).contains(stacked[i]));
        }
    }

    @Test
    public void scarabsClimbAndDieOnlyByTheScarabBallAndAmmoCostsHealth() throws Exception {
        Game game = Emulator.playStepped(10);
        // Setting the scarab counter to 0 lets a scarab appear in some lane within 20 cycles.
        Emulator.setField(field(game, "scarabController"), "counter", Integer.valueOf(0));
        Channel lane = null;
        for (int i = 0; i < 20 && lane == null; i++) {
            step(game, 1);
            for (int j = 0; j < 4; j++) {
                if (lane(game, j).getScarab() != null) {
                    lane = lane(game, j);
                }
            }
        }
        Scarab scarab = lane.getScarab();
        int y = scarab.getY();
        step(game, 3);
        // A scarab climbs, its y falling over three cycles.
        assertTrue(scarab.getY() < y);

        int laneIndex = game.getVecChannels().indexOf(lane);
        Ball first = lane.getFirstBall();
        shoot(game, laneIndex, new Ball(Ball.TYPE_COLOR1));
        assertSame(scarab, lane.getScarab());
        // A colour shot leaves both the scarab and the lane's first ball where they were; only the
        // scarab ball kills it.
        assertSame(first, lane.getFirstBall());
        shoot(game, laneIndex, new Ball(Ball.TYPE_HIT_SCARAB_BALL));
        assertNull(lane.getScarab());
        assertTrue(scarab.isHitted());

        game = Emulator.playStepped(55);
        // With ammoCounter at 1000 and the falling list emptied, the ammo the test makes in lane 1
        // is the last element of the list.
        Emulator.setField(game, "ammoCounter", Integer.valueOf(1000));
        Vector falling = (Vector) field(game.getAmmoController(), "vector");
        falling.removeAllElements();
        int value = game.getHealth().getValue();
        key(Canvas.RIGHT);
        lane(game, 1).generateAmmo();
        Ammo ammo = (Ammo) falling.lastElement();
        for (int i = 0; i < 50 && !ammo.isFinished(); i++) {
            step(game, 1);
        }
        assertTrue(ammo.getSprite().getY() < 320);
        // The ammo ends while its sprite is still above y 320, the frame's height, and costs one
        // health.
        assertEquals(value - 1, game.getHealth().getValue());
    }

    /**
     * Adding 30000 to the timer makes the level count as won, as thirty seconds with health left
     * does in the last test.
     */
    private static void winNow(Game game) {
        ((ZTimer) field(game, "timer")).addTime(30000);
    }

    @Test
    public void winningTheLastLevelOfAStageLeadsToTheNextStageAndLevel63ToTheMenu() throws Exception {
        // Level 9 ends stage 1, so winning it shows the stage loader before Level10; winning level
        // 63 goes to the main menu.
        Game game = Emulator.playStepped(9);
        winNow(game);
        Emulator.handBack(game);
        Emulator.waitForScreen(StageLoader.class, 5000);
        Emulator.waitUntil("level 10", 5000, new Emulator.Condition() {
            public boolean holds() {
                return Main.getCurrent() instanceof Level10;
            }
        });

        game = Emulator.playStepped(63);
        winNow(game);
        Emulator.handBack(game);
        Emulator.waitForScreen(MenuMainCanvas.class, 5000);
    }

    @Test
    public void aWonLevelRaisesTheSavedLevelAndOpensTheNextOneInTheSelection() throws Exception {
        // With level 30 saved, winning level 31 saves 31 and opens every level up to 32.
        Setting.getInstance().setSavedLevel((byte) 30);
        Game game = Emulator.playStepped(31);
        winNow(game);
        for (int i = 0; i < 300 && field(game, "drawable") == null; i++) {
            step(game, 1);
        }
        assertTrue(field(game, "drawable") instanceof Success);
        assertEquals(31, Setting.getInstance().getSavedLevel());
        Emulator.handBack(game);
        Emulator.waitUntil("level 32", 10000, new Emulator.Condition() {
            public boolean holds() {
                return Main.getCurrent() instanceof Level32;
            }
        });

        game = Main.currentGame;
        // A key with no game action opens the in-game menu; DOWN, DOWN and FIRE then reach the
        // level selection.
        Emulator.keyWithoutAction();
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        for (int stage = 1; stage < 4; stage++) {
            // Each tap on the right arrow moves one stage, so three taps go from stage 1 to stage
            // 4, levels 28 to 36.
            Emulator.tap(200, 30);
        }
        // level 33 is locked, level 32 starts again
        Emulator.tap(30 + 2 * 65 + 25, 70 + 65 + 25);
        assertSame(game, Main.currentGame);
        assertTrue(game.isRunning());
        // Column 1, row 1 is index 4, level 32, which is open and starts afresh as a new Level32.
        Emulator.tap(30 + 65 + 25, 70 + 65 + 25);
        final Game won = game;
        Emulator.waitUntil("level 32 again", 5000, new Emulator.Condition() {
            public boolean holds() {
                return Main.getCurrent() instanceof Level32 && Main.getCurrent() != won;
            }
        });
    }

    @Test
    public void aLevelWithHealthLeftIsWonAfterThirtySecondsAndTheNextLevelStarts() throws Exception {
        // Played on its own thread: health is topped up every 100 ms so the level can't be lost,
        // and it must be won between 28 and 40 seconds.
        final Game game = Emulator.play(3);
        long started = System.currentTimeMillis();
        while (!(field(game, "drawable") instanceof Success)) {
            assertTrue("no win after a minute", System.currentTimeMillis() - started < 60000);
            game.getHealth().bonusIncrement();
            Thread.sleep(100);
        }
        long won = System.currentTimeMillis() - started;
        assertTrue("won after " + won + " ms", won > 28000 && won < 40000);
        Emulator.waitUntil("level 4", 8000, new Emulator.Condition() {
            public boolean holds() {
                return Main.getCurrent() instanceof Level04;
            }
        });
    }
}
