/*
 * Builds one seated onlooker of a given type (0 to 5), loading and scaling three frames for that
 * type only, and draws it at a fixed position passed in by the caller. Painting reads two fields
 * of the shared MainGameCanvas. exclaimDone starts a slow frame advance, and exclaimViewerType
 * decides whether this onlooker shows the advancing frame or stays on frame 1. Image load errors
 * are swallowed, leaving those sprites unset.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class makes the
 * Viewer character.
 */
public class Viewer {

    /**
     * Rows are indexed by viewer type and columns by frame. Only row viewerType, columns 1 to 3,
     * is ever filled, so row 6 and columns 0 and 4 stay null.
     */
    private Image[][] images;
    private Sprite[][] sprites;
    private int xcord;
    private int ycord;
    private int canvasWidth;
    private int canvasHeight;
    /**
     * The current animation frame runs from 1 to 3, and frameTicks counts the paint calls between
     * frame steps.
     */
    private byte frame = 1;
    private byte frameTicks;
    private MainGameCanvas canvas;
    private byte viewerType;

    public Viewer(MainGameCanvas canvas, int bottomAdHeight, int viewerType, int x, int y, int viewerCount) {

        this.canvas = canvas;
        this.viewerType = (byte) viewerType;
        this.images = new Image[7][5];
        this.sprites = new Sprite[7][5];
        this.canvasWidth = canvas.getWidth();
        this.canvasHeight = canvas.getHeight();
        try {

            // Each of the six loops tests viewerType inside, so only the loop matching this type
            // loads anything and the other five make three empty passes.
            for (byte i = 1; i <= 3; i++) {
                if (this.viewerType == 0) {
                    this.images[0][i] = Image.createImage("/res/game/Girl_Sofa_" + (i) + ".png");
                    if (this.canvasWidth < this.canvasHeight) {
                        this.images[0][i] = CommanFunctions.scale(this.images[0][i], CommanFunctions.getPercentage(this.canvasWidth, 15), CommanFunctions.getPercentage(this.canvasHeight, 28));
                    } else {
                        this.images[0][i] = CommanFunctions.scale(this.images[0][i], CommanFunctions.getPercentage(this.canvasWidth, 10), CommanFunctions.getPercentage(this.canvasHeight, 25));
                    }
                    this.sprites[0][i] = new Sprite(this.images[0][i]);
                }
            }


            for (byte i = 1; i <= 3; i++) {
                if (this.viewerType == 1) {
                    this.images[1][i] = Image.createImage("/res/game/Girl_sofa" + (i) + ".png");
                    if (this.canvasWidth < this.canvasHeight) {
                        this.images[1][i] = CommanFunctions.scale(this.images[1][i], CommanFunctions.getPercentage(this.canvasWidth, 15), CommanFunctions.getPercentage(this.canvasHeight, 28));
                    } else {
                        this.images[1][i] = CommanFunctions.scale(this.images[1][i], CommanFunctions.getPercentage(this.canvasWidth, 13), CommanFunctions.getPercentage(this.canvasHeight, 44));
                    }
                    this.sprites[1][i] = new Sprite(this.images[1][i]);
                }
            }

            for (byte i = 1; i <= 3; i++) {
                if (this.viewerType == 2) {
                    this.images[2][i] = Image.createImage("/res/game/viewer" + (i) + ".png");
                    if (this.canvasWidth < this.canvasHeight) {
                        this.images[2][i] = CommanFunctions.scale(this.images[2][i], CommanFunctions.getPercentage(this.canvasWidth, 15), CommanFunctions.getPercentage(this.canvasHeight, 28));
                    } else {
                        this.images[2][i] = CommanFunctions.scale(this.images[2][i], CommanFunctions.getPercentage(this.canvasWidth, 13), CommanFunctions.getPercentage(this.canvasHeight, 44));
                    }
                    this.sprites[2][i] = new Sprite(this.images[2][i]);
                }
            }
            for (byte i = 1; i <= 3; i++) {
                if (this.viewerType == 3) {
                    this.images[3][i] = Image.createImage("/res/game/viewer1_" + (i) + ".png");
                    if (this.canvasWidth < this.canvasHeight) {
                        this.images[3][i] = CommanFunctions.scale(this.images[3][i], CommanFunctions.getPercentage(this.canvasWidth, 21), CommanFunctions.getPercentage(this.canvasHeight, 31));
                    } else {
                        this.images[3][i] = CommanFunctions.scale(this.images[3][i], CommanFunctions.getPercentage(this.canvasWidth, 13), CommanFunctions.getPercentage(this.canvasHeight, 44));
                    }
                    this.sprites[3][i] = new Sprite(this.images[3][i]);
                }
            }

            for (byte i = 1; i <= 3; i++) {
                if (this.viewerType == 4) {
                    this.images[4][i] = Image.createImage("/res/game/viewer2_" + (i) + ".png");
                    if (this.canvasWidth < this.canvasHeight) {
                        this.images[4][i] = CommanFunctions.scale(this.images[4][i], CommanFunctions.getPercentage(this.canvasWidth, 21), CommanFunctions.getPercentage(this.canvasHeight, 31));
                    } else {
                        this.images[4][i] = CommanFunctions.scale(this.images[4][i], CommanFunctions.getPercentage(this.canvasWidth, 13), CommanFunctions.getPercentage(this.canvasHeight, 44));
                    }
                    this.sprites[4][i] = new Sprite(this.images[4][i]);
                }
            }

            for (byte i = 1; i <= 3; i++) {
                if (this.viewerType == 5) {
                    this.images[5][i] = Image.createImage("/res/game/viewer3_" + (i) + ".png");
                    if (this.canvasWidth < this.canvasHeight) {
                        // Type 5 takes far larger shares than the others: 40 by 60 percent of a
                        // portrait canvas and 27 by 80 of a landscape one, against at most 21 by
                        // 31 and 13 by 44 elsewhere.
                        this.images[5][i] = CommanFunctions.scale(this.images[5][i], CommanFunctions.getPercentage(this.canvasWidth, 40), CommanFunctions.getPercentage(this.canvasHeight, 60));
                    } else {
                        this.images[5][i] = CommanFunctions.scale(this.images[5][i], CommanFunctions.getPercentage(this.canvasWidth, 27), CommanFunctions.getPercentage(this.canvasHeight, 80));
                    }
                    this.sprites[5][i] = new Sprite(this.images[5][i]);
                }
            }

        } catch (Exception e) {
        }
        // The position is stored as given and never changes. It marks the sprite's top-left corner
        // because the reference pixel is left at its default.
        this.xcord = x;
        this.ycord = y;
    }

    public void paint(Graphics g) {
        if (this.canvas.exclaimDone) {
            // The frame steps once every third paint. With exclaimDone set, calls 1-3 reach frame
            // 2 and calls 4-6 reach frame 3, after which it holds at 3 while frameTicks keeps
            // wrapping from 3 to 0.
            this.frameTicks++;
            if (this.frameTicks == 3) {
                this.frameTicks = 0;
                if (this.frame < 3) {
                    this.frame++;
                }
            }
        } else {
            // Clearing exclaimDone snaps back to frame 1 but leaves frameTicks as it was, so the
            // next run's first step may come after fewer than three paints.
            this.frame = 1;
        }

        // The frame counter runs for every viewer, but only the one whose type equals
        // exclaimViewerType shows it; all others always draw frame 1.
        if (this.viewerType == canvas.exclaimViewerType) {
            this.sprites[this.viewerType][this.frame].setRefPixelPosition(this.xcord, this.ycord);
            this.sprites[this.viewerType][this.frame].paint(g);
        } else {
            this.sprites[this.viewerType][1].setRefPixelPosition(this.xcord, this.ycord);
            this.sprites[this.viewerType][1].paint(g);
        }

    }

    /**
     * @return the x
     */
    public int getXcord() {
        return this.xcord;
    }

    /**
     * @return the y
     */
    public int getYcord() {
        return this.ycord;
    }

    /**
     * Returns the counter even when this viewer is drawing frame 1 because it is not the
     * exclaiming type.
     */
    public byte getImgNo() {
        return this.frame;
    }
}
