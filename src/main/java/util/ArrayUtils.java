/*
 * Wraps an array in a fixed-size List backed by that array.
 */
package util;

import java.util.Arrays;
import java.util.List;

class ArrayUtils {

  static <T> List<T> toList(T[] array){
    return Arrays.asList(array);
  }
}
