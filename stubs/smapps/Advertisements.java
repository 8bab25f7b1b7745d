/*
 * Stand-in for the SMApps ad SDK, which can't be had: it shows no ads.
 * Banners take no room and draw nothing; the full-screen ad is never present,
 * so each canvas goes on with advertisementsCallBack(skipAddCode).
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static int skipAddCode = 0;
    /** Where the game asks whether ads are approved: a server on this machine */
    public static String ReadisRFWPValue = "http://localhost:8585/smapps/isRFWP";

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas, AdvertisementsListner listner, String isRFWP) {
        return new Advertisements();
    }

    public void setAddSelectedColor(int color) {
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public int getTopAddHeight() {
        return 0;
    }

    public int getBottomAddHeight() {
        return 0;
    }
}
