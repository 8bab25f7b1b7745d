/*
 * Loads one of three background pictures chosen by level number, scales it to the screen size held
 * in MainGameCanvas.screenW and screenH, and draws it from the top-left corner on each paint.
 * Those static sizes are read once in the constructor, so they must already be set when it runs.
 */
package com.dortavex.game;

import com.dortavex.Hide_N_Kiss.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {

    //creating the image reference variable
    private Image backgroundImage;
    public int num;
    private int screenHeight;
    private int screenWidth;

    public Background(int level) {
        String[] backgroundPaths = new String[]{
            "/res/game/background.jpg",
            "/res/game/back2.jpg",
            "/res/game/bg.jpg"};
        this.screenHeight = MainGameCanvas.screenH;
        this.screenWidth = MainGameCanvas.screenW;
        try {
            // Levels cycle through the pictures in steps of three, e.g. level 4 joins level 1.
            // Level 10 is added to the second group, and levels outside these cases match no
            // branch.
            switch (level) {
                case 1:
                case 4:
                case 7:
                    this.backgroundImage = Image.createImage(backgroundPaths[1]);
                    break;
                case 2:
                case 5:
                case 8:
                case 10:
                    this.backgroundImage = Image.createImage(backgroundPaths[2]);
                    break;
                case 3:
                case 6:
                case 9:
                    this.backgroundImage = Image.createImage(backgroundPaths[0]);
                    break;
            }
            this.backgroundImage = CommanFunctions.scale(this.backgroundImage, this.screenWidth, this.screenHeight);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //paint function
    public void paint(Graphics g) {

        //drawing the image
        g.drawImage(backgroundImage, 0, 0, 0);
    }
}
