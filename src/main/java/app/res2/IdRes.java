/*
 * Gathers three view id resources as constants under ordinal names.
 */
package app.res2;

public final class IdRes {
    public static final int firstId = R.id.view_2131231072;
    public static final int secondId = R.id.view_2131231094;
    public static final int thirdId = R.id.view_2131231095;
}
