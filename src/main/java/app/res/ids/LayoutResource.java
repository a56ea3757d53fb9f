package app.res.ids;

public final class LayoutResource {
  /**
   * The value is set in a static block, so the field is not a compile-time constant.
   */
  public static final int layoutId;

  static {
    layoutId = 2131558486;
  }
}
