package support;

public final class Preconditions {

  /**
   * The bound is inclusive, so actual equal to expected passes. Returns actual so the check can
   * wrap an assignment.
   */
  public static int requireAtLeast(int actual, int expected, String name) {
    if (actual < expected) {
      throw new IllegalArgumentException(name + ": " + actual + " (expected: >= " + expected + ')');
    }
    return actual;
  }

  /**
   * Check a given value is strictly below a certain threshold - otherwise
   * throw an exception with chosen name
   */
  public static int requireBelow(int actual, int expected, String name) {
    if (actual >= expected) {
      throw new IllegalArgumentException(name + ": " + actual + " (expected: < " + expected + ')');
    }
    return actual;
  }

  /**
   * Zero is rejected as well as negatives.
   */
  public static long requirePositive(long actual, String name) {
    if (actual <= 0) {
      throw new IllegalArgumentException(name + ": " + actual + " (expected: > 0)");
    }
    return actual;
  }
}
