/*
 * Each select entry point empties the shared SelectedKeySet before delegating, so the set does not
 * carry keys over from earlier selects; every other method passes straight through. Because the
 * SelectedKeySet arrives through the constructor, any other holder of that object sees it cleared
 * at the start of each select.
 */
package app.selector;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.spi.SelectorProvider;
import java.util.Set;

/**
 * {@link Selector} wrapper that calls {@link SelectedKeySet#reset()} before every select call and
 * otherwise delegates to the wrapped selector.
 */
final class ResettingSelector extends Selector {

  /**
   * The wrapped selector does all the selection and lifecycle work; this class adds only the
   * resets.
   */
  private final Selector delegate;
  private final SelectedKeySet trackedKeys;

  ResettingSelector(Selector selector, SelectedKeySet trackedKeys) {
    this.delegate = selector;
    this.trackedKeys = trackedKeys;
  }

  @Override
  public void close() throws IOException {
    delegate.close();
  }

  @Override
  public boolean isOpen() {
    return delegate.isOpen();
  }

  @Override
  public Set<SelectionKey> keys() {
    return delegate.keys();
  }

  @Override
  public SelectorProvider provider() {
    return delegate.provider();
  }

  @Override
  public int select(long timeout) throws IOException {
    // Clearing before the call rather than after leaves whatever the set holds after this select
    // in place for the caller to read until the next select starts.
    trackedKeys.reset();

    return delegate.select(timeout);
  }

  @Override
  public int selectNow() throws IOException {
    trackedKeys.reset();

    return delegate.selectNow();
  }

  @Override
  public Set<SelectionKey> selectedKeys() {
    // Returns the delegate's own selected-key set, not trackedKeys.
    return delegate.selectedKeys();
  }

  @Override
  public Selector wakeup() {
    return delegate.wakeup();
  }

  @Override
  public int select() throws IOException {
    trackedKeys.reset();

    return delegate.select();
  }
}
