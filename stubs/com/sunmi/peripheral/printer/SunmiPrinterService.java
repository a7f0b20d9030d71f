/*
 * Stand-in for Sunmi's printer SDK and the device's built-in printer, which no registry serves.
 */
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in 58 mm printer. It keeps, in order, what it is sent (a {@link Text}, a {@link Bitmap}
 * or a {@link LineFeed}) until {@link #takePrinted()} reads it back.
 */
public class SunmiPrinterService {
    /** A line of text and the font size it was printed in. */
    public record Text(String text, float size) {
    }

    /** Blank lines fed through the printer. */
    public record LineFeed(int lines) {
    }

    private final List<Object> printed = new ArrayList<>();

    /** Returns what was printed since the last call and clears it. */
    public synchronized List<Object> takePrinted() {
        List<Object> taken = new ArrayList<>(printed);
        printed.clear();
        return taken;
    }

    /** Paper width in millimetres. */
    public int getPrinterPaper() throws RemoteException {
        return 58;
    }

    /**
     * These calls do nothing in this stub, though the real service acts on the printer; only text,
     * bitmaps and line feeds are recorded, and callbacks and the typeface are ignored.
     */
    public void enterPrinterBuffer(boolean clean) throws RemoteException {
    }

    public void exitPrinterBuffer(boolean commit) throws RemoteException {
    }

    public void printerInit(Object callback) throws RemoteException {
    }

    public void sendRAWData(byte[] data, Object callback) throws RemoteException {
    }

    public void setAlignment(int alignment, Object callback) throws RemoteException {
    }

    public synchronized void printTextWithFont(String text, String typeface, float fontSize, Object callback)
            throws RemoteException {
        printed.add(new Text(text, fontSize));
    }

    public synchronized void printBitmap(Bitmap bitmap, Object callback) throws RemoteException {
        printed.add(bitmap);
    }

    public synchronized void lineWrap(int lines, Object callback) throws RemoteException {
        printed.add(new LineFeed(lines));
    }
}
