/*
 * On each timer run, tells the loading canvas to paint itself through myPaint.
 */
package com.dortavex.Hide_N_Kiss;

import java.util.TimerTask;

public class RepaintTask extends TimerTask {

    private LoadingCanvas canvas;

    public RepaintTask(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.myPaint();
    }
}
