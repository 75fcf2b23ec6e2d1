package com.velritia.zuba;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import com.velritia.games.loading.ProgressBar;
import com.velritia.zuba.menu.Menu;
import com.velritia.zuba.menu.MenuMainCanvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Runs the MIDlet once per test JVM in MicroEmulator with no window, and drives the current screen
 * through the emulator's own key and pointer events. Points are given in the 240x320 portrait
 * frame the game draws in and turned onto the 320x240 screen as the device would send them.
 */
public final class Emulator {

    private static boolean launched;

    private static boolean started;

    // the game whose loop a test runs, if any
    private static Game stepped;

    private Emulator() {
    }

    /** Starts the MIDlet, once per JVM, and returns at once. */
    public static void launch() throws Exception {
        if (!launched) {
            launched = true;
            // The device screen is 320x240, landscape; Headless returns once the MIDlet is
            // started, so launch() does not wait for any screen.
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "320", "240",
                    Main.class.getName()});
        }
    }

    /** Starts the MIDlet, once per JVM, and waits until the intro has opened the main menu. */
    public static synchronized void start() throws Exception {
        if (!started) {
            launch();
            waitUntil("the main menu", 20000, new Condition() {
                public boolean holds() {
                    // The ProgressBar is the intro's screen; the main menu is up once that intro
                    // reports it has finished.
                    return Main.getCurrent() instanceof ProgressBar
                            && ((Intro) field(Main.getCurrent(), "intro")).isFinished();
                }
            });
            started = true;
        }
    }

    /** Ends any running game, shows the main menu and returns it. */
    public static Menu mainMenu() throws Exception {
        start();
        final Game game = Main.currentGame;
        // A game that a test was stepping gets its own thread back first, so that it can run the
        // end task set next.
        handBack(game);
        if (game != null && game.isRunning()) {
            game.setEndTask(Tasks.viewMenu());
            game.stop();
            waitForScreen(MenuMainCanvas.class, 5000);
        }
        // The intro's ProgressBar already holds the menu, so only some other screen is replaced.
        if (!(Main.getCurrent() instanceof ProgressBar) && !(Main.getCurrent() instanceof MenuMainCanvas)) {
            Main.setCurrent(new MenuMainCanvas());
            waitForScreen(MenuMainCanvas.class, 5000);
        }
        Object screen = Main.getCurrent();
        // The menu is read from the intro while the ProgressBar is current, else from the
        // MenuMainCanvas.
        return (Menu) (screen instanceof ProgressBar ? field(field(screen, "intro"), "menu") : field(screen, "menuMain"));
    }

    /** Starts a level as the level selection does and waits until it runs on the screen. */
    public static Game play(final int level) throws Exception {
        start();
        final Game old = Main.currentGame;
        handBack(old);
        new Story(level);
        waitUntil("level " + level, 15000, new Condition() {
            public boolean holds() {
                Game game = Main.currentGame;
                // game != old keeps a previous game of the same level number from matching.
                return game != null && game != old && game.getLevelNumber() == level && game.isRunning()
                        && Main.getCurrent() == game;
            }
        });
        return Main.currentGame;
    }

    /**
     * Starts a level and takes its loop over from the game thread, which ends: the test runs each
     * cycle and drawing itself with step(), until handBack() gives the loop to a new thread.
     */
    public static Game playStepped(int level) throws Exception {
        Game game = play(level);
        game.stop();
        // Waits until no thread is inside Game.run, so the loop cannot race the cycles the test
        // runs.
        waitUntil("the game thread to end", 3000, new Condition() {
            public boolean holds() {
                Object[] stacks = Thread.getAllStackTraces().values().toArray();
                for (int i = 0; i < stacks.length; i++) {
                    StackTraceElement[] stack = (StackTraceElement[]) stacks[i];
                    for (int j = 0; j < stack.length; j++) {
                        if (stack[j].getClassName().equals(Game.class.getName())
                                && stack[j].getMethodName().equals("run")) {
                            return false;
                        }
                    }
                }
                return true;
            }
        });
        // stop() cleared running; setting it back makes the game count as running while the test
        // drives it.
        setField(game, "running", Boolean.TRUE);
        stepped = game;
        // The collision tests read sprite positions, which only drawing sets: the loop may have
        // ended before its first frame, so the test draws one, as the loop does before any input.
        draw(game);
        return game;
    }

    /** Gives a game whose loop the test ran back to its own thread, as Game.start() does. */
    public static void handBack(Game game) {
        if (game != null && game == stepped) {
            stepped = null;
            game.start();
        }
    }

    /** Runs cycles of a game as its loop does: each cycle, then the drawing of the frame. */
    public static void step(Game game, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            game.cycle();
            draw(game);
        }
    }

    /** Draws a frame of a game, as its loop does after each cycle. */
    private static void draw(Game game) throws Exception {
        // GameCanvas.getGraphics is protected, so it and render are both called by reflection with
        // setAccessible.
        Method getGraphics = GameCanvas.class.getDeclaredMethod("getGraphics", new Class[0]);
        getGraphics.setAccessible(true);
        Method render = Game.class.getDeclaredMethod("render", new Class[] {Graphics.class});
        render.setAccessible(true);
        render.invoke(game, new Object[] {getGraphics.invoke(game, new Object[0])});
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    public static void waitUntil(String what, long millis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                // fail() throws, so a timeout ends the wait with the current screen in its
                // message.
                fail("timed out waiting for " + what + "; current: " + Main.getCurrent());
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the current screen is of the given class, and returns it. */
    public static Object waitForScreen(final Class type, long millis) throws Exception {
        waitUntil("a " + type.getName(), millis, new Condition() {
            public boolean holds() {
                return type.isInstance(Main.getCurrent());
            }
        });
        return Main.getCurrent();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases the key of a game action on the current screen. */
    public static void key(int gameAction) throws Exception {
        // The key code comes from the current canvas, so that canvas maps it back to the same game
        // action.
        int keyCode = ((Canvas) Main.getCurrent()).getKeyCode(gameAction);
        DisplayAccess display = display();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        settle(display);
    }

    /** Presses a key that has no game action. */
    public static void keyWithoutAction() throws Exception {
        DisplayAccess display = display();
        display.keyPressed('*');
        display.keyReleased('*');
        settle(display);
    }

    public static void press(int x, int y) throws Exception {
        DisplayAccess display = display();
        // Frame point (x, y) goes to screen point (y, 240 - x): e.g. (30, 100) becomes (100, 210).
        display.pointerPressed(y, 240 - x);
        settle(display);
    }

    public static void drag(int x, int y) throws Exception {
        DisplayAccess display = display();
        display.pointerDragged(y, 240 - x);
        settle(display);
    }

    public static void release(int x, int y) throws Exception {
        DisplayAccess display = display();
        display.pointerReleased(y, 240 - x);
        settle(display);
    }

    /**
     * A press and then a release, each handled before the next, as a hand gives them: the release
     * reaches the screen that the press opened.
     */
    public static void click(int x, int y) throws Exception {
        press(x, y);
        release(x, y);
    }

    /** A quick press and release, sent together as a click is. */
    public static void tap(int x, int y) throws Exception {
        // Both events are queued before settling, so the release reaches the same screen as the
        // press even if the press changes the screen.
        DisplayAccess display = display();
        display.pointerPressed(y, 240 - x);
        display.pointerReleased(y, 240 - x);
        settle(display);
    }

    /**
     * Waits until the emulator's event thread has handled what was sent, and then what the handlers
     * queued in turn, such as a change of screen.
     */
    private static void settle(DisplayAccess display) throws InterruptedException {
        // The first round ends once the sent events are handled; the second once what those
        // handlers queued with callSerially has run.
        for (int round = 0; round < 2; round++) {
            final boolean[] done = new boolean[1];
            display.getDisplay().callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            });
            synchronized (done) {
                long end = System.currentTimeMillis() + 3000;
                // Each round waits at most 3 seconds and does not fail on a timeout.
                while (!done[0] && System.currentTimeMillis() < end) {
                    done.wait(100);
                }
            }
        }
        Thread.sleep(20);
    }

    /** Reads a field, declared by the object's class or one of its superclasses. */
    public static Object field(Object object, String name) {
        // getDeclaredField sees only a class's own fields, so the superclasses are searched in
        // turn.
        for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // No class in the chain declares the field.
        throw new IllegalArgumentException(name);
    }

    public static void setField(Object object, String name, Object value) throws Exception {
        for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(name);
    }
}
