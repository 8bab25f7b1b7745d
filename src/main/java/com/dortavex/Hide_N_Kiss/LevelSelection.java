/*
 * Draws a grid of level buttons, lets the player pick one by keys or touch and starts it through
 * MainGameCanvas.setLevelValue. The constructor computes the grid geometry once, and paint and
 * pointerPressed walk that same layout. The highest unlocked level is stored in Configuration
 * under "levelun" and reread on every paint, so newly unlocked levels appear at the next redraw.
 * Only unlocked levels can be opened.
 */
package com.dortavex.Hide_N_Kiss;

import com.dortavex.game.MainGameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {

    private Image backgroundImage;
    private int unlockedLevelCount = 1;
    private int levelCount;
    private int levelCanvasWidth, levelCanvasHeight;
    private Image unlockedLevelImage, lockedLevelImage, selectedLevelImage;
    private int selectedIndex = 0;
    private int startX, startY;
    private Font levelFont;
    private int topMargin;
    private int columnCount;
    private int baseColumns = 4;
    public static String levelun = "levelun";
    private int cellSize;

    /**
     *
     * @param canvasWidth
     * @param canvasHeight
     * @param levelCount
     */
    public LevelSelection(int canvasWidth, int canvasHeight, int levelCount) {
        levelCanvasWidth = canvasWidth;
        levelCanvasHeight = canvasHeight;
        this.levelCount = levelCount;
        topMargin = levelCanvasHeight * 15 / 100;
        unlockedLevelCount = getUnlockedLevel();
        levelFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        try {
            backgroundImage = Image.createImage("/res/game/menu-page.jpg");
            backgroundImage = CommanFunctions.scale(backgroundImage, levelCanvasWidth, levelCanvasHeight);
            unlockedLevelImage = Image.createImage("/res/levelSelection/UnlockLevel.png");
            unlockedLevelImage = CommanFunctions.scale(unlockedLevelImage, levelCanvasWidth * 20 / 100, levelCanvasWidth * 20 / 100);
            lockedLevelImage = Image.createImage("/res/levelSelection/LockedLevel.png");
            lockedLevelImage = CommanFunctions.scale(lockedLevelImage, levelCanvasWidth * 20 / 100, levelCanvasWidth * 20 / 100);
            selectedLevelImage = Image.createImage("/res/levelSelection/Levelselt.png");
            selectedLevelImage = CommanFunctions.scale(selectedLevelImage, levelCanvasWidth * 20 / 100, levelCanvasWidth * 20 / 100);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        // A row holds columnCount - 1 cells, and columnCount is at least 2, so the row-wrap
        // modulus never divides by zero. For 12 levels, 12/4+2 = 5 gives four cells per row. For
        // 24 levels, 24/4 = 6 gives five.
        if (this.levelCount > 16) {
            baseColumns = 4;
            columnCount = (this.levelCount / baseColumns);
        } else {
            baseColumns = 4;
            columnCount = (this.levelCount / baseColumns) + 2;
        }
        // Shrinks the cells when five rows plus the top margin would overflow the height. On a
        // 240x320 screen with 12 levels, topMargin is 48 and cellSize is 240/5 = 48. Since 5*48+48
        // = 288 fits, the size stays 48.
        cellSize = levelCanvasWidth / (columnCount);
        if (levelCanvasHeight < cellSize * 5 + topMargin) {
            cellSize = (levelCanvasHeight - (topMargin)) / 5;
        }

        // All three images end up one cell square, replacing the 20%-of-width scaling above.
        unlockedLevelImage = CommanFunctions.scale(unlockedLevelImage, cellSize, cellSize);
        lockedLevelImage = CommanFunctions.scale(lockedLevelImage, cellSize, cellSize);
        selectedLevelImage = CommanFunctions.scale(selectedLevelImage, cellSize, cellSize);

        // Splits the width left after columnCount - 1 cells into columnCount equal gaps, used as
        // both the left margin and the spacing. Example: (240 - 192)/5 = 9, so the cells start at
        // x = 9, 66, 123 and 180.
        startX = (levelCanvasWidth - (cellSize * (columnCount - 1))) / (columnCount);
        startY = topMargin + 5;
    }

    public static void setUnlockedLevel(int level) {
        // Only raises the stored level and never lowers it.
        int unlockedLevel = getUnlockedLevel();
        if (unlockedLevel < level) {
            Configuration.Set(levelun, level + "");
        }
    }

    public static int getUnlockedLevel() {
        String s;
        s = Configuration.Get(levelun);
        int unlockedLevel;
        // An empty value, meaning the key was never saved, leaves only level 1 unlocked.
        if (s.length() > 0) {
            unlockedLevel = Integer.parseInt(s);
        } else {
            unlockedLevel = 1;
        }
        return unlockedLevel;
    }

    /**
     * Paints the Level Selection Screen
     * @param g1 Graphics
     */
    public void paint(Graphics g1) {

        unlockedLevelCount = getUnlockedLevel();
        g1.drawImage(backgroundImage, 0, 0, 0);
        int levelY = startY;
        int levelX = startX;
        for (int iLevel = 0; iLevel < levelCount; iLevel++) {
            int level = iLevel + 1;

            // Index iLevel shows level iLevel + 1. With unlockedLevelCount 3, levels 1 to 3 show
            // their numbers and the rest show the locked image.
            if (iLevel < unlockedLevelCount) {
                g1.drawImage(unlockedLevelImage, levelX, levelY, 0);
                g1.setColor(0xffffff);
                g1.drawString("" + level, levelX + unlockedLevelImage.getWidth() / 2,
                        levelY + unlockedLevelImage.getHeight() / 2 - levelFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

            } else {
                g1.drawImage(lockedLevelImage, levelX, levelY, 0);
                g1.setColor(0xffffff);

            }
            // The highlight is drawn over locked cells too.
            if (selectedIndex == iLevel) {
                g1.drawImage(selectedLevelImage, levelX, levelY, 0);
            }
            levelX += cellSize + startX;
            // Wraps after every columnCount - 1 cells, placing the next row cellSize +
            // cellSize/columnCount lower, which is 57 in the example.
            if ((iLevel + 1) % (columnCount - 1) == 0) {
                levelX = startX;
                levelY += cellSize + (cellSize / columnCount);
            }
        }
    }

    /**
     * Key Pressed Event
     * @param keyCode
     */
    public void keyPressed(int keyCode) {
        // Left and right step through the levels in order and wrap around at both ends.
        if (keyCode == Constants.LEFT_KEY) {
            if (selectedIndex <= 0) {
                selectedIndex = levelCount - 1;
            } else {
                selectedIndex--;
            }
        } else if (keyCode == Constants.RIGHT_KEY) {
            if (selectedIndex >= levelCount - 1) {
                selectedIndex = 0;
            } else {
                selectedIndex++;
            }
        } else if (keyCode == Constants.UP_KEY) {
            // Up from the first row jumps to levelCount - 2, and down from the last columnCount -
            // 1 indices goes to 0. With 12 levels, up from 2 gives 10 and down from 9 gives 0.
            if (selectedIndex < columnCount - 1) {
                selectedIndex = levelCount - 2;
            } else {
                selectedIndex -= columnCount - 1;
            }
        } else if (keyCode == Constants.DOWN_KEY) {
            if (selectedIndex >= levelCount - (columnCount - 1)) {
                selectedIndex = 0;
            } else {
                selectedIndex += columnCount - 1;
            }
        } else if (keyCode == Constants.OK_KEY) {

            // Opens the level only when selectedIndex is below unlockedLevelCount, passing the
            // 1-based level number.
            for (int levelIndex = 0; levelIndex < unlockedLevelCount; levelIndex++) {
                if (selectedIndex == levelIndex) {
                    MainGameCanvas.mainGameCanvas.setLevelValue((byte) (selectedIndex + 1));
                }
            }
        }
    }

    public void pointerPressed(int x, int y) {
        int levelY = startY;
        int levelX = startX;
        // Repeats paint's stepping over unlocked cells only, so touches on locked levels or on
        // cell edges do nothing. A hit selects the level and opens it through the OK branch.
        for (int iLevel = 0; iLevel < unlockedLevelCount; iLevel++) {
            if (y > levelY && y < levelY + unlockedLevelImage.getHeight() && x > levelX && x < levelX + unlockedLevelImage.getWidth()) {
                selectedIndex = iLevel;
                keyPressed(Constants.OK_KEY);
            }
            levelX += cellSize + startX;
            if ((iLevel + 1) % (columnCount - 1) == 0) {
                levelX = startX;
                levelY += cellSize + (cellSize / columnCount);
            }

        }
    }
}
