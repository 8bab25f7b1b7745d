/*
 * MIDlet entry point that copies JAD properties into ConfigValue, decides whether ads are on and
 * builds the menu and game canvases. The decision is a stored "CheckADD" flag, and when the flag
 * is not already "Yes" the constructor asks a server over HTTP while a LoadingCanvas is shown.
 * With ads on, a full-screen ad is shown at start and again by midpStop. Static fields expose the
 * display, the instance and the flag to other classes.
 */
package com.dortavex.Hide_N_Kiss;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.Advertisements;
import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class HideNKiss extends MIDlet implements FullScreenAdsObserver{

    public static Display display;
    public MainCanvas mainCanvas;
    public static HideNKiss midlet;
    private String defaultUrl = "http://apps.example/moreApp/smfa.html";
    public static String pasString = "Yes";
    public int shownCanvas;
    private String checkAddKey = "CheckADD";
    public static String isRFWP = "";
    private boolean adApproved = false;
    private GetFullScreenAdd fullScreenAd;
    private MainGameCanvas gameCanvas;
    public static boolean is_501;

    /**
     * Constructor
     */
    public HideNKiss() {
        String stringData = "";
        display = Display.getDisplay(this);
        /** read the JAD File data */
        try {
            ConfigValue.AppVer = "Version " + this.getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = this.getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = this.getAppProperty("MIDlet-Name");
            ConfigValue.SmId = this.getAppProperty("SMID");
            ConfigValue.OnOffPath = this.getAppProperty("STATS");
            ConfigValue.isOFi = this.getAppProperty("IOF");
            ConfigValue.Zid = this.getAppProperty("ZID");
            ConfigValue.innerID = this.getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = this.getAppProperty("WWWD");
            // parseInt runs last, so a missing or non-numeric SMID only leaves SmIdint unset, and
            // the empty catch hides the error.
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception e) {
        }

        midlet = this;
        is_501 = isNokiaAsha501();
        try {
            // An IOF of "No" forces and saves the flag as "Yes", so the read below takes the ad
            // path without a network call.
            if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
                isRFWP = pasString;
                Configuration.Set(checkAddKey, pasString);
            }
            isRFWP = Configuration.Get(checkAddKey);
            if (isRFWP.equalsIgnoreCase(pasString)) {
                mainCanvas = new MainCanvas(this);
                createGameCanvas();
                showStartAd();
            } else {
                LoadingCanvas loadingCanvas = new LoadingCanvas(this, false);
                display.setCurrent(loadingCanvas);
                try {
                    stringData = HTTPPost.instanse().HttpByPost(Advertisements.ReadisRFWPValue);
                } catch (Exception e) {
                }

                if (stringData == null) {
                    stringData = "";
                }
                // Only a case-insensitive "Yes" reply enables ads and is saved. A null reply, an
                // error or any other text leaves ads off and the flag unsaved, so the next launch
                // asks again.
                if (stringData.equalsIgnoreCase(pasString)) {
                    adApproved = true;
                    isRFWP = pasString;
                    Configuration.Set(checkAddKey, pasString);
                    mainCanvas = new MainCanvas(this);
                    createGameCanvas();
                    showStartAd();
                } else {
                    mainCanvas = new MainCanvas(this);
                    createGameCanvas();
                    // With ads off, the loading screen already shown becomes ready, so a key or
                    // touch after its intro frames opens the main canvas.
                    loadingCanvas.ready = true;
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * start app
     */
    public void startApp() {
    }

    /**
     * destroy app
     */
    protected void destroyApp(boolean arg0) {
        notifyDestroyed();
    }

    /**
     * pause app
     */
    protected void pauseApp() {
    }

    private void createGameCanvas() {
        gameCanvas = new MainGameCanvas();
    }

    public void iOpenUrl(String url) {
        System.out.println("iOpenUrl " + url);
        // Empty URLs and URLs not starting with "http" fall back to the default page.
        if (url.length() == 0 || !url.startsWith("http")) {
            url = defaultUrl;
        }
        try {
            System.out.println("iOpenUrl " + url);
            platformRequest(url);
        } catch (Exception e) {
        }
    }

    public void callMainCanvas() {
        display.setCurrent(mainCanvas);
    }

    public void callGameCanvas() {
        // Resets the game canvas first, so each entry starts from its default screen.
        gameCanvas.defaultScreen();
        display.setCurrent(gameCanvas);
    }

    /**
     * Exits the app, showing the full-screen ad at the end when ads are enabled
     */
    public void midpStop() {
        // Without ads the app exits at once. Otherwise the end ad is shown and this method does
        // not destroy the app itself.
        if (!isRFWP.equalsIgnoreCase(pasString)) {
            destroyApp(true);
            return;
        }
        fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        fullScreenAd.showAtEnd();

    }

    /**
     * isNokiaAsha501
     */
    public static boolean isNokiaAsha501() {
        // Returns true only when the platform property contains both "50" and "Asha". A null
        // property gives false.
        String pl = System.getProperty("microedition.platform");

        if (pl != null && pl.indexOf("50") != -1) {
            if (pl.indexOf("Asha") != -1) {
                return true;
            }
        }
        return false;
    }

    private void showStartAd() {
        fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        fullScreenAd.showAtStart();
    }

    public void startMainApp() {
        // Both branches show a new LoadingCanvas already marked ready, which leads to the main
        // canvas on the next key or touch after its intro frames.
        if (isRFWP.equalsIgnoreCase(pasString) && !adApproved) {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);// loading canvas function call
            display.setCurrent(loadingCanvas);
        } else {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);// loading canvas function call
            display.setCurrent(loadingCanvas);
        }
    }

    public void ExisMainApp() {
        destroyApp(true);
    }
}
