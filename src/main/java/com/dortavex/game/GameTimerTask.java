/*
 * Drives each timer tick: while isTIMERRUNNING is set it repaints, and on screen 0 it runs the
 * life and game-over checks, calls move on every third tick and lowers timeLeft once every fifty
 * ticks.
 */
package com.dortavex.game;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {

    private byte timeCount;
    private MainGameCanvas canvas;

    public GameTimerTask(MainGameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {

        if(canvas.isTIMERRUNNING)
        {
        canvas.repaint();
        if (canvas.screen == 0) {
            canvas.checkLifeDown();
            canvas.checkGameOver();
            timeCount++;
            if (timeCount % 3 == 0) {
                canvas.move();
            }
            // 50 is not a multiple of 3, so across the reset the gap between moves grows from
            // three ticks to five, from tick 48 to the new tick 3.
            if (timeCount == 50) {
                timeCount = 0;
                canvas.timeLeft--;
            }

        }
        }

    }
}
