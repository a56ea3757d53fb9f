/*
 * Supplies the raw ESC/POS-style byte sequences sent to a receipt printer. Some sequences are
 * shared static arrays, and others are built fresh by the helper methods. Callers concatenate the
 * returned arrays in the order the printer should run them, typically starting with initPrinter
 * and ending with cutter.
 */
package printer;

public class PrinterCommands {
    /**
     * Only INIT_PRINTER, the two font-size arrays and CANCEL_KANJI are final references; the other
     * arrays can be reassigned.
     */
    public final static byte[] INIT_PRINTER = new byte[]{0x1b, 0x40};
    public static byte[] LINE_FEED = new byte[]{0x0a};
    public static byte[] SELECT_FONT_MODE = new byte[]{0x1b, 0x21, 0x00};

    public static byte[] BARCODE_HEIGHT_CMD = new byte[]{0x1d, 0x68, 0x64};
    public static byte[] BARCODE_WIDTH_CMD = new byte[]{0x1d, 0x77, 0x02};
    public static byte[] NULL_BYTE = new byte[]{0x00};
    public static byte[] SET_CODEPAGE = new byte[]{0x1b, 0x63, 0x30, 0x02};
    public static byte[] PARTIAL_CUT = new byte[]{0x1d, 0x56, 0x42, 0x00};
    public static byte[] SELECT_CHARSET = new byte[]{0x1b, 0x74, 0x11};
    public static byte[] BIT_IMAGE = new byte[]{0x1b, 0x2a, 0x21};
    public static byte[] LINE_SPACING_24 = new byte[]{0x1b, 0x33, 24};
    public static byte[] LINE_SPACING_30 = new byte[]{0x1b, 0x33, (byte) 30};
    /**
     * The four status requests are all DLE EOT n and differ only in their last byte, which selects
     * the status the printer reports back.
     */
    public static byte[] STATUS_PRINTER = new byte[]{0x10, 0x04, 0x01};
    public static byte[] STATUS_OFFLINE = new byte[]{0x10, 0x04, 0x02};
    public static byte[] STATUS_ERROR = new byte[]{0x10, 0x04, 0x03};
    public static byte[] STATUS_PAPER = new byte[]{0x10, 0x04, 0x04};
    /**
     * GS ! n sets character size; n = 1 doubles the height, and n = 0 restores normal size.
     */
    public final static byte[] FONT_DOUBLE_HEIGHT = new byte[]{0x1D, 0x21, 0x01};
    public final static byte[] FONT_NORMAL = new byte[]{0x1D, 0x21, 0x00};

    public final static byte[] CANCEL_KANJI = new byte[] { 0x1C, 0x2E };

    /** ESC @: resets the printer. */
    public static byte[] initPrinter() {
        // Returns a copy, so a caller that edits the result cannot alter the shared constant for
        // later users.
        return INIT_PRINTER.clone();
    }

    /** GS V B 0: feeds to the cutter and cuts partially. */
    public static byte[] cutter() {
        return PARTIAL_CUT.clone();
    }

    /** ESC d n: prints the buffer and feeds n lines. */
    public static byte[] nextLine(int lines) {
        // Clamps the count to the single byte the command accepts, so nextLine(300) sends 255 and
        // nextLine(-2) sends 0.
        return new byte[]{0x1b, 0x64, (byte) Math.max(0, Math.min(lines, 255))};
    }

    /** ESC - 0: underline off. */
    public static byte[] underlineOff() {
        return new byte[]{0x1b, 0x2d, 0x00};
    }

    /** FS . (cancel Chinese character mode) for single-byte text, FS & to switch back. */
    public static byte[] singleByte(boolean enabled) {
        // True yields a copy of CANCEL_KANJI, and false builds a new FS & array, so neither result
        // is a shared array.
        return enabled ? CANCEL_KANJI.clone() : new byte[]{0x1c, 0x26};
    }
}
