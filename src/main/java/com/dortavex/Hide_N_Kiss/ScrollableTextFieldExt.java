/*
 * Holds a text and a box position and size. The setters only store values and nothing shown reads
 * them. The text starts empty, not null.
 */
package com.dortavex.Hide_N_Kiss;

public class ScrollableTextFieldExt {

    private int width;
    private int height;
    private int xCord;
    private int yCord;
    private String text = "";

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.xCord = x;
        this.yCord = y;
    }

    public void setText(String text) {
        this.text = text;
    }
}
