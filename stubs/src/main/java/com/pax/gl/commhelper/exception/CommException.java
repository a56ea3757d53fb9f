// Stand-in for the PAX terminal communication SDK's failure type
// (com.pax.gl.commhelper.exception.CommException).
package com.pax.gl.commhelper.exception;

/** A terminal channel could not connect, send or receive. */
public class CommException extends Exception {
    public CommException(String message) {
        super(message);
    }
}
