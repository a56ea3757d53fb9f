package support;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Holds the platform's Unsafe instance, read once from its private theUnsafe field.
 */
final class UnsafeHolder {

  static final Unsafe unsafe;

  static {
    try {
      Field field = Unsafe.class.getDeclaredField("theUnsafe");
      field.setAccessible(true);
      unsafe = (Unsafe) field.get(null);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private UnsafeHolder() {
  }
}
