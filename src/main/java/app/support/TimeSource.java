package app.support;

/**
 * Source of the current time: wall clock, a monotonic counter for measuring intervals, and the
 * time since boot.
 */
public interface TimeSource {

  long wallClockMillis();

  long monotonicNanos();

  long bootElapsedMillis();
}
