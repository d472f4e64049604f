package com.brirorex.serial;

/**
 * Thrown when the licence does not allow the framework to run.
 */
public class SerialException extends Exception {
    public SerialException(String message) {
        super(message);
    }
}
