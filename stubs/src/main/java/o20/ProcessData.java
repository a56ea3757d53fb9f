// Stand-in for the label-printer vendor SDK's data supplier (obfuscated package o20), the trailing
// lambda of PrinterBinder.sendData in printer2/PrinterManager.kt.
package o20;

import java.util.List;

/** Supplies the byte chunks to send, just before sending. */
public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
