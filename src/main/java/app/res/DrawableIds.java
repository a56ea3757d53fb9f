/*
 * One int constant set in a static block, so it is not a compile-time constant.
 */
package app.res;

public final class DrawableIds {

    public static final int icon;

    static {
        icon = 2131231027;
    }
}
