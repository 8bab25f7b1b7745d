/*
 * Runs the in-game part of the program on one full-screen canvas. That canvas holds a story page,
 * level selection, timed play, an interstitial page, a full-screen advertisement page, game over
 * and game complete. The byte field screen names the current page. paint, the key and pointer
 * handlers and advertisementsCallBack all switch on it and move it between values. Holding OK on
 * the play page animates the BoynGirl object, raises the score and fills a life bar, and a full
 * bar wins the level. Most page changes pass through page 5, the full-screen ad page, whose
 * callback decides what comes next. A Timer runs a GameTimerTask built with this canvas every 20
 * ms.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;
import com.dortavex.Hide_N_Kiss.Constants;
import com.dortavex.Hide_N_Kiss.HideNKiss;
import com.dortavex.Hide_N_Kiss.LevelSelection;
import com.dortavex.Hide_N_Kiss.MainCanvas;
import com.dortavex.Hide_N_Kiss.RMSGameScores;
import com.dortavex.Hide_N_Kiss.ScrollableTextFieldExt;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Also serves as the CommandListener for the back command and the name form, and as the listener
 * whose advertisementsCallBack the advertisements object receives.
 */
public class MainGameCanvas extends Canvas implements CommandListener, AdvertisementsListner {

    private Timer timer;
    /**
     * Static handle to the newest instance, assigned in the constructor before any image loads.
     */
    public static MainGameCanvas mainGameCanvas;
    private Image gameOverImage;
    private Image levelCompleteImage;
    private Image backImage;
    private Image mainMenuImage;
    private Image submitScoreImage;
    private Image tryAgainImage;
    private Image menuPageImage;
    private Image lifeDownImage;
    private Image pausedImage;
    private Image gamePauseImage;
    private Image gameCompleteImage;
    private Image skipImage;
    private Image livesImage;
    private Image exclamationImage;
    private Image lifeBarImage;
    private Image tableImage;
    /**
     * Filled once in the constructor after full-screen mode is set; every layout position and
     * scaled image size derives from them.
     */
    public static int screenW, screenH;
    public Advertisements advertisements;
    /**
     * Page code: 7 story, 8 level selection, 0 play, 4 interstitial (level won, life lost or
     * paused), 5 full-screen ad, 3 game over, 6 game complete. Starts on the story page.
     */
    public byte screen = 7;
    /**
     * level is 1-based and indexes the per-level tables as level - 1; lives drops in
     * advertisementsCallBack and goes back to 3 when game over is shown.
     */
    private byte level = 1, lives = 3;
    private int score;
    /**
     * Filled width of the life bar in pixels; it grows by 5 per full heart cycle, and the level
     * ends once it reaches lifeBarImage's width.
     */
    private int lifeBarFill;
    private ScrollableTextFieldExt storyField;
    private LevelSelection levelSelection;
    private boolean levelWon;
    private boolean lifeLost;
    private boolean keyHeld;
    private boolean exclaimActive;
    /**
     * Play waits while false: cleared on pause, level change and reset, set by any key on the play
     * page and by the resume branch of advertisementsCallBack.
     */
    public boolean isTIMERRUNNING;
    public boolean isStart;
    /**
     * Height of the top ad band, read after the advertisements object is created and used to place
     * the story field.
     */
    private int topAdHeight;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Period in milliseconds given to Timer.schedule for the GameTimerTask.
     */
    private byte timerPeriod = 20;
    private byte viewerCount;
    private BoynGirl boyGirl;
    private Viewer[] viewers;
    private Background background;
    /**
     * Counts paints of page 4; at 100 the page hands over to the ad page.
     */
    private byte screenTicks;
    /**
     * Index 0 to 3 into heartImages, stepped while OK is held.
     */
    private byte heartFrame;
    private String[] storyRows;
    private int storyY;
    /**
     * Anchor points per level, built in the constructor from the screen size: row level - 1,
     * column the viewer slot. They place both viewers and the exclamation mark.
     */
    private int[][] xPositions;
    private int[][] yPositions;
    /**
     * Viewer type per slot, row level - 1. For levels 1 to 9 each row holds exactly viewerCount
     * entries; for example, level 4 uses types 0, 1, 2 and 5.
     */
    private int[][] viewerTypes = {
        {0, 1},
        {4, 2, 3},
        {0, 1, 2},
        {0, 1, 2, 5},
        {0, 1, 2, 5},
        {4, 0, 2, 5, 3},
        {1, 0, 2, 5, 4},
        {1, 0, 2, 5, 3},
        {0, 1, 2, 3, 4, 5},
        {0, 1, 2, 3, 4, 5}
    };
    /**
     * Starting value of timeLeft for the current level band: 30, 60 or 90.
     */
    private int levelTime = 35;
    /**
     * Reset to levelTime at each level start and when game over is shown; checkGameOver and
     * advertisementsCallBack treat zero or less as time up.
     */
    int timeLeft;
    /**
     * Upper bound of the random gap, in move calls, between exclamations. It is 80 - 5 * level, so
     * level 4 gives 60, and it shrinks by 5 with each won level.
     */
    private int exclaimInterval = 80;
    private Command backCommand;
    private Image heartImage;
    private Image[] heartImages;
    /**
     * Two slots for floating score labels. genrateFInfo fills the first free slot, and drawFInfo
     * frees a slot once its label rises above y 0.
     */
    private ShowFlyingInfo[] flyingInfos = new ShowFlyingInfo[2];
    private byte frameTicks = 0;
    private int scoreTicks = 0;
    private byte exclaimTicks;
    /**
     * Type of the viewer that the current exclamation marks, or -1 when none is chosen; -1 makes
     * drawExclaimation pick a new slot.
     */
    public static int exclaimViewerType = -1;
    private int exclaimIndex = 0;
    private byte lifeDownTicks;
    /**
     * 0 none, 1 leave for level selection and the main canvas, 2 game complete. It is read and
     * cleared in advertisementsCallBack after the ad page.
     */
    private int endCode = 0;
    /**
     * Number of move calls so far; an exclamation starts when it is a multiple of the random gap.
     */
    private int moveTicks;
    private int nextExclaimTick;
    /**
     * Package-visible. Set when an exclamation finishes, and cleared every 50th move call, on life
     * loss and on resets.
     */
    boolean exclaimDone;

    /**
     * Sets full-screen mode and reads the screen size, then builds the position tables and wraps
     * the story text. It loads and scales every image for portrait or landscape and starts the
     * game timer. After the try block it creates the advertisements object and fits the story
     * field between the top and bottom ad bands.
     */
    public MainGameCanvas() {
        try {
            // Game Screen Show In Full Screen
            setFullScreenMode(true);
            // Assigned before the images load, so the static handle is set even when a later step
            // throws.
            mainGameCanvas = this;
            // Get Screen Width And Height
            screenW = getWidth();
            screenH = getHeight();
            // Add Back Command
            if (HideNKiss.is_501 = HideNKiss.isNokiaAsha501()) {
                // Add Back Command
                backCommand = new Command("BACK", Command.BACK, 1);
                // Set Back Command
                this.addCommand(backCommand);
                // Add Command Listner
                this.setCommandListener(this);
            }
            // Set All Xcordinate
            xPositions = new int[][]{
                {screenW / 2 + screenW / 8, screenW / 2 + screenW / 4},
                {screenW / 2 + screenW / 4, screenW / 2 + screenW / 8, screenW / 12},
                {screenW / 2 - screenW / 4, screenW / 2, screenW / 16},
                {screenW / 2 + screenW / 8, screenW / 2 + screenW / 4, screenW / 8, screenW / 2 + screenW / 8},
                {screenW / 2 + screenW / 8, screenW / 2 + screenW / 4, screenW / 6, screenW / 2 + screenW / 8},
                {screenW / 2, screenW / 2 - screenW / 4, screenW / 23, screenW / 2 + screenW / 8, screenW / 6},
                {screenW / 2 + screenW / 4, screenW / 2 + screenW / 8, screenW / 8, screenW / 2 + screenW / 8, screenW / 12},
                {screenW / 2 + screenW / 4, screenW / 2 + screenW / 8, screenW / 8, screenW / 2 + screenW / 8, screenW / 12},
                {screenW / 2 + screenW / 4, screenW / 2 + screenW / 8, screenW / 8, screenW / 2, screenW / 12, screenW - screenW / 6}

            };

            // Set All Ycordinate
            yPositions = new int[][]{
                {screenH / 3 + screenH / 16, screenH / 3 + screenH / 12},
                {screenH / 3, screenH / 3, screenH / 3},
                {screenH / 4, screenH / 4, screenH / 4},
                {screenH / 3 + screenH / 16, screenH / 3 + screenH / 12, screenH / 3, screenH / 2},
                {screenH / 3, screenH / 3, screenH / 4, screenH / 2},
                {screenH / 4, screenH / 4, screenH / 4, screenH / 2, screenH / 4},
                {screenH / 3 + screenH / 16, screenH / 3 + screenH / 12, screenH / 3, screenH / 2, screenH / 2},
                {screenH / 3, screenH / 3, screenH / 4, screenH / 2, screenH / 2},
                {screenH / 3, screenH / 3, screenH / 4, screenH / 2, screenH / 3, screenH / 3},
                {screenH / 3, screenH / 3, screenH / 4, screenH / 2, screenH / 4},
                {screenH / 3, screenH / 3, screenH / 4, screenH / 2, screenH / 3, screenH / 3}

            };

            // Get New Object Of Viewer
            viewers = new Viewer[6];
            // Get New Object Of Image
            heartImages = new Image[5];
            // Get Story in rows
            storyRows = CommanFunctions.getTextRows(Constants.GameStory, font, screenW - 20);
            // Top y that centres the wrapped rows by font height alone. For example, 10 rows of 14
            // px on a 320 px screen give (320 - 140) / 2 = 90; paint adds screenH / 100 per row on
            // top of that.
            storyY = (screenH - font.getHeight() * storyRows.length) / 2;
            // Get Story Field Object
            storyField = new ScrollableTextFieldExt();
            // Load All Images
            levelCompleteImage = Image.createImage("/res/game/level-complete.jpg");
            gameOverImage = Image.createImage("/res/game/game-over.jpg");

            // Button box for portrait screens: 28% of the width by 12% of the height. The
            // landscape branch uses 15% by 25% instead.
            int buttonWidth = CommanFunctions.getPercentage(screenW, 28);
            int buttonHeight = CommanFunctions.getPercentage(screenH, 12);
            backImage = Image.createImage("/res/game/back.png");
            mainMenuImage = Image.createImage("/res/game/Mainmenu.png");
            lifeDownImage = Image.createImage("/res/game/OpplifeDown.png");
            pausedImage = Image.createImage("/res/game/paused.png");
            submitScoreImage = Image.createImage("/res/game/submit-score.png");
            gamePauseImage = Image.createImage("/res/game/game-pause.jpg");
            gameCompleteImage = Image.createImage("/res/game/gamecomplete.jpg");
            skipImage = Image.createImage("/res/game/skip.png");
            livesImage = Image.createImage("/res/game/lives.png");
            exclamationImage = Image.createImage("/res/game/exclamation.png");
            lifeBarImage = Image.createImage("/res/game/life_bar.png");
            tryAgainImage = Image.createImage("/res/game/try-again.png");
            tableImage = Image.createImage("/res/game/table-fs8.png");
            heartImage = Image.createImage("/res/game/heart.png");
            menuPageImage = Image.createImage("/res/game/menu-page.jpg");
            // Scale All Images
            if (screenW < screenH) {
                // Portrait: page images stretch to the full screen, and buttons use the 28% by 12%
                // box.
                levelCompleteImage = CommanFunctions.scale(levelCompleteImage, screenW, screenH);
                gameOverImage = CommanFunctions.scale(gameOverImage, screenW, screenH);
                // Function Scale
                backImage = CommanFunctions.scale(backImage, buttonWidth, buttonHeight);
                mainMenuImage = CommanFunctions.scale(mainMenuImage, buttonWidth, buttonHeight);
                lifeDownImage = CommanFunctions.scale(lifeDownImage, screenW, screenH);
                pausedImage = CommanFunctions.scale(pausedImage, buttonWidth, buttonHeight);
                submitScoreImage = CommanFunctions.scale(submitScoreImage, buttonWidth, buttonHeight);
                tryAgainImage = CommanFunctions.scale(tryAgainImage, buttonWidth, buttonHeight);
                gamePauseImage = CommanFunctions.scale(gamePauseImage, screenW, screenH);
                gameCompleteImage = CommanFunctions.scale(gameCompleteImage, screenW, screenH);
                skipImage = CommanFunctions.scale(skipImage, buttonWidth, buttonHeight);
                livesImage = CommanFunctions.scale(livesImage, CommanFunctions.getPercentage(screenW, 6), CommanFunctions.getPercentage(screenH, 5));
                exclamationImage = CommanFunctions.scale(exclamationImage, CommanFunctions.getPercentage(screenW, 20), CommanFunctions.getPercentage(screenH, 12));
                tableImage = CommanFunctions.scale(tableImage, CommanFunctions.getPercentage(screenW, 41), CommanFunctions.getPercentage(screenH, 25));
                lifeBarImage = CommanFunctions.scale(lifeBarImage, CommanFunctions.getPercentage(screenW, 50), CommanFunctions.getPercentage(screenH, 5));
                // Heart sizes run from 50% down to 5% of the width; checkKeyPresed only draws
                // index heartFrame, 0 to 3.
                heartImages[4] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 50), CommanFunctions.getPercentage(screenH, 30));
                heartImages[3] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 37), CommanFunctions.getPercentage(screenH, 22));
                heartImages[2] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 25), CommanFunctions.getPercentage(screenH, 15));
                heartImages[1] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 12), CommanFunctions.getPercentage(screenH, 7));
                heartImages[0] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 5), CommanFunctions.getPercentage(screenH, 3));
            } else {
                // Landscape: page images still fill the screen, while buttons, the lives icon, the
                // exclamation and the life bar get landscape proportions.
                levelCompleteImage = CommanFunctions.scale(levelCompleteImage, screenW, screenH);
                gameOverImage = CommanFunctions.scale(gameOverImage, screenW, screenH);
                // Function Scale
                backImage = CommanFunctions.scale(backImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
                mainMenuImage = CommanFunctions.scale(mainMenuImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
                tryAgainImage = CommanFunctions.scale(tryAgainImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
                lifeDownImage = CommanFunctions.scale(lifeDownImage, screenW, screenH);
                pausedImage = CommanFunctions.scale(pausedImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
                submitScoreImage = CommanFunctions.scale(submitScoreImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
                gamePauseImage = CommanFunctions.scale(gamePauseImage, screenW, screenH);
                gameCompleteImage = CommanFunctions.scale(gameCompleteImage, screenW, screenH);
                skipImage = CommanFunctions.scale(skipImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
                livesImage = CommanFunctions.scale(livesImage, CommanFunctions.getPercentage(screenW, 4), CommanFunctions.getPercentage(screenH, 9));
                exclamationImage = CommanFunctions.scale(exclamationImage, CommanFunctions.getPercentage(screenW, 12), CommanFunctions.getPercentage(screenH, 20));
                lifeBarImage = CommanFunctions.scale(lifeBarImage, CommanFunctions.getPercentage(screenW, 50), CommanFunctions.getPercentage(screenH, 8));
                heartImages[4] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 50), CommanFunctions.getPercentage(screenH, 30));
                heartImages[3] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 37), CommanFunctions.getPercentage(screenH, 22));
                heartImages[2] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 25), CommanFunctions.getPercentage(screenH, 15));
                heartImages[1] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 12), CommanFunctions.getPercentage(screenH, 7));
                heartImages[0] = CommanFunctions.scale(heartImage, CommanFunctions.getPercentage(screenW, 5), CommanFunctions.getPercentage(screenH, 3));

            }

            // Get Level Selection Object
            levelSelection = new LevelSelection(screenW, screenH, 9);
            // Get Timer Task Object
            if (timer == null) {
                // The null check holds on construction. schedule with a period repeats the task
                // with a fixed delay of timerPeriod ms, starting at once.
                timer = new Timer();
                timer.schedule(new GameTimerTask(this), 0, timerPeriod);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        // Get Advertisement Object 
        advertisements = Advertisements.getInstanse(HideNKiss.midlet, screenW, screenH, mainGameCanvas, this, HideNKiss.isRFWP);
        // get the top height of Advertisement
        topAdHeight = advertisements.getTopAddHeight();

        // Set Story In Story Field
        storyField.setWidthHeight(CommanFunctions.getPercentage(screenW, 96), screenH - (topAdHeight + advertisements.getBottomAddHeight()));
        // Insets the story field 2% of the width from the left and 6 px below the top ad band.
        storyField.setXYCordinate(CommanFunctions.getPercentage(screenW, 2), topAdHeight + 6);
        storyField.setText(Constants.GameStory);
    }

    /**
     * Only switches back to the story page; no game state is reset.
     */
    public void defaultScreen() {
        // Set Screen to 7 
        screen = 7;
    }

    /**
     * Starts the level chosen in level selection. It builds new BoynGirl and Background objects
     * and picks the time and viewer count by level band. It then fills the viewer slots and
     * switches to the play page. A value outside 1 to 9 keeps the previous levelTime and
     * viewerCount, and slots that already hold a Viewer are kept because generateViewer only fills
     * null ones.
     */
    public void setLevelValue(byte levelValue) {
        try {
            // Set Level Value
            level = levelValue;
            // Get Boynn and Girl Object
            boyGirl = new BoynGirl(this, advertisements.getBottomAddHeight(), levelValue);

            // Get Background Object
            background = new Background(levelValue);
            // Set Level Time if lenel value is from 1 to 3         
            if (levelValue > 0 && levelValue <= 3) {
                // Level 1 has 2 viewers; levels 2 and 3 have 3.
                levelTime = 30;
                if (levelValue == 1) {
                    viewerCount = 2;
                } else {
                    viewerCount = 3;
                }

            } // Set Level Time if lenel value is from 4 to 5   
            else if (levelValue > 3 && levelValue <= 5) {
                levelTime = 60;
                viewerCount = 4;
            } // Set Level Time if lenel value is from 6 to 8           
            else if (levelValue > 5 && levelValue <= 8) {
                levelTime = 90;
                viewerCount = 5;
            } // Set Level Time if lenel value is 9 
            else if (levelValue > 8 && levelValue <= 9) {
                levelTime = 90;
                viewerCount = 6;
            }

            // Set after the band is chosen, so each start gets that band's full time.
            timeLeft=levelTime;
            // Generate Viewrs
            generateViewer();
            // Change Exclaim Interval

            exclaimInterval = 80 - levelValue * 5;
            // Set Screen to Game Play Screen 
            screen = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the page named by screen, and also advances state. Page 4 counts paints toward the ad
     * page, page 5 runs the callback itself when no ad is present, and on page 0 checkKeyPresed
     * can end the level. Once a level has been set, its background is painted first on every page.
     */
    protected void paint(Graphics g) {
        // The game canvas is showing
        HideNKiss.midlet.shownCanvas = 2;
        // Set Color
        g.setColor(0xffffff);
        // Check Background 
        if (background != null) {
            // Paint Background
            background.paint(g);
        }
        // Set Font
        g.setFont(font);

        // Level selection screen
        if (screen == 8) {
            levelSelection.paint(g);
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
        } else if (screen == 7) {
            // Story screen
            g.drawImage(menuPageImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x000000);
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
            // Each row is drawn screenH / 100 below y, and rows step by the font height plus
            // screenH / 100.
            int y = storyY;
            for (byte j = 0; j < storyRows.length; j++) {
                g.drawString(storyRows[j], screenW / 2, y + screenH / 100, Graphics.TOP | Graphics.HCENTER);
                y += font.getHeight() + screenH / 100;
            }
            // The skip button appears only where no hardware back command was added.
            if (!HideNKiss.is_501) {
                g.drawImage(skipImage, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
            }
        } else if (screen == 0) {
            // Game play screen

            // Check Background
            if (background != null) {
                background.paint(g);
            }
            // Draw Viewer
            drawViewer(g);
            // On levels 3, 6 and 9 the table is drawn over the viewers and under BoynGirl.
            if (level == 3 || level == 6 || level == 9) {
                g.drawImage(tableImage, screenW / 2, screenH / 2 - screenH / 5, Graphics.TOP | Graphics.HCENTER);
            }
            boyGirl.doPaint(g);
            // Show add
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);

            // Check Key is Pressed or not
            checkKeyPresed(g);

            // The exclamation, floating labels and bottom buttons are drawn after the scene, so
            // they stay on top.
            drawExclaimation(g);
            // Paint String
            drawFInfo(g);
            drawBottomGame(g);

            // Paint Life Bar of boy
            g.setColor(0xff3333);
            g.setFont(font);
            // Narrow screens use the short labels S and T; 240 px and wider use Time, Score and
            // Level on two rows.
            if (screenW < 240) {
                g.drawImage(livesImage, screenW - 20, advertisements.getTopAddHeight() + 2, Graphics.TOP | Graphics.RIGHT);
                g.drawString("S :" + score, 1, advertisements.getTopAddHeight() + 2, Graphics.TOP | Graphics.LEFT);

                g.setColor(0xffffff);
                // The bar is drawn as a white backing, then a red fill lifeBarFill px wide from
                // the same left edge, then the frame image on top.
                g.fillRect(screenW / 2 - lifeBarImage.getWidth() / 2, advertisements.getTopAddHeight() + 2, lifeBarImage.getWidth(), lifeBarImage.getHeight());
                g.setColor(0xff3333);
                g.fillRect(screenW / 2 - lifeBarImage.getWidth() / 2, advertisements.getTopAddHeight() + 2, lifeBarFill, lifeBarImage.getHeight());
                g.drawImage(lifeBarImage, screenW / 2, advertisements.getTopAddHeight() + 2, Graphics.TOP | Graphics.HCENTER);
                g.drawString("X " + lives, screenW, advertisements.getTopAddHeight() + 2, Graphics.TOP | Graphics.RIGHT);
                g.drawString("T :" + timeLeft, screenW / 2, advertisements.getTopAddHeight() + 2 + lifeBarImage.getHeight(), Graphics.TOP | Graphics.HCENTER);

            } else {
                g.drawImage(livesImage, screenW - 20, advertisements.getTopAddHeight() + 2, Graphics.TOP | Graphics.RIGHT);
                g.drawString("Score :" + score, 1, advertisements.getTopAddHeight() + font.getHeight() + 2, Graphics.TOP | Graphics.LEFT);

                g.setColor(0xffffff);
                g.fillRect(screenW / 2 - lifeBarImage.getWidth() / 2, advertisements.getTopAddHeight() + 2, lifeBarImage.getWidth(), lifeBarImage.getHeight());
                g.setColor(0xff3333);
                g.fillRect(screenW / 2 - lifeBarImage.getWidth() / 2, advertisements.getTopAddHeight() + 2, lifeBarFill, lifeBarImage.getHeight());
                g.drawImage(lifeBarImage, screenW / 2, advertisements.getTopAddHeight() + 2, Graphics.TOP | Graphics.HCENTER);
                g.drawString("X " + lives, screenW, advertisements.getTopAddHeight() + 2, Graphics.TOP | Graphics.RIGHT);
                g.drawString("Time :" + timeLeft, 1, advertisements.getTopAddHeight() + 2, Graphics.TOP | Graphics.LEFT);
                g.drawString("Level:" + level, screenW, advertisements.getTopAddHeight() + font.getHeight() + 2, Graphics.TOP | Graphics.RIGHT);

            }

        } else if (screen == 5) {
            // Show Full Screen Add
            advertisements.setShowFullScreenAdd(true);
            // When no full-screen ad is available, the callback runs at once with the skip code,
            // so the page never waits on 5.
            boolean present = advertisements.drawFullScreenAdd(g);
            if (!present) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }

        } else if (screen == 4) {
            // Show Add
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
            // Draw level won, life down or pause image
            if (screenTicks < 100) {
                // Check Level Won
                if (levelWon) {
                    // Draw Level Won Image
                    g.drawImage(levelCompleteImage, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);

                }
                // Check Life Down
                if (lifeLost) {
                    // More than one image can overlap. The pause image shows whenever the running
                    // flag is off, whatever else is set.
                    g.drawImage(lifeDownImage, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                if (!isTIMERRUNNING) {
                    g.drawImage(gamePauseImage, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            } else {
                // If Screen Ticks reaches 100 Set Screen To 5
                screen = 5;
                // After 100 paints the page hands over to the ad page, whose callback resolves
                // level won, life lost or pause; a pause therefore ends by itself after 100
                // paints.
                screenTicks = 0;
            }
            // Increment Screen Ticks Every Frame
            screenTicks++;
        } else if (screen == 3) {
            // Any exception while drawing the game over page is swallowed.
            try {
                // Show Add
                advertisements.setShowFullScreenAdd(false);
                // Draw Add
                advertisements.drawAdds(g, 0, 0);
                // Drawm Game Over Image
                g.drawImage(gameOverImage, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
                // Try again goes bottom-right only without the hardware back command; submit score
                // goes bottom-left.
                if (!HideNKiss.is_501) {
                    // Draw Try Again Button
                    g.drawImage(tryAgainImage, screenW, screenH, Graphics.RIGHT | Graphics.BOTTOM);
                }
                // Draw Submit Score Button
                g.drawImage(submitScoreImage, 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
            } catch (Exception e) {
            }
        } else if (screen == 6) {
            // Show Add
            advertisements.drawAdds(g, 0, 0);
            // Game complete page: submit score on the left, main menu on the right.
            advertisements.setShowFullScreenAdd(false);
            g.drawImage(gameCompleteImage, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
            if (!HideNKiss.is_501) {
                g.drawImage(mainMenuImage, screenW, screenH, Graphics.RIGHT | Graphics.BOTTOM);
            }
            // Draw Submit Score
            g.drawImage(submitScoreImage, 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    /**
     * Creates a Viewer for each null slot among the first viewerCount, using the level's row of
     * viewerTypes and positions. Callers null the slots first when the level changes, otherwise
     * the old viewers stay. It needs level to be 1 to 9 for the table rows.
     */
    public void generateViewer() {
        // Loop on Viewer Count
        for (int i = 0; i < viewerCount; i++) {
            // Check viewer object
            if (viewers[i] == null) {
                viewers[i] = new Viewer(this, advertisements.getBottomAddHeight(), viewerTypes[level - 1][i], xPositions[level - 1][i], yPositions[level - 1][i], viewerCount);
            }
        }
    }

    /**
     * Paints each live label, then frees its slot once its yCord drops below 0, so a label is
     * dropped only after it leaves the top edge.
     */
    public void drawFInfo(Graphics g) {
        // Loop on string and draw
        for (int i = 0; i < 2; i++) {
            if (flyingInfos[i] != null) {
                // Draw String
                flyingInfos[i].paint(g);
                // Check cordinate of string
                if (flyingInfos[i].yCord < 0) {
                    flyingInfos[i] = null;
                }
            }
        }
    }

    /**
     * Places the label in the first free slot of two; when both are taken, the label is dropped.
     */
    public void genrateFInfo(int x, int y, String text, int color) {
        // Loop on List
        for (int i = 0; i < 2; i++) {
            // Check all string Object
            if (flyingInfos[i] == null) {
                flyingInfos[i] = new ShowFlyingInfo(x, y, text, color);
                break;
            }
        }
    }

    /**
     * Paints the first viewerCount slots that hold a Viewer.
     */
    public void drawViewer(Graphics g) {
        // Loop on viewers and draw
        for (int i = 0; i < viewerCount; i++) {
            // Check viewrs object
            if (viewers[i] != null) {
                // Draw Viewers
                viewers[i].paint(g);
            }
        }
    }

    /**
     * Called from paint on each play frame while OK is held. Every third frame the BoynGirl image
     * number steps up until it reaches 5. Once it is above 3 and the bar is not full, each frame
     * adds 1 point and 1 scoreTick. A full bar instead ends the level.
     */
    public void checkKeyPresed(Graphics g) {
        if (keyHeld) {// Increase life bar
            frameTicks++;
            // check life bar value
            if (lifeBarFill < lifeBarImage.getWidth() && boyGirl.getImgNo() > 3) {
                score++;
                scoreTicks++;
                // Every fourth scoreTick steps heartFrame. When it wraps from 3 to 0, the bar
                // grows 5 px and (scoreTicks / 4) * 10 is added. Example from heartFrame 0: ticks
                // 4, 8 and 12 step it to 3, then tick 16 wraps it and adds 5 px and 40 points.
                if (scoreTicks % 4 == 0) {
                    if (heartFrame < 3) {
                        heartFrame++;
                    } else {
                        heartFrame = 0;
                        lifeBarFill += 5;
                        score += (scoreTicks / 4) * 10;
                    }

                }
                g.drawImage(heartImages[heartFrame], CommanFunctions.getPercentage(screenW, 35), CommanFunctions.getPercentage(screenH, 41), Graphics.VCENTER | Graphics.HCENTER);
            } else if (lifeBarFill >= lifeBarImage.getWidth()) {
                // Check level
                if (level == 9) {
                    // The last level goes to the ad page with endCode 2, which leads to game
                    // complete; other levels show level complete on page 4.
                    screen = 5;
                    endCode = 2;
                } else {
                    levelWon = true;
                    screen = 4;
                }
            }
            // Chang the frame of boy and Girl
            if (frameTicks == 3) {
                // frameTicks counts every held frame, so the image steps once per three paints and
                // stops at 5.
                frameTicks = 0;
                if (boyGirl.getImgNo() < 5) {
                    boyGirl.setImgNo((byte) (boyGirl.getImgNo() + 1));
                }
            }
        }
    }

    /**
     * While an exclamation is active, chooses a random viewer slot if none is chosen, then draws
     * the mark above that slot for 30 paints. At 30 it switches off and sets exclaimDone;
     * exclaimViewerType stays set until move clears it.
     */
    public void drawExclaimation(Graphics g) {
        if (exclaimActive) {
            // check exclanation lane and viewer
            if (exclaimViewerType == -1) {
                // The chosen slot is kept in exclaimIndex, so the mark stays on the same viewer
                // for the whole run.
                exclaimIndex = CommanFunctions.randam(0, viewerCount);
                exclaimViewerType = viewerTypes[level - 1][exclaimIndex];
            }
            exclaimTicks++;
            // Anchor 0 means top-left, so the mark's bottom edge sits on the slot's y position.
            g.drawImage(exclamationImage, xPositions[level - 1][exclaimIndex], yPositions[level - 1][exclaimIndex] - exclamationImage.getHeight(), 0);
        }
        if (exclaimTicks == 30) {
            exclaimActive = false;
            exclaimTicks = 0;
            exclaimDone = true;
            nextExclaimTick = 0;
        }

    }

    /**
     * While BoynGirl's image number is above 3, every viewer whose own image number is 2 or more
     * adds one to lifeDownTicks. At 15 the life is lost and page 4 shows. The counter is shared by
     * all viewers and kept between calls, so two such viewers reach 15 on the eighth call.
     */
    public void checkLifeDown() {
        // Loop on view
        for (byte i = 0; i < viewerCount; i++) {
            if (viewers[i] != null && boyGirl.getImgNo() > 3) {
                if (viewers[i].getImgNo() >= 2) {
                    lifeDownTicks++;
                    if (lifeDownTicks == 15) {
                        lifeDownTicks = 0;
                        lifeLost = true;
                        screen = 4;
                    }
                }
            }
        }
    }

    /**
     * Sends an expired level to the ad page; advertisementsCallBack then sees timeLeft <= 0 and
     * shows game over.
     */
    public void checkGameOver() {
        // Check time is less or equal to zero
        if (timeLeft <= 0) {
            // Full screen add before game over
            screen = 5;
        }
    }

    /**
     * Pause button bottom-left; back button bottom-right only without the hardware back command.
     */
    public void drawBottomGame(Graphics g) {
        g.drawImage(pausedImage, 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
        if (!HideNKiss.is_501) {
            g.drawImage(backImage, screenW, screenH, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

    // Reset All Game
    private void resetGame() {
        // Sets level to 0, zeroes the score, restores 3 lives and empties the bar. It then clears
        // the viewer slots in use, the flags and the ad selection, and builds a fresh BoynGirl for
        // level 0. Callers set screen themselves.
        screenTicks = 0;
        score = 0;
        level = 0;
        lives = 3;
        lifeBarFill = 0;
        // Loop on viewrs
        for (int i = 0; i < viewerCount; i++) {
            viewers[i] = null;
        }
        // Remove the key held
        keyReleased(Constants.OK_KEY);
        exclaimDone = false;
        // Set game is start and is timer stoped
        isStart = false;
        isTIMERRUNNING = false;
        // Get BoynGirl Object
        boyGirl = new BoynGirl(this, advertisements.getBottomAddHeight(), level);
        // Select none Advertisement
        advertisements.selectAdds(false, false);
    }

    /**
     * Advances to the next level, and does nothing unless levelWon is set. The viewer slots are
     * nulled before level and viewerCount change, so generateViewer builds the new level's set.
     * The new level is unlocked in level selection. Level 9 never arrives here, because it ends
     * through endCode 2.
     */
    public void setLevel() {
        // Check level won
        if (levelWon) {
            screenTicks = 0;
            exclaimDone = false;
            // Cleared directly, because screen is 5 when the callback calls this and keyReleased
            // only acts on the play page.
            keyHeld = false;
            keyReleased(Constants.OK_KEY);
            // Loop on veiwers
            for (int i = 0; i < viewerCount; i++) {
                viewers[i] = null;
            }

            advertisements.selectAdds(false, false);
            levelWon = false;
            level++;
            // Dropping by 5 keeps exclaimInterval at 80 - 5 * level for a run started through
            // setLevelValue.
            exclaimInterval -= 5;
            lifeBarFill = 0;

            if (level > 0 && level <= 3) {
                levelTime = 30;
                if (level == 1) {
                    viewerCount = 2;
                } else {
                    viewerCount = 3;
                }
            } // Set Level Time if lenel value is from 4 to 5   
            else if (level > 3 && level <= 5) {
                levelTime = 60;
                viewerCount = 4;
            } // Set Level Time if lenel value is from 6 to 8           
            else if (level > 5 && level <= 8) {
                levelTime = 90;
                viewerCount = 5;
            } // Set Level Time if lenel value is 9 
            else if (level > 8 && level <= 9) {
                levelTime = 90;
                viewerCount = 6;
            }
            // Generate Viewrs
            generateViewer();
            timeLeft=levelTime;
            isStart = false;
            isTIMERRUNNING = false;
            // New Background
            background = new Background(level);
            // Get BoynGirl Object
            boyGirl = new BoynGirl(this, advertisements.getBottomAddHeight(), level);
            // Set Unlocked Level
            levelSelection.setUnlockedLevel(level);
            // Set Screen
            screen = 0;
        }
    }

    /**
     * Each call draws a new random gap bounded by 40 and exclaimInterval and starts an exclamation
     * when moveTicks is a multiple of it. Otherwise every 50th call clears exclaimViewerType, so
     * the next exclamation picks a fresh viewer. Example: at moveTicks 120 a gap of 60 fires,
     * while a gap of 70 falls through to the 50 check, which 120 fails.
     */
    public void move() {
        moveTicks++;
        nextExclaimTick = CommanFunctions.randam(40, exclaimInterval);
        if (moveTicks % nextExclaimTick == 0) {
            exclaimActive = true;
        } else if (moveTicks % 50 == 0) {
            exclaimDone = false;
            exclaimViewerType = -1;
        }
    }

    /**
     * Any key on the play page sets the running flag, so the first key on a fresh level starts it.
     * The key is then handled per page, passed to level selection on page 8 and always to the
     * advertisements, followed by a repaint.
     */
    protected void keyPressed(int keyCode) {
        if (screen == 0) {
            if (!isTIMERRUNNING) {
                isTIMERRUNNING = true;
            }
        }
        switch (keyCode) {
            case Constants.OK_KEY:
                if (screen == 0) {
                    // Start holding
                    keyHeld = true;

                } // Resume from pause screen
                else if (screen == 4) {
                    // From the pause page, OK goes through the ad page; the callback's resume
                    // branch then sets the flag and returns to play.
                    if (!isTIMERRUNNING) {
                        screen = 5;
                        repaint();
                    }
                }
                break;
            // Left and right clear both ad selection flags; up sets the first flag and down the
            // second.
            case Constants.RIGHT_KEY:
                // Advertisements Action
                advertisements.selectAdds(false, false);
                break;
            case Constants.LEFT_KEY:
                // Advertisements Action
                advertisements.selectAdds(false, false);
                break;
            case Constants.DOWN_KEY:
                // Advertisements Action
                advertisements.selectAdds(false, true);
                break;
            case Constants.UP_KEY:
                // Advertisements Action
                advertisements.selectAdds(true, false);
                break;
            // On play it pauses. On game over or game complete it opens the name form, resets the
            // game and leaves the play page set behind the form.
            case Constants.LEFT_SOFT_KEY:
                // Check Game Play Screen
                if (screen == 0) {
                    // Pause if Timer is Running
                    isTIMERRUNNING = false;
                    // Pause Screen
                    screen = 4;
                    // Simple Repaint
                    this.repaint();
                    break;
                } else if (screen == 3 || screen == 6) {
                    // enterName copies score into pendingScore before resetGame zeroes it, so the
                    // order matters.
                    enterName();
                    resetGame();
                    screen = 0;
                    break;
                }
                break;
            // The story page skips to level selection. Game over restarts the current level with
            // score 0, 3 lives and an empty bar, keeping the viewers and the time reset at game
            // over. Any other page goes to the ad page with endCode 1, which returns to level
            // selection and the main canvas.
            case Constants.RIGHT_SOFT_KEY:
                if (screen == 7) {
                    // Level Selection Screen
                    screen = 8;
                    break;
                }
                // Check Game Over Screen
                else if (screen == 3) {
                    // Reset All Stuff
                    this.screenTicks = 0;
                    score = 0;
                    lives = 3;
                    lifeBarFill = 0;
                    keyHeld = false;
                    exclaimDone = false;
                    screen = 0;
                    keyReleased(Constants.OK_KEY);
                    boyGirl = new BoynGirl(this, advertisements.getBottomAddHeight(), level);
                    // Advertisements
                    advertisements.selectAdds(false, false);
                    break;
                }
                screen = 5;
                endCode = 1;
                break;
        }
        // Level selection gets the key after this page's own handling, so a RIGHT_SOFT that just
        // opened page 8 is passed on as well.
        if (screen == 8 && levelSelection != null) {
            levelSelection.keyPressed(keyCode);
        }
        // Send Key Code To Advertisements
        advertisements.keyPressed(keyCode);
        // Simple Repaint
        this.repaint();
    }

    /**
     * Ends a hold on the play page. It shows the earned bonus (scoreTicks / 4) * 10 as a floating
     * label, so 9 ticks give +20, then clears the hold and scoreTicks and sets BoynGirl back to
     * image 1. Releases on other pages, or of other keys, do nothing.
     */
    protected void keyReleased(int keyCode) {
        if (screen == 0) {
            if (keyCode == Constants.OK_KEY) {
                if (keyHeld) {
                    if ((scoreTicks / 4) * 10 > 0) {
                        genrateFInfo(CommanFunctions.getPercentage(screenW, 35), CommanFunctions.getPercentage(screenH, 41), "+" + (scoreTicks / 4) * 10, 0xFFff00);
                    }
                    keyHeld = false;
                    scoreTicks = 0;
                    boyGirl.setImgNo((byte) 1);
                }
            }
        }
    }

    /**
     * Any touch release inside the screen ends a hold on the play page.
     */
    protected void pointerReleased(int x, int y) {
        if (screen == 0) {
            if (x < screenW && y < screenH) {
                keyReleased(Constants.OK_KEY);
            }
        }
    }

    /**
     * Maps taps to key codes and then passes the raw point to the advertisements and, on page 8,
     * to level selection. Taps handled as soft keys return early, so the advertisements do not see
     * them.
     */
    protected void pointerPressed(int x, int y) {
        // Checked first and on every page; the bottom-right box uses the skip image's size and
        // acts as RIGHT_SOFT.
        if (x > screenW - skipImage.getWidth() && y > screenH - skipImage.getHeight()) {
            if (!HideNKiss.is_501) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
                return;
            }
        }
        // Check Game Play Screen
        if (screen == 0) {
            // A tap strictly inside BoynGirl's box acts as OK, which starts a hold.
            if (x > boyGirl.getXcord() && x < boyGirl.getXcord() + boyGirl.getImgWidth()
                    && y > boyGirl.getYcord() && y < boyGirl.getYcord() + boyGirl.getImgHeight()) {
                keyPressed(Constants.OK_KEY);
            }
            if (!isTIMERRUNNING) {
                // While the running flag is off, a tap in the centre box, sized like the pause
                // image, also acts as OK.
                if (x > screenW / 2 - gamePauseImage.getWidth() / 2 && x < screenW / 2
                        + gamePauseImage.getWidth() / 2 && y > screenH / 2 - gamePauseImage.getHeight() / 2
                        && y < screenH / 2 + gamePauseImage.getHeight() / 2) {
                    keyPressed(Constants.OK_KEY);
                }
            }

        }
        // Check Game Over Screen
        if (screen == 3 || screen == 0 || screen == 6) {
            // Bottom-left maps to LEFT_SOFT on play, game over and game complete, using the pause
            // button's size.
            if (x > 0 && x < pausedImage.getWidth() && y > screenH - pausedImage.getHeight()) {
                this.keyPressed(Constants.LEFT_SOFT_KEY);
                return;
            } else if (x > screenW - mainMenuImage.getWidth() && x < screenW && y > screenH - mainMenuImage.getHeight()) {
                if (!HideNKiss.is_501) {
                    this.keyPressed(Constants.RIGHT_SOFT_KEY);
                    return;
                }
            }
        }
        // On page 4 a centre tap acts as OK, which leaves a pause through the ad page.
        if (screen == 4) {
            if (x > screenW / 2 - gamePauseImage.getWidth() / 2 && x < screenW / 2
                    + gamePauseImage.getWidth() / 2 && y > screenH / 2 - gamePauseImage.getHeight() / 2
                    && y < screenH / 2 + gamePauseImage.getHeight() / 2) {
                keyPressed(Constants.OK_KEY);
            }
        }
        advertisements.pointerPressed(x, y);
        if (screen == 8) {
            levelSelection.pointerPressed(x, y);
            repaint();
        }
    }

    /**
     * Returns the scaled pause button height, which differs between portrait and landscape
     * scaling.
     */
    public int getPauseButtonHeight() {
        return pausedImage.getHeight();
    }

    /**
     * Runs when an ad finishes or is skipped. While the main canvas is showing, the call is passed
     * there. Otherwise, on page 5 only, it resolves level won, life lost or resume, in that order.
     * It then shows game over if lives or time ran out, and finally applies endCode before
     * repainting.
     */
    public void advertisementsCallBack(int code) {
        if (HideNKiss.midlet.shownCanvas == 1) {// Call the Main Canvas Call Back for Info and Help
            MainCanvas.mainCanvas.advertisementsCallBack(code);
        } else {
            // Check Screen
            if (screen == 5) {
                if (levelWon) {
                    // Set Level
                    setLevel();
                } else if (lifeLost) {
                    lifeLost = false;
                    exclaimDone = false;
                    screen = 0;
                    keyReleased(Constants.OK_KEY);
                    // Decremented after play is chosen, so the check below can still replace play
                    // with game over. Losing the last life takes lives from 1 to 0, which shows
                    // page 3 and restores lives to 3 for a retry.
                    lives--;
                } else {
                    // Covers pause and time up. Play restarts only when the flag is off, so a time
                    // up with the flag on falls through to the game over check.
                    if (!isTIMERRUNNING) {
                        isTIMERRUNNING = true;
                        screen = 0;
                    }
                }
                // Game over also restores timeLeft, so a retry from page 3 starts with the full
                // level time.
                if (lives <= 0 || timeLeft <= 0) {
                    lives = 3;
                    timeLeft=levelTime;
                    screen = 3;
                }
                // Check End Code
                if (endCode == 1) {
                    // endCode overrides the pages set above: 1 resets everything and hands over to
                    // the main canvas, and 2 shows game complete.
                    screen = 8;
                    resetGame();
                    HideNKiss.midlet.callMainCanvas();
                    endCode = 0;
                } else if (endCode == 2) {
                    screen = 6;
                    endCode = 0;
                }
            }
            repaint();
        }
    }

    public void cordinateInfo(Vector cordinate) {
    }
    private int pendingScore;
    private Form nameForm;
    private Command okCommand;
    private Command cancelCommand;
    private TextField nameField;

    /**
     * Snapshots score into pendingScore and puts a form on the display. The form holds a
     * 12-character name field and OK and Cancel commands, which commandAction handles.
     */
    public void enterName() {
        pendingScore = score;
        System.out.println("come in Enter Name");
        nameForm = new Form("");
        nameField = new TextField("Enter Name", "", 12, TextField.ANY);
        okCommand = new Command("Ok", Command.OK, 2);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);

        nameForm.append(nameField);
        nameForm.addCommand(okCommand);
        nameForm.addCommand(cancelCommand);
        nameForm.setCommandListener(this);
        HideNKiss.display.setCurrent(nameForm);
    }

    /**
     * OK saves pendingScore under the typed name, or "No Name" when the field is empty. Both OK
     * and Cancel then set level selection as the page and return to the main canvas. The hardware
     * back command acts as RIGHT_SOFT only while this canvas is shown. Both form references are
     * dropped after every command.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            String s = nameField.getString();
            if (s.length() == 0) {
                s = "No Name";
            }
            RMSGameScores saveScore = new RMSGameScores(HideNKiss.midlet.mainCanvas);

            // The name is passed as both text arguments to addScore.
            saveScore.addScore(pendingScore, s, s);
            screen = 8;
            HideNKiss.midlet.callMainCanvas();
        } else if (c == cancelCommand) {
            screen = 8;
            HideNKiss.midlet.callMainCanvas();
        } else if (c == backCommand) {
            if (HideNKiss.is_501 && HideNKiss.midlet.shownCanvas == 2) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
            }
        }
        nameField = null;
        nameForm = null;
    }

    /**
     * Public wrapper so objects holding this canvas can request a redraw.
     */
    public void doRepaint() {
        repaint();
    }
}
