/*
 * Two int constants set in a static block, so they are not compile-time constants.
 */
package app.res;

public final class ColorIds {

    public static final int primary;
    public static final int accent;

    static {

        primary = 2131099750;
        accent = 2131099766;
    }
}
