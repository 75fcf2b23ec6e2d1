package com.velritia.zuba.menu;

import com.velritia.zuba.Resources;
import com.velritia.zuba.Setting;
import com.velritia.zuba.ViewPort;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Vibration row under the volume row: its title and an on or off switch, flipped by a press on the
 * row or by left/right keys while it has the focus. Each flip is saved at once.
 */
public class VibrateOptions {

    private int x, y;

    private int width = ViewPort.WIDTH;

    private int height = 100;

    private Setting setting;

    private boolean selected;

    public VibrateOptions() {
        setting = Setting.getInstance();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void paint(Graphics g) {
        // Centred on x + 120, the middle of the 240-wide frame; the switch below is centred the
        // same way, 50 pixels lower.
        g.drawImage(Resources.OPTIONS_VIBRATION, x + 120 - Resources.OPTIONS_VIBRATION.getWidth() / 2, y, 0);
        int yy = y + 50;
        Image image = setting.isVibrate() ? Resources.OPTIONS_ON : Resources.OPTIONS_OFF;
        g.drawImage(image, x + 120 - image.getWidth() / 2, yy, 0);
        if (selected) {
            // The focus mark goes at a fixed x of 22, not one taken from x, and after the switch
            // so that it is drawn over it.
            g.drawImage(Resources.OPTIONS_BLANK, 22, yy, 0);
        }
    }

    public void pointerPressed(int x, int y) {
        // Same strict bounds as the volume row.
        if (x > this.x && x < this.x + width && y > this.y && y < this.y + height) {
            flip();
        }
    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
        case Canvas.LEFT:
        case Canvas.RIGHT:
            flip();
            break;
        }
    }

    private void flip() {
        // Saving on every flip keeps the stored setting equal to what the switch shows.
        setting.setVibrate(!setting.isVibrate());
        setting.save();
    }
}
