/*
 * Holds a single integer layout identifier as a compile-time constant.
 */
package app.res3;

public final class LayoutIds {
  public static final int layoutId = 2131099714;
}
