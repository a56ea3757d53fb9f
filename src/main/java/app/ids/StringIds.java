/*
 * Holds two int identifiers, each assigned once when the class initializes.
 */
package app.ids;

public final class StringIds {
  public static final int description_cart_feedback_button;
  public static final int from_moduleb;

  static {
    description_cart_feedback_button = 2131951885;
    from_moduleb = 2131952670;
  }
}
