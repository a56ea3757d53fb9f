/*
 * Singleton TimeSource over the platform clocks: wall-clock milliseconds that move when the clock
 * is set, monotonic nanoseconds, and milliseconds since boot including deep sleep.
 */
package app.support;

import android.os.SystemClock;

public class SystemClockSource implements TimeSource {

  private static final SystemClockSource INSTANCE = new SystemClockSource();

  private SystemClockSource() {
  }

  public static TimeSource getInstance() {
    return INSTANCE;
  }

  @Override
  public long wallClockMillis() {
    return System.currentTimeMillis();
  }

  @Override
  public long monotonicNanos() {
    return System.nanoTime();
  }

  @Override
  public long bootElapsedMillis() {
    return SystemClock.elapsedRealtime();
  }
}
