/*
 * Holds one dimension resource id as a compile-time constant.
 */
package app.res2;

public final class DimenRes {
    public static final int resId = R.dimen.dimen_2131099750;
}
