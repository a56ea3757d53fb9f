// Stand-in for the label-printer vendor SDK's TSPL command builder (obfuscated package p20), with
// only the commands printer2/PrinterManager.kt calls. Each builds the plain TSPL text command.
package p20;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** TSPL label printer commands as bytes. */
public final class TsplCommands {
    private TsplCommands() {
    }

    private static byte[] command(String text) {
        return (text + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    /** ESC @: resets the printer. */
    public static byte[] initialPrinter() {
        return new byte[]{0x1b, 0x40};
    }

    public static byte[] sizeBymm(double width, double height) {
        return command(String.format(Locale.US, "SIZE %s mm,%s mm", width, height));
    }

    public static byte[] gapBymm(double gap, double offset) {
        return command(String.format(Locale.US, "GAP %s mm,%s mm", gap, offset));
    }

    public static byte[] cls() {
        return command("CLS");
    }

    public static byte[] direction(int direction) {
        return command("DIRECTION " + direction);
    }

    public static byte[] print(int copies) {
        return command("PRINT " + copies);
    }

    /** BITMAP x,y,widthBytes,height,mode,data: one bit a dot, 0 = black, row by row. */
    public static byte[] bitmap(int x, int y, int mode, Bitmap bitmap,
                                BitmapConverter.BinarizationMode binarization) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        byte[] dots = new byte[widthBytes * height];
        java.util.Arrays.fill(dots, (byte) 0xff);
        float[] errors = new float[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = bitmap.getPixel(col, row);
                float grey = Color.alpha(pixel) < 128 ? 255f
                        : 0.299f * Color.red(pixel) + 0.587f * Color.green(pixel) + 0.114f * Color.blue(pixel);
                grey += errors[row * width + col];
                boolean black = grey < 128f;
                if (black) {
                    dots[row * widthBytes + col / 8] &= (byte) ~(0x80 >> (col % 8));
                }
                if (binarization == BitmapConverter.BinarizationMode.Dithering) {
                    float error = grey - (black ? 0f : 255f);
                    if (col + 1 < width) errors[row * width + col + 1] += error * 7 / 16;
                    if (row + 1 < height) {
                        if (col > 0) errors[(row + 1) * width + col - 1] += error * 3 / 16;
                        errors[(row + 1) * width + col] += error * 5 / 16;
                        if (col + 1 < width) errors[(row + 1) * width + col + 1] += error / 16;
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = String.format(Locale.US, "BITMAP %d,%d,%d,%d,%d,", x, y, widthBytes, height, mode)
                .getBytes(StandardCharsets.US_ASCII);
        out.write(head, 0, head.length);
        out.write(dots, 0, dots.length);
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }
}
