package com.dortavex.Hide_N_Kiss;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts Hide N Kiss in MicroEmulator without a display, as the README's start does with a window
 */
public class Phone {

    /** Starts the MIDlet on the shipped JAD, with its IOF attribute set to iof */
    public static void start(String iof) throws Exception {
        // A temporary copy, so the shipped JAD stays as it is.
        File jad = File.createTempFile("HideNKiss", ".jad");
        jad.deleteOnExit();
        String attributes = new String(Files.readAllBytes(new File("HideNKiss.jad").toPath()), "UTF-8");
        // Only the first IOF: No is replaced; a JAD without it starts with its own value.
        Files.write(jad.toPath(), attributes.replaceFirst("IOF: No", "IOF: " + iof).getBytes("UTF-8"));
        // An earlier test's MIDlet stays in the static field, so the loop waits for a new
        // instance.
        HideNKiss before = HideNKiss.midlet;
        // Record stores are kept in memory, not on disk.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--propertiesjad", jad.getPath(),
            "com.dortavex.Hide_N_Kiss.HideNKiss"});
        while (HideNKiss.midlet == before || current() == null) {
            Thread.sleep(5);
        }
    }

    /** Starts the MIDlet with IOF: No and passes the splash */
    public static MainCanvas openMenu() throws Exception {
        start("No");
        return passSplash();
    }

    /** Paints the splash until it is ready, then presses a key, as a player does */
    public static MainCanvas passSplash() throws Exception {
        LoadingCanvas splash = (LoadingCanvas) current();
        // Six paints take the splash past its fifth frame, where it waits for a key.
        for (int i = 0; i < 6; i++) {
            splash.paint(new Screen());
        }
        splash.keyPressed(Constants.OK_KEY);
        waitFor(HideNKiss.midlet.mainCanvas);
        return HideNKiss.midlet.mainCanvas;
    }

    public static Displayable current() {
        return HideNKiss.display.getCurrent();
    }

    /** Waits until the displayable shows, as Display.setCurrent takes effect on the event thread */
    public static void waitFor(Displayable displayable) throws InterruptedException {
        // At most 400 waits of 5 ms, about 2 s; then it returns without failing, and the caller's
        // assertion decides.
        for (int i = 0; i < 400 && current() != displayable; i++) {
            Thread.sleep(5);
        }
    }

    /** Waits until a displayable of this type shows, and answers it */
    public static Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 400 && !type.isInstance(current()); i++) {
            Thread.sleep(5);
        }
        return current();
    }

    public static boolean destroyed() {
        // The context is gone once the MIDlet is destroyed.
        return MIDletBridge.getMIDletContext(HideNKiss.midlet) == null;
    }

    /** Chooses the command with this label on the current screen, as its soft key does */
    public static void command(String label) {
        DisplayAccess displayAccess = MIDletBridge.getMIDletAccess(HideNKiss.midlet).getDisplayAccess();
        Vector commands = displayAccess.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                displayAccess.commandAction(command, displayAccess.getCurrent());
                return;
            }
        }
        // Thrown when the current screen shows no command with this label.
        throw new AssertionError("no command " + label);
    }
}
