package perfmark;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The access pointer to the PerfMark api.
 *
 * <p>If no PerfMark implementation can be loaded, then these methods become no-ops.
 */
public final class PerfMark {

  private static Tracer tracer;

  static {
    Tracer impl = null;
    Level logLevel = Level.WARNING;
    Throwable caught = null;
    Class<?> clazz;
    try {
      // The implementation is loaded by name so it stays optional. Any failure below leaves the
      // no-op base Tracer in place.
      clazz = Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
    } catch (ClassNotFoundException ex) {
      clazz = null;
      // An absent implementation is an expected case, so it is logged at FINE rather than WARNING.
      logLevel = Level.FINE;
      caught = ex;
    } catch (Throwable t) {
      clazz = null;
      caught = t;
    }
    if (clazz != null) {
      try {
        // The loaded class must extend Tracer and have a public constructor taking a Tag. A class
        // that doesn't meet either rule throws, and that is caught here.
        impl =
            clazz
                .asSubclass(Tracer.class)
                .getConstructor(Tag.class)
                .newInstance(Tracer.rootTag);
      } catch (Throwable t) {
        caught = t;
      }
    }
    if (impl != null) {
      tracer = impl;
    } else {
      tracer = new Tracer(Tracer.rootTag);
    }
    // tracer is assigned before anything is logged, so it is always set once initialisation ends.
    if (caught != null) {
      Logger.getLogger(PerfMark.class.getName())
          .log(logLevel, "Error during PerfMark.<clinit>", caught);
    }
  }

  /** Constructs a tag with the specified name. */
  public static Tag createTag(String taskName) {
    // Long.MIN_VALUE is the id used when the caller gives none, the same as the root tag's.
    return tracer.createTag(taskName, Long.MIN_VALUE);
  }

  /** Constructs a tag with the specified name and id. */
  public static Tag createTagAt(String taskName, long taskId) {
    return tracer.createTag(taskName, taskId);
  }

  /** Starts a new task. */
  public static void startTask(String taskName) {
    tracer.startTask(taskName);
  }

  /** Starts a new task with an associated tag. */
  public static void startTaskWithTag(String taskName, Tag tag) {
    tracer.startTaskWithTag(taskName, tag);
  }

  /** Passes the storage to the tracer. */
  public static void addStorage(Storage s) {
    tracer.addStorage(s);
  }

  /** Returns the storage from the tracer. */
  public static Storage getStorage() {
    return tracer.getStorage();
  }

  /** Stops a task. */
  public static void stopTask(String taskName) {
    tracer.stopTask(taskName);
  }

  /** Stops a task with an associated tag. */
  public static void stopTaskWithTag(String taskName, Tag tag) {
    tracer.stopTaskWithTag(taskName, tag);
  }

  /** Record an event. */
  public static void recordEvent(String eventName) {
    tracer.recordEvent(eventName);
  }

  /** Record an event with an associated tag. */
  public static void recordEventWithTag(String eventName, Tag tag) {
    tracer.recordEventWithTag(eventName, tag);
  }

  private PerfMark() {
  }
}
