/*
 * Stand-in for Sunmi's printer SDK and the device's built-in printer, which no registry serves.
 */
package com.sunmi.peripheral.printer;

/** Thrown when the printer service cannot be bound or asked. */
public class InnerPrinterException extends Exception {
}
