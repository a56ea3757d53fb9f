// Stand-in for the ISO-8583-style message of the terminal vendor's connector SDK (BCC / ForteBank
// USB terminals; not on Maven Central). Field numbers and packing are this stand-in's own (see
// ExchangeMessage); only the members the app calls.
package app.pos.exchange;

import java.util.Arrays;
import java.util.Map;

/**
 * A request or response of the terminal protocol. Values are text; getFieldData gives the raw
 * bytes.
 */
public class IsoMessage extends ExchangeMessage {

    public enum Field {
        SAF_OPER_ID(0),
        SAF_TRX_AMOUNT(1),
        SAF_02_NOT_USED(2),
        SAF_TRX_ADD_AMOUNT(3),
        SAF_TRX_CURRENCY_CODE(4),
        SAF_PAN(5),
        SAF_EXP_DATE(6),
        SAF_TRACK1_DATA(7),
        SAF_TRACK3_DATA(8),
        SAF_CVV2_DATA(9),
        SAF_PIN_DATA(10),
        SAF_EMV_DATA(11),
        SAF_RRN(12),
        SAF_AUTH_CODE(13),
        SAF_STAN(14),
        SAF_TERMINAL_ID(15),
        SAF_TRX_STATUS(16),
        SAF_RESULT(17),
        SAF_ADD_RESPONSE_DATA(18),
        SAF_RECEIPT_DATA(19),
        SAF_CMD_MODE1(20),
        SAF_CMD_MODE2(21),
        SAF_FORCED_REQUEST(22),
        SAF_FORCED_RESPONSE(23),
        SAF_CARD_TIMEOUT(24),
        SAF_MODELNO(25),
        SAF_SETT_CRED_VOID_CNT(26),
        SAF_SETT_DEB_VOID_CNT(27),
        SAF_PULSAR_TAGS(28),
        SAF_MAC(29),
        /** Address ("host;port") of the bank host the terminal asks the register to reach. */
        SAF_HOST_ADDRESS(30),
        /** Raw bytes tunnelled between the terminal and its bank host. */
        SAF_HOST_DATA(31);

        private final int value;

        Field(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** A null value removes the field. */
    public void setString(Field field, String value) {
        putText(field.getValue(), value);
    }

    public void setInt(Field field, int value) {
        putText(field.getValue(), Integer.toString(value));
    }

    public void setData(Field field, byte[] value) {
        if (value == null) {
            fields.remove(field.getValue());
        } else {
            fields.put(field.getValue(), value.clone());
        }
    }

    /** Null when the field is not set. */
    public String getField(Field field) {
        return text(field.getValue());
    }

    public String getString(Field field) {
        return text(field.getValue());
    }

    /** Null when the field is missing or not a number. */
    public Integer getInteger(Field field) {
        return number(field.getValue());
    }

    public boolean containsField(Field field) {
        return fields.containsKey(field.getValue());
    }

    public boolean isFieldEmpty(Field field) {
        byte[] data = fields.get(field.getValue());
        return data == null || data.length == 0;
    }

    /** A copy of the raw bytes, or an empty array when the field is not set. */
    public byte[] getFieldData(Field field) {
        byte[] data = fields.get(field.getValue());
        return data == null ? new byte[0] : data.clone();
    }

    /** Replaces the fields of target with copies of this message's. */
    public void copyTo(IsoMessage target) {
        target.fields.clear();
        for (Map.Entry<Integer, byte[]> entry : fields.entrySet()) {
            target.fields.put(entry.getKey(), entry.getValue().clone());
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IsoMessage{");
        boolean first = true;
        for (Field f : Field.values()) {
            byte[] data = fields.get(f.getValue());
            if (data == null) continue;
            if (!first) sb.append(", ");
            first = false;
            sb.append(f.name()).append('=').append(data.length).append(" byte(s)");
        }
        return sb.append('}').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IsoMessage)) return false;
        Map<Integer, byte[]> o = ((IsoMessage) other).fields;
        if (o.size() != fields.size()) return false;
        for (Map.Entry<Integer, byte[]> entry : fields.entrySet()) {
            if (!Arrays.equals(entry.getValue(), o.get(entry.getKey()))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        for (Map.Entry<Integer, byte[]> entry : fields.entrySet()) {
            h = 31 * h + entry.getKey() * 17 + Arrays.hashCode(entry.getValue());
        }
        return h;
    }
}
