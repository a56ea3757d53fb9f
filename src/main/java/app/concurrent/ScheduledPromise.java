package app.concurrent;

import java.util.concurrent.ScheduledFuture;

/**
 * Special {@link ParseState} which is {@link ScheduledFuture}.
 *
 * @param <V>   the type of value
 */
public interface ScheduledPromise<V> extends ParseState<V>, ScheduledFuture<V> {
}
