/*
 * Loads six animation frames for the player couple, picks the file set by whether plrNo is odd or
 * even, and scales each frame to a share of the canvas that depends on portrait or landscape
 * orientation. Each frame is wrapped in a Sprite. The frame drawn is chosen by the static imgNo,
 * which every instance shares, and it is always painted at one fixed position worked out once from
 * frame 1's width.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BoynGirl {

    public  Image[] playerImage;
    private  int canvasW;
    private  int canvasH;
    private  int xCord;
    private  int yCord;
    /**
     * These static fields belong to the class, so a value set through any instance is seen by all
     * of them.
     */
    public static byte direction;
    public static byte anicount;
    /**
     * Starts at 1 because only indices 1 to 6 are ever filled; callers of setImgNo must keep to
     * that range, or doPaint reads a null sprite.
     */
    public static byte imgNo = 1;
    private Sprite[] sprite;

    public BoynGirl(MainGameCanvas canvas, int levelNo, int plrNo) {

        this.canvasW = canvas.getWidth();
        canvasH = canvas.getHeight();

        // Eight slots are allocated but only 1 to 6 get loaded, so slots 0 and 7 stay null.
        playerImage = new Image[8];
        sprite = new Sprite[8];

        try {
            // scale image according to canvas height and width
            if (plrNo % 2 != 0) {
                for (byte i = 1; i <= 6; i++) {

                    playerImage[i] = Image.createImage("/res/game/Boy_Girl_" + i + ".png");
                    if (canvasW < canvasH) {
                        playerImage[i] = CommanFunctions.scale(playerImage[i], CommanFunctions.getPercentage(canvasW, 50), CommanFunctions.getPercentage(canvasH, 45));
                    } else {
                        playerImage[i] = CommanFunctions.scale(playerImage[i], CommanFunctions.getPercentage(canvasW, 28), CommanFunctions.getPercentage(canvasH, 72));
                    }
                    sprite[i] = new Sprite(playerImage[i]);
                }
            } else {

                for (byte i = 1; i <= 6; i++) {
                    playerImage[i] = Image.createImage("/res/game/Boy_Girl_1" + i + ".png");
                    if (canvasW < canvasH) {
                        playerImage[i] = CommanFunctions.scale(playerImage[i], CommanFunctions.getPercentage(canvasW, 41), CommanFunctions.getPercentage(canvasH, 44));
                    } else {
                        playerImage[i] = CommanFunctions.scale(playerImage[i], CommanFunctions.getPercentage(canvasW, 28), CommanFunctions.getPercentage(canvasH, 72));
                    }
                    sprite[i] = new Sprite(playerImage[i]);
                }
            }
        } catch (Exception e) {
        }

        // For a 240×320 canvas and a 120-pixel-wide frame, x = 80 − 30 = 50 and y = 320 / 3 = 106.
        xCord = canvasW / 3 - playerImage[1].getWidth() / 4;
        yCord = canvasH / 3;
    }

    public void doPaint(Graphics g) {
        // With the Sprite's default reference pixel at (0,0), this puts the frame's top-left
        // corner at the stored position.
        sprite[imgNo].setRefPixelPosition(xCord, yCord);
        sprite[imgNo].paint(g);
    }

    public byte getImgNo() {
        return imgNo;
    }

    public void setImgNo(byte imgNo) {
        BoynGirl.imgNo = imgNo;
    }

    public int getXcord() {
        return xCord;
    }

    public int getYcord() {
        return yCord;
    }

    /**
     * Width and height always come from frame 1, whichever frame is being shown.
     */
    public int getImgWidth() {
        return playerImage[1].getWidth();
    }

    public int getImgHeight() {
        return playerImage[1].getHeight();
    }
}
