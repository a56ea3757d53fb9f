/*
 * Declares two public int constants whose values differ by one and carry no behaviour of their
 * own.
 */
package resourceids;

public final class ResourceIds {
  public static final int firstResourceId = 2131362352;

  public static final int secondResourceId = 2131362353;
}
