/*
 * Stand-in for the host's javax.microedition.lcdui.game.Sprite (MicroEmulator 2.0.4), whose
 * pixel-level collision test finds a frame's origin from the row count instead of the column count
 * and throws on most frames of a sheet. Compiled with the game, it stands ahead of the emulator jar
 * on every class path. It holds only the members the game calls: frames of one image cut in a grid
 * (left to right, then top to bottom), drawing, frame stepping and the collision test.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    public static final int TRANS_NONE = 0;

    public static final int TRANS_ROT270 = 6;

    private Image image;

    private int columns;

    private int frameCount;

    private int frame;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        setImage(image, frameWidth, frameHeight);
    }

    public void setImage(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        // Sizes that are not whole multiples of the frame are floored here, and a frame size of 0
        // throws ArithmeticException; MIDP's Sprite throws IllegalArgumentException for both, and
        // for sizes below 1.
        columns = image.getWidth() / frameWidth;
        int count = columns * (image.getHeight() / frameHeight);
        if (count < frameCount) {
            frame = 0;
        }
        frameCount = count;
        setSize(frameWidth, frameHeight);
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), TRANS_NONE, getX(), getY(),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    public final int getFrame() {
        return frame;
    }

    public int getFrameSequenceLength() {
        return frameCount;
    }

    public void setFrame(int frame) {
        if (frame < 0 || frame >= frameCount) {
            throw new IndexOutOfBoundsException("frame " + frame);
        }
        this.frame = frame;
    }

    public void nextFrame() {
        frame = (frame + 1) % frameCount;
    }

    /**
     * Bounding boxes first; with pixelLevel, the two must also share a point where both frames are
     * opaque.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        if (!isVisible() || !other.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = opaquePixels(left, top, width, height);
        int[] theirs = other.opaquePixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The pixels of the current frame inside a rectangle given in screen coordinates.
     */
    private int[] opaquePixels(int left, int top, int width, int height) {
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
        return rgb;
    }

    private int frameX() {
        return (frame % columns) * getWidth();
    }

    private int frameY() {
        return (frame / columns) * getHeight();
    }
}
