/*
 * Shows a full-screen logo, then a splash, repainted by a one-second timer. Each paint advances
 * frameCount: frames 1 and 2 show the logo on black, and later frames show the scaled splash.
 * Input is ignored until frameCount passes readyFrame. After that, when ready, the timer stops and
 * the midlet switches to its main canvas.
 */
package com.dortavex.Hide_N_Kiss;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

    private int canvasHeight;
    private int canvasWidth;
    private Timer timer;
    private Image splashImage;
    private Image logoImage;
    private HideNKiss midlet;
    private Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int frameCount = 0;
    /**
     * Public so the midlet can set it after its network check.
     */
    public boolean ready = false;
    private int readyFrame = 5;
    private int textMargin = 0;

    public LoadingCanvas(HideNKiss midlet, boolean ready) {
        this.setFullScreenMode(true);
        this.ready = ready;
        this.midlet = midlet;
        canvasHeight = this.getHeight();
        canvasWidth = this.getWidth();
        textMargin = CommanFunctions.getPercentage(canvasHeight, 7);

        try {
                splashImage = Image.createImage("/res/splash/Splash.jpg");
                logoImage = Image.createImage("/res/splash/main.png");
                System.out.println("scale image");
                splashImage = CommanFunctions.scale(splashImage, canvasWidth, canvasHeight);
            } catch (Exception e) {
            }
       if (timer == null) {
            timer = new Timer();
            // First run is immediate, then the task repeats every 1000 ms with this canvas.
            timer.schedule(new RepaintTask(this), 0, 1000);
        }
    }

    public void setNameXYCord(int x, int y) {
    }

    public void setNameAnchor(int anchor) {
    }

    private void stopTimer() {
       System.out.println("call logo");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void paint(Graphics g) {
        g.setFont(textFont);
        // Counts paint calls, so the timing follows how often the canvas is repainted.
        frameCount++;
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        if (splashImage != null && frameCount > 2) {
g.drawImage(splashImage,canvasWidth/2,canvasHeight/2,Graphics.HCENTER | Graphics.VCENTER);
        }
        // the logo is shown on the first two frames
        if (frameCount <= 2) {
            if (logoImage != null) {
                g.setColor(0x000000);
                g.fillRect(0, 0, canvasWidth, canvasHeight);
                g.drawImage(logoImage, canvasWidth / 2, canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);                
            }
        }
        if (ready && frameCount > readyFrame) {            
            // Screens wider than 128 pixels get the longer prompt and a bar padded by textMargin.
            // Narrower screens use a 5-pixel pad.
            if (canvasWidth > 128) {
                g.setColor(0x000000);
                g.fillRect(0, canvasHeight - (textFont.getHeight() + textMargin), canvasWidth, textFont.getHeight() + textMargin);
                g.setColor(255, 255, 255);
                g.drawString("Press Any Key/Touch Screen", canvasWidth / 2, canvasHeight - (textFont.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
            } else {
                g.setColor(0x000000);
                g.fillRect(0, canvasHeight - (textFont.getHeight() + 5), canvasWidth, textFont.getHeight() + 5);
                g.setColor(255, 255, 255);
                g.drawString("Press Any Key", canvasWidth / 2, canvasHeight - (textFont.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        if (frameCount > readyFrame) {
            // Touch is marked available even while the screen is not yet ready.
            MainCanvas.isTouchEnable = true;
            if (ready) {
                // Stops the timer before the screen is replaced, so repainting ends.
                stopTimer();
                midlet.callMainCanvas();
            }
        }
    }

    protected void keyPressed(int keyCode) {
        if (frameCount > readyFrame) {
            if (ready) {
                stopTimer();
                midlet.callMainCanvas();
            }
        }
    }

    public void myPaint() {
        repaint();
    }

   
}
