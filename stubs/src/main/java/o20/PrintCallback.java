// Stand-in for the label-printer vendor SDK's result callback (obfuscated package o20), used by
// printer2/PrinterManager.kt. Only the members it calls.
package o20;

/** Told whether one printer operation went through. */
public interface PrintCallback {
    void onSuccess();

    void onFailure();
}
