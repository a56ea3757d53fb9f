/*
 * Static logging and byte helpers for the POS exchange code. Each log call passes a level filter
 * against the shared `level`, which is DISABLED by default. A message that passes is appended,
 * stamped with the time and a severity letter, to a per-day file in `cacheDir`. That directory
 * comes from `setActivity`/`setContext` or `setCacheDir`, or lazily from the running Application
 * through reflection. `logIsoMessage` and `logDebugBytes` render byte data with `toHexString`
 * before writing. The class also carries standalone helpers: little-endian int decoding, a CRC-16
 * writer, IPv4 and numeric string checks, and "host;port" parsing.
 */
package app.logging;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.pos.exchange.IsoMessage;
import app.pos.exchange.PosExchangeTask.LogLevel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugLogger {

    /**
     * `SimpleDateFormat` is not thread-safe; these shared instances are used only inside the
     * synchronized `writeLog`.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss ");
    /**
     * Matches one dotted IPv4 address whose octets are 0–255, with leading zeros allowed such as
     * "010". It is public and non-final, so reassigning it changes what `isIpAddress` accepts.
     */
    public static String ipPattern = "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";
    private static Activity currentActivity = null;
    private static Context appContext = null;
    private static File cacheDir = null;
    /**
     * A message is written only when `level` is not DISABLED and its value is at least the value
     * of the message's own level.
     */
    private static LogLevel level = LogLevel.DISABLED;
    private static String tag = "A-DC";
    private static final Charset charset = Charset.forName("windows-1251");
    /**
     * Produces uppercase hex, two characters per byte, with `str` between bytes but never at the
     * start of a line. `n` counts the characters on the current line, excluding `sPrefix`. With
     * `str` " " and `lineWidth` 51, byte k ends at n = 3k-1, so the break comes after byte 18 (n =
     * 53), giving 18 bytes per line. No newline follows the last byte, and a `lineWidth` of 0 or
     * less keeps everything on one line.
     */
    public static String toHexString(byte[] byArray, String str, int lineWidth, String sPrefix) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        if (sPrefix != null) sb.append(sPrefix);
        for (int i = 0; i < byArray.length; ++i) {
            if (str != null && n > 0) {
                sb.append(str);
                n += str.length();
            }
            // The byte is sign-extended to int before `>>>`, so the 0x0F mask is what keeps only
            // the high nibble; values 10–15 map to 'A'–'F'.
            short b = (short)((byArray[i] >>> 4) & 0x0F);
            if (b >= 10)
                b += -10 + 'A';
            else
                b += '0';
            sb.append((char)b);
            b = (short)(byArray[i] & 0x0F);
            if (b >= 10)
                b += -10 + 'A';
            else
                b += '0';
            sb.append((char)b);
            n += 2;
            if (lineWidth > 0 && n >= lineWidth && (i+1) < byArray.length) {
                sb.append('\n');
                if (sPrefix != null) sb.append(sPrefix);
                n = 0;
            }
        }
        return sb.toString();
    }
    /**
     * Decodes little-endian: it walks from the last byte back to `offset`, so earlier bytes end up
     * less significant. For example, {0x34, 0x12} with len 2 gives 0x1234. Adding 256 undoes sign
     * extension. With len above 4 the highest bytes are shifted out, and len 0 gives 0.
     */
    public static int bytesToInt(byte[] data, int offset, int len) {
        int res = 0;
        int idx = offset+len-1;
        while(len > 0){
            int tmp = (int)data[idx--];
            if(tmp < 0) tmp += 256;
            res = (res << 8) | tmp;
            len--;
        }
        return res;
    }
    /**
     * Computes a bitwise CRC-16, MSB first, with initial value 0 and no final XOR. Feedback enters
     * bits 0, 2 and 15, which is polynomial 0x8005. The result is written big-endian into
     * `data[crcOffset]` and `data[crcOffset+1]`, so the caller must leave two bytes there.
     */
    public static void crc16(byte[] data, int offset, int len, int crcOffset) {
        int crc = 0;
        while(len > 0){
            byte tmp = data[offset++];
            for (int i=0; i < 8; i++) {
                // Feedback bit: data bit XOR crc bit 15
                boolean c15 = ((tmp & 0x80) != 0 && (crc & 0x8000) == 0) || ((tmp & 0x80) == 0 && (crc & 0x8000) != 0);
                // `c14` and `c0` are the feedback XORed with old bits 14 and 1; after the shift
                // they land in bits 15 and 2, and `c15` itself becomes bit 0. Only bits 0–15 are
                // ever read or stored.
                boolean c14 = (c15 && (crc & 0x4000) == 0) || (!c15 && (crc & 0x4000) != 0);
                boolean c0 = (c15 && (crc & 0x0002) == 0) || (!c15 && (crc & 0x0002) != 0);
                crc = (crc << 1);
                tmp = (byte) ((int)tmp << 1);
                crc = c15 ? (crc | 0x0001) : crc;
                crc = c0 ? crc | 0x0004 : crc & 0xFFFB;
                crc = c14 ? (crc | 0x8000) : crc & 0x7FFF;
            }
            len--;
        }
        data[crcOffset+1] = (byte) (crc & 0xFF);
        data[crcOffset] = (byte)((crc >> 8) & 0xFF);
    }
    /**
     * A non-null activity sets `cacheDir` to its external cache dir, which Android may return as
     * null; `getCacheDir2` then falls back to reflection. A null argument keeps the current dir
     * and resolves one only if none is set.
     */
    public static void setActivity(Activity activity) {
        currentActivity = activity;
        if (currentActivity != null)
            cacheDir = currentActivity.getExternalCacheDir();
        else
        if (cacheDir == null)
            initCacheDir();
    }
    /**
     * Mirrors `setActivity` for a Context; whichever of the two is called last decides `cacheDir`.
     */
    public static void setContext(Context context) {
        appContext = context;
        if (appContext != null)
            cacheDir = appContext.getExternalCacheDir();
        else
        if (cacheDir == null)
            initCacheDir();
    }
    public static void setLogLevel(LogLevel logLevel) { level = logLevel; }
    public static void logInfo(String text) {
        writeLog(LogLevel.ADVANCED, text);
    }
    /**
     * Lists each non-empty field with its name, numeric value and byte length. Fields in
     * `arrayPrefix` get only that header line; all others also get a hex dump indented by three
     * spaces. The level check comes first, so nothing is formatted when ADVANCED output is off.
     */
    public static void logIsoMessage(String text, IsoMessage m) {
        // Fields whose contents are never dumped
        IsoMessage.Field[] arrayPrefix = new IsoMessage.Field[] { IsoMessage.Field.SAF_PAN,
                IsoMessage.Field.SAF_TRACK1_DATA, IsoMessage.Field.SAF_TRACK1_DATA, IsoMessage.Field.SAF_TRACK3_DATA, IsoMessage.Field.SAF_EXP_DATE,
                IsoMessage.Field.SAF_CVV2_DATA, IsoMessage.Field.SAF_EMV_DATA, IsoMessage.Field.SAF_MAC, IsoMessage.Field.SAF_PIN_DATA, IsoMessage.Field.SAF_PULSAR_TAGS  };

        if (level != LogLevel.DISABLED && level.getValue() >= LogLevel.ADVANCED.getValue()) {
            StringBuilder fields = new StringBuilder(text);

            for (IsoMessage.Field f : IsoMessage.Field.values()) {
                if (m.isFieldEmpty(f)) continue;
                byte[] b = m.getFieldData(f);

                fields.append(System.lineSeparator());
                fields.append(f.toString());
                fields.append(String.format("(%d): data, %d byte(s)", f.getValue(), b.length));
                if (!Arrays.asList(arrayPrefix).contains(f)) {
                    fields.append(System.lineSeparator());
                    fields.append(DebugLogger.toHexString(b, " ", 51, "   "));
                }
            }
            writeLog(LogLevel.ADVANCED, fields.toString());
        }
    }
    public static void logDebug(String text) {
        writeLog(LogLevel.DEBUG, text);
    }
    /**
     * Checks the level itself so the hex dump is built only when DEBUG output is enabled.
     */
    public static void logDebugBytes(String text, byte[] b) {
        if (level != LogLevel.DISABLED && level.getValue() >= LogLevel.DEBUG.getValue())
         writeLog(LogLevel.DEBUG, text + System.lineSeparator() + toHexString(b, " ", 51, "   "));
    }
    public static Charset getCharset(){
        return charset;
    };
    public static void logError(String text) {
        writeLog(LogLevel.ERROR, text);
    }
    /**
     * Can still return null when both the setters and the reflection lookup yielded nothing.
     */
    public static File getCacheDir2() {
        if (cacheDir == null) initCacheDir();
        return cacheDir;
    }

    public static boolean isIpAddress(String ipAddress) {

        Pattern pattern = Pattern.compile(ipPattern);
        Matcher matcher = pattern.matcher(ipAddress);
        return matcher.matches();

    }
    public static boolean isEmptyString(String src){
        return (src == null || src.isEmpty());
    }

    /**
     * Accepts anything `Double.parseDouble` accepts, for example " 12 ", "1e3", "NaN" or
     * "Infinity"; an empty string fails.
     */
    public static boolean isNumeric(String strNum) {
        if (strNum == null)return false;
         try { double d = Double.parseDouble(strNum); }
         catch (NumberFormatException nfe) { return false; }
         return true;
    }

    /**
     * Being synchronized keeps concurrent appends from interleaving and serializes use of the date
     * formats. Every exception is caught, including the NullPointerException from a null cache
     * dir, so logging never throws into the caller.
     */
    private static synchronized void writeLog(LogLevel logLevel, String text) {

        try{
            if (text != null && level != LogLevel.DISABLED && level.getValue() >= logLevel.getValue()) {
                // Strip trailing line separators
                while (text.endsWith(System.lineSeparator())) {
                    text = text.substring(0, text.length() - 1);
                }

                if (text.length() > 0) {
                    // The name carries the yyMMdd date, so each day starts a new file in the cache
                    // directory.
                    String logFileName = getCacheDir2().getPath() + "/dc." + dateFormat.format(new Date()) + ".log";
                    // The writer appends only when the file already existed; a newly created file
                    // is opened fresh.
                    Boolean logExists = true;
                    File file = new File(logFileName);
                    if (!file.exists()) {
                        logExists = false;
                        file.createNewFile();
                    }

                    try (FileWriter fileWriter = new FileWriter(file.getAbsoluteFile(), logExists);
                         BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                    // Each record starts with line separator + time + level letter + "> ". Every
                    // inner separator is replaced by that same prefix, so continuation lines are
                    // stamped too. With "\n", ERROR "a\nb" at 14:03:05 writes "\n14:03:05 E>
                    // a\n14:03:05 E> b". On a new file the leading prefix is left off.
                    String prefix = System.lineSeparator() + timeFormat.format(new Date());
                    // Levels other than these three get no letter, only the time and "> ".
                    if (logLevel == LogLevel.ERROR) {
                        prefix += "E";
                    } else if (logLevel == LogLevel.ADVANCED) {
                        prefix += "I";
                    } else if (logLevel == LogLevel.DEBUG) {
                        prefix += "D";
                    }
                    prefix += "> ";
                    bufferedWriter.write(logExists ? prefix + text.replace(System.lineSeparator(), prefix) : text.replace(System.lineSeparator(), prefix));
                    }
                }
            }
        } catch (IOException ex) {
            ex.getMessage();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public static InetSocketAddress parseSocketAddress(String socketAddress) throws UnknownHostException, ParseException {
        try {
            if (socketAddress == null) throw new ParseException("Invalid parameters.", 0);
            String values[] = socketAddress.split(";");
            if (values == null || values.length < 2)
                throw new ParseException("Invalid parameters.", (values != null ? 2 : 0));
            String addr = values[0];
            int port = Integer.parseInt(values[1]);
            return new InetSocketAddress(addr, port);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reflectively asks ActivityThread for the current Application and uses its internal cache
     * dir. Any failure, including a null application, is swallowed and leaves `cacheDir` null.
     */
    static void initCacheDir() {
        if(cacheDir == null){
            try {
                Application app = (Application)Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[])null);
                cacheDir = app.getCacheDir();
        } catch (Exception e) {}
        }
    }

    /**
     * Returns false for null or when `mkdirs` fails. If the dir exists anyway despite that
     * failure, it is still adopted while false is returned.
     */
    public static boolean setCacheDir(File dir) {
        boolean result = dir != null;
        if(result){
            if(!dir.exists()) result = dir.mkdirs();
            if(result || dir.exists()) cacheDir = dir;
        }
        return result;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is rethrown unchanged. Callers
        // write `throw sneakyThrow(t)` only so the compiler sees the path end.
        throw (T) thrown;
    }
}
