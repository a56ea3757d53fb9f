// Stand-in for the label-printer vendor SDK's bitmap converter (obfuscated package p20); only the
// binarization modes that printer2/PrinterManager.kt names.
package p20;

/** Turns a bitmap into printer dots. */
public final class BitmapConverter {
    private BitmapConverter() {
    }

    /** How grey pixels become black or white dots. */
    public enum BinarizationMode {
        Threshold,
        Dithering
    }
}
