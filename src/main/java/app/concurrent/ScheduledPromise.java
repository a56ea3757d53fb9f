package app.concurrent;

import io.netty.util.concurrent.Future;

import java.util.concurrent.ScheduledFuture;

/**
 * Special {@link Future} which is {@link ScheduledFuture}.
 *
 * @param <V>   the type of value
 */
public interface ScheduledPromise<V> extends Future<V>, ScheduledFuture<V> {
}
