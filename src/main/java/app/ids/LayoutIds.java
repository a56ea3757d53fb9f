/*
 * Holds two int identifiers, set once in the static initializer below.
 */
package app.ids;

public final class LayoutIds {
  public static final int activity_main;
  public static final int module_fragment;

  static {
    activity_main = 2131558428;
    module_fragment = 2131558519;
  }
}
