/*
 * Draws the game's main menu and its text screens (disclaimer, help, about, top scores) on a
 * full-screen canvas, and routes key, touch and command input between them and an Advertisements
 * object. screenState decides what paint draws. Choosing most menu items first sets screenState to
 * 5 to show a full-screen ad and stores the target in pendingScreen, and advertisementsCallBack
 * later switches to that target. keyPressed changes state and repaints, pointerPressed maps taps
 * onto the same key codes, and commandAction does the same for the BACK command. The static
 * mainCanvas reference and the public score arrays let other classes reach this instance, and
 * RMSGameScores fills the arrays before the scores screen is shown.
 */
package com.dortavex.Hide_N_Kiss;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener, AdvertisementsListner {

    /**
     * Set in the constructor so code holding no reference can reach the live canvas.
     */
    public static MainCanvas mainCanvas;

    /**
     * First-name, second-name and score columns for the five rows of the scores screen;
     * RMSGameScores.loadScores writes into them by index, so all three must stay length 5.
     */
    public String[] iFN = new String[5];
    public String[] iSN = new String[5];
    public long[] iScore = new long[5];
    /**
     * Turns true on the first pointer event and is never set back to false within this class.
     */
    public static boolean isTouchEnable = false;

    private RMSGameScores scoreStore;

    /**
     * Resource paths in menu order; keyPressed's OK branch switches on these positions (0 start, 1
     * disclaimer, 2 scores, 3 help, 4 about, 5 exit).
     */
    private String[] menuLabels = new String[]{
        "/res/menu/start.png",
        "/res/menu/Disclamer.png",
        "/res/menu/score.png",
        "/res/menu/help.png",
        "/res/menu/About.png",
        "/res/menu/Exit.png"
    };
    private Image[] menuImages;
    private Image backImage;
    private Image selectedItemImage;
    private Image unselectedItemImage;
    private int screenWidth, screenHeight;
    private int selectedIndex;
    public boolean isIssound = true;
    private Image menuBackground;
    /**
     * Only the first menuCount entries are loaded and drawn, so the five-item menu drops exit.
     * selectedIndex may equal menuCount, which stands for focus on the ad rather than a menu row.
     */
    private int menuCount = 6;
    // item height as a percentage of the screen, based on the initial item count
    private int itemScalePercent = 100 / (2 * menuCount);
    private int itemGap;
    private int menuStartY;
    private int menuCenterX;
    private HideNKiss midlet;
    private Command backCommand;
    private Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private String[] disclaimerRows, helpRows;
    private int disclaimerStartY, helpStartY, lineSpacing;
    private Advertisements advertisements;
    private Image privacyPolicyImage;
    private Image privacyPolicySelectedImage;
    /**
     * Runs from 0 to 2 on the about screen; reaching either end hands focus to the ad.
     */
    private int aboutScrollIndex;
    public int i = 0;
    /**
     * Screen to open once the ad shown in state 5 ends or is skipped; uses the same codes as
     * screenState (1 to 4).
     */
    private int pendingScreen;
    private int screenState = 0;
    // 0=main, 1=disclaimer, 2=help, 3=about, 4=scores, 5=ad

    public MainCanvas(HideNKiss m) {
        // Published first so the static reference is valid while the rest of construction runs.
        mainCanvas = this;

        this.midlet = m;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();

        // When this is set, a BACK command replaces the drawn back image and the menu has five
        // items.
        HideNKiss.is_501 = HideNKiss.isNokiaAsha501();
        if (HideNKiss.is_501) {
            backCommand = new Command("BACK", Command.BACK, 1);
            this.addCommand(backCommand);
            this.setCommandListener(this);
            menuCount = 5;
        } else {
            menuCount = 6;
        }

        // Sized only after menuCount is settled, because loadImages fills exactly menuCount slots.
        menuImages = new Image[menuCount];
        loadImages();

        lineSpacing = screenHeight / 100;
        disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer, textFont, screenWidth - 20);
        helpRows = CommanFunctions.getTextRows(Constants.helpText, textFont, screenWidth - 20);

        // Each text block is centred vertically from its row count; for example 10 rows of a 15 px
        // font on a 320 px screen start at (320 - 150) / 2 = 85.
        disclaimerStartY = (screenHeight - textFont.getHeight() * disclaimerRows.length) / 2;
        helpStartY = (screenHeight - textFont.getHeight() * helpRows.length) / 2;

        advertisements = Advertisements.getInstanse(m, screenWidth, screenHeight, this, this, HideNKiss.isRFWP);
        advertisements.setAddSelectedColor(-16018477);

        itemGap = (screenHeight * 3) / 100;
        // Must follow loadImages because it uses the scaled item height. Example: a 320 px screen
        // gives itemGap 9, and if the item image is 25 px tall the six rows span 25*6 + 9*5 = 195
        // px, so the menu starts at (320 - 195) / 2 = 62.
        menuStartY = (screenHeight - (selectedItemImage.getHeight() * menuCount + itemGap * (menuCount - 1))) / 2;

        initScores();
    }

    /**
     * Fills every row with placeholder text and zero so the scores screen has something to draw
     * before any records are loaded.
     */
    private void initScores() {
        for (int i = 0; i < 5; i++) {
            iFN[i] = "***";
            iSN[i] = "***";
            iScore[i] = 0;
        }
    }

    /**
     * Scales each image to a share of the screen: the background to the full screen, item frames
     * to 62% of the width, the back button to 28% by 12%. Any exception ends loading at that point
     * and leaves the remaining images null.
     */
    private void loadImages() {
        try {
            menuBackground = Image.createImage("/res/game/menu-page.jpg");
            menuBackground = CommanFunctions.scale(menuBackground, screenWidth, screenHeight);

            selectedItemImage = Image.createImage("/res/menu/select.png");
            selectedItemImage = CommanFunctions.scale(selectedItemImage,
                    (screenWidth * 62) / 100,
                    (screenHeight * itemScalePercent) / 100);

            unselectedItemImage = Image.createImage("/res/menu/unselect.png");
            unselectedItemImage = CommanFunctions.scale(unselectedItemImage,
                    (screenWidth * 62) / 100,
                    (screenHeight * itemScalePercent) / 100);

            int width = CommanFunctions.getPercentage(screenWidth, 28);
            int height = CommanFunctions.getPercentage(screenHeight, 12);

            backImage = Image.createImage("/res/game/back.png");
            backImage = CommanFunctions.scale(backImage, width, height);

            privacyPolicyImage = Image.createImage("/res/menu/privacyPolicy.png");
            privacyPolicyImage = CommanFunctions.scale(privacyPolicyImage, (screenWidth * 62) / 100, (screenHeight * 9) / 100);

            privacyPolicySelectedImage = Image.createImage("/res/menu/privacyPolicy_sel.png");
            privacyPolicySelectedImage = CommanFunctions.scale(privacyPolicySelectedImage, (screenWidth * 62) / 100, (screenHeight * 9) / 100);

            for (int i = 0; i < menuCount; i++) {
                menuImages[i] = Image.createImage(menuLabels[i]);
                menuImages[i] = CommanFunctions.scale(menuImages[i],
                        CommanFunctions.getPercentage(screenWidth, 55),
                        CommanFunctions.getPercentage(screenHeight, 6));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks this canvas as the shown one (value 1), which advertisementsCallBack and commandAction
     * check before acting.
     */
    protected void paint(Graphics g) {
        HideNKiss.midlet.shownCanvas = 1;
        g.setColor(0x808080);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);

        // Every state except the full-screen ad draws the banner ads first; the main menu draws
        // them again after its background because that image covers the whole screen.
        if (screenState != 5) {
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
        }

        g.setFont(textFont);
        g.setColor(0xffffff);

        if (screenState == 0) {
            g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
            menuScreen(g);
        } else if (screenState == 1) {
            disclaimerScreen(g);
        } else if (screenState == 2) {
            helpScreen(g);
        } else if (screenState == 3) {
            aboutScreen(g);
        } else if (screenState == 4) {
            printTopScores(g);
        } else if (screenState == 5) {
            g.drawImage(menuBackground, 0, 0, 0);
            advertisements.setShowFullScreenAdd(true);
            // With no ad to show, the callback runs directly with the skip code so the pending
            // screen opens without waiting.
            boolean present = advertisements.drawFullScreenAdd(g);
            if (!present) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }

        // Text screens get a drawn back button in the bottom-right corner; pointerPressed tests
        // the same rectangle.
        if (screenState != 0 && screenState != 5 && !HideNKiss.is_501) {
            g.drawImage(backImage, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    public void aboutScreen(Graphics g) {
        // Starts two text lines above the vertical centre so the name and version lines sit around
        // the middle.
        int yPos = (screenHeight / 2) - (textFont.getHeight() << 1);
        g.drawString(ConfigValue.AppNAme, screenWidth / 2, yPos, Graphics.HCENTER | Graphics.TOP);
        g.drawString(ConfigValue.AppVer, screenWidth / 2, yPos + textFont.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);
    }

    public void disclaimerScreen(Graphics g) {
        int yPos = disclaimerStartY;
        for (byte i = 0; i < disclaimerRows.length; ++i) {
            // Each row is drawn one lineSpacing below its slot, and the slot advances by font
            // height plus lineSpacing.
            g.drawString(disclaimerRows[i], screenWidth / 2, yPos + lineSpacing, Graphics.HCENTER | Graphics.TOP);
            yPos += textFont.getHeight() + lineSpacing;
        }
    }

    public void helpScreen(Graphics g) {
        int yPos = helpStartY;
        for (byte i = 0; i < helpRows.length; ++i) {
            g.drawString(helpRows[i], screenWidth / 2, yPos + lineSpacing, Graphics.HCENTER | Graphics.TOP);
            yPos += textFont.getHeight() + lineSpacing;
        }
    }

    public void menuScreen(Graphics g) {
        // menuCenterX is recorded here for pointerPressed's hit test, so taps are tested against
        // the layout of the last painted menu.
        int yPos = menuStartY;
        menuCenterX = screenWidth / 2;
        int textX = screenWidth / 2;

        g.setFont(menuFont);

        for (int i = 0; i < menuCount; i++) {
            if (selectedIndex == i) {
                g.drawImage(selectedItemImage, textX, yPos, Graphics.HCENTER | Graphics.TOP);
                g.setColor(0xcc0033);
                // The label sits a sixth of the frame height below its top; both branches advance
                // by the selected image height, so row positions do not depend on which row is
                // selected.
                g.drawImage(menuImages[i], textX, yPos + (selectedItemImage.getHeight() / 6), Graphics.HCENTER | Graphics.TOP);
                yPos += itemGap + selectedItemImage.getHeight();
            } else {
                g.drawImage(unselectedItemImage, textX, yPos, Graphics.HCENTER | Graphics.TOP);
                g.setColor(0x3399ff);
                g.drawImage(menuImages[i], textX, yPos + (selectedItemImage.getHeight() / 6), Graphics.HCENTER | Graphics.TOP);
                yPos += itemGap + selectedItemImage.getHeight();
            }
        }
    }

    public void startMainApp() {
        midlet.callGameCanvas();
    }

    public void keyPressed(int keyCode) {
        if (keyCode == Constants.DOWN_KEY) {
            if (screenState == 0) {
                // Handle menu nagivation
                if (selectedIndex == menuCount) {
                    selectedIndex = 0;
                } else {
                    selectedIndex++;
                }
                if (selectedIndex == menuCount) {
                    advertisements.selectAdds(false, true);
                } else {
                    advertisements.selectAdds(false, false);
                }
            } else if (screenState == 3) { // About screen
                if (aboutScrollIndex > 0) {
                    aboutScrollIndex--;

                    if (aboutScrollIndex == 0) {
                        advertisements.selectAdds(false, true);
                    } else {
                        advertisements.selectAdds(false, false);
                    }
                }
            } else { // Other screens
                // Send to Ads
                advertisements.selectAdds(false, true);
            }
        } else if (keyCode == Constants.UP_KEY) {
            if (screenState == 0) {
                // Handle menu navigation
                if (selectedIndex == 0) {
                    selectedIndex = menuCount;
                } else {
                    selectedIndex--;
                }
                if (selectedIndex == menuCount) {
                    advertisements.selectAdds(true, false);
                } else {
                    advertisements.selectAdds(false, false);
                }
            } else if (screenState == 3) { // About screen
                if (aboutScrollIndex < 2) {
                    aboutScrollIndex++;

                    if (aboutScrollIndex == 2) {
                        advertisements.selectAdds(true, false);
                    } else {
                        advertisements.selectAdds(false, false);
                    }
                }
            } else { // Other screens
                // Send focus to Ads
                advertisements.selectAdds(true, false);
            }
        } else if (keyCode == Constants.OK_KEY) {
            // FIRE only acts on the main menu
            if (screenState == 0) {
                // Start opens the game at once; the other entries go through state 5 so an ad is
                // shown before their screen.
                if (selectedIndex == 0) {
                    startMainApp();
                } else if (selectedIndex == 1) {
                    screenState = 5;
                    pendingScreen = 1;
                } else if (selectedIndex == 3) {
                    screenState = 5;
                    pendingScreen = 2;
                } else if (selectedIndex == 2) {
                    screenState = 5;
                    pendingScreen = 4;
                } else if (selectedIndex == 4) {
                    // Index 4 is About
                    screenState = 5;
                    pendingScreen = 3;
                } else if (selectedIndex == 5 && selectedIndex < menuCount) {
                    // Index 5 is Exit, where the menu holds it; on the five-item menu it is the ad
                    midlet.midpStop();
                }

            }
        } else if (keyCode == Constants.RIGHT_SOFT_KEY) {
            // The soft key returns to the main menu only from the four text screens; in states 0
            // and 5 it does nothing here.
            if (screenState == 1 || screenState == 2 || screenState == 4 || screenState == 3) {
                screenState = 0;
            }
        }

        // Send the key event to the Ads controller
        advertisements.keyPressed(keyCode);
        // Repaints after every key, including keys that changed nothing.
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        isTouchEnable = true;

        // Outside the menu, only a tap inside the back image's area at the bottom-right corner is
        // handled, and only when the drawn back button is in use.
        if (screenState != 0) {
            if (x > (screenWidth - backImage.getWidth())) {
                if (y > (screenHeight - backImage.getHeight())) {
                    if (!HideNKiss.is_501) {
                        keyPressed(Constants.RIGHT_SOFT_KEY);
                        return;
                    }
                }
            }
        } else if (screenState == 0) {
            int pointerYPos = menuStartY;

            // Walks the rows with the same start, height and gap as menuScreen; borders are
            // excluded because the tests are strict. A hit selects the row and fires OK, which may
            // change screenState.
            for (int i = 0; i < menuCount; i++) {
                if (x > (menuCenterX - (selectedItemImage.getWidth() / 2))
                        && x < (menuCenterX + (selectedItemImage.getWidth() / 2))
                        && y > pointerYPos
                        && y < pointerYPos + selectedItemImage.getHeight()) {
                    selectedIndex = i;
                    keyPressed(Constants.OK_KEY);
                }
                pointerYPos += itemGap + selectedItemImage.getHeight();
            }
        }
        // Reached for every tap except one handled as back.
        advertisements.pointerPressed(x, y);
    }

    /**
     * Called by the ads code when a full-screen ad ends, and by paint when none is present. While
     * the game canvas is shown (value 2) the action is forwarded to it; otherwise pendingScreen
     * picks the next screen and the action code is not read.
     */
    public void advertisementsCallBack(int action) {

        if (HideNKiss.midlet.shownCanvas == 2) {
            MainGameCanvas.mainGameCanvas.advertisementsCallBack(action);
            return;
        }

        if (pendingScreen == 1) {
            screenState = 1;
        } else if (pendingScreen == 2) {
            screenState = 2;
        } else if (pendingScreen == 3) {
            screenState = 3;
        } else if (pendingScreen == 4) {
            // Scores are reloaded from the record store each time. A new RMSGameScores is built
            // because printScores closes the store it opened. If loading fails, the rows keep
            // their previous or placeholder values.
            try {
                scoreStore = new RMSGameScores(this);
                scoreStore.printScores();
            } catch (Exception e) {
            }
            screenState = 4;
        }
        repaint();
    }

    public void doRepaint() {
        repaint();
    }

    void printTopScores(Graphics g) {
        // Rows start below the top banner ad; names are left-aligned at 5 px and scores
        // right-aligned 5 px from the right edge.
        int y = advertisements.getTopAddHeight() + 10;
        int x1 = 5;
        int x2 = screenWidth - 5;
        g.setFont(textFont);
        g.setColor(0xffffff);
        g.drawString("Name", x1, y, 0);
        g.drawString("Score", x2, y, Graphics.TOP | Graphics.RIGHT);
        y += (textFont.getHeight()) + 10;

        for (int i = 0; i < 5; i++) {
            String first;
            String second;

            // Names of 15 or more characters are cut to 12 plus "...", so a 20-character name
            // shows as 15 characters.
            if (iFN[i].length() >= 15) {

                first = iFN[i].substring(0, 12).concat("...");
            } else {
                first = iFN[i];

            }
            if (iSN[i].length() >= 15) {

                second = iSN[i].substring(0, 12).concat("...");
            } else {
                second = iSN[i];

            }
            g.drawString(first, x1, y, 0);
            g.drawString("" + iScore[i], x2, y, Graphics.TOP | Graphics.RIGHT);
            y += (textFont.getHeight()) + itemGap;
        }
    }

    /**
     * Only the BACK command while this canvas is shown is handled: on the main menu it stops the
     * MIDlet, elsewhere it acts like the right soft key.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand && HideNKiss.midlet.shownCanvas == 1) {
            if (screenState == 0) {
                HideNKiss.midlet.midpStop();
            } else {
                keyPressed(Constants.RIGHT_SOFT_KEY);
            }
        }
    }
}
