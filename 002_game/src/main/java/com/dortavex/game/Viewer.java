/*
 * Draws one seated onlooker of a kind chosen by index (0 to 5), with three animation frames loaded
 * for that kind only and scaled to a portrait or landscape share of the canvas. On each paint it
 * reads the canvas's exclamationDone flag and the static MainGameCanvas.exclamationType. Only the
 * onlooker whose kind matches exclamationType steps through frames 2 and 3; all others stay on
 * frame 1.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Viewer {

    /**
     * Rows are indexed by kind and columns by frame number 1 to 3; column 0 and every row except
     * mIndex's are left null.
     */
    private  Image[][] images;
    private  Sprite[][] sprite;
    private int xCord;
    private int yCord;
    /**
     * Current frame number, kept between 1 and 3 by paint.
     */
    private  byte count = 1;
    private int canvasW;
    private  int canvasH;
    private byte mIndex;
    /**
     * Counts paints since the last frame step, so the frame advances on every third paint.
     */
    private byte time;
    private MainGameCanvas canvas;


    /**
     * index selects the kind of onlooker, and xcord and ycord give the fixed draw position.
     */
    public Viewer(MainGameCanvas canvas, int levelNo,
            int index, int xcord, int ycord, int count) {


        this.canvas = canvas;
        mIndex = (byte) index;

        images = new Image[7][5];
        sprite = new Sprite[7][5];
        canvasW = canvas.getWidth();
        canvasH = canvas.getHeight();

        try {
            // Each of the six loops runs for every j, but only the loop whose kind equals mIndex
            // loads anything, so one row of three frames is filled.
            for (byte j = 1; j <= 3; j++) {
                if (mIndex == 0) {
                    images[0][j] = Image.createImage("/res/game/Girl_Sofa_" + j + ".png");
                    if (canvasW < canvasH) {
                        images[0][j] = CommanFunctions.scale(images[0][j], CommanFunctions.getPercentage(canvasW, 15), CommanFunctions.getPercentage(canvasH, 28));
                    } else {
                        images[0][j] = CommanFunctions.scale(images[0][j], CommanFunctions.getPercentage(canvasW, 10), CommanFunctions.getPercentage(canvasH, 25));
                    }
                    sprite[0][j] = new Sprite(images[0][j]);
                }
            }

            for (byte j = 1; j <= 3; j++) {
                if (mIndex == 1) {
                    // Kinds 0 and 1 use differently spelled file names, Girl_Sofa_ with an
                    // underscore before j and Girl_sofa without one.
                    images[1][j] = Image.createImage("/res/game/Girl_sofa" + j + ".png");
                    if (canvasW < canvasH) {
                        images[1][j] = CommanFunctions.scale(images[1][j], CommanFunctions.getPercentage(canvasW, 15), CommanFunctions.getPercentage(canvasH, 28));
                    } else {
                        images[1][j] = CommanFunctions.scale(images[1][j], CommanFunctions.getPercentage(canvasW, 13), CommanFunctions.getPercentage(canvasH, 44));
                    }
                    sprite[1][j] = new Sprite(images[1][j]);
                }
            }



            for (byte j = 1; j <= 3; j++) {
                if (mIndex == 2) {
                    images[2][j] = Image.createImage("/res/game/viewer" + j + ".png");
                    if (canvasW < canvasH) {
                        images[2][j] = CommanFunctions.scale(images[2][j], CommanFunctions.getPercentage(canvasW, 15), CommanFunctions.getPercentage(canvasH, 28));
                    } else {
                        images[2][j] = CommanFunctions.scale(images[2][j], CommanFunctions.getPercentage(canvasW, 13), CommanFunctions.getPercentage(canvasH, 44));
                    }
                    sprite[2][j] = new Sprite(images[2][j]);
                }
            }



            for (byte j = 1; j <= 3; j++) {
                if (mIndex == 3) {
                    images[3][j] = Image.createImage("/res/game/viewer1_" + j + ".png");
                    if (canvasW < canvasH) {
                        images[3][j] = CommanFunctions.scale(images[3][j], CommanFunctions.getPercentage(canvasW, 21), CommanFunctions.getPercentage(canvasH, 31));

                    } else {
                        images[3][j] = CommanFunctions.scale(images[3][j], CommanFunctions.getPercentage(canvasW, 13), CommanFunctions.getPercentage(canvasH, 44));
                    }
                    sprite[3][j] = new Sprite(images[3][j]);
                }
            }



            for (byte j = 1; j <= 3; j++) {
                if (mIndex == 4) {
                    images[4][j] = Image.createImage("/res/game/viewer2_" + j + ".png");
                    if (canvasW < canvasH) {
                        images[4][j] = CommanFunctions.scale(images[4][j], CommanFunctions.getPercentage(canvasW, 21), CommanFunctions.getPercentage(canvasH, 31));
                    } else {
                        images[4][j] = CommanFunctions.scale(images[4][j], CommanFunctions.getPercentage(canvasW, 13), CommanFunctions.getPercentage(canvasH, 44));
                    }
                    sprite[4][j] = new Sprite(images[4][j]);
                }
            }

            for (byte j = 1; j <= 3; j++) {
                if (mIndex == 5) {
                    images[5][j] = Image.createImage("/res/game/viewer3_" + j + ".png");
                    if (canvasW < canvasH) {
                        // Kind 5 is drawn much larger than the others, at 40% by 60% of a portrait
                        // canvas against 15% to 21% wide for kinds 0 to 4.
                        images[5][j] = CommanFunctions.scale(images[5][j], CommanFunctions.getPercentage(canvasW, 40), CommanFunctions.getPercentage(canvasH, 60));
                    } else {
                        images[5][j] = CommanFunctions.scale(images[5][j], CommanFunctions.getPercentage(canvasW, 27), CommanFunctions.getPercentage(canvasH, 80));
                    }
                    sprite[5][j] = new Sprite(images[5][j]);
                }
            }


        } catch (Exception e) {
        }

        // Stored as given and used as the Sprite reference pixel, which is the top-left corner by
        // default.
        this.xCord = xcord;
        this.yCord = ycord;

    }

    /**
     * While exclamationDone is true, six paints take count from 1 to 2 on paint 3 and to 3 on
     * paint 6, where it stays. When the flag clears, count drops back to 1, but time is not reset,
     * so the next first step may come after fewer than three paints.
     */
    public void paint(Graphics g) {
        // advance the animation frame every third paint while the exclamation is shown
        if (canvas.exclamationDone) {
            time++;
            if (time == 3) {
                time = 0;
                if (count < 3) {
                    count++;
                }
            }
        } else {
            count = 1;
        }
        // count advances for every onlooker, but only the one matching exclamationType actually
        // shows it.
        if (mIndex == MainGameCanvas.exclamationType) {
            sprite[mIndex][count].setRefPixelPosition(xCord, yCord);
            sprite[mIndex][count].paint(g);
        } else {
            sprite[mIndex][1].setRefPixelPosition(xCord, yCord);
            sprite[mIndex][1].paint(g);
        }

    }

    public int getXcord() {
        return xCord;
    }

    public int getYcord() {
        return yCord;
    }

    /**
     * Returns the current frame number, not the kind of onlooker.
     */
    public byte getImgNo() {
        return count;
    }
}
