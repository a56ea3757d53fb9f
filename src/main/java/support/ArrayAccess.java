/*
 * Converts Object array indexes into raw offsets, then reads or writes elements at those offsets
 * through the unsafe instance held by UnsafeHolder. The static initializer derives indexShift from
 * the element size, 4 or 8 bytes, and fails on any other size. indexOffset and maskedIndexOffset
 * produce the offsets that getVolatile, putOrdered and putPlain take.
 */
package support;

public final class ArrayAccess {
  public static int indexShift;
  public static final long baseOffset;

  static {
    // resolve the index scale
    final int scale = UnsafeHolder.unsafe.arrayIndexScale(Object[].class);
    if (4 == scale) {
      indexShift = 2;
    } else if (8 == scale) {
      indexShift = 3;
    } else {
      throw new IllegalStateException("Unknown pointer size: " + scale);
    }
    baseOffset = UnsafeHolder.unsafe.arrayBaseOffset(Object[].class);
  }

  public static <E> E[] newArray(final int capacity) {
    return (E[]) new Object[capacity];
  }

  public static long maskedIndexOffset(final long index, final long mask) {
    // The mask wraps the index: with a base offset of 16 and a shift of 2, index 10 with mask 7
    // gives 16 + (2 << 2) = 24.
    return baseOffset + ((index & mask) << indexShift);
  }

  public static long indexOffset(final long index) {
    return baseOffset + (index << indexShift);
  }

  public static <E> E getVolatile(final E[] array, final long offset) {
    return (E) UnsafeHolder.unsafe.getObjectVolatile(array, offset);
  }

  public static <E> void putOrdered(final E[] array, final long offset, final E value) {
    UnsafeHolder.unsafe.putOrderedObject(array, offset, value);
  }

  public static <E> void putPlain(final E[] array, final long offset, final E value) {
    UnsafeHolder.unsafe.putObject(array, offset, value);
  }
}
