package perfmark;

/**
 * Allows for manually specifying tracing calls.
 */
public class Tracer {

  // Only the shared root tag is accepted here.
  protected Tracer(Tag root) {
    // Compared by identity, not equals. rootTag is package-private, so only code in this package
    // can pass the instance this check accepts.
    if (root != rootTag) {
      throw new AssertionError("nope");
    }
  }

  /**
   * The base tracer ignores both arguments and always returns the shared root tag.
   */
  protected Tag createTag(String taskName, long taskId) {
    return rootTag;
  }

  protected void startTask(String taskName) {
    // Do nothing
  }

  protected void startTaskWithTag(String taskName, Tag tag) {
    // Do nothing
  }

  protected void addStorage(Storage s) {
    // Do nothing
  }

  protected Storage getStorage() {
    return emptyStorage;
  }

  protected void stopTask(String taskName) {
    // Do nothing
  }

  protected void stopTaskWithTag(String taskName, Tag tag) {
    // Do nothing
  }

  protected void recordEvent(String eventName) {
    // Do nothing
  }

  protected void recordEventWithTag(String eventName, Tag tag) {
    // Do nothing
  }

  static final Tag rootTag = new Tag("", Long.MIN_VALUE);

  static final Storage emptyStorage = new Storage(Long.MIN_VALUE);
}
