/*
 * Builds six animation frames for the moving couple, using one image set for odd levels and
 * another for even ones, and scales each to a share of the canvas that depends on whether it is
 * taller than wide. The position is fixed at construction from the canvas size and the first
 * frame's width. Callers pick a frame with setImgNo, and doPaint draws that frame at the fixed
 * position. Load failures are caught silently.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class makes the
 * character which moves
 */
public class BoynGirl {

    public Image[] playerImage;
    private Sprite[] spriteArray;
    private int canvasWidth;
    private int canvasHeight;
    private int xcord;
    private int ycord;
    public static byte direction;
    public static byte anicount;
    public byte imgNo = 1;


    public BoynGirl(MainGameCanvas canvas, int bottomAdHeight, int level) {

        this.canvasWidth = canvas.getWidth();
        this.canvasHeight = canvas.getHeight();
        // Both arrays have eight slots but only indices 1 to 6 are filled, so imgNo must stay
        // within 1..6 for doPaint to find a sprite.
        this.playerImage = new Image[8];
        this.spriteArray = new Sprite[8];

        try {

            if (level % 2 != 0) {
                for (byte i = 1; i <= 6; i++) {
                    this.playerImage[i] = Image.createImage("/res/game/Boy_Girl_" + (i) + ".png");

                    // A portrait canvas (width below height) takes the first percentages and any
                    // other takes the second, so a square canvas counts as landscape.
                    if (this.canvasWidth < this.canvasHeight) {
                        this.playerImage[i] = CommanFunctions.scale(this.playerImage[i], CommanFunctions.getPercentage(this.canvasWidth, 50), CommanFunctions.getPercentage(this.canvasHeight, 45));
                    } else {
                        this.playerImage[i] = CommanFunctions.scale(this.playerImage[i], CommanFunctions.getPercentage(this.canvasWidth, 28), CommanFunctions.getPercentage(this.canvasHeight, 72));
                    }
                    this.spriteArray[i] = new Sprite(this.playerImage[i]);
                }
            } else {
                for (byte i = 1; i <= 6; i++) {
                    // Even levels put a 1 before the frame number, e.g. frame 3 loads
                    // Boy_Girl_13.png instead of Boy_Girl_3.png.
                    this.playerImage[i] = Image.createImage("/res/game/Boy_Girl_1" + (i) + ".png");

                    if (this.canvasWidth < this.canvasHeight) {
                        this.playerImage[i] = CommanFunctions.scale(this.playerImage[i], CommanFunctions.getPercentage(this.canvasWidth, 41), CommanFunctions.getPercentage(this.canvasHeight, 44));
                    } else {
                        this.playerImage[i] = CommanFunctions.scale(this.playerImage[i], CommanFunctions.getPercentage(this.canvasWidth, 28), CommanFunctions.getPercentage(this.canvasHeight, 72));
                    }
                    this.spriteArray[i] = new Sprite(this.playerImage[i]);
                }

            }
        } catch (Exception e) {
        }
        // Example: on a 240-wide, 320-high canvas with a 120-wide first frame, x = 80 - 30 = 50
        // and y = 106 by integer division.
        this.xcord = ((this.canvasWidth / 3) - (this.playerImage[1].getWidth() / 4));
        this.ycord = (this.canvasHeight / 3);
    }

    public void doPaint(Graphics g) {
        // A Sprite's reference pixel defaults to its top-left corner, so this places the frame's
        // top-left at the stored position.
        this.spriteArray[this.imgNo].setRefPixelPosition(this.xcord, this.ycord);
        this.spriteArray[this.imgNo].paint(g);
    }

    /**
     * @return the imgNo
     */
    public byte getImgNo() {
        return imgNo;
    }

    /**
     * @param imgNo the imgNo to set
     */
    public void setImgNo(byte imgNo) {
        this.imgNo = imgNo;
    }

    public int getXcord() {
        return this.xcord;
    }

    public int getYcord() {
        return this.ycord;
    }

    /**
     * Frame 1's size is taken as the size of every frame.
     */
    public int getImgWidth() {
        return this.playerImage[1].getWidth();
    }

    public int getImgHeight() {
        return this.playerImage[1].getHeight();

    }
}
