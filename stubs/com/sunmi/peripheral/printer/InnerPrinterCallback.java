/*
 * Stand-in for Sunmi's printer SDK and the device's built-in printer, which no registry serves.
 */
package com.sunmi.peripheral.printer;

/** Told when the printer service is connected or lost. */
public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
