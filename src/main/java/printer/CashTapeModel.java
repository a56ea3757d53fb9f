/*
 * Lists the tape printer models that can be chosen, with Other as a catch-all.
 */
package printer;

public enum CashTapeModel {
    CashTape80,
    CashTape57,
    CashTape57Lite,
    CashTape80ShtrikhM,
    CashTape80Lite,
    Other
}
