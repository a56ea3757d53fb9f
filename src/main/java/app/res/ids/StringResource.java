package app.res.ids;

public final class StringResource {
  /**
   * It is assigned in the static block, not inline, so it is not a compile-time constant.
   */
  public static final int stringId;

  static {
    stringId = 2132017459;
  }
}
