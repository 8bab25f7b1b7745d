/*
 * Static helpers for nearest-neighbour image resizing, integer percentages, word wrapping by pixel
 * width and bounded random numbers. The only state they share is the single Random used by randam.
 */
package com.dortavex.Hide_N_Kiss;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {

    private static Random random = new Random();

    /**
     * The constructor is private so no instance is made, and callers use the static methods.
     */
    private CommanFunctions() {

    }

    /**
     * Resamples the image to exactly width x height, keeping its transparency
     */
    public static Image scale(Image image, int width, int height) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        // Copies every ARGB pixel of the source into one row-major array, with a scan length equal
        // to the source width.
        int[] imagePixels = new int[imageWidth * imageHeight];
        image.getRGB(imagePixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        int[] scaledPixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Integer division maps each target row to a source row. For example, with a source
            // height of 100 and a target height of 50, y 10 reads source row 10*100/50 = 20.
            int imageY = y * imageHeight / height;
            for (int x = 0; x < width; x++) {
                // Columns map the same way, so each target pixel copies one source pixel with no
                // blending.
                scaledPixels[y * width + x] = imagePixels[imageY * imageWidth + x * imageWidth / width];
            }
        }
        // Passing true keeps the alpha channel, so transparent pixels stay transparent.
        return Image.createRGBImage(scaledPixels, width, height, true);
    }

    public static int getPercentage(int value, int percent) {
        // Multiplying before dividing keeps precision, and the result truncates toward zero. For
        // example, 176 at 30 percent is 5280/100 = 52.
        return value * percent / 100;
    }

    /**
     * Word-wraps the text into rows no wider than width in the font
     */
    public static String[] getTextRows(String text, Font font, int width) {
        Vector rows = new Vector();
        String row = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end == -1) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String longerRow = row.length() == 0 ? word : row + " " + word;
            // A row is closed only when it already holds a word and adding the next word would
            // exceed width, so a single word wider than width still gets a row of its own.
            if (row.length() > 0 && font.stringWidth(longerRow) > width) {
                rows.addElement(row);
                row = word;
            } else {
                row = longerRow;
            }
            // Skips past the space; after the last word this passes the text length and ends the
            // loop.
            start = end + 1;
        }
        // Empty text gives an empty array.
        if (row.length() > 0) {
            rows.addElement(row);
        }
        String[] textRows = new String[rows.size()];
        rows.copyInto(textRows);
        return textRows;
    }

    /**
     * A random number from min (inclusive) to max (exclusive); min when max is not above it
     */
    public static int randam(int min, int max) {
        if (max <= min) {
            return min;
        }
        // nextInt gives 0 up to max-min-1. For example, randam(3, 7) returns 3, 4, 5 or 6.
        return min + random.nextInt(max - min);
    }
}
