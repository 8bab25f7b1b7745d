package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavex.Hide_N_Kiss.Constants;
import com.dortavex.Hide_N_Kiss.LevelSelection;
import com.dortavex.Hide_N_Kiss.MainCanvas;
import com.dortavex.Hide_N_Kiss.Phone;
import com.dortavex.Hide_N_Kiss.RMSGameScores;
import com.dortavex.Hide_N_Kiss.Screen;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * The game's timer is kept still while a test paints the frames itself, so each outcome is certain
 */
public class GameTest {

    /**
     * The love bar's fill color.
     */
    private static final int RED = 0xff3333;
    private MainCanvas menu;
    private MainGameCanvas game;

    /** From the main menu: Start, which shows the story */
    private void start() throws Exception {
        // OK on the first menu item, Start.
        menu.keyPressed(Constants.OK_KEY);
        game = MainGameCanvas.mainGameCanvas;
        Phone.waitFor(game);
    }

    /** From the main menu: Start, skip the story, pick the level on the level selection screen */
    private void startLevel(int level) throws Exception {
        start();
        press(Constants.RIGHT_SOFT_KEY);
        // Level 1 is selected at first; each RIGHT moves one cell.
        for (int i = 1; i < level; i++) {
            press(Constants.RIGHT_KEY);
        }
        show();
        press(Constants.OK_KEY);
    }

    private void play(int level) throws Exception {
        menu = Phone.openMenu();
        // A level must be unlocked before it can be chosen.
        LevelSelection.setUnlockedLevel(level);
        startLevel(level);
    }

    private void press(int keyCode) {
        game.keyPressed(keyCode);
        // Runs the pending repaint before the next key.
        game.serviceRepaints();
    }

    private Screen show() {
        game.serviceRepaints();
        Screen screen = new Screen();
        game.paint(screen);
        return screen;
    }

    private Screen show(int frames) {
        // Paints frames - 1 throwaway frames and returns the last; 1 paints once.
        for (int i = 1; i < frames; i++) {
            show();
        }
        return show();
    }

    /** Holds OK on the couple for some frames, the timer still */
    private Screen kiss(int frames) {
        game.keyPressed(Constants.OK_KEY);
        // The key press may set the timer going, so it is stopped after the press.
        game.isTIMERRUNNING = false;
        game.serviceRepaints();
        return show(frames);
    }

    /** Runs 40 moves, within which a viewer exclaims once the interval is down to 40, then the frames until it has turned */
    private void viewerTurns() {
        for (int i = 0; i < 40; i++) {
            game.move();
        }
        // 31 frames for the viewer to finish turning.
        show(31);
        assertTrue(game.exclaimDone);
    }

    /** Paints the life lost or level complete screen until the game goes on */
    private void untilPlayOrGameOver() {
        // At most 200 frames; it stops on play (0) or game over (3).
        for (int i = 0; i < 200 && game.screen != 0 && game.screen != 3; i++) {
            show();
        }
    }

    private void gameOver() throws InterruptedException {
        // With no time left and the timer running, the timer thread ends the game; it waits up to
        // 200 x 5 ms.
        game.timeLeft = 0;
        game.isTIMERRUNNING = true;
        for (int i = 0; i < 200 && game.screen != 3; i++) {
            Thread.sleep(5);
        }
        assertEquals(3, game.screen);
    }

    private int score(Screen screen) {
        String text = screen.text.toString();
        // The number after "S :" up to the line end; "S :120\n" gives 120.
        int start = text.indexOf("S :") + 3;
        return Integer.parseInt(text.substring(start, text.indexOf('\n', start)));
    }

    @Test
    public void startShowsStoryThenSkipOpensLevelSelectionAndOkStartsLevelOne() throws Exception {
        menu = Phone.openMenu();
        start();
        assertSame(game, Phone.current());
        assertTrue(show().text.toString().startsWith("Enjoy Kissing"));
        game.pointerPressed(170, 215);
        // Screen 8 is level selection; 0 is play.
        assertEquals(8, game.screen);
        show();
        press(Constants.OK_KEY);
        assertEquals(0, game.screen);
        // The HUD shows score 0, 3 lives and 30 seconds.
        assertEquals("S :0\nX 3\nT :30\n", show().text.toString());
    }

    @Test
    public void onlyUnlockedLevelsStartByKeyOrTouch() throws Exception {
        menu = Phone.openMenu();
        start();
        press(Constants.RIGHT_SOFT_KEY);
        press(Constants.RIGHT_KEY);
        // Only unlocked levels get their number drawn.
        assertEquals("1\n", show().text.toString());
        press(Constants.OK_KEY);
        // OK on locked level 2 stays on level selection.
        assertEquals(8, game.screen);
        // level cells are 37 pixels: level 1 at x 16 to 53, level 2 at x 69 to 106, y 38 to 75
        game.pointerPressed(80, 50);
        assertEquals(8, game.screen);
        // LEFT from level 2 puts the selection's yellow edge on level 1
        press(Constants.LEFT_KEY);
        assertEquals(0xffff00, show().pixel(16, 50));

        LevelSelection.setUnlockedLevel(2);
        assertEquals("1\n2\n", show().text.toString());
        game.pointerPressed(80, 50);
        assertEquals(0, game.screen);
    }

    @Test
    public void holdingOkRaisesScoreAndLoveBarAndReleaseShowsPoints() throws Exception {
        play(1);
        Screen screen = show();
        // The love bar is white while empty.
        assertEquals(0xffffff, screen.pixel(46, 7));
        screen = kiss(30);
        assertTrue(score(screen) > 0);
        assertEquals(RED, screen.pixel(46, 7));
        game.keyReleased(Constants.OK_KEY);
        assertTrue(show().text.toString().startsWith("+"));
        // The "+" points are gone within 40 frames.
        assertEquals(-1, show(40).text.toString().indexOf('+'));
    }

    @Test
    public void fullLoveBarCompletesLevelAndUnlocksNextOneUntilGameComplete() throws Exception {
        play(1);
        kiss(1);
        // At most 1000 frames; screen 4 follows a completed level.
        for (int i = 0; i < 1000 && game.screen == 0; i++) {
            show();
        }
        assertEquals(4, game.screen);
        untilPlayOrGameOver();
        assertEquals(0, game.screen);
        assertEquals(2, LevelSelection.getUnlockedLevel());
        // The next level starts with the full 30 seconds.
        assertEquals("T :30", show().text.toString().split("\n")[2]);

        play(9);
        kiss(1);
        for (int i = 0; i < 1000 && game.screen == 0; i++) {
            show();
        }
        show();
        // Completing level 9 gives screen 6, game complete.
        assertEquals(6, game.screen);

        // a new game after the game is complete plays on after a pause
        press(Constants.LEFT_SOFT_KEY);
        Phone.waitFor(Form.class);
        Phone.command("Cancel");
        Phone.waitFor(menu);
        startLevel(1);
        press(Constants.LEFT_SOFT_KEY);
        press(Constants.OK_KEY);
        assertEquals(0, game.screen);
    }

    @Test
    public void viewerCatchingTheKissCostsLivesUntilGameOver() throws Exception {
        // level 8 first: the viewers' exclaim interval is down to its least
        play(8);
        for (int life = 3; life > 0; life--) {
            viewerTurns();
            kiss(10);
            for (int i = 0; i < 3; i++) {
                game.checkLifeDown();
            }
            assertEquals(4, game.screen);
            untilPlayOrGameOver();
            if (life > 1) {
                // The HUD line "X n" shows the lives left.
                assertTrue(show().text.toString().contains("\nX " + (life - 1) + "\n"));
            }
        }
        assertEquals(3, game.screen);
    }

    @Test
    public void playAfterLostLifeOrCompletedLevelGoesOnWithTheKissLetGo() throws Exception {
        play(8);
        viewerTurns();
        kiss(10);
        for (int i = 0; i < 3; i++) {
            game.checkLifeDown();
        }
        untilPlayOrGameOver();
        // OK is still down: the lost life let go of it, so no score until OK is pressed again
        int score = score(show());
        assertEquals(score, score(show(20)));

        // level 8 completed mid-kiss: level 9's couple starts apart, so a viewer turning costs no life
        kiss(1);
        for (int i = 0; i < 1000 && game.screen == 0; i++) {
            show();
        }
        untilPlayOrGameOver();
        viewerTurns();
        show(10);
        for (int i = 0; i < 3; i++) {
            game.checkLifeDown();
        }
        assertEquals(0, game.screen);
    }

    @Test
    public void levelChosenAfterAnotherKeepsItsOwnExclaimInterval() throws Exception {
        // after level 8, whose interval of 40 makes the 40th move exclaim, level 1's interval is 75 again:
        // its 40th move exclaims only by chance, 1 in 35, so three games do not all see it
        int exclaimed = 0;
        for (int run = 0; run < 3; run++) {
            play(8);
            // The right soft key in play goes back to the menu.
            press(Constants.RIGHT_SOFT_KEY);
            Phone.waitFor(menu);
            start();
            press(Constants.RIGHT_SOFT_KEY);
            show();
            // level 1's cell, as level 8 is still selected
            game.pointerPressed(30, 50);
            for (int i = 0; i < 40; i++) {
                game.move();
            }
            show(31);
            if (game.exclaimDone) {
                exclaimed++;
            }
        }
        // Each run sees it by chance at 1 in 35, so at least one of three misses it.
        assertTrue(exclaimed < 3);
    }

    @Test
    public void timeRunningOutEndsInGameOver() throws Exception {
        play(1);
        // One second left, with the timer running.
        game.timeLeft = 1;
        game.isTIMERRUNNING = true;
        for (int i = 0; i < 400 && game.screen != 3; i++) {
            Thread.sleep(5);
        }
        assertEquals(3, game.screen);
    }

    @Test
    public void leftSoftKeyPausesAndOkResumes() throws Exception {
        play(1);
        press(Constants.LEFT_SOFT_KEY);
        assertEquals(4, game.screen);
        // Pausing stops the timer.
        assertFalse(game.isTIMERRUNNING);
        show(5);
        assertEquals(4, game.screen);
        press(Constants.OK_KEY);
        assertEquals(0, game.screen);
        assertTrue(game.isTIMERRUNNING);
    }

    @Test
    public void gameOverTryAgainRestartsLevelAndSubmitScoreOpensNameForm() throws Exception {
        play(1);
        kiss(30);
        game.keyReleased(Constants.OK_KEY);
        gameOver();
        // On game over, bottom right is Try Again.
        game.pointerPressed(170, 215);
        assertEquals(0, game.screen);
        assertTrue(show().text.toString().endsWith("S :0\nX 3\nT :30\n"));

        gameOver();
        press(Constants.LEFT_SOFT_KEY);
        assertTrue(Phone.waitFor(Form.class) instanceof Form);
    }

    @Test
    public void submittedScoreIsStoredUnderNameOrNoNameAndCancelStoresNothing() throws Exception {
        play(1);
        int score = score(kiss(30));
        game.keyReleased(Constants.OK_KEY);
        gameOver();
        press(Constants.LEFT_SOFT_KEY);
        ((TextField) ((Form) Phone.waitFor(Form.class)).get(0)).setString("Ann");
        Phone.command("Ok");
        Phone.waitFor(menu);
        assertSame(menu, Phone.current());

        startLevel(1);
        gameOver();
        press(Constants.LEFT_SOFT_KEY);
        Phone.waitFor(Form.class);
        // Submitted with an empty name, the score is stored as No Name.
        Phone.command("Ok");

        startLevel(1);
        kiss(30);
        game.keyReleased(Constants.OK_KEY);
        gameOver();
        press(Constants.LEFT_SOFT_KEY);
        Phone.waitFor(Form.class);
        Phone.command("Cancel");
        Phone.waitFor(menu);
        assertSame(menu, Phone.current());

        // Loads the stored scores into menu.iFN and menu.iScore.
        new RMSGameScores(menu).printScores();
        assertEquals("Ann", menu.iFN[0]);
        assertEquals(score, menu.iScore[0]);
        assertEquals("No Name", menu.iFN[1]);
        // Cancel stored nothing, so the third row keeps the *** placeholder.
        assertEquals("***", menu.iFN[2]);
    }

    @Test
    public void rightSoftKeyReturnsFromPlayToMenu() throws Exception {
        play(1);
        press(Constants.RIGHT_SOFT_KEY);
        Phone.waitFor(menu);
        assertSame(menu, Phone.current());
        // Leaving play puts the game back on level selection.
        assertEquals(8, game.screen);
    }
}
