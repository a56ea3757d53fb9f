/*
 * Generic array helpers: joining several arrays into one, and a linear membership test.
 */
package app.support;

import com.google.android.gms.common.internal.Objects;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils {

  /**
   * The result keeps the runtime type of the first array, so later arrays must hold compatible
   * elements. For example, {a, b} and {c} give {a, b, c}.
   */
  public static <T> T[] concat(T[]... arrays) {
    if (arrays.length == 0) return (T[]) Array.newInstance(arrays.getClass(), 0);
    int len = 0;
    for (int i = 0; i < arrays.length; ++i) len += arrays[i].length;
    T[] result = Arrays.copyOf(arrays[0], len);
    int i = arrays[0].length;
    for (int j = 1; j < arrays.length; ++j) {
      System.arraycopy(arrays[j], 0, result, i, arrays[j].length);
      i += arrays[j].length;
    }
    return result;
  }

  /**
   * A null array yields false; the scan stops at the first match.
   */
  public static <T> boolean contains(T[] array, T val) {
    int pos = -1;
    if (array != null) {
      for (int i = 0, n = array.length; i < n; i++) {
        if (Objects.equal(array[i], val)) {
          pos = i;
          break;
        }
      }
    }
    return pos >= 0;
  }
}
