/*
 * Keeps the game's images as public static fields that other code reads directly, and fills them
 * in one pass through loadGame. loadGame builds a ResourceLoader subclass whose load method reads
 * each image from the application's resources, assigns it to its field and then reports one
 * finished step, so progress grows as images arrive. The sound player is set up last and counted
 * as seven steps at once. The fields share no lock, so code that draws with them depends on load
 * having already reached them. A failed read ends the pass at that image.
 */
package com.velritia.zuba;

import com.velritia.games.loading.ResourceLoader;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Every field starts null and gets a value only when its assignment in loadGame runs. Nothing in
 * this class clears them, so calling loadGame again replaces each image with a newly decoded one.
 */
public class Resources {
    public static Image STAGE;

    public static Image SPLASH1;

    public static Image STOP;

    public static Image PROGRESS_1;

    public static Image PROGRESS_2;

    public static Image BACKGROUND;

    public static Image BALL1, BALL2, BALL3, BALL4, BALL5, BALL_HIT_ANY, BALL_HIT_SCARAB;

    public static Image BALL_HEALTH, BALL_DELAY, BALL_INVERT, BALL_FIRE, BALL_FIRE_INVERSE;

    public static Image BALL_SHADOW;

    public static Image CHANNEL, HEAD, PUT;

    /**
     * Unlike the other fields this is a Sprite, a sequence of frames cut from gun.png as shown in
     * loadGame. A Sprite keeps its own position and current frame, so moving or animating GUN
     * changes it for every reader of this field.
     */
    public static Sprite GUN;

    public static Image MENU_BACKGROUND;

    public static Image MENU_SHAPE;

    public static Image INTRO_LEFT;

    public static Image INTRO_RIGHT;

    public static Image INTRO_BLANK;

    public static Image MENU_ABOUT, MENU_ABOUT1;

    public static Image MENU_HELP, MENU_HELP1;

    public static Image MENU_EXIT, MENU_EXIT1;

    public static Image MENU_OPTIONS, MENU_OPTIONS1;

    public static Image MENU_PLAY, MENU_PLAY1;

    public static Image HELP, HELP2;

    public static Image ABOUT;

    public static Image GAME_MAIN_MENU, GAME_MAIN_MENU1;

    public static Image GAME_REPLAY, GAME_REPLAY1;
    
    public static Image GAME_RESUME, GAME_RESUME1;
    
    public static Image GAME_OPTIONS, GAME_OPTIONS1;
    
    public static Image GAME_SELECT_LEVEL, GAME_SELECT_LEVEL1;
    
    public static Image GAME_MENU_BACK;
    
    public static Image GAME_EXIT, GAME_EXIT1;
    
    public static Image MENU_PLAY_RED;
    
    public static Image MENU_HELP_CONTENT;
    
    public static Image MENU_QUIT;
    
    public static Image MENU_BACK;
    
    public static Image MENU_BAC_LIGHT;
    
    public static Image MENU_NEXT_LEVEL;
    
    public static Image MENU_MORE;
    
    public static Image NEXT_BUTTON;
    
    public static Image MENU_CLOSE;
    
    public static Image MENU_LOADING;
    
    public static Image MENU_DOWNLOAD;
    
    public static Image GAME_BLANK;
    
    public static Image SELECT_BLANK;
    
    public static Image HEALTH;
    
    public static Image BLANK_HEALTH_TIMER;
    
    public static Image TIMER1, TIMER2;
    
    public static Image PAUSE;
    
    public static Image RESTART;
    
    public static Image SCARAB;
    
    public static Image SELECT_LEVEL, SELECT_LEVEL_HIGHLIGHTED, SELECT_LEVEL_LOCKED;
    
    public static Image SELECT_ARROW_RIGHT, SELECT_ARROW_LEFT, SELECT_ARROW_RIGHT_H, SELECT_ARROW_LEFT_H;
    
    public static Image BACK_BUTTON;
    
    public static Image MENU_BUTTON;
    
    public static Image WORD_STAGE;
    
    public static Image WORD_LEVEL;
    
    public static Image BACKGROUND1;
    
    public static Image BACKGROUND2;
    
    public static Image BACKGROUND3;
    
    public static Image BACKGROUND4;
    
    public static Image BACKGROUND5;
    
    public static Image BACKGROUND6;
    
    public static Image BACKGROUND7;
    
    public static Image OPTIONS_VIBRATION, OPTIONS_BLANK, OPTIONS_ON, OPTIONS_OFF, OPTIONS_SOUND, OPTIONS_SOUND1, OPTIONS_SOUND2;
    
    public static Image OPTIONS_PLUS, OPTIONS_MINUS;
    
    public static Image FULL_VERSION;
    
    public static Image WIN;
    
    public static Image LOSE;
    
    public static Image[] NUMBERS;
    
    public static Image IMAGE0, IMAGE1, IMAGE2, IMAGE3, IMAGE4, IMAGE5, IMAGE7, IMAGE8, IMAGE9, IMAGE6;
    
    public static Image BUMB1;
    
    public static Image BUMB2;
    
    public static Image STONE;
    
    public static Image AMMO1;
    /**
     * Each call builds a new loader and calls start on it. The loader is held only in a local
     * variable, so nothing outside this method keeps a reference to it.
     */
    public static void loadGame() {
        // The anonymous subclass overrides only load. incrementFinishedSteps and getFinishedSteps
        // come from ResourceLoader.
        ResourceLoader rl = new ResourceLoader(102) {
            public void load() {
                // Holds gun.png for a moment, because the Sprite is sized from that image's own
                // width and height.
                Image img;
                // One try block covers every read. The first createImage that throws (in MIDP, an
                // IOException for a missing or unreadable resource) skips all later assignments
                // and steps. Fields already assigned keep their images, and the rest keep their
                // old values, which are null on a first run.
                try {
                    // Each path starts with a slash, so it names an entry from the root of the
                    // application's resources. Moving or renaming one file stops the whole pass at
                    // that point.
                    STAGE = Image.createImage("/backgrounds/stage.png");
                    // A step is counted only after its assignment succeeds. During the pass, the
                    // finished-step count therefore equals the number of images already in place,
                    // plus seven once the sound player is ready.
                    incrementFinishedSteps(1);
                    
                    BALL1 = Image.createImage("/ball1.png");
                    incrementFinishedSteps(1);
                    
                    BALL2 = Image.createImage("/ball2.png");
                    incrementFinishedSteps(1);
                    
                    BALL3 = Image.createImage("/ball3.png");
                    incrementFinishedSteps(1);
                    
                    BALL4 = Image.createImage("/ball4.png");
                    incrementFinishedSteps(1);
                    
                    BALL5 = Image.createImage("/ball5.png");
                    incrementFinishedSteps(1);
                    
                    BALL_HIT_ANY = Image.createImage("/hit-any.png");
                    incrementFinishedSteps(1);
                    
                    BALL_HIT_SCARAB = Image.createImage("/hit-scarab.png");
                    incrementFinishedSteps(1);
                    
                    BALL_HEALTH = Image.createImage("/ball-health.png");
                    incrementFinishedSteps(1);
                    
                    BALL_DELAY = Image.createImage("/delay.png");
                    incrementFinishedSteps(1);
                    
                    BALL_INVERT = Image.createImage("/invert.png");
                    incrementFinishedSteps(1);
                    
                    BALL_FIRE = Image.createImage("/fire.png");
                    incrementFinishedSteps(1);
                    
                    BALL_FIRE_INVERSE = Image.createImage("/fire-inverse.png");
                    incrementFinishedSteps(1);
                    
                    BALL_SHADOW = Image.createImage("/shadow.png");
                    incrementFinishedSteps(1);  
                    
                    CHANNEL = Image.createImage("/channel.png");
                    incrementFinishedSteps(1);  
                    
                    HEAD = Image.createImage("/head.png");
                    incrementFinishedSteps(1);  
                    
                    PUT = Image.createImage("/put.png");
                    incrementFinishedSteps(1);  
                    
                    STOP = Image.createImage("/stop.png");
                    incrementFinishedSteps(1);                       
                    
                    // gun.png is kept in img and not in a field, because only the Sprite built
                    // from it is stored.
                    img = Image.createImage("/gun.png");
                    // The strip is cut into three equal frames of full height. For example, a 90
                    // by 30 gun.png gives three 30 by 30 frames, numbered 0 to 2 from the left.
                    // Sprite rejects an image width that is not a whole multiple of the frame
                    // width. A width not divisible by three, such as 91, gives a frame width of 30
                    // and makes this constructor throw, which ends the pass.
                    GUN = new Sprite(img, img.getWidth() / 3, img.getHeight());
                    incrementFinishedSteps(1);
                    
                    // Main-menu entries come in pairs named X and X1, loaded one right after the
                    // other. If the second read of a pair fails, the first image is already set
                    // and its partner is not.
                    MENU_ABOUT = Image.createImage("/menu/about.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_ABOUT1 = Image.createImage("/menu/about1.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_EXIT = Image.createImage("/menu/exit.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_EXIT1 = Image.createImage("/menu/exit1.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_HELP = Image.createImage("/menu/help.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_HELP1 = Image.createImage("/menu/help1.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_OPTIONS = Image.createImage("/menu/options.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_OPTIONS1 = Image.createImage("/menu/options1.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_PLAY = Image.createImage("/menu/play.jpg");
                    incrementFinishedSteps(1);
                    
                    MENU_PLAY1 = Image.createImage("/menu/play1.jpg");
                    incrementFinishedSteps(1);
                    
                    // In-game menu images come from /menu/game/ and use the same X and X1 pairing
                    // as the main-menu entries above.
                    GAME_OPTIONS = Image.createImage("/menu/game/options.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_OPTIONS1 = Image.createImage("/menu/game/options1.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_MAIN_MENU = Image.createImage("/menu/game/main-menu.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_MAIN_MENU1 = Image.createImage("/menu/game/main-menu1.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_RESUME = Image.createImage("/menu/game/resume.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_RESUME1 = Image.createImage("/menu/game/resume1.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_REPLAY = Image.createImage("/menu/game/replay.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_REPLAY1 = Image.createImage("/menu/game/replay1.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_SELECT_LEVEL = Image.createImage("/menu/game/select.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_SELECT_LEVEL1 = Image.createImage("/menu/game/select1.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_EXIT = Image.createImage("/menu/game/exit.jpg");
                    incrementFinishedSteps(1);
                    
                    GAME_EXIT1 = Image.createImage("/menu/game/exit1.jpg");
                    incrementFinishedSteps(1);
                    
                    // The in-game menu backing is a PNG read from the same folder as the JPEG
                    // entries before it.
                    GAME_MENU_BACK = Image.createImage("/menu/game/game-menu-back.png");
                    incrementFinishedSteps(1);
                    
                    // GAME_BLANK and SELECT_BLANK both come from files named blank.png, but from
                    // different folders (the root and /select/), so they are separate images.
                    GAME_BLANK = Image.createImage("/blank.png");
                    incrementFinishedSteps(1);
                    
                    SELECT_BLANK = Image.createImage("/select/blank.png");
                    incrementFinishedSteps(1);
                    
                    HEALTH = Image.createImage("/health.png");
                    incrementFinishedSteps(1);
                    
                    // BLANK_HEALTH_TIMER reads blank2.png and not blank.png, so it is a different
                    // image from GAME_BLANK.
                    BLANK_HEALTH_TIMER = Image.createImage("/blank2.png");
                    incrementFinishedSteps(1);
                    
                    TIMER1 = Image.createImage("/timer1.png");
                    incrementFinishedSteps(1);
                    
                    TIMER2 = Image.createImage("/timer2.png");
                    incrementFinishedSteps(1);
                    
                    // MENU_LOADING is read here, partway through the pass. Until this line has
                    // run, the field is still null or holds its old value.
                    MENU_LOADING = Image.createImage("/loading.png");
                    incrementFinishedSteps(1);
                    
                    PAUSE = Image.createImage("/menu/pause.png");
                    incrementFinishedSteps(1);
                    
                    RESTART = Image.createImage("/menu/restart.png");
                    incrementFinishedSteps(1);
                    
                    SCARAB = Image.createImage("/scarab.png");
                    incrementFinishedSteps(1);
                    
                    // The three level-select tiles (normal, highlighted, locked) are read back to
                    // back from /select/.
                    SELECT_LEVEL = Image.createImage("/select/select_level.png");
                    incrementFinishedSteps(1);
                    
                    SELECT_LEVEL_HIGHLIGHTED = Image.createImage("/select/select_level_h.png");
                    incrementFinishedSteps(1);
                    
                    SELECT_LEVEL_LOCKED = Image.createImage("/select/select_level-locked.png");
                    incrementFinishedSteps(1);
                    
                    
                    // The ten digits are read in order from 0 to 9, although their fields are
                    // declared with IMAGE6 last. Only the order of these statements affects
                    // loading, not the order of the declarations.
                    IMAGE0 = Image.createImage("/numbers/0.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE1 = Image.createImage("/numbers/1.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE2 = Image.createImage("/numbers/2.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE3 = Image.createImage("/numbers/3.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE4 = Image.createImage("/numbers/4.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE5 = Image.createImage("/numbers/5.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE6 = Image.createImage("/numbers/6.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE7 = Image.createImage("/numbers/7.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE8 = Image.createImage("/numbers/8.png");
                    incrementFinishedSteps(1);
                    
                    IMAGE9 = Image.createImage("/numbers/9.png");
                    incrementFinishedSteps(1);
                    
                    // WORD_STAGE comes from /menu/stage.png, while STAGE at the start of the pass
                    // comes from /backgrounds/stage.png. The two share a file name but not a
                    // folder.
                    WORD_STAGE = Image.createImage("/menu/stage.png");
                    incrementFinishedSteps(1);
                    
                    WORD_LEVEL = Image.createImage("/level.png");
                    incrementFinishedSteps(1);
                    
                    // The seven level backgrounds load one after another as JPEGs from
                    // /backgrounds/, so a failure partway leaves the higher-numbered ones unset.
                    BACKGROUND1 = Image.createImage("/backgrounds/level1.jpg");
                    incrementFinishedSteps(1);
                    
                    BACKGROUND2 = Image.createImage("/backgrounds/level2.jpg");
                    incrementFinishedSteps(1);
                    
                    BACKGROUND3 = Image.createImage("/backgrounds/level3.jpg");
                    incrementFinishedSteps(1);
                    
                    BACKGROUND4 = Image.createImage("/backgrounds/level4.jpg");
                    incrementFinishedSteps(1);
                    
                    BACKGROUND5 = Image.createImage("/backgrounds/level5.jpg");
                    incrementFinishedSteps(1);
                    
                    BACKGROUND6 = Image.createImage("/backgrounds/level6.jpg");
                    incrementFinishedSteps(1);
                    
                    BACKGROUND7 = Image.createImage("/backgrounds/level7.jpg");
                    incrementFinishedSteps(1);
                    
                    // The four arrow images are read left, right, highlighted left, highlighted
                    // right. This order differs from the order in which their fields are declared.
                    SELECT_ARROW_LEFT = Image.createImage("/select/arrow-left.png");
                    incrementFinishedSteps(1);
                    
                    SELECT_ARROW_RIGHT = Image.createImage("/select/arrow-right.png");
                    incrementFinishedSteps(1);
                    
                    SELECT_ARROW_LEFT_H = Image.createImage("/select/arrow-left_h.png");
                    incrementFinishedSteps(1);
                    
                    SELECT_ARROW_RIGHT_H = Image.createImage("/select/arrow-right_h.png");
                    incrementFinishedSteps(1);
                    
                    NEXT_BUTTON = Image.createImage("/next.png");
                    incrementFinishedSteps(1);
                    
                    BACK_BUTTON = Image.createImage("/select/back.png");
                    incrementFinishedSteps(1);
                    
                    MENU_BUTTON = Image.createImage("/menu.png");
                    incrementFinishedSteps(1);
                    
                    // WIN and LOSE are full JPEG images from the resource root and are read one
                    // after the other.
                    WIN = Image.createImage("/win.jpg");
                    incrementFinishedSteps(1);
                    
                    LOSE = Image.createImage("/lose.jpg");
                    incrementFinishedSteps(1);
                    
                    // HELP, HELP2 and ABOUT come from the resource root. They are separate from
                    // MENU_HELP and MENU_ABOUT, which were read from /menu/ earlier.
                    HELP = Image.createImage("/help.jpg");
                    incrementFinishedSteps(1);
                    
                    HELP2 = Image.createImage("/help2.jpg");
                    incrementFinishedSteps(1);
                    
                    ABOUT = Image.createImage("/about.jpg");
                    incrementFinishedSteps(1);
                    
                    // The nine option images are read from /options/, one step each. The minus
                    // image is read from the file named sound-mins.png.
                    OPTIONS_MINUS = Image.createImage("/options/sound-mins.png");
                    incrementFinishedSteps(1);
                    
                    OPTIONS_OFF = Image.createImage("/options/off.png");
                    incrementFinishedSteps(1);
                    
                    OPTIONS_ON = Image.createImage("/options/on.png");
                    incrementFinishedSteps(1);
                    
                    OPTIONS_PLUS = Image.createImage("/options/sound-plus.png");
                    incrementFinishedSteps(1);
                    
                    OPTIONS_SOUND = Image.createImage("/options/sound.png");
                    incrementFinishedSteps(1);
                    
                    OPTIONS_SOUND1 = Image.createImage("/options/sound1.png");
                    incrementFinishedSteps(1);
                    
                    OPTIONS_SOUND2 = Image.createImage("/options/sound2.png");
                    incrementFinishedSteps(1);
                    
                    OPTIONS_VIBRATION = Image.createImage("/options/vibration.png");
                    incrementFinishedSteps(1);
                    
                    OPTIONS_BLANK = Image.createImage("/options/blank_1.png");
                    incrementFinishedSteps(1);
                    
                    // BUMB1, BUMB2, STONE and AMMO1 are the last plain images. After them only the
                    // sound player remains.
                    BUMB1 = Image.createImage("/bumb1.png");
                    incrementFinishedSteps(1);
                    
                    BUMB2 = Image.createImage("/bumb2.png");
                    incrementFinishedSteps(1);
                    
                    STONE = Image.createImage("/stone.png");
                    incrementFinishedSteps(1);
                    
                    AMMO1 = Image.createImage("/ammo1.png");
                    incrementFinishedSteps(1);
                    
                    // getInstance creates or returns the shared sound player. It counts as seven
                    // steps at once, so progress jumps by seven at the end instead of rising by
                    // one.
                    SoundsPlayer.getInstance();
                    incrementFinishedSteps(7);
                    
                    // This line runs only when every read above succeeded, because any exception
                    // goes straight to the catch.
                    System.out.println("FinishedSteps:" + getFinishedSteps());
                } catch (Exception e) {
                    // The failure is only printed and nothing is rethrown. Apart from this stack
                    // trace, the only sign of a failed pass is a finished-step count that stopped
                    // short.
                    e.printStackTrace();
                }
            }
        };
        // start is called once per loadGame call, and calling loadGame again creates a second
        // loader that assigns the same fields.
        rl.start();
    }
}
