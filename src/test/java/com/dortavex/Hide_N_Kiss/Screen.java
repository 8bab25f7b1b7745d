/*
 * Graphics test double that draws onto an off-screen 176 x 220 image, matching the coordinates the
 * tests tap. It also records every string drawn, so tests can check both pixels and text.
 */
package com.dortavex.Hide_N_Kiss;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A phone screen to paint a canvas into: it keeps the pixels and the strings drawn
 */
public class Screen extends Graphics {

    public final Image image = Image.createImage(176, 220);
    /**
     * Each overridden draw or state call is forwarded to this image's Graphics. Calls that are not
     * overridden do not reach the image.
     */
    private final Graphics g = image.getGraphics();
    public final StringBuffer text = new StringBuffer();

    public int pixel(int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops alpha, so results compare directly with 0xRRGGBB constants such as GRAY.
        return rgb[0] & 0xffffff;
    }

    public void drawString(String s, int x, int y, int anchor) {
        // Each string is followed by a newline, giving the "Name\nScore\n" form the tests expect.
        text.append(s).append('\n');
        g.drawString(s, x, y, anchor);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        g.drawImage(img, x, y, anchor);
    }

    public void drawRegion(Image img, int xSrc, int ySrc, int width, int height, int transform, int x, int y, int anchor) {
        g.drawRegion(img, xSrc, ySrc, width, height, transform, x, y, anchor);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void setColor(int red, int green, int blue) {
        g.setColor(red, green, blue);
    }

    public void setFont(Font font) {
        g.setFont(font);
    }
}
