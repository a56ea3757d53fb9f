/*
 * Holds one int identifier, assigned once when the class initializes.
 */
package app.ids;

public final class ViewIds {
  public static final int constraint;

  static {
    constraint = 2131230964;
  }
}
