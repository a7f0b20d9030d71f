/*
 * Stand-in for Sunmi's printer SDK and the device's built-in printer, which no registry serves.
 */
package com.sunmi.peripheral.printer;

import android.content.Context;

/** Binds callers to the one built-in printer of this device. */
public class InnerPrinterManager {
    private static final InnerPrinterManager manager = new InnerPrinterManager();
    private final SunmiPrinterService printer = new SunmiPrinterService();

    public static InnerPrinterManager getInstance() {
        return manager;
    }

    /** Connects the callback to the printer service at once; true when the service is bound. */
    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        // Connects at once here; the real SDK calls onConnected later, after Android binds its
        // service.
        callback.onConnected(printer);
        return true;
    }

    public boolean hasPrinter(SunmiPrinterService service) throws InnerPrinterException {
        return service != null;
    }
}
