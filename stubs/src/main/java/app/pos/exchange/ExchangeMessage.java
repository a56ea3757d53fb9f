// Stand-in for the field message of the terminal vendor's connector SDK (ISO-8583-style messages
// exchanged with the BCC / ForteBank USB terminal and its GUI channel; not on Maven Central). The
// vendor's field numbers and wire encoding are not known here: this stand-in numbers the fields
// itself and packs them as tag (1 byte), length (2 bytes, low byte first) and data, text in
// windows-1251. Only the members the app calls.
package app.pos.exchange;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fields are kept by number, so IsoMessage.Field and SP_F_SAF_0 constants of the same name reach
 * the same value.
 */
public class ExchangeMessage {

    /** The fields the GUI channel (TerminalExchange) reads and writes. */
    public enum SP_F_SAF_0 {
        SAF_OPER_ID(0),
        SAF_STAN(14),
        SAF_TERMINAL_ID(15),
        SAF_RESULT(17),
        SAF_CMD_MODE1(20),
        SAF_FORCED_REQUEST(22),
        SAF_FORCED_RESPONSE(23),
        SAF_CARD_TIMEOUT(24);

        private final int value;

        SP_F_SAF_0(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            return name();
        }
    }

    static final Charset CHARSET = Charset.forName("windows-1251");

    protected final TreeMap<Integer, byte[]> fields = new TreeMap<>();

    public boolean isEmpty() {
        return fields.isEmpty();
    }

    public void clear() {
        fields.clear();
    }

    public boolean isMissing(SP_F_SAF_0 field) {
        return !fields.containsKey(field.getValue());
    }

    /** A null value removes the field. */
    public void putString(SP_F_SAF_0 field, String value) {
        putText(field.getValue(), value);
    }

    public String getString(SP_F_SAF_0 field) {
        return text(field.getValue());
    }

    public void putInteger(SP_F_SAF_0 field, int value) {
        putText(field.getValue(), Integer.toString(value));
    }

    /** Null when the field is missing or not a number. */
    public Integer getInteger(SP_F_SAF_0 field) {
        return number(field.getValue());
    }

    protected void putText(int tag, String value) {
        if (value == null) {
            fields.remove(tag);
        } else {
            fields.put(tag, value.getBytes(CHARSET));
        }
    }

    protected String text(int tag) {
        byte[] data = fields.get(tag);
        return data == null ? null : new String(data, CHARSET);
    }

    protected Integer number(int tag) {
        String value = text(tag);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Packed size of all fields: 3 header bytes plus the data of each. */
    public int getLength() {
        int length = 0;
        for (byte[] data : fields.values()) {
            length += 3 + data.length;
        }
        return length;
    }

    /** Packs every field into buffer from offset on; the buffer must hold getLength() bytes. */
    public void writeTo(byte[] buffer, int offset) {
        if (buffer.length - offset < getLength()) {
            throw new IllegalArgumentException("buffer too small");
        }
        int pos = offset;
        for (Map.Entry<Integer, byte[]> entry : fields.entrySet()) {
            byte[] data = entry.getValue();
            if (data.length > 0xFFFF) {
                throw new IllegalArgumentException("field " + entry.getKey() + " too long");
            }
            buffer[pos++] = (byte) (entry.getKey() & 0xFF);
            buffer[pos++] = (byte) (data.length & 0xFF);
            buffer[pos++] = (byte) ((data.length >> 8) & 0xFF);
            System.arraycopy(data, 0, buffer, pos, data.length);
            pos += data.length;
        }
    }

    /**
     * Replaces the fields with those packed in data[offset, offset + length). A truncated field
     * throws IllegalArgumentException and leaves the message empty.
     */
    public void parse(byte[] data, int offset, int length) {
        fields.clear();
        int pos = offset;
        int end = offset + length;
        if (offset < 0 || length < 0 || end > data.length) {
            throw new IllegalArgumentException("range outside data");
        }
        while (pos < end) {
            if (end - pos < 3) {
                fields.clear();
                throw new IllegalArgumentException("truncated field header at " + (pos - offset));
            }
            int tag = data[pos] & 0xFF;
            int size = (data[pos + 1] & 0xFF) | ((data[pos + 2] & 0xFF) << 8);
            pos += 3;
            if (end - pos < size) {
                fields.clear();
                throw new IllegalArgumentException("truncated field " + tag);
            }
            byte[] value = new byte[size];
            System.arraycopy(data, pos, value, 0, size);
            fields.put(tag, value);
            pos += size;
        }
    }
}
