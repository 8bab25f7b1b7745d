/*
 * JUnit tests that run the game headless through Phone, drive it with key codes and pointer taps,
 * and paint its canvases into Screen objects. They check the splash, main menu, ad-approval
 * request, score table, configuration store and level unlocking. Each test starts the MIDlet at
 * least once, then compares drawn strings or a single pixel colour against expected values. A GRAY
 * pixel at (1, 1) marks a menu sub-screen such as the disclaimer, help or about, and any other
 * colour there means the menu itself is showing.
 */
package com.dortavex.Hide_N_Kiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import javax.microedition.lcdui.Font;

import org.junit.Test;

import smapps.Advertisements;

public class MenuTest {

    private static final int GRAY = 0x808080;
    private MainCanvas menu;

    /** Paints the menu canvas as the phone shows it, after the (absent) full-screen ad */
    private Screen show() {
        // Flushes pending repaint requests so the painted frame reflects every key already
        // handled.
        menu.serviceRepaints();
        // The first frame is thrown away, and only the second paint is captured and returned.
        menu.paint(new Screen());
        Screen screen = new Screen();
        menu.paint(screen);
        return screen;
    }

    /**
     * Sends the same key code the given number of times; zero sends nothing.
     */
    private void press(int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            menu.keyPressed(keyCode);
        }
    }

    @Test
    public void startShowsSplashThenMenuOnKeyAndAboutFromJad() throws Exception {
        Phone.start("No");
        LoadingCanvas splash = (LoadingCanvas) Phone.current();
        // A key pressed before the splash is ready is ignored, which the next assertion confirms.
        splash.keyPressed(Constants.OK_KEY);
        assertSame(splash, Phone.current());
        // the splash moves on by itself, a frame a second, and waits for a key after its fifth
        Thread.sleep(6000);
        Screen screen = new Screen();
        splash.paint(screen);
        assertEquals("Press Any Key/Touch Screen\n", screen.text.toString());
        splash.keyPressed(Constants.OK_KEY);
        menu = HideNKiss.midlet.mainCanvas;
        Phone.waitFor(menu);
        assertSame(menu, Phone.current());

        // Four DOWN presses from the first item reach the fifth item, About, whose name and
        // version lines come from the JAD.
        press(Constants.DOWN_KEY, 4);
        press(Constants.OK_KEY, 1);
        assertEquals("Hide N Kiss\nVersion 1.0.0\n", show().text.toString());
    }

    @Test
    public void adsApprovedOnlyWhenServerAnswersYes() throws Exception {
        // The one-element array lets the handler's reply change between starts, and methods
        // records the HTTP method of each request.
        final String[] answer = {"Yes"};
        final StringBuffer methods = new StringBuffer();
        // Port 0 lets the system pick a free port, which is read back on the next step to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            methods.append(exchange.getRequestMethod()).append(' ');
            byte[] body = answer[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Advertisements.ReadisRFWPValue = "http://localhost:" + server.getAddress().getPort() + "/isRFWP";
        try {
            // With IOF set to Yes the game asks the server, and a Yes reply is stored under
            // CheckADD and in isRFWP.
            Phone.start("Yes");
            assertEquals("Yes", Configuration.Get("CheckADD"));
            assertEquals("Yes", HideNKiss.isRFWP);

            answer[0] = "No";
            Phone.start("Yes");
            assertEquals("", Configuration.Get("CheckADD"));
            // Two starts produce exactly two requests, both POST.
            assertEquals("POST POST ", methods.toString());
            menu = Phone.passSplash();
            assertSame(menu, Phone.current());
            // Five DOWN presses reach the sixth item, Exit, so OK ends the MIDlet.
            press(Constants.DOWN_KEY, 5);
            press(Constants.OK_KEY, 1);
            assertTrue(Phone.destroyed());
        } finally {
            // The server is stopped even when an assertion fails, freeing its port.
            server.stop(0);
        }
    }

    @Test
    public void menuScreensOpenByKeyAndTouchAndBackReturns() throws Exception {
        menu = Phone.openMenu();
        // The disclaimer is wider than 156 pixels in the small system font, so it must wrap. Each
        // row is checked against that same limit below.
        int width = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(Constants.disclaimer);
        assertTrue(width > 156);
        assertNotEquals(GRAY, show().pixel(1, 1));

        press(Constants.DOWN_KEY, 1);
        press(Constants.OK_KEY, 1);
        Screen disclaimer = show();
        assertEquals(GRAY, disclaimer.pixel(1, 1));
        // Joining the rows with spaces gives back the disclaimer, so wrapping split only at spaces
        // and lost no words.
        assertEquals(Constants.disclaimer, disclaimer.text.toString().replace('\n', ' ').trim());
        String[] rows = disclaimer.text.toString().split("\n");
        assertTrue(rows.length > 1);
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(rows[i]) <= 156);
        }
        // The right soft key returns from the sub-screen to the menu.
        press(Constants.RIGHT_SOFT_KEY, 1);
        assertNotEquals(GRAY, show().pixel(1, 1));

        // the fourth item, Help, stands at y 113 to 130 on the 176 x 220 screen; Back at the bottom right
        menu.pointerPressed(88, 120);
        assertEquals(Constants.helpText, show().text.toString().replace('\n', ' ').trim());
        // A tap near the bottom-right corner is Back.
        menu.pointerPressed(170, 215);
        assertNotEquals(GRAY, show().pixel(1, 1));

        // y 98 lies in the third item, Scores. An empty table shows "***" and 0 in place of a name
        // and score.
        menu.pointerPressed(88, 98);
        assertTrue(show().text.toString().startsWith("Name\nScore\n***\n0\n"));
        menu.pointerPressed(170, 215);
        assertNotEquals(GRAY, show().pixel(1, 1));
    }

    @Test
    public void scoresShowTheFiveHighestFirstAndRefuseOneBelowThem() throws Exception {
        menu = Phone.openMenu();
        // Seven scores, unsorted, including one lower and one higher than all the rest.
        long[] scores = {30, 10, 50, 20, 40, 5, 60};
        for (int i = 0; i < scores.length; i++) {
            new RMSGameScores(menu).addScore(scores[i], "P" + scores[i], "P" + scores[i]);
        }
        assertFalse(new RMSGameScores(menu).CheckScore(5));
        // Seven additions leave six records in the store, so not every added score becomes a new
        // record.
        assertEquals(6, javax.microedition.rms.RecordStore.openRecordStore("Nokia1", false).getNumRecords());

        press(Constants.DOWN_KEY, 2);
        press(Constants.OK_KEY, 1);
        // The table lists the five highest scores, highest first; 10 and 5 are not shown.
        assertEquals("Name\nScore\nP60\n60\nP50\n50\nP40\n40\nP30\n30\nP20\n20\n", show().text.toString());
    }

    @Test
    public void exitClosesTheMidlet() throws Exception {
        menu = Phone.openMenu();
        assertFalse(Phone.destroyed());
        press(Constants.DOWN_KEY, 5);
        press(Constants.OK_KEY, 1);
        assertTrue(Phone.destroyed());
    }

    @Test
    public void nokiaAsha501HasBackCommandAndNoExitItem() throws Exception {
        Phone.start("No");
        String platform = System.getProperty("microedition.platform");
        // The platform name is changed only while the menu opens and is restored in finally, so
        // later tests see the original value.
        System.setProperty("microedition.platform", "Nokia Asha 501");
        try {
            menu = Phone.openMenu();
        } finally {
            System.setProperty("microedition.platform", platform);
        }
        assertTrue(HideNKiss.is_501);
        // five items: where Exit stands on other phones, the background shows
        Screen screen = show();
        // The pixel where a sixth item would stand matches the background at (1, 1).
        assertEquals(screen.pixel(1, 1), screen.pixel(88, 168));
        // Four DOWN presses reach About, which is the last item on this phone.
        press(Constants.DOWN_KEY, 4);
        press(Constants.OK_KEY, 1);
        assertEquals(GRAY, show().pixel(1, 1));
        // The bottom-right tap leaves the sub-screen showing here. Only the BACK command returns
        // to the menu.
        menu.pointerPressed(170, 215);
        assertEquals(GRAY, show().pixel(1, 1));
        Phone.command("BACK");
        assertNotEquals(GRAY, show().pixel(1, 1));
        assertFalse(Phone.destroyed());
        // DOWN from About, the last item, moves onto the ad: OK there does not exit
        press(Constants.DOWN_KEY, 1);
        press(Constants.OK_KEY, 1);
        assertFalse(Phone.destroyed());
        // BACK from the main menu ends the MIDlet.
        Phone.command("BACK");
        assertTrue(Phone.destroyed());
    }

    @Test
    public void configurationSetsGetsAndOverwrites() throws Exception {
        Phone.start("No");
        // A key that was never set reads as an empty string.
        assertEquals("", Configuration.Get("level"));
        Configuration.Set("level", "3");
        Configuration.Set("levelun", "5");
        assertEquals("3", Configuration.Get("level"));
        Configuration.Set("level", "4");
        assertEquals("4", Configuration.Get("level"));
        // Keys that share a prefix, such as level and levelun, are stored separately.
        assertEquals("5", Configuration.Get("levelun"));
    }

    @Test
    public void levelsUnlockOnlyUpward() throws Exception {
        Phone.start("No");
        assertEquals(1, LevelSelection.getUnlockedLevel());
        LevelSelection.setUnlockedLevel(3);
        // Setting a lower level after a higher one leaves the higher unlocked level in place.
        LevelSelection.setUnlockedLevel(2);
        assertEquals(3, LevelSelection.getUnlockedLevel());
    }
}
