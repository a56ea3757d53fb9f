/*
 * Runs the framed exchange with the terminal as an AsyncTask. sendMessage builds a frame of a 0x02
 * start byte, two length bytes, the message and two CRC bytes; sendBlock writes it, reconnecting
 * if needed, and waits for ACK or NAK. receiveMessage gathers reads until a frame with a matching
 * CRC appears, acknowledges and parses it, and joins frames marked 0x01 into one message.
 * finishTransmission closes with extra ACKs and EOT. Subclasses supply connection, reconnect and
 * disconnect, and TransferConfig supplies the timeouts.
 */
package app.pos.exchange;

import android.os.AsyncTask;

import comm.CommAdapter;
import app.logging.DebugLogger;
import app.pos.exchange.PosExchangeTask.ExchangeProgress;
import app.pos.exchange.PosExchangeTask.ExchangeResult;
import app.pos.exchange.PosExchangeTask.ConnectionSetting;

/**
 * communication with the terminal
 */
public abstract class TransferTask extends AsyncTask<IsoMessage, ExchangeProgress, ExchangeResult > {

    /**
     * Null until a subclass assigns it. sendBlock asks isOpen before writing, finishTransmission
     * does nothing while it is null, and receiveMessage reads from it directly.
     */
    protected CommAdapter connection = null;

    /**
     * synchronization
     */
    protected final Object lock = new Object();

    /**
     * result of operation
     */
    protected ExchangeResult result;

    /**
     * previously received and not used 2nd package
     */
    private byte[] pending = null;

    /**
     * initialized message
     */
    protected IsoMessage message;

    /**
     * Built from the runtime subclass name, so log lines show which concrete task wrote them.
     */
    protected String logPrefix = getClass().getSimpleName() + ": ";

    /**
     * \brief send data of a block
     * \param data block to send (including protocol information)
     * \return operation result
     */
    private ExchangeResult sendBlock(byte[] data)  {
        // Becomes true once the whole frame has been written. Only then is an ACK awaited;
        // otherwise result stays the reconnect result or SEND_ERROR.
        boolean ok = false;

        DebugLogger.logDebug(logPrefix + "sending...");

        ExchangeResult result = ExchangeResult.ERROR;

        publishProgress(ExchangeProgress.SENDING);

        ExchangeResult tempResult;

        // send data
        if (!connection.isOpen()) {
            // A closed connection gets one reconnect and one write. A failed reconnect is returned
            // as this method's result unchanged.
            tempResult = reconnect();
            if (tempResult != ExchangeResult.DONE) {
                result = tempResult;
            }else {
                DebugLogger.logDebugBytes("sending", data);

                if(connection.write(data) != data.length) {
                    DebugLogger.logDebug("send error disconnect");
                    disconnect();
                    result = ExchangeResult.SEND_ERROR;
                }
                else ok = true;
            }
        } else {
            DebugLogger.logDebugBytes (logPrefix + "sending", data);

            // A short write on an open connection is retried exactly once after a disconnect and
            // reconnect, so at most two writes happen per call.
            if(connection.write(data) != data.length) {
                DebugLogger.logDebug (logPrefix + "send error 2 disconnect");
                disconnect();

                tempResult = reconnect();
                if (tempResult != ExchangeResult.DONE) {
                    result = tempResult;
                } else {
                    DebugLogger.logDebugBytes(logPrefix + "sending", data);
                    if (connection.write(data) != data.length) {
                        DebugLogger.logDebug(logPrefix + "send error 3 disconnect");
                        disconnect ();
                        result = ExchangeResult.SEND_ERROR;
                    } else {
                        ok = true;
                    }
                }
            } else {
                ok = true;
            }
        }

        if (ok) {
            // wait for ACK
            DebugLogger.logDebug(logPrefix + "sending... wait ACK");

            int temp;
            // Starts as 0, which is neither ACK nor NAK, so if nothing arrives before the deadline
            // the result stays ERROR.
            byte[] ack = { 0 };


            // Deadline in milliseconds: with the default ACK timeout of 5 s, a call at time T
            // polls single bytes until T + 5000 ms. A read exception ends the wait early.
            long cancelTime = (TransferConfig.getSetting(ConnectionSetting.ACK_TIMEOUT) * 1000L) + System.currentTimeMillis();

            DebugLogger.logDebug(logPrefix + "Wait ACK");

            while ((cancelTime > System.currentTimeMillis()) && !isCancelled()) {
                try {
                    temp = connection.read(ack);
                    if (temp > 0) {
                        // check result
                        DebugLogger.logDebug(logPrefix + "Read("+temp+") = " + (int)ack[0]);
                        // ACK(0x06) NAK(0x15)
                        if ((ack[0] == 0x06) || (ack[0] == 0x15)) {
                            // break
                            break;
                        }
                    }
                } catch (Exception e) {
                    DebugLogger.logError(e.toString());
                    break;
                }
            }

            // check
            if (ack[0] == 0x06) {
                DebugLogger.logDebug(logPrefix + "received ACK");
                result = ExchangeResult.DONE;
            }else if (ack[0] == 0x15) {
                DebugLogger.logError(logPrefix + "received NAK");
                result = ExchangeResult.NAK_ERROR;
            }
        }

        if (result != ExchangeResult.DONE) {
            DebugLogger.logError(logPrefix + "send, error");
        }

        return result;
    }// end of 'sendBlock'


    /**
     * return actual message
     * @return (null if nothing to send)
     */
    public IsoMessage getMessage() {
        // Reads message while holding lock, so it sees the value as of the last write made under
        // the same monitor.
        synchronized (lock) {
            return message;
        }
    }// end of 'getMessage'


    /**
     * finish transmission
     */
    protected void finishTransmission() {
        // With ACK_COUNT 3, two further ACK bytes go out 100 ms apart and then EOT 0x04; with
        // ACK_COUNT 1, only EOT is sent.
        if (connection != null) {
            // send additional ACKs, then EOT (end of transmission)

            byte[] sendData = new byte[]{(byte) 0x06};

            // An interrupt during a sleep skips the remaining ACKs and the EOT without logging;
            // other exceptions are logged.
            try {
                // check parameter, additional ACK (0...x)
                if (TransferConfig.getSetting(ConnectionSetting.ACK_COUNT) > 1) {
                    for (int i = TransferConfig.getSetting(ConnectionSetting.ACK_COUNT) - 1; i > 0; i--) {

                        // wait before send next ACK
                        Thread.sleep (100);

                        DebugLogger.logDebugBytes (logPrefix + "sending", sendData);

                        connection.write(sendData);
                    }
                }

                DebugLogger.logDebug (logPrefix + "sending EOT");

                sendData[0] = 0x04;

                connection.write(sendData);
            } catch (InterruptedException e) {
            } catch (Exception e) {
                DebugLogger.logDebug(logPrefix + "error, end of transmission " + e.getMessage());
            }
        }
    }// end of 'finishTransmission'



    /**
     * Subclasses report DONE when the link is usable again; sendBlock passes any other result back
     * as its own.
     */
    protected abstract ExchangeResult reconnect();
    /**
     * Called after a failed write and after sendMessage ends without DONE.
     */
    protected abstract void disconnect();

    /**
     * read a message from the interface and acknowledge it
     * @param msg read message
     * @return operation result
     */
    protected ExchangeResult receiveMessage(IsoMessage msg)  {
        DebugLogger.logDebug(logPrefix + "receiving...");

        ExchangeResult result = ExchangeResult.ERROR;

        // A deadline of RECEIVE_TIMEOUT seconds: with the default of 60, the loop runs at most
        // about 60 s unless it is cancelled, a frame completes or an error breaks out. It is
        // renewed after each part of a multi-part message.
        long cancelTime = (TransferConfig.getSetting(ConnectionSetting.RECEIVE_TIMEOUT) * 1000L) + System.currentTimeMillis();

        publishProgress(ExchangeProgress.RECEIVING);

        // responseData accumulates raw bytes across reads until a full frame is present;
        // multiPacket accumulates the data sections of a multi-part message.
        byte [] responseData = null;
        byte[] multiPacket = null;

        while ((cancelTime > System.currentTimeMillis()) && !isCancelled()) {
            int temp;

            byte[] readData = new byte[4096];

            // Bytes left over from the previous call are used first instead of reading, and the
            // buffer grows if they exceed 4096.
            if (pending == null) {
                temp = connection.read(readData);
            } else {
                DebugLogger.logDebug(logPrefix + "Read double Packet");

                if (pending.length > readData.length) {
                    readData = new byte[pending.length];
                }
                System.arraycopy (pending, 0, readData, 0, pending.length);
                temp = pending.length;

                pending = null;
            }

            // Also runs without new bytes while data is still buffered, such as the rest left
            // after a multi-part frame.
            if (temp > 0 || (responseData != null && responseData.length > 0)) {

                if (temp > 0) {
                    DebugLogger.logDebug("read("+temp+") byte");

                    if (responseData == null) {
                        responseData = new byte[temp];
                        System.arraycopy (readData, 0, responseData, 0, temp);
                    }else {
                        byte[] tempResponseData = new byte[responseData.length + temp];

                        System.arraycopy (responseData, 0, tempResponseData, 0, responseData.length);
                        System.arraycopy (readData, 0, tempResponseData, responseData.length, temp);

                        responseData = tempResponseData;
                    }
                }

                // check for SO(02) or SB(01)
                int temp1 = 0;
                // Finds the first 0x02 or 0x01 and drops anything before it. If neither is
                // present, the bytes stay buffered and the loop reads on.
                while (temp1 < responseData.length) {
                    if ((responseData[temp1] == 0x02) || (responseData[temp1] == 0x01)) {
                        break;
                    }
                    ++temp1;
                }

                if (temp1 < responseData.length) {
                    final boolean more;

                    more = (responseData[temp1] == 0x01);

                    // remove unused data
                    if (temp1 > 0) {
                        byte[] tempResponseData = new byte[responseData.length - temp1];
                        System.arraycopy(responseData, temp1, tempResponseData, 0, responseData.length - temp1);
                        responseData = tempResponseData;
                    }

                    // Frame layout: start byte, two length bytes at offsets 1 and 2 (sendMessage
                    // writes the low byte first), msgLen message bytes from offset 3, then two CRC
                    // bytes. With msgLen 10 the frame needs 15 bytes; shorter data waits for the
                    // next read.
                    if (responseData.length > 5) {
                        int msgLen = DebugLogger.bytesToInt(responseData, 1, 2);

                        if (responseData.length >= (5 + msgLen)) {
                            // The frame's CRC bytes are taken before crc16 runs, and the same
                            // positions are compared afterwards.
                            byte crcResL = (byte) (responseData[4 + msgLen] & 0xff);
                            byte crcResH = (byte) (responseData[3 + msgLen] & 0xff);

                            // check CRC
                            DebugLogger.crc16(responseData, 0, (3 + msgLen), (3 + msgLen));
                            // get correct result
                            final byte crcCalcL = (byte) (responseData[4 + msgLen] & 0xff);
                            final byte crcCalcH = (byte) (responseData[3 + msgLen] & 0xff);

                            // crc16 ran over the first 3 + msgLen bytes (start byte, length and
                            // message), and offsets 3 + msgLen and 4 + msgLen were read back as
                            // the computed pair, the same places sendMessage fills.
                            if ((crcCalcL == crcResL) && (crcCalcH == crcResH)) {
                                byte[] ack = new byte[]{0x06};
                                DebugLogger.logDebugBytes (logPrefix + "sending", ack);

                                // Every frame with a matching CRC is acknowledged before parsing,
                                // so the terminal gets an ACK even when parsing then fails. A
                                // failed ACK write ends receiving with SEND_ERROR.
                                if (connection.write(ack) == 1) {
                                    // CRC ok
                                    if (!more) {
                                        // Single frame: its message part is parsed into msg, and
                                        // either outcome ends the loop.
                                        try {
                                            // single packet
                                            msg.parse(responseData, 3, msgLen);

                                            result = ExchangeResult.DONE;

                                            // check second package
                                            if (responseData.length > (msgLen + 5)) {
                                                // Bytes beyond this frame are kept for the next
                                                // receiveMessage call; with msgLen 10 and 20 bytes
                                                // buffered, the last 5 go to pending.
                                                pending = new byte[responseData.length - (msgLen + 5)];
                                                System.arraycopy(responseData, (msgLen + 5), pending, 0, (responseData.length - (msgLen + 5)));

                                                DebugLogger.logDebug (logPrefix + "double Packet");
                                            }
                                            break;
                                        } catch (Exception e) {
                                            DebugLogger.logError(e.toString());
                                            result = ExchangeResult.PACKET_ERROR;
                                        }
                                        break;
                                    } else // multi. package
                                    {
                                        DebugLogger.logDebug (logPrefix + "multi packet");

                                        // Multi-part payload: bytes 3 and 4 give a header length
                                        // h, bytes 5 to 4 + h hold a header parsed as its own
                                        // IsoMessage, and the remaining msgLen - h - 2 bytes are
                                        // data. The check keeps that data length from going
                                        // negative; for example, msgLen 100 and h 30 give 68 data
                                        // bytes.
                                        int packageNumber = DebugLogger.bytesToInt(responseData, 3, 2);
                                        if ((packageNumber < 0) || (msgLen < 2) || (packageNumber > msgLen - 2)) {
                                            DebugLogger.logError(logPrefix + "invalid packet length");
                                            result = ExchangeResult.PACKET_ERROR;
                                            break;
                                        }
                                        try {
                                            IsoMessage tmp = new IsoMessage ();
                                            tmp.parse(responseData, 5, packageNumber);

                                            String packageCountS = tmp.getField(IsoMessage.Field.SAF_TRX_ADD_AMOUNT);
                                            // The header must carry 1 or 2 in SAF_TRX_ADD_AMOUNT
                                            // and a value in SAF_02_NOT_USED. A non-numeric value
                                            // throws NumberFormatException, which the outer catch
                                            // turns into PACKET_ERROR.
                                            if ((packageCountS == null) || packageCountS.isEmpty() || ((Integer.parseInt(packageCountS) != 1) && (Integer.parseInt(packageCountS) != 2))) {
                                                result = ExchangeResult.PACKET_ERROR;
                                                break;
                                            }

                                            packageCountS = tmp.getField(IsoMessage.Field.SAF_02_NOT_USED);
                                            if ((packageCountS == null) || packageCountS.isEmpty()) {
                                                result = ExchangeResult.PACKET_ERROR;
                                                break;
                                            }

                                            // copy message data
                                            byte[] packageX = new byte[msgLen - packageNumber - 2];
                                            // Data sections are appended in arrival order, so
                                            // multiPacket grows by each part's data length.
                                            if (multiPacket != null) {
                                                packageX = new byte[packageX.length + multiPacket.length];
                                                System.arraycopy (multiPacket, 0, packageX, 0, multiPacket.length);

                                                System.arraycopy (responseData, 5 + packageNumber, packageX, multiPacket.length, msgLen - packageNumber - 2);
                                            } else {
                                                System.arraycopy(responseData, 5 + packageNumber, packageX, 0, msgLen - packageNumber - 2);
                                            }


                                            multiPacket = packageX;

                                            // A SAF_02_NOT_USED value of 0 triggers parsing of the
                                            // joined data into msg. Any other value renews the
                                            // deadline and waits for another part.
                                            if (Integer.parseInt(packageCountS) == 0) {
                                                try {
                                                    msg.parse(multiPacket, 0, multiPacket.length);

                                                    result = ExchangeResult.DONE;
                                                    break;
                                                } catch (Exception e) {
                                                    DebugLogger.logError(logPrefix + e.toString());
                                                    result = ExchangeResult.PACKET_ERROR;
                                                    break;
                                                }
                                            }

                                            // wait for more commands
                                            cancelTime = System.currentTimeMillis() + (TransferConfig.getSetting(ConnectionSetting.RECEIVE_TIMEOUT) *1000);

                                            // check second package
                                            if (responseData.length > (msgLen + 5)) {
                                                // Unlike the single-frame case, leftover bytes stay
                                                // in responseData and are handled on the next pass
                                                // without a new read. With nothing left, the buffer
                                                // is cleared so the next part starts fresh.
                                                byte[] tempResponseData = new byte[responseData.length - (msgLen + 5)];

                                                System.arraycopy(responseData, (msgLen + 5), tempResponseData, 0, (responseData.length - (msgLen + 5)));

                                                responseData = tempResponseData;
                                            }else {
                                                responseData = null;
                                            }
                                        } catch (Exception e) {
                                            DebugLogger.logError(logPrefix + e.toString());
                                            result = ExchangeResult.PACKET_ERROR;
                                            break;
                                        }
                                    }
                                } else {
                                    DebugLogger.logError (logPrefix + "send error ACK");
                                    result = ExchangeResult.SEND_ERROR;
                                    break;
                                }
                            } else {
                                // CRC error
                                result = ExchangeResult.CRC_ERROR;
                                // A CRC mismatch ends receiving at once with CRC_ERROR, and
                                // nothing is written back.
                                break;
                            }
                        }
                    }
                }
            } // temp > 0

        } // endwhile timer


        if (responseData != null) {
            DebugLogger.logDebugBytes("received", responseData);
        }

        if (multiPacket != null) {
            DebugLogger.logDebugBytes("received multi packet", multiPacket);
        }

        // A timeout, a cancellation or an unfinished multi-part message all leave result at ERROR.
        if (result != ExchangeResult.DONE) {
            DebugLogger.logError (logPrefix + "read, error");
        }

        return result;
    }// end of `receiveMessage`


    /**
     * send a message
     * @param msg message for send
     * @return operation result
     */
    protected ExchangeResult sendMessage(IsoMessage msg) {
        // ERROR is returned without touching the connection when the message length is 0 or less
        // or writeTo fails.
        ExchangeResult result = ExchangeResult.ERROR;
        byte[] sendData = null;

        DebugLogger.logIsoMessage(logPrefix + "sending", msg);

        final int len = msg.getLength();
        if (len > 0) {
            // Five bytes are added for the start byte, the two length bytes and the two CRC bytes;
            // a 10-byte message gives a 15-byte frame with length bytes 0x0A and 0x00.
            sendData = new byte[len + 5];

            sendData[0] = 0x02;
            sendData[1] = (byte) (len & 0xff);
            sendData[2] = (byte) ((len >> 8) & 0xff);
            try {
                msg.writeTo(sendData, 3);
            } catch (Exception e) {
                DebugLogger.logError(e.toString());
                sendData = null;
            }
            // crc16 takes the first len + 3 bytes and fills the two trailing bytes at offsets len
            // + 3 and len + 4.
            if (sendData != null) {
                // calculate CRCs
                DebugLogger.crc16(sendData, 0, len+3, len+3);
            }
        }

        if (sendData != null) {
            // try repeat transmission (a max. number)

            for (int i = 0; i < 3; ++i) {
               // Up to three attempts, repeated only after a NAK; a send or connection error stops
               // after the first try.
               result = sendBlock (sendData);

                // check result (retry on error)
                if (result != ExchangeResult.NAK_ERROR) {
                    break;
                }
            }

            // check error and disconnect
            if (result != ExchangeResult.DONE) {
                // Any final result other than DONE drops the connection, including a third NAK.
                DebugLogger.logDebug(logPrefix + "send result error disconnect");
                disconnect ();
            }
        }

        return result;
    }// end of 'sendMessage'
}
