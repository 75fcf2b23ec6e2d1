package com.velritia.zuba.select;

import com.velritia.zuba.Drawable;
import com.velritia.zuba.Game;
import com.velritia.zuba.Operations;
import com.velritia.zuba.Resources;
import com.velritia.zuba.Setting;
import com.velritia.zuba.Story;
import com.velritia.zuba.ViewPort;
import com.velritia.zuba.menu.MenuGame;
import com.velritia.zuba.menu.MenuSelect;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Level selection in the 240x320 frame: one stage of nine levels at a time in a 3x3 grid, arrows
 * to the stages before and after, and a back button. Shown over a game (with a null menuSelect)
 * or on the main menu's MenuSelect (with a null game).
 */
public class LevelSelection implements Drawable {

    private static final int STAGES = 7;

    private static final int LEVELS_PER_STAGE = 9;

    private static final int GAP = 15;

    private static final int Y_ARROWS = 12;

    private static final int Y_GRID = 70;

    private Game game;

    private MenuSelect menuSelect;

    private int stage = 1;

    // the level in focus, 1 to 63
    private int focus = 1;

    // -1 or 1 while the left or right arrow is pressed or has just changed the stage, else 0
    private int arrow;

    public LevelSelection(Game game, MenuSelect menuSelect) {
        this.game = game;
        this.menuSelect = menuSelect;
    }

    public void paint(Graphics g) {
        g.drawImage(Resources.SELECT_BLANK, 120 - Resources.SELECT_BLANK.getWidth() / 2, 10, 0);

        Image digit = Operations.getNumberImage(stage);
        int x = (ViewPort.WIDTH - Resources.WORD_STAGE.getWidth() - digit.getWidth()) / 2;
        g.drawImage(Resources.WORD_STAGE, x, 20, 0);
        g.drawImage(digit, x + Resources.WORD_STAGE.getWidth(), 20, 0);

        g.drawImage(arrow < 0 ? Resources.SELECT_ARROW_LEFT_H : Resources.SELECT_ARROW_LEFT, xLeftArrow(), Y_ARROWS, 0);
        g.drawImage(arrow > 0 ? Resources.SELECT_ARROW_RIGHT_H : Resources.SELECT_ARROW_RIGHT, xRightArrow(), Y_ARROWS, 0);

        for (int j = 0; j < LEVELS_PER_STAGE; j++) {
            int level = firstLevel() + j;
            Image image = Resources.SELECT_LEVEL_LOCKED;
            if (isOpen(level)) {
                image = (level == focus) ? Resources.SELECT_LEVEL_HIGHLIGHTED : Resources.SELECT_LEVEL;
            }
            g.drawImage(image, xButton(j), yButton(j), 0);

            Number number = new Number(level);
            number.setPosition(xButton(j) + (image.getWidth() - number.getWidth()) / 2,
                    yButton(j) + (image.getHeight() - number.getHeight()) / 2);
            number.paint(g);
        }

        g.drawImage(Resources.BACK_BUTTON, 10, ViewPort.HEIGHT - Resources.BACK_BUTTON.getHeight() - 10, 0);
    }

    /**
     * keyCode is a game action: the arrows move the focus (past a stage's first or last level to
     * the next stage), FIRE starts the level in focus and anything else goes back.
     */
    public void keyPressed(int keyCode) {
        switch (keyCode) {
        case Canvas.LEFT:
            moveFocus(-1);
            break;
        case Canvas.RIGHT:
            moveFocus(1);
            break;
        case Canvas.UP:
            moveFocus(-3);
            break;
        case Canvas.DOWN:
            moveFocus(3);
            break;
        case Canvas.FIRE:
            start(focus);
            break;
        default:
            back();
        }
    }

    /**
     * Arrows act on the press; a press on a level puts the focus on it.
     */
    public void pointerPressed(int x, int y) {
        // Arrows take the press before the grid when a point lies in both.
        int level = levelAt(x, y);
        if (inside(x, y, xLeftArrow(), Y_ARROWS, Resources.SELECT_ARROW_LEFT)) {
            changeStage(-1);
        } else if (inside(x, y, xRightArrow(), Y_ARROWS, Resources.SELECT_ARROW_RIGHT)) {
            changeStage(1);
        } else if (level > 0) {
            focus = level;
        }
    }

    /**
     * A release on Back goes back, on its release so that no later event of the gesture reaches a
     * MenuSelect that has let this selection go; a release on an open level starts it.
     */
    public void pointerReleased(int x, int y) {
        arrow = 0;
        int level = levelAt(x, y);
        // A fixed bottom-left zone, not the bounds of the Back image.
        if (x < 90 && y >= 260) {
            back();
        } else if (level > 0) {
            start(level);
        }
    }

    public void pointerDragged(int x, int y) {
    }

    private void moveFocus(int step) {
        arrow = 0;
        int level = focus + step;
        // Only levels 1 to 63 exist; a move past either end is dropped and the focus stays where
        // it was.
        if (level < 1 || level > STAGES * LEVELS_PER_STAGE) {
            return;
        }
        // The stage of the new level, e.g. level 9 gives stage 1 and level 10 gives stage 2, so
        // DOWN from level 8 (to 11) also turns the stage.
        int newStage = (level - 1) / LEVELS_PER_STAGE + 1;
        if (newStage != stage) {
            // The arrow of the direction stays lit until the next move or release.
            arrow = newStage - stage;
            setStage(newStage);
        }
        focus = level;
    }

    private void changeStage(int step) {
        // Set before the range check, so the arrow lights on a press even at the first or last
        // stage; pointerReleased clears it.
        arrow = step;
        if (stage + step < 1 || stage + step > STAGES) {
            return;
        }
        setStage(stage + step);
        // A stage turned by an arrow puts the focus on its first level, e.g. stage 4 gives 28.
        focus = firstLevel();
    }

    private void setStage(int stage) {
        this.stage = stage;
        if (menuSelect != null) {
            // Scrolls the menu behind by one 240-pixel frame per stage: stage 3 gives -480.
            menuSelect.setXStart(-240 * (stage - 1));
        }
    }

    private void start(int level) {
        // A locked level does nothing: no Story is made.
        if (!isOpen(level)) {
            return;
        }
        new Story(level);
    }

    private void back() {
        if (game != null) {
            game.setDrawable(new MenuGame());
            System.gc();
        } else {
            menuSelect.executeBack();
        }
    }

    private boolean isOpen(int level) {
        // A level is open up to one past the saved level: with 30 saved, levels 1 to 31 are open.
        return level <= Setting.getInstance().getSavedLevel() + 1;
    }

    private int firstLevel() {
        return (stage - 1) * LEVELS_PER_STAGE + 1;
    }

    // the level under a point of the grid, or 0
    private int levelAt(int x, int y) {
        for (int j = 0; j < LEVELS_PER_STAGE; j++) {
            if (inside(x, y, xButton(j), yButton(j), Resources.SELECT_LEVEL)) {
                return firstLevel() + j;
            }
        }
        return 0;
    }

    private int xButton(int j) {
        int width = Resources.SELECT_LEVEL.getWidth();
        // The three columns are centred on x 120: with a button width of 50 and GAP 15 they start
        // at 30, 95 and 160.
        return 120 - (3 * width + 2 * GAP) / 2 + (j % 3) * (width + GAP);
    }

    private int yButton(int j) {
        // Rows start at y 70 and step by the button height plus GAP.
        return Y_GRID + (j / 3) * (Resources.SELECT_LEVEL.getHeight() + GAP);
    }

    private int xLeftArrow() {
        return 25;
    }

    private int xRightArrow() {
        return ViewPort.WIDTH - 25 - Resources.SELECT_ARROW_RIGHT.getWidth();
    }

    private static boolean inside(int x, int y, int left, int top, Image image) {
        return x >= left && x < left + image.getWidth() && y >= top && y < top + image.getHeight();
    }
}
