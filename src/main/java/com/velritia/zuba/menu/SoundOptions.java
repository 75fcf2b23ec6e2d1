/*
 * Shows the sound volume as a bar of 20 segments between minus and plus icons, and lets the user
 * change it with keys or the pointer. The level lives in sound, and every change goes to
 * SoundsPlayer at once. The saved Setting is written on a key press and on a pointer release
 * inside the control. Pointer handling runs through lastAction: a press inside arms it, drags step
 * the level, a release inside commits it and a release outside reverts to the saved value.
 */
package com.velritia.zuba.menu;

import com.velritia.zuba.Drawable;
import com.velritia.zuba.Resources;
import com.velritia.zuba.Setting;
import com.velritia.zuba.SoundsPlayer;
import com.velritia.zuba.ViewPort;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class SoundOptions implements Drawable {

    private int x, y;

    private int width = ViewPort.WIDTH;

    private int height = 100;

    private Setting setting;

    private boolean selected;

    /**
     * Current level, kept in 0..20 by every path that changes it; it matches the saved setting
     * after a key change or a release inside the bounds.
     */
    private int sound;

    /**
     * Last pointer step: -1 for none or cancelled, 0 pressed, 1 dragging, 2 released; drags act
     * only after 0 or 1.
     */
    private int lastAction = -1;

    /**
     * Pointer x at the previous press or drag step, compared with the next x to find the drag
     * direction.
     */
    private int lastX;

    public SoundOptions() {

        setting = Setting.getInstance();
        sound = setting.getSound();
        selected = true;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void paint(Graphics g) {
        // Centres the title image on x + 120.
        g.drawImage(Resources.OPTIONS_SOUND, x + 120 - Resources.OPTIONS_SOUND.getWidth() / 2, y,
                0);
        int xx, yy;
        yy = y + 50;
        // The bar starts at a fixed x of 22, ignoring this.x, and 50 pixels below y; the minus and
        // plus icons are centred vertically on a segment's height.
        xx = 22;
        g.drawImage(Resources.OPTIONS_MINUS, xx, yy + Resources.OPTIONS_SOUND1.getHeight() / 2 - Resources.OPTIONS_MINUS.getHeight() / 2,
                0);
        xx += Resources.OPTIONS_MINUS.getWidth();
        // Draws filled segments for the level, then empty ones up to 20, each 7 pixels apart. At
        // level 5 that is 5 filled and 15 empty, so the plus icon sits 20 * 7 + 4 = 144 pixels
        // after the minus icon's right edge.
        for (int j = 0; j < sound; j++) {
            g.drawImage(Resources.OPTIONS_SOUND1, xx, yy, 0);
            xx += 7;
        }
        for (int j = 0; j < 20 - sound; j++) {
            g.drawImage(Resources.OPTIONS_SOUND2, xx, yy, 0);
            xx += 7;
        }
        xx += 4;
        g.drawImage(Resources.OPTIONS_PLUS, xx, yy + Resources.OPTIONS_SOUND1.getHeight() / 2 - Resources.OPTIONS_PLUS.getHeight() / 2,
                0);
        if (selected) {
            // When selected, an overlay is drawn at the bar's left start, where the minus icon is.
            g.drawImage(Resources.OPTIONS_BLANK, 22, yy, 0);
        }
    }

    public boolean contains(int x, int y) {
        // Comparisons are strict, so a point exactly on an edge counts as outside.
        if (x > this.x && x < this.x + width && y > this.y && y < this.y + height) {
            return true;
        }
        return false;
    }


    public void pointerDragged(int x, int y) {


        if (!contains(x, y)) {
            lastAction = -1;
            return;
        }
        // Only a drag that follows a press or another drag inside the control changes the level;
        // after a release or a cancel it is ignored.
        if (lastAction != 0 && lastAction != 1) return;
        // Each drag event moves the level one step in the direction of motion, whatever the
        // distance, clamped to 0..20. A drag with no horizontal motion leaves the level unchanged
        // but still resends it.
        if (x < lastX) {
            sound--;
            if (sound < 0) sound = 0;
        } else if (x > lastX)  {
            sound++;
            if (sound > 20) sound = 20;
        }
        // The player follows every drag step, while the saved setting waits for the release.
        SoundsPlayer.getInstance().setSoundLevel(sound);
        lastX = x;
        lastAction = 1;
    }

    public void pointerPressed(int x, int y) {

        if (!contains(x, y)) {
            lastAction = -1;
            return;
        }
        lastX = x;
        lastAction = 0;
    }

    public void pointerReleased(int x, int y) {

        if (!contains(x, y)) {
            lastAction = -1;
            // A release outside the control drops the dragged level and reverts to the saved
            // setting, on the player too.
            sound = setting.getSound();
            SoundsPlayer.getInstance().setSoundLevel(sound);
            return;
        }

        // Saves only when the level differs from the stored one; lastAction 2 then blocks further
        // drags until the next press.
        if (setting.getSound() != sound) {
            setting.setSound((byte)sound);
            setting.save();
            SoundsPlayer.getInstance().setSoundLevel(sound);
        }
        lastAction = 2;
    }

    /**
     * Key changes go to the player and are saved at once.
     */
    public void keyPressed(int keyCode) {

        switch (keyCode) {
        case Canvas.LEFT:
            sound--;
            // changeSound clamps the level, so LEFT at 0 stays at 0 and RIGHT at 20 stays at 20.
            changeSound();
            break;
        case Canvas.RIGHT:
            sound++;
            changeSound();
            break;
        }
    }

    /**
     * Clamps to 0..20, then saves and applies the level.
     */
    private void changeSound() {
        if (sound < 0) {
            sound = 0;
        } else if (sound > 20) {
            sound = 20;
        }

        if (setting.getSound() != sound) {
            setting.setSound((byte)sound);
            setting.save();
        }
        SoundsPlayer.getInstance().setSoundLevel(sound);
    }
}
