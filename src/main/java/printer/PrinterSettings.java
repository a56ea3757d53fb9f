/*
 * Global mutable printer settings read statically: the enabled switch, the line width in
 * characters, the tape model, the preview mode and the number format for amounts.
 */
package printer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import ui.preview.PreviewMode;

public class PrinterSettings {
    
    static public boolean enabled = false;
    static public int CHARS_PER_LINE = 48;
    /**
     * Computed once at class load, so assigning CHARS_PER_LINE later, for example to 32, leaves
     * this at 24 unless it is updated too.
     */
    static public int HALF_CHARS_PER_LINE = CHARS_PER_LINE / 2;
    static public CashTapeModel tapeModel = CashTapeModel.CashTape80;
    static public PreviewMode printMode = PreviewMode.Image;
    
    static public DecimalFormat numberFormat = new DecimalFormat("#,##0.00");

    static {
        // Russian symbols give amounts a decimal comma, with the #,##0.00 pattern fixing two
        // decimals.
        PrinterSettings.numberFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(new Locale("ru", "RU")));
    }
}
