/*
 * Runs the main play screen of a kissing game as a screen-code state machine: the value of screen
 * picks what paint draws and how keys and taps are handled (7 story, 8 level selection, 0 play, 4
 * overlay for level complete, life lost or pause, 5 full-screen advert, 3 game over, 6 game
 * complete). The constructor loads and scales every image for portrait or landscape and starts a
 * 20 ms timer task. Holding the action key or tapping the player fills a life bar and raises the
 * score. Most screen changes pass through screen 5, and advertisementsCallBack then decides where
 * play resumes. Finishing a game opens a name form that saves the score through RMSGameScores.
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

public class MainGameCanvas extends Canvas implements CommandListener,AdvertisementsListner
{
   
	/**
	 * Created once in the constructor and scheduled every timerPeriod milliseconds; the null check
	 * there keeps a second timer from starting.
	 */
	private Timer          gameTimer;
    /**
     * Set to the newest instance in the constructor, so other code reaching the canvas statically
     * sees the last one built.
     */
    public static MainGameCanvas mainGameCanvas;
    private Image          levelCompleteImage;
    private Image          gameOverImage;
    private Image          backImage;
    private Image          mainMenuImage;
    private Image          submitScoreImage;
    private Image          tryAgainImage;
    private Image          menuPageImage;
    private Image          opLifeDownImage;
    private Image          pausedImage;
    private Image          gamePauseImage;
    private Image          gameCompleteImage;
    private Image          skipImage;
    private Image          livesImage;
    private Image          exclamationImage;
    private Image          lifeBarImage;
    private Image          tableImage;
    public static int      screenW;
    public static int      screenH;
    public Advertisements  advertisements;
    /**
     * Current screen code; it starts at 7, the story page, and paint, keyPressed and
     * pointerPressed all branch on it.
     */
    public byte            screen        = 7;
    private byte           levelNo       = 1;
    private byte           lives         = 3;
    private int            score;
    /**
     * Width in pixels of the red part of the life bar; the level is won once it reaches
     * lifeBarImage's scaled width.
     */
    private int            lifeBarFill;


    private ScrollableTextFieldExt storyField;
    private LevelSelection levelSelection;
    private boolean        levelDone;
    private boolean        lifeLost;
    private boolean        keyHeld;
    private boolean        exclamationShown;
    public boolean         isTIMERRUNNING;
    public boolean         isStart;
    private int            topAdHeight;
    private Font           font          = Font.getFont(Font.FACE_MONOSPACE,
	    Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Timer period in milliseconds passed to Timer.schedule.
     */
    private byte           timerPeriod   = 20;
    private byte           viewerCount;
    private BoynGirl       player;
    private Viewer[]       viewers;
    private Background     background;
    private byte           screenFrames;
    private byte           heartFrame;
    private String[]       storyRows;
    private int            storyY;
    private int[][]        viewerX;
    private int[][]        viewerY;
    /**
     * One row per level (row = level - 1) and one entry per viewer slot, giving the type passed to
     * each Viewer; drawExclaimation reads it too.
     */
    private int[][]        viewerTypes   = { { 0, 1 }, { 4, 2, 3 }, { 0, 1, 2 },
	    { 0, 1, 2, 5 }, { 0, 1, 2, 5 }, { 4, 0, 2, 5, 3 },
	    { 1, 0, 2, 5, 4 }, { 1, 0, 2, 5, 3 }, { 0, 1, 2, 3, 4, 5 },
	    { 0, 1, 2, 3, 4, 5 } };
    /**
     * Seconds for the current level, set by level range in setLevelValue and setLevel and copied
     * into timeLeft.
     */
    private int            levelTime     = 35;
    int       				  timeLeft;
    /**
     * Upper bound for the random exclamation interval in move; it drops by 5 per level, e.g. level
     * 4 gives 80 - 4 * 5 = 60.
     */
    private int            spawnMax      = 80;
    private Command        backCommand;
    private Image          heartImage;
    private Image[]        heartFrames;
    /**
     * Two slots for floating score popups; a new popup is dropped when both are in use.
     */
    private ShowFlyingInfo[] flyingInfos = new ShowFlyingInfo[2];
    private byte           keyPressTicks = 0;
    private int            pressFrames   = 0;
    private byte           exclamationTicks;
    /**
     * -1 means no viewer has been picked for the next exclamation; drawExclaimation fills it and
     * move clears it again.
     */
    public static int      exclamationType = -1;
    private int            exclamationIndex = 0;
    private byte           lifeDownTicks;
    /**
     * What advertisementsCallBack does after the advert on screen 5: 0 nothing extra, 1 reset and
     * return to the main canvas, 2 show the game-complete screen.
     */
    private int            nextScreenAction = 0;
    private int            frameCounter;
    private int            nextExclamationTick;
    boolean exclamationDone;
    private Form enterNameForm;
    private Command okCommand;
    private Command cancelCommand;
    private TextField nameField;
    /**
     * Score saved when the name form opens, because reset() clears score straight after enterName
     * is called.
     */
    private int pendingScore;
    
    public MainGameCanvas()
    {
	try
	{
	    // Full-screen mode is set before getWidth and getHeight so the sizes cover the whole
	    // display.
	    this.setFullScreenMode(true);
	    this.mainGameCanvas = this;
	    screenW = this.getWidth();
	    screenH = this.getHeight();
	    
	    
	    // Only under the is_501 flag does the canvas get an on-screen BACK command; commandAction
	    // maps it to the same action as key code -7.
	    if(HideNKiss.is_501)
	    {
		
		backCommand = new Command("BACK",Command.BACK, 1);
		this.addCommand(backCommand);
		this.setCommandListener(this);
		
	    }
	    // X positions of the viewers, one row per level and one column per viewer slot, as
	    // fractions of the screen width; e.g. on a 240-wide screen level 1 puts them at 120 + 30 =
	    // 150 and 120 + 60 = 180.
	    viewerX = new int[][] {
		    { 			(screenW / 2 + screenW / 8	) , (screenW / 2 + screenW / 4) },
		    { 			(screenW / 2 + screenW / 4	) , (screenW / 2 + screenW / 8	), (screenW / 12) },
		    { 			(screenW / 2 - screenW / 4	) , (screenW / 2 			), (screenW / 16) },
		    {			(screenW / 2 + screenW / 8	) , (screenW / 2 + screenW / 4 	), (screenW / 8),(screenW/2+screenW/8)},
		    {			(screenW / 2 + screenW / 8	) , (screenW / 2 + screenW / 4 	), (screenW / 6),(screenW/2+screenW/8)},
		    { 			(screenW / 2			) , (screenW / 2 - screenW / 4 	), (screenW / 23),(screenW/2+screenW/8),(screenW / 6)},
		    {   		(screenW / 2 + screenW / 4 	) , (screenW / 2	+ screenW / 8 ), (screenW / 8),(screenW/2+screenW/8),(screenW / 12)},
		    {   		(screenW / 2 + screenW / 4 	) , (screenW / 2	+ screenW / 8 ), (screenW / 8),(screenW/2+screenW/8),(screenW / 12)},
		    {  			(screenW / 2 + screenW / 4	)  ,(screenW / 2 	+ screenW / 8), (screenW / 8),(screenW/2)  ,(screenW / 12), (screenW - screenW / 6)} };
	    
	    
	    // Y positions matching viewerX row for row, as fractions of the screen height; e.g. on a
	    // 320-high screen screenH / 3 is 106.
	    viewerY = new int[][] {
	    	    { 			(screenH / 3 + screenH / 16), (screenH / 3 + screenH / 12 ) },
	    	    { 			(screenH / 3 			 ), (screenH / 3				  ), (screenH / 3)},
	    	    { 			(screenH / 4 			 ), (screenH / 4				  ), (screenH / 4)},
	    	    {       	(screenH / 3 + screenH / 16	), (screenH / 3 + screenH / 12 ), (screenH / 3 ),(screenH/2)},
	    	    {     	  	(screenH / 3 				), (screenH / 3				   ), (screenH / 4),(screenH/2)},
	    	    {		  	(screenH / 4 				), (screenH / 4 			   ), (screenH / 4),(screenH/2),(screenH / 4)},
	    	    {    		(screenH / 3 + screenH / 16 ), (screenH / 3 + screenH / 12 ),(screenH / 3),(screenH/2),(screenH/2)},
	    	    {			(screenH / 3  				), (screenH / 3  			 ), (screenH / 4),(screenH/2),(screenH/2)},
	    	    {           (screenH / 3  				), (screenH / 3  			 ), (screenH / 4),(screenH/2),(screenH / 3)},
	    	    {        	(screenH / 3  				), (screenH / 3  			 ), (screenH / 4),(screenH/2),(screenH / 4)},
	    	    {        	(screenH / 3  				), (screenH / 3  		      ),(screenH / 4),(screenH/2),(screenH / 3),(screenH / 3)} };
	    

	    viewers = new Viewer[6];
	    heartFrames = new Image[5];
	    // The story is wrapped to the screen width less 20 pixels, and storyY centres the block
	    // vertically; e.g. 10 rows of a 12-pixel font on a 320-high screen start at (320 - 120) /
	    // 2 = 100.
	    storyRows = CommanFunctions.getTextRows(Constants.GameStory, font, screenW - 20);
	    storyY = (screenH - (font.getHeight()*storyRows.length))/2;
	
		storyField = new ScrollableTextFieldExt();
	
	    levelCompleteImage = Image.createImage("/res/game/level-complete.png");
	    gameOverImage = Image.createImage("/res/game/game-over.png");
	    // Portrait button size: 28% of the width by 12% of the height, used for back, menu, pause,
	    // submit, try-again and skip.
	    int fullSkipWidth = CommanFunctions.getPercentage(screenW, 28);
	    int fullSkipHeight = CommanFunctions.getPercentage(screenH, 12);
	    backImage = Image.createImage("/res/game/back.png");
	    mainMenuImage = Image.createImage("/res/game/Mainmenu.png");
	    opLifeDownImage = Image.createImage("/res/game/OpplifeDown.png");
	    pausedImage = Image.createImage("/res/game/paused.png");
	    submitScoreImage = Image.createImage("/res/game/submit-score.png");
	    gamePauseImage = Image
		    				   .createImage("/res/game/game-pause.png");
	    gameCompleteImage = Image.createImage("/res/game/gamecomplete.png");
	    skipImage = Image.createImage("/res/game/skip.png");
	    livesImage = Image.createImage("/res/game/lives.png");
	    exclamationImage = Image.createImage("/res/game/exclamation.png");
	    lifeBarImage=Image.createImage("/res/game/life_bar.png");
	    tryAgainImage = Image.createImage("/res/game/try-again.png");
	    tableImage=Image.createImage("/res/game/table-fs8.png");
	    heartImage=Image.createImage("/res/game/heart.png");
	    menuPageImage = Image.createImage("/res/game/menu-page.png");
	    
	    
	    
	    
	    // Portrait screens scale buttons to the 28% x 12% box, while landscape uses 15% x 25%;
	    // full-screen banners fill the whole display either way.
	    if (screenW < screenH)
	    {
		levelCompleteImage = CommanFunctions.scale(levelCompleteImage, screenW, screenH);
		gameOverImage = CommanFunctions.scale(gameOverImage, screenW, screenH);
		backImage = CommanFunctions.scale(backImage, fullSkipWidth, fullSkipHeight);
		mainMenuImage = CommanFunctions.scale(mainMenuImage, fullSkipWidth, fullSkipHeight);
		opLifeDownImage = CommanFunctions.scale(opLifeDownImage, screenW, screenH);
		pausedImage = CommanFunctions.scale(pausedImage, fullSkipWidth, fullSkipHeight);
		submitScoreImage = CommanFunctions.scale(submitScoreImage, fullSkipWidth, fullSkipHeight);
		tryAgainImage = CommanFunctions.scale(tryAgainImage, fullSkipWidth, fullSkipHeight);
		gamePauseImage = CommanFunctions.scale(gamePauseImage, screenW, screenH);
		gameCompleteImage = CommanFunctions.scale(gameCompleteImage, screenW, screenH);
		skipImage = CommanFunctions.scale(skipImage, fullSkipWidth, fullSkipHeight);
		livesImage = CommanFunctions.scale(livesImage, CommanFunctions.getPercentage(screenW, 6), CommanFunctions.getPercentage(screenH, 5));
		exclamationImage = CommanFunctions.scale(exclamationImage,CommanFunctions.getPercentage(screenW, 20), CommanFunctions.getPercentage(screenH, 12));
		tableImage=CommanFunctions.scale(tableImage,CommanFunctions.getPercentage(screenW, 41), CommanFunctions.getPercentage(screenH, 25));
		lifeBarImage=CommanFunctions.scale(lifeBarImage,CommanFunctions.getPercentage(screenW, 50), CommanFunctions.getPercentage(screenH, 5));
		
		// Five heart sizes from large to small, from 50% x 30% of the screen down to 5% x 3%;
		// checkKeyPresed steps through indices 0 to 3 as the key stays held.
		heartFrames[4]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 50), CommanFunctions.getPercentage(screenH, 30));
		heartFrames[3]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 37 ), CommanFunctions.getPercentage(screenH, 22));
		heartFrames[2]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 25), CommanFunctions.getPercentage(screenH, 15));
		heartFrames[1]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 12), CommanFunctions.getPercentage(screenH, 7));
		heartFrames[0]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 5), CommanFunctions.getPercentage(screenH, 3));
	    }
	    else
	    {
		levelCompleteImage = CommanFunctions.scale(levelCompleteImage, screenW, screenH);
		gameOverImage = CommanFunctions.scale(gameOverImage, screenW, screenH);
		backImage = CommanFunctions.scale(backImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
		mainMenuImage = CommanFunctions.scale(mainMenuImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
		tryAgainImage = CommanFunctions.scale(tryAgainImage,CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
		opLifeDownImage = CommanFunctions.scale(opLifeDownImage, screenW, screenH);
		pausedImage = CommanFunctions.scale(pausedImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
		submitScoreImage = CommanFunctions.scale(submitScoreImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
		gamePauseImage = CommanFunctions.scale(gamePauseImage, screenW, screenH);
		gameCompleteImage = CommanFunctions.scale(gameCompleteImage, screenW, screenH);
		skipImage = CommanFunctions.scale(skipImage, CommanFunctions.getPercentage(screenW, 15), CommanFunctions.getPercentage(screenH, 25));
		livesImage = CommanFunctions.scale(livesImage, CommanFunctions.getPercentage(screenW, 4), CommanFunctions.getPercentage(screenH, 9));
		exclamationImage = CommanFunctions.scale(exclamationImage,CommanFunctions.getPercentage(screenW, 12), CommanFunctions.getPercentage(screenH, 20));
		lifeBarImage=CommanFunctions.scale(lifeBarImage,CommanFunctions.getPercentage(screenW, 50), CommanFunctions.getPercentage(screenH, 8));
		
		heartFrames[4]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 50), CommanFunctions.getPercentage(screenH, 30));
		heartFrames[3]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 37 ), CommanFunctions.getPercentage(screenH, 22));
		heartFrames[2]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 25), CommanFunctions.getPercentage(screenH, 15));
		heartFrames[1]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 12), CommanFunctions.getPercentage(screenH, 7));
		heartFrames[0]=CommanFunctions.scale(heartImage,CommanFunctions.getPercentage(screenW, 5), CommanFunctions.getPercentage(screenH, 3));
	    }

	    
	    
	    
	    levelSelection = new LevelSelection(screenW,screenH,screen);
	    // Delay 0 and period timerPeriod, so ticks start at once and repeat every 20 ms.
	    if (gameTimer == null)
	    {
		gameTimer = new Timer();
		gameTimer.schedule(new GameTimerTask(this), 0,
			timerPeriod);
	    }
	}
	catch (Exception ex)
	{
		// A failed image load is only printed, and construction goes on to the advert setup below.
		ex.printStackTrace();
	}
	
	// The canvas registers itself as the advert listener, so advert events come back through
	// advertisementsCallBack.
	advertisements = Advertisements.getInstanse(HideNKiss.midlet, screenW, screenH, this.mainGameCanvas, this, HideNKiss.isRFWP);	
   	topAdHeight = advertisements.getTopAddHeight();
   	int bottomAdHeight = advertisements.getBottomAddHeight();
   	// The scrolling story box takes 96% of the width and the height left between the top and
   	// bottom advert bars, starting 6 pixels under the top bar.
   	storyField.setWidthHeight(CommanFunctions.getPercentage(screenW, 96), screenH - (topAdHeight + bottomAdHeight));
	storyField.setXYCordinate(CommanFunctions.getPercentage(screenW, 2),topAdHeight+6);
	storyField.setText(Constants.GameStory); 	
    }
    
    
	/**
	 * Returns to the story screen, code 7.
	 */
	public void defaultScreen() {
		screen = 7;
	}
    /**
     * Starts play at the given level: makes a new player and background, sets level time and
     * viewer count by range, creates the viewers and switches to screen 0. Level 1 gives 30 s and
     * 2 viewers, 2 to 3 give 30 s and 3, 4 to 5 give 60 s and 4, 6 to 8 give 90 s and 5, and 9
     * gives 90 s and 6. A level outside 1 to 9 keeps the previous time and count.
     */
    public void setLevelValue(byte level)
    {
	try
	{
	    levelNo = level;
	    player = new BoynGirl(this, advertisements
		    .getBottomAddHeight(), level);
	    background = new Background(level);
	    if (level > 0 && level <= 3)
	    {
		levelTime = 30; 
		if (level == 1)
		    viewerCount = 2;
		else
		    viewerCount = 3;
	    }
	    else if (level > 3 && level <= 5)
	    {
		levelTime = 60; 
		viewerCount = 4;
	    }
	    else if (level > 5 && level <= 8)
	    {
		levelTime = 90; 
		viewerCount = 5;
	    }
	    else if (level > 8 && level <= 9)
	    {
		levelTime = 90; 
		viewerCount = 6;;
	    }
	    timeLeft = levelTime;
	    // Must come after viewerCount and levelNo are set, since generateViewer indexes the
	    // position tables with both.
	    generateViewer();
	    spawnMax = 80 - level * 5;
	    screen = 0;
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
    }
    /**
     * Draws the current screen. Every screen first gets the background when there is one; screens
     * 8, 7, 0, 4 and 5 return early. The advert layer is drawn for each screen, and only screen 5
     * asks for the full-screen advert.
     */
    protected void paint(Graphics g)
    {
        // Marks this canvas as the one shown; advertisementsCallBack and commandAction test this
        // value.
        HideNKiss.midlet.shownCanvas=2;
    	g.setColor(0xffffff);
		if (background != null)
			background.paint(g);
		
		g.setFont(font);

		// Level selection draws itself and the advert bars on top.
		if (screen == 8)
		{
			levelSelection.paint(g);
			advertisements.setShowFullScreenAdd((false));
			advertisements.drawAdds(g, 0, 0);
			return ;
		}
		if(screen ==7)
		{
			g.drawImage(menuPageImage, 0, 0, 0);
			g.setColor(0x000000);
			advertisements.setShowFullScreenAdd((false));
			advertisements.drawAdds(g, 0, 0);
			// Story rows are spaced one font height plus 1% of the screen height apart, starting
			// from the centred storyY.
			int addY = storyY;
			for(byte i =0; i < storyRows.length; i++)
			{
				g.drawString(storyRows[i], screenW/2, addY+screenH/100, Graphics.TOP | Graphics.HCENTER);
				addY += font.getHeight()+screenH/100;
			}
			if(!HideNKiss.is_501)
				g.drawImage(skipImage, screenW,screenH, Graphics.BOTTOM | Graphics.RIGHT);
			return ;
		}
		// Gameplay: scene, viewers, optional table on levels 3, 6 and 9, then the player.
		// checkKeyPresed runs inside paint, so holding the key advances the score once per
		// repaint. After that come the exclamation, popups, bottom buttons and HUD.
		if (screen == 0 )
		{
 			if (background != null)
 				background.paint(g);
 			drawViewer(g);
 			if(levelNo==3 || levelNo==6 || levelNo==9)
 			g.drawImage(tableImage, (screenW/2),(screenH/2)-(screenH/5), Graphics.TOP | Graphics.HCENTER);
 			player.doPaint(g);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
			checkKeyPresed(g);
			drawExclaimation(g);
			drawFInfo(g);
			drawBottomGame(g);
			g.setColor(0xff3333);
			g.setFont(font);
		
			// Narrow screens under 240 pixels use short labels (S, T, L) so the HUD fits.
			if(screenW< 240)
			{
				g.drawImage(livesImage, screenW - 20, advertisements.getTopAddHeight() +2,Graphics.TOP | Graphics.RIGHT);
				g.drawString("S :"+ score,1,advertisements.getTopAddHeight()+font.getHeight() +2,Graphics.TOP | Graphics.LEFT);
				g.setColor(0xffffff);
				// The life bar is drawn in three layers: a white box the width of the bar image, a
				// red box lifeBarFill pixels wide over it, then the bar image as a frame.
				g.fillRect(screenW / 2 - lifeBarImage.getWidth() / 2,
					advertisements.getTopAddHeight()+2, lifeBarImage.getWidth(),
					lifeBarImage.getHeight());
				g.setColor(0xff3333);
				g.fillRect(screenW / 2 - lifeBarImage.getWidth() / 2,
					advertisements.getTopAddHeight()+2, lifeBarFill,
					lifeBarImage.getHeight());
				g.drawImage(lifeBarImage, screenW/2, advertisements.getTopAddHeight()+2,
					Graphics.TOP | Graphics.HCENTER);
				g.drawString("X "+ lives, screenW, advertisements.getTopAddHeight() + 2,Graphics.TOP | Graphics.RIGHT);
				g.drawString("T :"+ timeLeft,1,advertisements.getTopAddHeight()+2,Graphics.TOP | Graphics.LEFT);
				g.drawString("L:"+ levelNo, screenW, advertisements.getTopAddHeight()+ font.getHeight()+2, Graphics.RIGHT | Graphics.TOP);
			}
			else
			{
				g.drawImage(livesImage, screenW - 20, advertisements.getTopAddHeight() +2,Graphics.TOP | Graphics.RIGHT);
				g.drawString("Score :"+ score,1,advertisements.getTopAddHeight()+font.getHeight() +2,Graphics.TOP | Graphics.LEFT);
				g.setColor(0xffffff);
				g.fillRect(screenW / 2 - lifeBarImage.getWidth() / 2,
					advertisements.getTopAddHeight()+2, lifeBarImage.getWidth(),
					lifeBarImage.getHeight());
				g.setColor(0xff3333);
				g.fillRect(screenW / 2 - lifeBarImage.getWidth() / 2,
					advertisements.getTopAddHeight()+2, lifeBarFill,
					lifeBarImage.getHeight());
				g.drawImage(lifeBarImage, screenW/2, advertisements.getTopAddHeight()+2,
					Graphics.TOP | Graphics.HCENTER);
				g.drawString("X "+ lives, screenW, advertisements.getTopAddHeight() + 2,Graphics.TOP | Graphics.RIGHT);
				g.drawString("Time :"+ timeLeft,1,advertisements.getTopAddHeight()+2,Graphics.TOP | Graphics.LEFT);
				g.drawString("Level:"+ levelNo, screenW, advertisements.getTopAddHeight()+ font.getHeight()+2, Graphics.RIGHT | Graphics.TOP);
			}
			return ;
		}
		else if(screen == 5)
		{
			// If the full-screen advert cannot be drawn, the skip code is passed to
			// advertisementsCallBack so the game moves on instead of staying on an empty advert
			// screen.
			advertisements.setShowFullScreenAdd(true);
			boolean fullAdd = advertisements.drawFullScreenAdd(g);
			if(!fullAdd)
			{
				advertisementsCallBack(Advertisements.skipAddCode);
			}
			return ;
		}
		else if (screen == 4)
		{
			advertisements.setShowFullScreenAdd((false));
			advertisements.drawAdds(g, 0, 0);
			 if(screenFrames < 100 )
			 {
				 if(levelDone)
					 g.drawImage(levelCompleteImage, screenW / 2, screenH / 2,
							 Graphics.HCENTER | Graphics.VCENTER);
				 if(lifeLost)
					 g.drawImage(opLifeDownImage, screenW / 2, screenH / 2,
							 Graphics.HCENTER | Graphics.VCENTER);
				 if(!isTIMERRUNNING)
					 g.drawImage(gamePauseImage, screenW / 2, screenH / 2,
							 Graphics.HCENTER | Graphics.VCENTER);
			 }
			 else {
				screen = 5;
				screenFrames = 0;
			}
			 // screenFrames counts paints, not time, and is reset to 0 when the overlay gives way
			 // to screen 5.
			 screenFrames++;
			 return ;
		}
		else if (screen == 3)
		{
			// Game over: the try-again button sits bottom right (hidden under is_501) and submit
			// score bottom left, matching the tap areas in pointerPressed.
			try
			{
				advertisements.setShowFullScreenAdd((false));
				advertisements.drawAdds(g, 0, 0);
				g.drawImage(gameOverImage, screenW / 2, screenH / 2,
					Graphics.HCENTER | Graphics.VCENTER);
				if(!HideNKiss.is_501)
					g.drawImage(tryAgainImage, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
				g.drawImage(submitScoreImage,0, screenH, Graphics.BOTTOM | Graphics.LEFT);
			}
			catch (Exception ex)
			{
				
			}
		}
		else if (screen == 6)
		{
			// Game complete after level 9, with the same bottom-left submit and bottom-right
			// button layout as game over.
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd((false));
			g.drawImage(gameCompleteImage, screenW / 2, screenH / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			if(!HideNKiss.is_501)
				g.drawImage(mainMenuImage, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
			g.drawImage(submitScoreImage,0, screenH, Graphics.BOTTOM | Graphics.LEFT);
		}
    }

	/**
	 * Creates a Viewer only in empty slots among the first viewerCount, using row levelNo - 1 of
	 * the type and position tables. Existing viewers are kept, so setLevel and reset null the
	 * slots first to get viewers placed for a new level. levelNo must be at least 1.
	 */
	public void generateViewer()
	{
	    for (int i = 0; i < viewerCount; i++)
	    {
	    	if (viewers[i] == null)
	    		viewers[i] = new Viewer(this, advertisements
	    					.getBottomAddHeight(),
	    					viewerTypes[levelNo - 1][i],
	    					viewerX[levelNo-1][i],
	    					viewerY[levelNo - 1][i],
	    					viewerCount);
	    }
	}

	/**
	 * Paints each popup and frees its slot once its y coordinate has moved above 0.
	 */
	public void drawFInfo(Graphics g)
	{
	    for (int i = 0; i < 2; i++)
	    {
		if (flyingInfos[i] != null)
		{
		    flyingInfos[i].paint(g);
		    if (flyingInfos[i].yCord < 0)
			flyingInfos[i] = null;
		}
	    }
	}

	/**
	 * Puts a popup in the first free slot of two; when both are busy the text is not shown.
	 */
	public void genrateFInfo(int x, int y, String s, int i)
	{
		for (int j = 0; j < 2; j++)
		{
			if (flyingInfos[j] == null)
			{
			    flyingInfos[j] = new ShowFlyingInfo(x, y, s, i);
			    return;
			}
		}
	}
	public void drawViewer(Graphics g)
	{
	    for (int i = 0; i < viewerCount; i++)
	    {
	    	if (viewers[i] != null)
	    		viewers[i].paint(g);
	    }
	}
	/**
	 * Called once per gameplay paint while the action key is held. Each call while the bar is not
	 * full and the player image number is over 3 adds 1 point. Every 4th call advances the heart
	 * frame, and every 16th wraps it, adds a pixel to the bar and adds (pressFrames / 4) * 10
	 * points; e.g. at pressFrames 16 that is 40. A full bar ends the level.
	 */
	public void checkKeyPresed(Graphics g)
	{
	    if (keyHeld)
	    {
			keyPressTicks++;
			if (lifeBarFill < lifeBarImage.getWidth()&& player.getImgNo() > 3 )
			{
			    score++;
			    pressFrames++;
			    if (pressFrames % 4 == 0)
			    {
				if (heartFrame < 3)
				    heartFrame++;
				else
				{
				    heartFrame = 0;
				    lifeBarFill++;
				    score += (pressFrames / 4) * 10;
				}
			    }
			    g.drawImage(heartFrames[heartFrame], CommanFunctions.getPercentage(screenW, 35),
				    CommanFunctions.getPercentage(screenH, 41), Graphics.VCENTER|Graphics.HCENTER);
			}
			else if (lifeBarFill >= lifeBarImage.getWidth())
			{
			    // Level 9 is the last: its win goes through the advert screen with action 2,
			    // leading to the game-complete screen, while other levels show the level-complete
			    // overlay.
			    if (levelNo == 9)
			    {
				screen = 5;
				nextScreenAction = 2;
			    }
			    else
			    {
				levelDone = true;
				screen = 4;
			    }
			}
			// Every 3rd held call steps the player image up by one, capped at 5; the scoring above
			// only starts once it passes 3.
			if (keyPressTicks == 3)
			{
			    keyPressTicks = 0;
			    if (player.getImgNo() < 5)
			    {
				byte no = player.getImgNo();
				no++;
				player.setImgNo(no);
			    }
			}
	    }
	}

	/**
	 * While an exclamation is showing, it picks a random viewer slot once, while exclamationType
	 * is -1, and draws the mark just above that viewer's position. After 30 calls it hides the
	 * mark, sets exclamationDone and restarts frameCounter so move times the next one from zero.
	 */
	public void drawExclaimation(Graphics g)
	{
	    if (exclamationShown)
	    {
		if(exclamationType == -1)
		{
		    exclamationIndex = CommanFunctions.randam(0, viewerCount);
		    exclamationType = viewerTypes[levelNo - 1][exclamationIndex];
		}
		exclamationTicks++;
		 g.drawImage(exclamationImage, viewerX[levelNo-1][exclamationIndex] ,
			 viewerY[levelNo - 1][exclamationIndex]-exclamationImage.getHeight(),
			 0);
	       
	    }
	    if (exclamationTicks == 30)
	    {
		exclamationShown = false;
		exclamationTicks = 0;
		exclamationDone = true;
		frameCounter = 0;
		
	    }
	}
	/**
	 * The counter goes up once for each viewer whose image number is 2 or more while the player's
	 * is over 3. After 15 such counts a life is lost and the overlay shows, so several watching
	 * viewers bring this on sooner.
	 */
	public void checkLifeDown()
	{
		for (byte i = 0; i < viewerCount; i++)
		{
			if (viewers[i] != null && player.getImgNo() > 3 && viewers[i].getImgNo() >= 2)
			{ 
			    lifeDownTicks++;
			    if (lifeDownTicks == 15)
			    {
			    	lifeDownTicks = 0;
			    	lifeLost = true;
			    	screen = 4;
			    }
			}
		}
	}
	/**
	 * Time running out sends play to the advert screen; advertisementsCallBack then sees timeLeft
	 * <= 0 and shows game over.
	 */
	public void checkGameOver()
	{
		if(timeLeft <= 0)
		{
			screen = 5;
		}
	}
	
	/**
	 * Pause button bottom left, back button bottom right (not under is_501); pointerPressed tests
	 * the same corners.
	 */
	public void drawBottomGame(Graphics g)
	{
	    g.drawImage(pausedImage, 0, screenH,
		    Graphics.BOTTOM | Graphics.LEFT);
	    if(!HideNKiss.is_501)
	    	g.drawImage(backImage, screenW, screenH,
		    				Graphics.BOTTOM | Graphics.RIGHT);
	}
    /**
     * Returns to a fresh game: score, lives, bar, hold state and viewers are cleared and a new
     * player is built. levelNo becomes 0, so a level must be set through setLevelValue or setLevel
     * before generateViewer is used again.
     */
    private void reset()
    {
		screenFrames = 0;
		score = 0;
		levelNo =0;
		lives = 3;
		lifeBarFill = 0;
		keyHeld = false;
		for (int i = 0; i < viewerCount; i++)
		{
			viewers[i] = null;
		}
		keyReleased(-5);
		exclamationDone = false;
		isStart = false;
		isTIMERRUNNING = false;
		player = new BoynGirl(this, advertisements.getBottomAddHeight(), levelNo);
		advertisements.selectAdds(false, false);
    }
	/**
	 * Moves to the next level, and only while levelDone is set. Viewers are cleared with the old
	 * viewerCount before it changes, so no stale viewer stays in a slot the new level uses.
	 * spawnMax drops by 5 in step with 80 - level * 5. The new level is unlocked in LevelSelection
	 * and play restarts paused on screen 0.
	 */
	public void setLevel()
	{
		if (levelDone)
		{
		    screenFrames = 0;
		    exclamationDone = false;
	    	keyReleased(-5);
		    for (int i = 0; i < viewerCount; i++)
		    	viewers[i] = null;
		    player = new BoynGirl(this, advertisements.getBottomAddHeight(), levelNo);
		    advertisements.selectAdds(false, false);
		    levelDone = false;
		    levelNo++;
		    spawnMax = spawnMax - 5;
		    lifeBarFill = 0;

	    if (levelNo > 0 && levelNo <= 3)
	    {
		levelTime = 30; 
		if (levelNo == 1)
		    viewerCount = 2;
		else
		    viewerCount = 3;
	    }
	    else if (levelNo > 3 && levelNo <= 5)
	    {
		levelTime = 60; 
		viewerCount = 4;
	    }
	    else if (levelNo > 5 && levelNo <= 8)
	    {
		levelTime = 90; 
		viewerCount = 5;
	    }
	    else if (levelNo > 8 && levelNo <= 9)
	    {
		levelTime = 90; 
		viewerCount = 6;
	    }
	    generateViewer();
	    timeLeft = levelTime;
	    isStart = false;
	    isTIMERRUNNING = false;
	    background = new Background(levelNo);
	    LevelSelection.setUnlockedLevel(levelNo);
	    screen = 0;
	}
    }
    /**
     * Counts frames and sets exclamationShown when the count is a multiple of a new random
     * interval between 40 and spawnMax drawn on each call. Other 50th frames clear exclamationType
     * and exclamationDone, so the next exclamation picks a viewer afresh.
     */
    public void move()
    {
    	frameCounter++;
	    nextExclamationTick = CommanFunctions.randam(40, spawnMax);
	    if (frameCounter%nextExclamationTick == 0)
	    {
	    	exclamationShown = true;
	    }
	    else if (frameCounter%50 == 0)
	    {
	    	exclamationDone  = false;
	    	exclamationType = -1;
	    }
    }
    
    
    protected void keyPressed(int keyCode)
    {	
    	// Any key on the paused gameplay screen starts or resumes play before the key itself is
    	// handled.
    	if(screen == 0 && !isTIMERRUNNING )
    	{
    		isTIMERRUNNING = true;
    	}
		switch (keyCode)
	    	{
	    	// -7 is the code the bottom-right taps send: it skips the story to level selection,
	    	// restarts the same level from game over, and from other screens leaves through the
	    	// advert screen with action 1.
	    	case -7:
	    		
	    		if(screen == 7)
	    		{
	    			screen =8;
	    			
	    		}//game over 
	    		else if( screen == 3)
	    		{
					// Try again keeps levelNo but restores score, lives and bar, and builds a new
					// player for that level.
					screenFrames = 0;
					score = 0;
					lives = 3;
					lifeBarFill = 0;
					keyHeld = false;
					screen =0;
					keyReleased(-5);
					exclamationDone = false;
					player = new BoynGirl(this, advertisements.getBottomAddHeight(), levelNo);
					advertisements.selectAdds(false, false);
	    		}
	    		else
	    		{
		    		screen = 5;
		    		nextScreenAction = 1;
	    		}
	    	break;
	    	// -6 is the code the bottom-left taps send: it pauses play, or on game over and game
	    	// complete opens the name form and then resets the game.
	    	case -6:
	    		 if(screen == 0 )
		   		 {
	    			 isTIMERRUNNING = false;
		    		 screen = 4;
		    		 repaint();
		    	 }
	    		 else if(screen == 3 || screen == 6)
	    		 {
	    			 
	    			 
	    			 // enterName must run before reset(), since it saves the score that reset
	    			 // clears.
	    			 enterName();
	    			 
	    			 reset();
	    			 screen = 0;
	    			
	    		 }
	    	break;
	    	// -5 is the action key: on screen 0 it starts the hold that checkKeyPresed scores, and
	    	// on the paused overlay it goes to the advert screen, whose callback resumes play.
	    	case -5:
	    		if(screen == 0)
	    		{
	    			keyHeld = true;
	    			
	    		}
	    		else if(screen == 4 && !isTIMERRUNNING)
	    		{
					screen = 5;
					repaint();
				}
	    	
				break;
	    	// The four codes below only move the advert selection; the flags passed are those
	    	// Advertisements.selectAdds expects.
	    	case -4:
	    		advertisements.selectAdds(false, false);
	    		break;
			case -3:
				advertisements.selectAdds(false, false);
				break;
			case -2:
				advertisements.selectAdds(false, true);
				break;
			case -1:
				advertisements.selectAdds(true, false);
				break;
	    	default:	 
	    	}
		// Level selection and the advert layer also get every key, after the game's own handling.
		if(screen == 8 && levelSelection != null)
			levelSelection.keyPressed(keyCode);
		advertisements.keyPressed(keyCode);
		repaint();
    }
    /**
     * Ends an action-key hold on screen 0: a popup shows the bonus earned, (pressFrames / 4) * 10,
     * e.g. +20 for 10 frames. The press count clears and the player image goes back to 1, so
     * scoring waits for the image to rise past 3 again.
     */
    protected void keyReleased(int keyCode)
    {
    	if(screen == 0 && keyCode == -5 && keyHeld )
    	{
	    	if(((pressFrames / 4) * 10) > 0)
	    	{
	    		genrateFInfo(CommanFunctions.getPercentage(screenW, 35), CommanFunctions.getPercentage(screenH, 41), "+"+((pressFrames / 4) * 10), 0xffff00);
	    	}
	    	keyHeld = false;
	    	pressFrames = 0;
	    	player.setImgNo((byte) 1);
    	}
    }
    protected void pointerReleased(int x, int y)
    {
		// On the gameplay screen lifting a finger anywhere on screen ends the hold, whether or not
		// the press began on the player.
		if(screen == 0 && x <screenW && y <screenH)
		{
			keyReleased(-5);
		}
    }
    protected void pointerPressed(int x, int y)
    {
		// A tap in the bottom-right corner the size of skipImage acts as -7 on any screen, unless
		// under is_501.
		if((x >screenW-skipImage.getWidth() && y > screenH-skipImage .getHeight())&& !HideNKiss.is_501)
		{
		    keyPressed(-7);
		    return;
		}
		if (screen == 0 )
		{
			// A tap inside the player's image box starts the hold.
			if (x > player.getXcord()
				&& x < player.getXcord() + player.getImgWidth()
				&& y > player.getYcord()
				&& y < player.getYcord() + player.getImgHeight())
			{
			    keyPressed(-5);
			}
			// While paused, a tap in the centre box the size of gamePauseImage resumes, since
			// keyPressed sets isTIMERRUNNING on screen 0.
			if (!isTIMERRUNNING)
			{
				if (x > ((screenW / 2) - (gamePauseImage.getWidth() / 2))
					&& x < ((screenW / 2) + (gamePauseImage.getWidth() / 2))
					&& y > ((screenH / 2) - (gamePauseImage.getHeight() / 2))
					&& y < ((screenH / 2) + (gamePauseImage.getHeight() / 2)))
				{
					keyPressed(-5);
				}
			}
		}
		if(screen == 3 || screen == 0 || screen == 6){
			 // Bottom-left corner the size of pausedImage: pause during play, submit score on game
			 // over or game complete.
			 if(x > 0 && x < pausedImage.getWidth() && y > screenH-pausedImage.getHeight())
			    {
				keyPressed(-6);
				return;
			    }
			if (x > screenW - mainMenuImage.getWidth()
				&& x < screenW && y > screenH
				- mainMenuImage.getHeight() && !HideNKiss.is_501)
			{
			    keyPressed(-7);
			    return;
			}
		}
		if (screen == 4)
		{
			if (x > ((screenW / 2) - (gamePauseImage.getWidth() / 2))
				&& x < ((screenW / 2) + (gamePauseImage.getWidth() / 2))
				&& y > ((screenH / 2) - (gamePauseImage.getHeight() / 2))
				&& y < ((screenH / 2) + (gamePauseImage.getHeight() / 2)))
			{
			    keyPressed(-5);
			}
		}
	    // The advert layer gets every tap, and level selection gets it only on screen 8.
	    advertisements.pointerPressed(x, y);
	    if(screen == 8)
	    {
	    	levelSelection.pointerPressed(x, y);
	        repaint();
	    }

    }

    /**
     * Height of the scaled pause button, for code that must keep clear of the bottom-left corner.
     */
    public int getPauseButtonHeight()
    {
		return pausedImage.getHeight();
    }

    /**
     * Advert listener called after an advert, or when it is skipped. When the main canvas is shown
     * the call is handed to it. On screen 5 the pending state is settled: level done moves on, a
     * lost life costs one, a pause resumes. Running out of lives or time then becomes game over,
     * and nextScreenAction can send play to the menu or to the game-complete screen.
     */
    public void advertisementsCallBack(int code)
    {
		if(HideNKiss.midlet.shownCanvas == 1)
		{
		    MainCanvas.mainCanvas.advertisementsCallBack(code);
		    return;
		}
		if(screen == 5)
		{
			if (levelDone)
			{
			    setLevel();
			}
			else if (lifeLost)
			{
			    lifeLost = false;
			    exclamationDone = false;
		    	keyReleased(-5);
			    screen = 0;
		
			    // The life is taken after the screen is set to 0, so the check below can still
			    // turn a last life into game over; e.g. 1 life becomes 0 and screen 3.
			    lives--;
			}
			else if(!isTIMERRUNNING)
			{
				isTIMERRUNNING = true;
				screen = 0;
			}
		
			if (lives <= 0 || timeLeft <= 0)
			{
				// Lives and time are refilled here so that try again from game over starts with a
				// full count.
				lives = 3;
				timeLeft = levelTime;
				screen = 3;
			}
			// Action 1 comes from -7 during play or overlays: the game is reset and control passes
			// to the main canvas.
			if (nextScreenAction == 1)
			{
				screen = 8;
				
				
				reset();
				
				HideNKiss.midlet.callMainCanvas();
				nextScreenAction = 0;
			}
			else if (nextScreenAction == 2)
			{
			    screen = 6;
			    nextScreenAction = 0;
			}
		}
	
		repaint();
    }

	/**
	 * Advert listener callback with no effect on this canvas.
	 */
	public void cordinateInfo(Vector cordinatePoints)
	{
	}	
    	
    /**
     * Shows a form with a name field of at most 12 characters and OK and Cancel commands, with
     * this canvas as listener. The score is copied first because reset() runs next.
     */
    public void enterName()
    {
    	 pendingScore = score; 
    	 
        System.out.println("come in Enter Name");
  	    enterNameForm =new Form("");
  	    
  	    nameField = new TextField("Enter Name", "", 12 , TextField.ANY);
  	    okCommand=new Command("Ok", Command.OK, 2);
  	    cancelCommand=new Command("Cancel", Command.CANCEL, 2);

  	    enterNameForm.append(nameField);
  	    enterNameForm.addCommand(okCommand);
  	    enterNameForm.addCommand(cancelCommand);
  	    enterNameForm.setCommandListener(this);

  	    HideNKiss.display.setCurrent(enterNameForm);     	  
    }
    
    
    /**
     * Handles the name form and the is_501 BACK command. OK saves pendingScore under the typed
     * name, or "No Name" when it is blank; OK and Cancel both go to level selection and hand
     * control to the main canvas. BACK acts as -7 only while this canvas is shown.
     */
    public void commandAction(Command command, Displayable arg1) {
	 
	    if(command == okCommand)
	    {
	  	    String name = nameField.getString();
	  	    if(name.length() == 0)
	  	    {
	  	    	name = "No Name"; 
	  	    }
	  	    long score = pendingScore;
	  	    RMSGameScores rmsGameScores = new RMSGameScores(HideNKiss.midlet.mainCanvas);
	  	    // The same name is passed twice to addScore, in the two name parameters it takes.
	  	    rmsGameScores.addScore(score, name, name);
	        
	    	 screen = 8;
	  	    HideNKiss.midlet.callMainCanvas();
	  	 			
	    }
	    else if(command == cancelCommand)
	    {
	   	
	   	  screen = 8;
	    	HideNKiss.midlet.callMainCanvas();
	    }	
	    else if(command == backCommand)
	    { 
	    	if(HideNKiss.is_501)
	    	{
		    	if(HideNKiss.midlet.shownCanvas == 2)
		    	{
		    		keyPressed(-7);
		    	}
	    	}
	    }
	    // The form references are dropped after any command, so enterName builds a new form each
	    // time.
	    nameField = null;
	    enterNameForm = null;
}
	/**
	 * Public way for other objects to ask for a repaint of this canvas.
	 */
	public void doRepaint()
	{
		repaint();
	}
	
    
}
