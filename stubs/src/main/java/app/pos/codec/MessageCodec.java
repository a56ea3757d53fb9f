// Stand-in for the stream codec of the terminal vendor's connector SDK (not on Maven Central): it
// carries one ExchangeMessage over the GUI TCP channel as a 2-byte length (low byte first)
// followed by the packed fields (see app.pos.exchange.ExchangeMessage). Only the members the app
// calls.
package app.pos.codec;

import app.pos.exchange.ExchangeMessage;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MessageCodec {

    private MessageCodec() {
    }

    public static void write(OutputStream out, ExchangeMessage message) throws IOException {
        int length = message.getLength();
        if (length > 0xFFFF) {
            throw new IOException("message too long: " + length);
        }
        byte[] frame = new byte[length + 2];
        frame[0] = (byte) (length & 0xFF);
        frame[1] = (byte) ((length >> 8) & 0xFF);
        message.writeTo(frame, 2);
        out.write(frame);
        out.flush();
    }

    /** Blocks until one whole message is read into message (its old fields are replaced). */
    public static void read(InputStream in, ExchangeMessage message) throws IOException {
        byte[] header = readFully(in, 2);
        int length = (header[0] & 0xFF) | ((header[1] & 0xFF) << 8);
        byte[] body = readFully(in, length);
        try {
            message.parse(body, 0, length);
        } catch (IllegalArgumentException e) {
            throw new IOException("malformed message: " + e.getMessage(), e);
        }
    }

    private static byte[] readFully(InputStream in, int count) throws IOException {
        byte[] buffer = new byte[count];
        int done = 0;
        while (done < count) {
            int n = in.read(buffer, done, count - done);
            if (n < 0) {
                throw new EOFException("stream ended after " + done + " of " + count + " bytes");
            }
            done += n;
        }
        return buffer;
    }
}
