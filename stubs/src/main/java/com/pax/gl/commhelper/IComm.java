// Stand-in for the PAX terminal communication SDK (com.pax.gl.commhelper.IComm), written from
// ru/galtatra/communication/android/PaxUsbAdapter.java: only the members it calls.
package com.pax.gl.commhelper;

import com.pax.gl.commhelper.exception.CommException;

/** A byte channel to a PAX terminal. */
public interface IComm {

    void setRecvTimeout(int timeoutMs);

    void setSendTimeout(int timeoutMs);

    void connect() throws CommException;

    void disconnect() throws CommException;

    /** Up to maxLength bytes received within the receive timeout. */
    byte[] recv(int maxLength) throws CommException;

    void send(byte[] data) throws CommException;
}
