package com.velritia.games.loading;

import com.velritia.zuba.Game;
import com.velritia.zuba.Main;
import com.velritia.zuba.Operations;
import com.velritia.zuba.Resources;
import com.velritia.zuba.SplashViewer;
import com.velritia.zuba.Tasks;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loads a game stage.
 * 
 * 
 */
public class StageLoader extends Canvas {

    Game game;
    private int levelNumber;
    private boolean viewHelp;
    private Image imgStage;
    private Image imgStageNumber;
    private Image imgBackground;
    private Image imgLevelNumber;

    /**
     * Creates a new StageLoader.
     * 
     * @param levelNumber The number of the level which the loader will load.
     * @param stageNumber The number of the stage the level belongs to.
     * @param viewHelp Whether the help splash is shown before the game starts.
     */
    public StageLoader(int levelNumber, int stageNumber, boolean viewHelp) {
        switch (stageNumber) {
            case 1:
                imgBackground = Resources.BACKGROUND1;
                break;
            case 2:
                imgBackground = Resources.BACKGROUND2;
                break;
            case 3:
                imgBackground = Resources.BACKGROUND3;
                break;
            case 4:
                imgBackground = Resources.BACKGROUND4;
                break;
            case 5:
                imgBackground = Resources.BACKGROUND5;
                break;
            case 6:
                imgBackground = Resources.BACKGROUND6;
                break;
            case 7:
                imgBackground = Resources.BACKGROUND7;
                break;
        }
        this.imgStage = Resources.STAGE;
        this.levelNumber = levelNumber;
        this.viewHelp = viewHelp;

        // Make number image.
        imgStageNumber = Operations.getNumberImage(stageNumber);
        // get sublevel number
        int subLevel = levelNumber % 9;
        // seting sublevel number to 9 if it equals to 0
        if (subLevel == 0) {
            subLevel = 9;
        }
        // make sublevel image
        try {
            imgLevelNumber = Operations.getNumberImage(subLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setFullScreenMode(true);
        // Start loading the Game object in a new thread.
        new STLoader(this).start();
        // Set current to this loader.
        Main.setCurrent(this);
    }
    
    /**
     * Builds the game off the UI thread, keeps the stage screen up for at least two seconds, then
     * hands over to the help splash or the game.
     */
    static class STLoader extends Thread{

        final StageLoader stageLoader;

        STLoader( StageLoader stageLoader ) {
            this.stageLoader = stageLoader;
        }
        
        public void run(){
            try {
                // Get a game object.
                stageLoader.game = Main.getGame(stageLoader.levelNumber);
                // If getGame throws, game stays null and the start calls below throw a
                // NullPointerException on this thread.
                Main.currentGame = stageLoader.game;
                // sleep...
                Thread.sleep(2000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // If needed, view help splash.
            if (stageLoader.viewHelp) {
                Image[] img = {Resources.HELP};

                Tasks task = new Tasks() {

                    // Start the game.
                    public void execute() {
                        stageLoader.game.start();
                        Main.setCurrent(stageLoader.game);
                    }
                };
                SplashViewer.startViewing(img, task, false, true);
            } else {// Start the game.
                stageLoader.game.start();
                Main.setCurrent( stageLoader.game);
            }
        }
    }
    
    
    /**
     * Draws the stage screen.
     * 
     * @param graphics The graphic context on which the screen is drawn.
     */
    public void paint(Graphics graphics) {
        
        // Width and height are swapped because the buffer is rotated by TRANS_ROT270 when drawn.
        Image buffer = Image.createImage(getHeight(), getWidth());

        Graphics bufferGraphics = buffer.getGraphics();
        
        // draw background
        bufferGraphics.drawImage(imgBackground, 0, 0, 0);
        bufferGraphics.drawImage(imgStage, 0, 0, 0);
        // Number positions are fixed pixel offsets in the rotated frame, matching the layout of
        // the stage image.
        bufferGraphics.drawImage(imgStageNumber, 161, 174, 0);
        bufferGraphics.drawImage(imgLevelNumber, 161, 212, 0);
        // The buffer is drawn rotated onto the screen.
        graphics.drawRegion(buffer, 
                                    0, 0, buffer.getWidth(), buffer.getHeight(), Sprite.TRANS_ROT270, 0, 0, 0);
    }
    
}
