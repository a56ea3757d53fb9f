/*
 * Collects four string resource ids as public constants named by their order, firstId through
 * fourthId.
 */
package app.res2;

public final class StringRes {
    public static final int firstId = R.string.scripture_2131951725;
    public static final int secondId = R.string.scripture_2131952804;
    public static final int thirdId = R.string.scripture_2131952832;
    public static final int fourthId = R.string.scripture_2131952833;
}
