/*
 * Loads one full-screen background picture chosen by level number, stretches it to the canvas size
 * stored in MainGameCanvas, and draws it at the top-left corner on every paint.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {

    private Image image;
    private String[] imagePaths = {"/res/game/background.png", //0
        "/res/game/back2.png", //1
        "/res/game/bg.png" //2
    };
    public int num;
    private int screenHeight;
    private int screenWidth;

    public Background(int level) {
        screenHeight = MainGameCanvas.screenH;
        screenWidth = MainGameCanvas.screenW;
        try {
            // Levels are grouped by remainder, so 1, 4 and 7 share a picture, as do 2, 5, 8 and
            // 10, and 3, 6 and 9; any other level matches no branch and image is still null when
            // scaling runs.
            if (level == 1 || level == 4 || level == 7) {
                image = Image.createImage("/res/game/back2.jpg");

            } else if (level == 2 || level == 5 || level == 8 || level == 10) {
                image = Image.createImage("/res/game/bg.jpg");
            } else if (level == 3 || level == 6 || level == 9) {
                image = Image.createImage("/res/game/background.jpg");
            }

            image = CommanFunctions.scale(image, screenWidth, screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void paint(Graphics g) {
        g.drawImage(image, 0, 0, 0);
    }
}
