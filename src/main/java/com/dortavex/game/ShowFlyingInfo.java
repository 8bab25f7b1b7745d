package com.dortavex.game;

import javax.microedition.lcdui.Graphics;

/**
 * A text that floats up the screen, as the kiss's points
 */
public class ShowFlyingInfo {

    private int xCord;
    public int yCord;
    private String text;
    private int color;

    public ShowFlyingInfo(int x, int y, String text, int color) {
        this.xCord = x;
        this.yCord = y;
        this.text = text;
        this.color = color;
    }

    /**
     * Draws at the current height, then moves 3 pixels up, so each call lifts the text further.
     */
    public void paint(Graphics g) {
        g.setColor(color);
        g.drawString(text, xCord, yCord, Graphics.HCENTER | Graphics.TOP);
        yCord -= 3;
    }
}
