/*
 * One int constant set in a static block, so it is not a compile-time constant.
 */
package app.res;

public final class LayoutIds {

    public static final int mainLayout;

    static {
        mainLayout = 2131558505;
    }
}
