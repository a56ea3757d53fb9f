// Stand-in for the handler of the terminal's "customized" requests in the vendor's connector SDK
// (not on Maven Central). The terminal uses the register as its network link to the bank host:
// SAF_CMD_MODE2 16 opens a TCP connection to SAF_HOST_ADDRESS ("host;port"), 17 sends
// SAF_HOST_DATA and answers with the host's reply, 18 closes the connection. The field choice is
// this stand-in's own (see ExchangeMessage). Only the members PosExchangeTask calls.
package app.pos.exchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class CustomCommandHandler {

    private static final int CONNECT_TIMEOUT_MS = 20000;
    private static final int READ_TIMEOUT_MS = 30000;
    /** After the first bytes of a reply, a pause this long ends it. */
    private static final int REPLY_GAP_MS = 300;

    private Socket socket;

    /**
     * Carries out one customized request and builds the answer: the request's operation, mode
     * and terminal id, SAF_RESULT "0" on success or "1" on failure (the reason in
     * SAF_ADD_RESPONSE_DATA), and for mode 17 the host's reply in SAF_HOST_DATA.
     */
    public IsoMessage execute(IsoMessage request) {
        IsoMessage answer = new IsoMessage();
        answer.setString(IsoMessage.Field.SAF_OPER_ID, request.getString(IsoMessage.Field.SAF_OPER_ID));
        answer.setString(IsoMessage.Field.SAF_CMD_MODE2, request.getString(IsoMessage.Field.SAF_CMD_MODE2));
        answer.setString(IsoMessage.Field.SAF_TERMINAL_ID, request.getString(IsoMessage.Field.SAF_TERMINAL_ID));
        Integer mode = request.getInteger(IsoMessage.Field.SAF_CMD_MODE2);
        try {
            if (mode == null) {
                throw new IOException("no command mode");
            }
            switch (mode) {
                case 16:
                    connect(request.getString(IsoMessage.Field.SAF_HOST_ADDRESS));
                    break;
                case 17:
                    answer.setData(IsoMessage.Field.SAF_HOST_DATA,
                            transfer(request.getFieldData(IsoMessage.Field.SAF_HOST_DATA)));
                    break;
                case 18:
                    disconnect();
                    break;
                default:
                    throw new IOException("unsupported command mode " + mode);
            }
            answer.setString(IsoMessage.Field.SAF_RESULT, "0");
        } catch (IOException | RuntimeException e) {
            answer.setString(IsoMessage.Field.SAF_RESULT, "1");
            answer.setString(IsoMessage.Field.SAF_ADD_RESPONSE_DATA, String.valueOf(e.getMessage()));
        }
        return answer;
    }

    /** Closes the host connection, if one is open. */
    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    private void connect(String address) throws IOException {
        if (address == null) {
            throw new IOException("no host address");
        }
        String[] parts = address.split(";");
        if (parts.length < 2) {
            throw new IOException("host address not in host;port form: " + address);
        }
        int port;
        try {
            port = Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            throw new IOException("bad port in " + address);
        }
        disconnect();
        Socket s = new Socket();
        s.connect(new InetSocketAddress(parts[0].trim(), port), CONNECT_TIMEOUT_MS);
        socket = s;
    }

    private byte[] transfer(byte[] data) throws IOException {
        if (socket == null || socket.isClosed()) {
            throw new IOException("host not connected");
        }
        socket.getOutputStream().write(data);
        socket.getOutputStream().flush();
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        socket.setSoTimeout(READ_TIMEOUT_MS);
        while (true) {
            int n;
            try {
                n = in.read(buffer);
            } catch (SocketTimeoutException e) {
                if (reply.size() > 0) break;
                throw e;
            }
            if (n < 0) break;
            reply.write(buffer, 0, n);
            socket.setSoTimeout(REPLY_GAP_MS);
        }
        return reply.toByteArray();
    }
}
